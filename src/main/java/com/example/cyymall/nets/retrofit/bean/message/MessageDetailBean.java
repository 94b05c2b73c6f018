/*
 * Describes one message record: numeric ids for the message, shop, site, member, template and
 * message type, text fields for title, content, keyword and times, a nested MessageKeywordModel
 * and a list of CommodityItem entries. Every field has a plain getter and setter with no checks or
 * conversion, so each value comes back exactly as it was set.
 */
package com.example.cyymall.nets.retrofit.bean.message;

import java.io.Serializable;
import java.util.List;

public class MessageDetailBean implements Serializable {

    /**
     * The id fields are boxed Integer, so an unset one reads as null. Unboxing it into an int, as
     * in int id = bean.getId(), then throws NullPointerException.
     */
    private Integer id;
    private Integer shopId;
    private Integer siteId;
    private Integer memberId;
    private Integer templateId;
    private Integer messageTypeId;
    private String templateType;
    private String title;
    private String content;
    /**
     * Read state is held as a String, not a boolean, and readAt and createTime are strings too.
     * The bean neither parses nor compares them.
     */
    private String isRead;
    private String keyword;
    private String readAt;
    private String createTime;
    /**
     * The nested model and the item list are stored by reference, so changes made through the
     * returned objects show up in this bean as well.
     */
    private MessageKeywordModel messageKeywordModel;
    private List<CommodityItem> items;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setMessageTypeId(Integer messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public Integer getMessageTypeId() {
        return messageTypeId;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setMessageKeywordModel(MessageKeywordModel messageKeywordModel) {
        this.messageKeywordModel = messageKeywordModel;
    }

    public MessageKeywordModel getMessageKeywordModel() {
        return messageKeywordModel;
    }

    public void setItems(List<CommodityItem> items) {
        this.items = items;
    }

    public List<CommodityItem> getItems() {
        return items;
    }
}
