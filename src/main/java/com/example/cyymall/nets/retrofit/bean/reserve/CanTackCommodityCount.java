/*
 * An int count with a list of ReserveCommodityDetail. count is a separate field, so it need not
 * equal itemList.size(), and itemList may be null.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import com.example.cyymall.nets.request_bean.ReserveCommodityDetail;

import java.io.Serializable;
import java.util.List;

public class CanTackCommodityCount implements Serializable {
    private int count;
    private List<ReserveCommodityDetail> itemList;

    public int getCount() {
        return count;
    }

    public List<ReserveCommodityDetail> getItemList() {
        return itemList;
    }
}
