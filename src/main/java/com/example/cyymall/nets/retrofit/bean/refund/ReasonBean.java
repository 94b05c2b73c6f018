/*
 * Selectable refund reason: the reason text plus a select flag. Both have setters, so a list can
 * mark which entry is chosen by flipping select in place.
 */
package com.example.cyymall.nets.retrofit.bean.refund;

import java.io.Serializable;

public class ReasonBean implements Serializable {
    private String reason;
    private boolean select;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
