/*
 * Holds one template record, an int id and eight string fields, as a Serializable bean with plain
 * get and set pairs. No method checks or converts a value, so an unset string reads as null and an
 * unset id as 0.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class HotSearchBean implements Serializable {

    private int id;
    private String templateName;
    /**
     * Kept as a raw string; nothing here splits, parses or decodes it.
     */
    private String templateData;
    /**
     * siteNames and siteIds are single strings, not lists, so several values would have to sit
     * inside one string.
     */
    private String siteNames;
    /**
     * isBlockup and isDelete are strings, not booleans, so no true or false value is enforced.
     * Their getters are named getIsBlockup and getIsDelete, so bean-style tools see the properties
     * under those names.
     */
    private String isBlockup;
    private String isDelete;
    /**
     * Both timestamps are kept as raw strings, with no date parsing or time zone handling here.
     */
    private String gmtCreate;
    private String gmtModified;
    private String siteIds;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateData(String templateData) {
        this.templateData = templateData;
    }

    public String getTemplateData() {
        return templateData;
    }

    public void setSiteNames(String siteNames) {
        this.siteNames = siteNames;
    }

    public String getSiteNames() {
        return siteNames;
    }

    public void setIsBlockup(String isBlockup) {
        this.isBlockup = isBlockup;
    }

    public String getIsBlockup() {
        return isBlockup;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setSiteIds(String siteIds) {
        this.siteIds = siteIds;
    }

    public String getSiteIds() {
        return siteIds;
    }
}
