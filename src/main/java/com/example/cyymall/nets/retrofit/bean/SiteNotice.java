/*
 * Exposes one content String through a getter and has no setter.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

public class SiteNotice implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
