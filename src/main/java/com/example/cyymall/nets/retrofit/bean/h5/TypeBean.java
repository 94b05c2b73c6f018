/*
 * Carries a type string with the id, group ids, title, phone, url, name and avatar values that go
 * with it, four share strings, and three ints r, g and b. Every field is read-only through a
 * getter, so an instance can't be changed after it is filled.
 */
package com.example.cyymall.nets.retrofit.bean.h5;

import java.io.Serializable;

public class TypeBean implements Serializable {
    private String type;
    private String id;
    private String groupId;
    private String groupSubId;
    private String title;
    private String tel;
    private String url;
    private String name;
    private String avatar;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String sharePic;
    /**
     * r, g and b are ints that read 0 when absent, so a missing value and an explicit 0 return the
     * same result.
     */
    private int r;
    private int g;
    private int b;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupSubId() {
        return groupSubId;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }
}
