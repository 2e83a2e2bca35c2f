/*
 * Holds one share record as eleven String fields that are set through setters. The class declares
 * no getters and no constructor, so every field starts as null until its setter runs. The setters
 * store each value exactly as given, with no checks or conversion.
 */
package com.fennelin.sdk.tracking.model;

/**
 * 一条分享记录
 */
public class ShareRecord {
    private String id;
    private String status;
    private String extra;
    private String shareContent;
    private String sharePage;
    private String shareSns;
    private String shareSrc;
    private String shareTitle;
    private String shareType;
    private String shareUrl;
    /**
     * The time is kept as a String rather than a number, and no format is checked.
     */
    private String time;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public void setShareSns(String shareSns) {
        this.shareSns = shareSns;
    }

    public void setShareSrc(String shareSrc) {
        this.shareSrc = shareSrc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
