package com.example.cyymall.ui.event;

/**
 * 去商品页并关闭消息页面
 */
public class GoCommodityAndCloseMessageEvent implements CyyBaseEvent {

}
