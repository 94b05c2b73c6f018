/*
 * Read-only record of one proposal: id, name, content, URL, status, propose and ground times as
 * strings, and an isLike string. isLike is the only field with a setter, so the like state can
 * change in place while everything else stays as filled. A null time or status stays null here.
 */
package com.example.cyymall.nets.retrofit.bean.report;

import java.io.Serializable;

public class ReportBean implements Serializable {
    private int id;
    private String proposeName;
    private String proposeContent;
    private String proposeUrl;
    private String proposeStatus;
    private String proposeAt;
    private String groundAt;
    private String isLike;

    public int getId() {
        return id;
    }

    public String getProposeName() {
        return proposeName;
    }

    public String getProposeContent() {
        return proposeContent;
    }

    public String getProposeUrl() {
        return proposeUrl;
    }

    public String getProposeStatus() {
        return proposeStatus;
    }

    public String getProposeAt() {
        return proposeAt;
    }

    public String getGroundAt() {
        return groundAt;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
}
