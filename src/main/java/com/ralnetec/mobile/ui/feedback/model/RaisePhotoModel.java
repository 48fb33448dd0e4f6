/*
 * Holds one complaint photo as an ID, a File location and a type code.
 */
package com.ralnetec.mobile.ui.feedback.model;

import java.io.File;

/**
*  @Description: 投诉图片的类
*/

public class RaisePhotoModel {
    /**
     * type starts at -1 until code assigns a value.
     */
    public int addPhoto;
    /**
     * 投诉图片ID
     */
    public String photoId;
    /**
     * 投诉图片存储路径
     */
    public File photoPath;
    /**
     * 投诉图片的类型
     */
    public int type = -1;
}
