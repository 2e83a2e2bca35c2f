/*
 * Plain data holder for one pending report: a numeric id, a url, a path and an integer type, each
 * with its own getter and setter.
 */
package com.fennelin.sdk.tracking.model;

/**
 * 一个待上传的报告文件：上传路径、文件路径、报告类型
 */
public class ReportRecord {
    /**
     * Neither constructor sets id, so it stays 0 until setId assigns it.
     */
    private long id;
    private String url;
    private String path;
    private int type;

    /**
     * The no-argument constructor leaves url and path null and type 0 until the setters fill them.
     */
    public ReportRecord() {
    }

    public ReportRecord(String url, String path, int type) {
        this.url = url;
        this.path = path;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
