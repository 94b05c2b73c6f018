/*
 * Carries memberId, platform and registrationId through setters only.
 */
package com.example.cyymall.nets.request_bean;

public class DeviceReq {
    /**
     * An int here, so a member id beyond the int range cannot be set.
     */
    private int memberId;
    private String platform;
    private String registrationId;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
