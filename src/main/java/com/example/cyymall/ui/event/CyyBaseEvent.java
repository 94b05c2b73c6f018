package com.example.cyymall.ui.event;

/**
 * EventBus 事件标记接口
 */
public interface CyyBaseEvent {
}
