/*
 * Keeps a list of liked ids in ACache under the key "MyLikeList". The list is stored as the JSON
 * of a LocalLikeBean whose getLikeId list holds each id as a string. Every method reads and parses
 * the cached value again and keeps no state between calls. AddLike rewrites the whole stored list,
 * GetLikeList joins it into one string, and isLike tests whether an id is in it.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotia.android.bean.LocalLikeBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 喜欢列表管理工具
 */

public class LikeChannelManage {
    public static String TAG = "喜欢号管理工具";
    /**
     * Puts a comma before each id, so ids 3 and 7 give ",3,7" with a leading comma. A missing or
     * empty cache value gives "".
     */
    public static String GetLikeList(Context context) {
        String EndValue = "";
        String LikeList = ACache.get(context).getAsString("MyLikeList");
        if (!TextUtils.isEmpty(LikeList)) {
            LogUtils.info(TAG, LikeList);
            LocalLikeBean localLikeBean = GsonUtils.jsonToBean(LikeList,LocalLikeBean.class);
            for (int i = 0; i <localLikeBean.getLikeId().size() ; i++) {
                EndValue=EndValue+","+localLikeBean.getLikeId().get(i);
            }
            LogUtils.info(TAG, "End-->" + EndValue);
        } else {
            LogUtils.info(TAG, "End-->没有本地喜欢号数据");
        }
        return EndValue;
    }

    /**
     * Appends the id without checking whether it is already there, so calling this twice with 5
     * stores "5" twice. The whole list is then serialized again and overwrites the cached value.
     */
    public static void AddLike(Context context,int id) {
        List<String> mLocalLikeList = new ArrayList<>();
        String LikeList = ACache.get(context).getAsString("MyLikeList");
        if (!TextUtils.isEmpty(LikeList)) {
            LogUtils.info(TAG, LikeList);
            //传进来的有喜欢号
            LocalLikeBean localLikeBean = GsonUtils.jsonToBean(LikeList,LocalLikeBean.class);
            mLocalLikeList.addAll(localLikeBean.getLikeId());
            LogUtils.info(TAG,"原|喜欢"+mLocalLikeList.size()+"个");
            mLocalLikeList.add(id+"");
            LogUtils.info(TAG, "End|喜欢" + mLocalLikeList.size() + "个");
        } else {
            //传进来的没有喜欢号
            mLocalLikeList.add(id+"");
        }
        // A new bean is built in both branches, so the stored JSON always holds the list just
        // assembled.
        LocalLikeBean localLikeBean = new LocalLikeBean();
        localLikeBean.setLikeId(mLocalLikeList);
        String AddLikeListjson = GsonUtils.getJson(localLikeBean);
        ACache.get(context).put("MyLikeList", AddLikeListjson);
    }

    /**
     * Returns false when nothing is cached. Otherwise it compares every stored string with the id
     * and keeps scanning after a match.
     */
    public static boolean isLike(Context context,int id) {
        List<String> mLocalLikeList = new ArrayList<>();
        String LikeList = ACache.get(context).getAsString("MyLikeList");
        boolean isCollect=false;
        if (!TextUtils.isEmpty(LikeList)) {
            LogUtils.info(TAG, LikeList);
            //传进来的有喜欢号
            LocalLikeBean localLikeBean = GsonUtils.jsonToBean(LikeList,LocalLikeBean.class);
            mLocalLikeList.addAll(localLikeBean.getLikeId());
            for (int i = 0; i < mLocalLikeList.size(); i++) {
                // The stored ids are strings, so the int has to be turned into its string form
                // before equals can match it.
                if (mLocalLikeList.get(i).equals(String.valueOf(id))) {
                    isCollect=true;
                }
            }
        }

        return isCollect;
    }

}
