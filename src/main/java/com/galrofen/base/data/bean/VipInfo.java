/*
 * Holds a VIP end time, level and remaining time, all kept as strings with no parsing or checks.
 */
package com.galrofen.base.data.bean;

public class VipInfo {
    private String vipEndTime;
    private String vipLevel;
    /**
     * remainsTime is a String here, whereas UserGiftVip stores its remainsTime as a long, so
     * values moving between them need conversion.
     */
    private String remainsTime;

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRemainsTime() {
        return remainsTime;
    }

    public void setRemainsTime(String remainsTime) {
        this.remainsTime = remainsTime;
    }
}
