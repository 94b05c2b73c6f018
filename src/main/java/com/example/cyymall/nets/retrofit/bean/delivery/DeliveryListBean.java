/*
 * Holds one list of TransportBean entries; the setter stores and the getter returns that same list
 * reference, never a copy.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;
import java.util.List;

public class DeliveryListBean implements Serializable {

    private List<TransportBean> deliveryVOList;

    public List<TransportBean> getDeliveryVOList() {
        return deliveryVOList;
    }

    public void setDeliveryVOList(List<TransportBean> deliveryVOList) {
        this.deliveryVOList = deliveryVOList;
    }
}
