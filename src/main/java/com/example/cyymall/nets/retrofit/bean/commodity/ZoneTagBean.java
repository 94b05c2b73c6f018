/*
 * A zone tag with a key, a display name and a select flag; the name and flag can be changed, the
 * key can only be read, and the flag starts false.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;

public class ZoneTagBean implements Serializable {
    private String zoneKey;
    private String zoneTagName;
    private boolean select;

    public String getZoneKey() {
        return zoneKey;
    }

    public String getZoneTagName() {
        return zoneTagName;
    }

    public void setZoneTagName(String zoneTagName) {
        this.zoneTagName = zoneTagName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
