/*
 * Mutable holder filled field by field, each value kept as a string: version code, version name,
 * size, change text and location.
 */
package com.talvotia.android.bean;

/** Update info read from the version XML. */
public class UpdateApkXmlBean {
    /**
     * versionCode and size are plain text, not numbers, so any numeric comparison or arithmetic on
     * them needs a parse first.
     */
    private String versionCode;
    private String verionName;
    private String size;
    private String updateContent;
    private String location;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVerionName() {
        return verionName;
    }

    /**
     * The accessors keep the field's spelling, verionName.
     */
    public void setVerionName(String verionName) {
        this.verionName = verionName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
