/*
 * Nests a ShopDetailReq as shopVO beside an int applyType and a shopApplyType text.
 */
package com.example.cyymall.nets.request_bean;

public class MemberApplyReq {
    /**
     * Stored by reference, so later changes to the passed ShopDetailReq show up here.
     */
    private ShopDetailReq shopVO;
    private int applyType;
    private String shopApplyType;

    public void setShopVO(ShopDetailReq shopVO) {
        this.shopVO = shopVO;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setShopApplyType(String shopApplyType) {
        this.shopApplyType = shopApplyType;
    }
}
