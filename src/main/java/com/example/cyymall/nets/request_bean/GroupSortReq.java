/*
 * Wraps one list of GroupBean entries; the list is stored by reference, not copied.
 */
package com.example.cyymall.nets.request_bean;

import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;

import java.util.List;

public class GroupSortReq {
    private List<GroupBean> list;

    public void setList(List<GroupBean> list) {
        this.list = list;
    }
}
