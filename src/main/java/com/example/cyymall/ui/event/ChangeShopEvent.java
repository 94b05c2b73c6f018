package com.example.cyymall.ui.event;

/**
 * 切换门店
 */
public class ChangeShopEvent implements CyyBaseEvent {

}
