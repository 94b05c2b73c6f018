/*
 * A menu entry with an int id and a name, both read-only; id reads 0 if absent.
 */
package com.example.cyymall.nets.retrofit.bean.menu;

import java.io.Serializable;

public class MenuBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
