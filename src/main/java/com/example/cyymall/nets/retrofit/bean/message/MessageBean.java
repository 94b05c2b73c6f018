/*
 * One message with id, name, icon, content, creation time, unread count and type, all read-only.
 */
package com.example.cyymall.nets.retrofit.bean.message;

import java.io.Serializable;

public class MessageBean implements Serializable {
    /**
     * id and noReadCount are Integer, not int, so they can be null; unboxing either one into an
     * int throws NullPointerException when it is.
     */
    private Integer id;
    private String name;
    private String icon;
    private String content;
    private String createTime;
    private Integer noReadCount;
    private String type;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getNoReadCount() {
        return noReadCount;
    }

    public String getType() {
        return type;
    }
}
