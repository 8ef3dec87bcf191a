/*
 * Describes one gift VIP grant: the owning user id, level, start and end times, package duration
 * and its unit, a row key, a usage limit and its type, name, summary, remaining time, package type
 * and its own id. It is a plain holder with getters and setters only and declares no toString.
 */
package com.galrofen.base.data.bean;

public class UserGiftVip {

    /**
     * Both int ids in this class default to 0, which cannot be told apart from an id that was
     * actually set to 0.
     */
    private int clientUserId;
    private String vipLevel;
    private String vipStartTime;
    private String vipEndTime;
    /**
     * packageTime is a bare number, and its unit lives separately in packageTimeType. Nothing here
     * combines or checks the two.
     */
    private int packageTime;
    private String packageTimeType;
    private String rowkey;
    /**
     * unitLimitCount is a String rather than a number, and its kind is kept in unitLimitCountType.
     */
    private String unitLimitCount;
    private String unitLimitCountType;
    private String vipName;
    private String vipSummary;
    /**
     * remainsTime is a long here, while VipInfo keeps the same-named value as a String. Converting
     * between them is left to callers.
     */
    private long remainsTime;
    private String packageType;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClientUserId() {
        return clientUserId;
    }

    public void setClientUserId(int clientUserId) {
        this.clientUserId = clientUserId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getPackageTime() {
        return packageTime;
    }

    public void setPackageTime(int packageTime) {
        this.packageTime = packageTime;
    }

    public String getPackageTimeType() {
        return packageTimeType;
    }

    public void setPackageTimeType(String packageTimeType) {
        this.packageTimeType = packageTimeType;
    }

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public String getUnitLimitCount() {
        return unitLimitCount;
    }

    public void setUnitLimitCount(String unitLimitCount) {
        this.unitLimitCount = unitLimitCount;
    }

    public String getUnitLimitCountType() {
        return unitLimitCountType;
    }

    public void setUnitLimitCountType(String unitLimitCountType) {
        this.unitLimitCountType = unitLimitCountType;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipSummary() {
        return vipSummary;
    }

    public void setVipSummary(String vipSummary) {
        this.vipSummary = vipSummary;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public long getRemainsTime() {
        return remainsTime;
    }

    public void setRemainsTime(long remainsTime) {
        this.remainsTime = remainsTime;
    }

}
