/*
 * Forms a tree in which each node has a code, a name and children of the same type, to any depth.
 */
package com.example.cyymall.nets.retrofit.bean.address;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements Serializable {
    private String code;
    private String name;
    private List<ProvinceBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null, not an empty list, when the field was never filled.
     */
    public List<ProvinceBean> getChildren() {
        return children;
    }
}
