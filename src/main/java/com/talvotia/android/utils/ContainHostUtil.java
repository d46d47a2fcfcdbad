/*
 * Holds two small checks: whether a list item is an internal type-1 news entry, and whether the
 * app holds both external-storage read and write permissions.
 */
package com.talvotia.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talvotia.android.bean.BaseListBean;

public class ContainHostUtil {
    public static boolean isContain(BaseListBean bean){

        // True only when the news type is 1 and the item is not flagged as an outer URL.
        return bean.getNewsType() == 1&&!bean.isOuterUrl();
    }
    ///检测文件读写权限
    public static boolean isCheckPer(Context context){
        // Runtime permissions exist only from API 23, so older devices are treated as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,

                    Manifest.permission.READ_EXTERNAL_STORAGE,

                    };
            boolean no = false;
            for(int i=0;i<mPermissionList.length;i++){
                // The loop stops at the first missing permission, so one denial makes the method
                // return false.
                if (context.checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    no = true;
                    break;
                }
            }

            return !no;
        }
        return true;
    }
}
