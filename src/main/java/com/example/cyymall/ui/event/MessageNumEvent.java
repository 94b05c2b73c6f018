/*
 * Event carrying the unread message count, fixed at construction.
 */
package com.example.cyymall.ui.event;

/**
 * 未读消息数量
 */
public class MessageNumEvent implements CyyBaseEvent {
    private final int num;

    public MessageNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
