/*
 * Callback for the outcome of a runtime permission request.
 */
package com.talvotia.android.permission;

/**
 * 动态权限回调接口
 *
 */
public interface IPermissionsResult {
    void passPermissions();

    void forbidPermissions();
}
