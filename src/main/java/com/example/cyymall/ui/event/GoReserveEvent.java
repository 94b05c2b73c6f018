package com.example.cyymall.ui.event;

/**
 * 跳转到预订
 */
public class GoReserveEvent implements CyyBaseEvent {

}
