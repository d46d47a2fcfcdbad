/*
 * Wraps a list of PermissionBean entries under the data field, with a matching getter and setter.
 */
package com.talvotia.android.bean;

import java.util.List;

public class PermissionList {

    public List<PermissionBean> data;

    public List<PermissionBean> getData() {
        return data;
    }

    public void setData(List<PermissionBean> data) {
        this.data = data;
    }
}
