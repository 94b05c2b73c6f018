/*
 * Pairs a list of LogisticsStoreBean items with one LogisticsRouteVO and a select flag; only the
 * flag can change, and the list getter returns the held reference.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;
import java.util.List;

public class TransportBean implements Serializable {
    private List<LogisticsStoreBean> itemVOList;
    private LogisticsRouteVO logisticsRouteVO;
    private boolean select;

    public List<LogisticsStoreBean> getItemVOList() {
        return itemVOList;
    }

    public LogisticsRouteVO getLogisticsRouteVO() {
        return logisticsRouteVO;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
