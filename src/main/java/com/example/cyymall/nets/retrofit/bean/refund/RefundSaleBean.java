/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.example.cyymall.nets.retrofit.bean.refund;

import java.io.Serializable;

public class RefundSaleBean implements Serializable {
}
