/*
 * Declares a type with no fields or methods, so every instance is empty.
 */
package com.example.cyymall.nets.request_bean;

public class RegisterReq {
}
