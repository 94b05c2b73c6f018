/*
 * Exposes one keyword String through a getter and has no setter.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
