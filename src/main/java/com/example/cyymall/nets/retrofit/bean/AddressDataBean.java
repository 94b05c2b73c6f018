/*
 * Wraps one ExpressExtractBean under express_extract, which exposes per, tel, prov, city,
 * district, town and addr_info as read-only Strings.
 */
package com.example.cyymall.nets.retrofit.bean;

import java.io.Serializable;

/**
 * There are no setters or constructors, so a bean built with new returns null from every getter.
 */
public class AddressDataBean implements Serializable {
    private ExpressExtractBean express_extract;

    public ExpressExtractBean getExpress_extract() {
        return express_extract;
    }

    /**
     * A static nested class, so it can be created and serialized without an outer AddressDataBean
     * instance.
     */
    public static class ExpressExtractBean implements Serializable {
        private String per;
        private String tel;
        private String prov;
        private String city;
        private String district;
        private String town;
        private String addr_info;

        public String getPer() {
            return per;
        }

        public String getTel() {
            return tel;
        }

        public String getProv() {
            return prov;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTown() {
            return town;
        }

        public String getAddr_info() {
            return addr_info;
        }
    }
}
