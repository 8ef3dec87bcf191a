/*
 * Holds one promotion as parsed from the server, with getters only, so callers can read it but not
 * change it; start and end times stay strings as received, with no parsing or checks here.
 */
package com.galrofen.base.data.bean;

/**
 * One promotion of the activity list: poster, page, share link and its time span.
 */
public class ActiveBean {

    /**
     * activeType is a plain string; no values for it are defined here.
     */
    private String activeType;
    private String positionPoster;
    private String activeUrl;
    private String name;
    private String summary;
    private String shareUrl;
    private String startTime;
    private String endTime;

    public String getActiveType() {
        return activeType;
    }

    public String getPositionPoster() {
        return positionPoster;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
