/*
 * Event carrying the tab position the home screen should switch to.
 */
package com.example.cyymall.ui.event;

/**
 * 首页切换到指定 tab
 */
public class HomeJumpEvent implements CyyBaseEvent {
    private final int position;

    public HomeJumpEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
