package com.example.cyymall.ui.event;

/**
 * 刷新门店数据
 */
public class RefreshStoreEvent implements CyyBaseEvent {

}
