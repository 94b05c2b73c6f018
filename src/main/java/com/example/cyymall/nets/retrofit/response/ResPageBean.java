package com.example.cyymall.nets.retrofit.response;

import java.util.List;

/**
 * One page of records: list, the total count and whether another page follows.
 */
public class ResPageBean<T> {
    private List<T> list;
    private int total;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
