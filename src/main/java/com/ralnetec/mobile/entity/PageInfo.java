package com.ralnetec.mobile.entity;

import java.io.Serializable;

/**
 * 功能描述: 分页信息
 *
 */

public class PageInfo implements Serializable {
    //页码
    public int number;
    //每页数量
    public int size;
    //是否排序
    public boolean sort;

}
