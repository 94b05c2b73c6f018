package com.example.cyymall.ui.event;

/**
 * 切换门店或站点，刷新商品数据
 */
public class ChangeShopOrSiteEvent implements CyyBaseEvent {

}
