/*
 * Site record: id, name, cut-off time and distribution mode, all read-only, plus a select flag for
 * marking the chosen site. The flag has a setter and is false by default.
 */
package com.example.cyymall.nets.retrofit.bean.store;

import java.io.Serializable;

public class SiteBean implements Serializable {
    private int id;
    private String siteName;
    private String cutOffAt;
    private String distributionMode;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getCutOffAt() {
        return cutOffAt;
    }

    public String getDistributionMode() {
        return distributionMode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
