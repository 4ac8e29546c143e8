/*
 * Holds the server's version reply. Setters store values unchanged, and several are named unlike
 * the field they fill.
 */
package com.calretor.chumenla.data;

/**
 * The newest version as the server reports it.
 */
public class VersionInfo {
    private int phoneType;
    private int versionCode;
    private String downloadUrl;
    private String updateMessage;
    private String versionName;

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    /**
     * Fills versionCode, which getVersionCode returns.
     */
    public void setVersionNum(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Fills downloadUrl, which getDownloadUrl returns.
     */
    public void setDownUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Stores updateMessage, which getUpdateMessage returns.
     */
    public void setExpression(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
