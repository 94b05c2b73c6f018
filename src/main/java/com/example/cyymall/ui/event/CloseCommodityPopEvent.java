package com.example.cyymall.ui.event;

/**
 * 关闭商品弹窗
 */
public class CloseCommodityPopEvent implements CyyBaseEvent {

}
