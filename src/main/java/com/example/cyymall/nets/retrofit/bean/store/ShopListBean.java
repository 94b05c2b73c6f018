/*
 * Declares a serializable type in the store bean package that has no fields of its own.
 */
package com.example.cyymall.nets.retrofit.bean.store;

import java.io.Serializable;

public class ShopListBean implements Serializable {
}
