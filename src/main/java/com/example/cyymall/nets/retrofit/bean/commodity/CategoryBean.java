/*
 * A category with an id, name, image and a list of CommodityGroupBean children; select is its only
 * mutable field, changed through setSelect.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    private int id;
    private String name;
    private String categoryImg;
    /**
     * getChildren hands back this list itself, so a caller can change the children in place; it is
     * null when absent.
     */
    private List<CommodityGroupBean> children;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public List<CommodityGroupBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
