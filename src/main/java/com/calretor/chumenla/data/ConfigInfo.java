/*
 * Holds a label and four integer settings. Of these, only the label can be read back through this
 * class's own methods.
 */
package com.calretor.chumenla.data;

public class ConfigInfo {
    private String label;
    private int mode;
    private int minVersion;
    private int maxVersion;
    private int build;

    public String getLabel() {
        return label;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setBuild(int build) {
        this.build = build;
    }
}
