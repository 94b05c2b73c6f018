package com.example.cyymall.ui.event;

/**
 * 回到首页，关闭当前页面
 */
public class GoMainRefreshEvent implements CyyBaseEvent {

}
