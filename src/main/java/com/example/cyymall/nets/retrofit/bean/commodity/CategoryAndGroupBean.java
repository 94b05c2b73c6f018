/*
 * Mutable pair of int ids, a category and a group; both start at 0, so 0 is what a caller sees
 * before any setter runs.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;

public class CategoryAndGroupBean implements Serializable {
    private int categoryId;
    private int groupId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
