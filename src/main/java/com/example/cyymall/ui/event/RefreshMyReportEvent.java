package com.example.cyymall.ui.event;

/**
 * 刷新我的提报
 */
public class RefreshMyReportEvent implements CyyBaseEvent {

}
