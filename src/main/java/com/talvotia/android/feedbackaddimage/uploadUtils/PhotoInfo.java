/*
 * Plain data holder for one feedback entry: contact, classification and text fields plus photo
 * paths. An instance is built either empty, stamped with the current time, or from a title,
 * content, status, paths and a given creation time.
 */
package com.talvotia.android.feedbackaddimage.uploadUtils;

import java.util.ArrayList;

public class PhotoInfo {

    public String phone;
    public String email;
    public String groupNum;
    public String category;
    public String theme;
    public String message;
    public String industry;
    public String street;
    public String county;
    public boolean isChecked;

    /**
     * Both constructors leave isparty at "1" unless a caller overwrites it.
     */
    public String isparty = "1";

    public String kind;
    public String username;
    public String beizhu;

    public int id;
    public String createTime;

    public String title;

    public String content;

    public String status;

    public ArrayList<String> paths;

    public PhotoInfo() {
        // The creation time is kept as a millisecond epoch string, taken at the moment of
        // construction.
        createTime = String.valueOf(System.currentTimeMillis());
    }

    public PhotoInfo(String title, String content, String status, ArrayList<String> paths, String createTime) {
        this.title = title;
        this.content = content;
        this.status = status;
        // Only the reference is stored, so later changes the caller makes to the list show through
        // this object.
        this.paths = paths;
        this.createTime = createTime;
    }

}
