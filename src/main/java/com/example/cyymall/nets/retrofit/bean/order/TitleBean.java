/*
 * Pairs a name with an int type; name can be read and written, while type can be set but has no
 * getter here.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class TitleBean implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
