package com.example.cyymall.ui.event;

/**
 * 不再获取首页弹窗
 */
public class NotGetPopupEvent implements CyyBaseEvent {

}
