/*
 * One page of feedback messages on top of PageInfo's paging fields; content is public, while last
 * is read only through isLast.
 */
package com.ralnetec.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 自助反馈留言的一页数据
 */
public class FeedbackList extends PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //本页的留言
    public List<FeedbackInfo> content;
    //是否最后一页
    private boolean last;

    public boolean isLast() {
        return last;
    }
}
