/*
 * Holds version data as four read-only strings (update, url, version_name, content); each is null
 * if never filled.
 */
package com.alvenix.app.homepage.bean;

public class VersionBean {
    private String update;
    private String url;
    private String version_name;
    private String content;

    public String getUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }
}
