package com.example.cyymall.nets.retrofit.response;

import java.util.List;

/**
 * One page of zone-tag sections, paged by afterKey (the key to send for the next page).
 */
public class ResTagPageBean<T> {
    private List<T> list;
    private String afterKey;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public String getAfterKey() {
        return afterKey;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
