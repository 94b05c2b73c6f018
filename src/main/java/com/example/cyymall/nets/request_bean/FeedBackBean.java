/*
 * Carries an img text, a content text and an int typeId, each set through its own setter.
 */
package com.example.cyymall.nets.request_bean;

public class FeedBackBean {
    private String img;
    private String content;
    private int typeId;

    public void setImg(String img) {
        this.img = img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
