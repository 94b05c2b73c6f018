/*
 * Mutable success flag paired with an int position, so a result can name the position it concerns;
 * position defaults to 0.
 */
package com.example.cyymall.nets.retrofit.bean.report;

public class SuccessBean {
    private boolean success;
    private int position;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
