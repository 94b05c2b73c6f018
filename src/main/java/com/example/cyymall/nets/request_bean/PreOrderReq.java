/*
 * Gathers the inputs for a pre-order request and parcels them between Android components: a header
 * object, chosen coupon numbers, balance and point flags, and an item list. headerVO goes through
 * writeParcelable and is rebuilt with CategoryReq's class loader. itemVOList goes through
 * writeList and is read back with PromoBean's class loader. The getters and setters hand out and
 * store list references directly, so changes made to a returned list show up in this object.
 */
package com.example.cyymall.nets.request_bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;

import java.util.List;

public class PreOrderReq implements Parcelable {
    private List<String> selectCouponNoList;
    private boolean balanceFlag;
    private boolean userPointFlag;
    private CategoryReq headerVO;
    private List<PromoBean> itemVOList;

    public PreOrderReq() {
    }

    /**
     * Parcel order is headerVO, coupon list, balance flag, point flag, then item list. That differs
     * from the field declaration order, and the reads must follow writeToParcel, not the
     * declarations.
     */
    protected PreOrderReq(Parcel in) {
        headerVO = in.readParcelable(CategoryReq.class.getClassLoader());
        // createStringArrayList builds a new ArrayList, or returns null when a null list was
        // written.
        selectCouponNoList = in.createStringArrayList();
        balanceFlag = in.readByte() != 0;
        userPointFlag = in.readByte() != 0;
        // readArrayList yields a raw ArrayList, which is assigned here without a type check on its
        // elements.
        itemVOList = in.readArrayList(PromoBean.class.getClassLoader());
    }

    public static final Creator<PreOrderReq> CREATOR = new Creator<PreOrderReq>() {
        @Override
        public PreOrderReq createFromParcel(Parcel in) {
            return new PreOrderReq(in);
        }

        @Override
        public PreOrderReq[] newArray(int size) {
            return new PreOrderReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(headerVO, flags);
        dest.writeStringList(selectCouponNoList);
        // Each flag takes one byte, 1 for true and 0 for false, to match the != 0 tests in the
        // Parcel constructor.
        dest.writeByte((byte) (balanceFlag ? 1 : 0));
        dest.writeByte((byte) (userPointFlag ? 1 : 0));
        dest.writeList(itemVOList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getSelectCouponNoList() {
        return selectCouponNoList;
    }

    public void setSelectCouponNoList(List<String> selectCouponNoList) {
        this.selectCouponNoList = selectCouponNoList;
    }

    public boolean isBalanceFlag() {
        return balanceFlag;
    }

    public void setBalanceFlag(boolean balanceFlag) {
        this.balanceFlag = balanceFlag;
    }

    public boolean isUserPointFlag() {
        return userPointFlag;
    }

    public void setUserPointFlag(boolean userPointFlag) {
        this.userPointFlag = userPointFlag;
    }

    public CategoryReq getHeaderVO() {
        return headerVO;
    }

    public void setHeaderVO(CategoryReq headerVO) {
        this.headerVO = headerVO;
    }

    public List<PromoBean> getItemVOList() {
        return itemVOList;
    }

    public void setItemVOList(List<PromoBean> itemVOList) {
        this.itemVOList = itemVOList;
    }
}
