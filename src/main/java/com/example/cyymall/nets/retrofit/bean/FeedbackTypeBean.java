/*
 * Holds one feedback type's id, name, detail and sort value, plus a local selection flag, as a
 * Serializable bean with plain accessors.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class FeedbackTypeBean implements Serializable {

    private int id;
    private String feedbackName;
    private String feedbackDetail;
    /**
     * Stored as given; nothing here orders anything by it.
     */
    private int sort;
    /**
     * Starts false. Its accessors are named isSelect and setSelect, so bean-style tools see the
     * property as select.
     */
    private boolean isSelect;//是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }

    public String getFeedbackDetail() {
        return feedbackDetail;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }
}
