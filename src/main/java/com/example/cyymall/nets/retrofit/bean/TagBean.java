/*
 * Exposes one tagName String through a getter and has no setter.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class TagBean implements Serializable {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
