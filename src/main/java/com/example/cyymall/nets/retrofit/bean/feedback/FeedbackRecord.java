/*
 * One feedback entry with content, time, name and image string, all read-only; every field is a
 * String, so the time is not parsed here.
 */
package com.example.cyymall.nets.retrofit.bean.feedback;

import java.io.Serializable;

public class FeedbackRecord implements Serializable {
    private String content;
    private String feedbackAt;
    private String feedbackName;
    private String img;

    public String getContent() {
        return content;
    }

    public String getFeedbackAt() {
        return feedbackAt;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public String getImg() {
        return img;
    }
}
