/*
 * Event carrying the category and group ids the commodity page should move to; both are fixed when
 * the event is built and are read through getters.
 */
package com.example.cyymall.ui.event;

/**
 * 商品页跳转到指定分类/分组
 */
public class RefreshCommodityEvent implements CyyBaseEvent {
    private final int categoryId;
    private final int groupId;

    public RefreshCommodityEvent(int categoryId, int groupId) {
        this.categoryId = categoryId;
        this.groupId = groupId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getGroupId() {
        return groupId;
    }
}
