/*
 * Pairs promotion header data in the nested PromoInfoBean with a list of PromoBean rows; the
 * nested class carries a tag, a message, a purchase flag and count, and a second PromoBean list.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;
import java.util.List;

public class PromoSelectBean implements Serializable {
    private PromoInfoBean promo;
    private List<PromoBean> list;

    public PromoInfoBean getPromo() {
        return promo;
    }

    public List<PromoBean> getList() {
        return list;
    }

    public static class PromoInfoBean implements Serializable {
        private String promoTag;
        private String promoMSg;
        private boolean purchaseFlag;
        private int purchaseQty;
        /**
         * Both lists are returned as the same references the beans hold, so changes a caller makes
         * show up in the bean.
         */
        private List<PromoBean> addPurchaseList;

        public String getPromoTag() {
            return promoTag;
        }

        public String getPromoMSg() {
            return promoMSg;
        }

        public boolean getPurchaseFlag() {
            return purchaseFlag;
        }

        public int getPurchaseQty() {
            return purchaseQty;
        }

        public List<PromoBean> getAddPurchaseList() {
            return addPurchaseList;
        }
    }
}
