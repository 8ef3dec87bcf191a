/*
 * Snapshot of a user's account: a total amount, a free-use count, and the current VIP level with
 * its start and end times, name, summary and write count. It also holds the highest VIP level with
 * its end time and summary, a have-count and a list of UserGiftVip entries. Every field is a plain
 * mutable value with no validation or derived logic, and toString prints them all.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class UserAccountBean extends BaseBean{


    /**
     * Stored as a double, so amounts can carry binary rounding; for example, 0.1 + 0.2 is not
     * exactly 0.3. Nothing here rounds the value.
     */
    private double totalAmount;
    /**
     * Primitive counts such as this and vipCanWriteCount default to 0 when never set.
     */
    private int freeUseCount;
    private String vipLevel;
    /**
     * Start and end times are kept as strings. Nothing here parses or orders them, so start is not
     * checked to precede end.
     */
    private String vipStartTime;
    private String vipEndTime;
    private String vipName;
    private String vipSummary;
    private int vipCanWriteCount;

    /**
     * The highest* fields are set independently of the vip* fields above, and nothing keeps the
     * two groups consistent.
     */
    private String highestVipLevel;
    private String highestVipEndTime;
    /**
     * haveCount is a String, unlike the int counts above, so any numeric use needs parsing by the
     * caller.
     */
    private String haveCount;
    private String highestVipSummary;
    /**
     * Not initialized, so getGiftVips returns null until set. The setter keeps the caller's list
     * reference.
     */
    private List<UserGiftVip> giftVips;

    public String getHighestVipSummary() {
        return highestVipSummary;
    }

    public void setHighestVipSummary(String highestVipSummary) {
        this.highestVipSummary = highestVipSummary;
    }

    public String getHaveCount() {
        return haveCount;
    }

    public void setHaveCount(String haveCount) {
        this.haveCount = haveCount;
    }

    public String getHighestVipEndTime() {
        return highestVipEndTime;
    }

    public void setHighestVipEndTime(String highestVipEndTime) {
        this.highestVipEndTime = highestVipEndTime;
    }

    public String getHighestVipLevel() {
        return highestVipLevel;
    }

    public void setHighestVipLevel(String highestVipLevel) {
        this.highestVipLevel = highestVipLevel;
    }

    public List<UserGiftVip> getGiftVips() {
        return giftVips;
    }

    public void setGiftVips(List<UserGiftVip> giftVips) {
        this.giftVips = giftVips;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getFreeUseCount() {
        return freeUseCount;
    }

    public void setFreeUseCount(int freeUseCount) {
        this.freeUseCount = freeUseCount;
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

    public int getVipCanWriteCount() {
        return vipCanWriteCount;
    }

    public void setVipCanWriteCount(int vipCanWriteCount) {
        this.vipCanWriteCount = vipCanWriteCount;
    }

    /**
     * Prints all thirteen fields in declaration order, with strings in single quotes. giftVips is
     * appended through the list's own toString. UserGiftVip declares no toString, so with standard
     * list types each element prints in Object's class@hash form, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "UserAccountBean{" +
                "totalAmount=" + totalAmount +
                ", freeUseCount=" + freeUseCount +
                ", vipLevel='" + vipLevel + '\'' +
                ", vipStartTime='" + vipStartTime + '\'' +
                ", vipEndTime='" + vipEndTime + '\'' +
                ", vipName='" + vipName + '\'' +
                ", vipSummary='" + vipSummary + '\'' +
                ", vipCanWriteCount=" + vipCanWriteCount +
                ", highestVipLevel='" + highestVipLevel + '\'' +
                ", highestVipEndTime='" + highestVipEndTime + '\'' +
                ", haveCount='" + haveCount + '\'' +
                ", highestVipSummary='" + highestVipSummary + '\'' +
                ", giftVips=" + giftVips +
                '}';
    }
}
