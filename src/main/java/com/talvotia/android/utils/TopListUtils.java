/*
 * Keeps the list of pinned likes in SpUtils, in two separate lists: "TOPIDLIST" for MyLike items
 * and "LoginTOPIDLIST" for LoginMyLike items. Saving first copies the local database id onto the
 * item, then replaces any entry with the same preferenceId and appends the item at the end.
 * Deleting removes the first entry that matches by id, or by preferenceId when the item has no id.
 * Both kinds of method read the whole list, change it, and write it back.
 */
package com.talvotia.android.utils;

import android.content.Context;

import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.LoginMyLikeUtil;
import com.talvotia.android.db.MyLike;
import com.talvotia.android.db.MyLikeUtil;

import java.util.ArrayList;
import java.util.List;

public class TopListUtils {

    /**
     * Pins a MyLike item in the stored list. If an entry with the same preferenceId is already
     * there, it is replaced.
     */
    public static void saveLike(Context context, MyLike likeBean) {
        List<MyLike> oldlist = MyLikeUtil.queryAll();
        // Copies the database id of the row with the same preferenceId onto likeBean; if several
        // rows match, the last one wins. This lets deleteLike later match on id.
        for (int i = 0; i < oldlist.size(); i++) {
            if (likeBean.getPreferenceId() == oldlist.get(i).getPreferenceId()) {
                likeBean.setId(oldlist.get(i).getId());
                LogUtils.info("设置id=" + oldlist.get(i).getId());
            }
        }
        // If no list is stored yet, the method starts from an empty one.
        List<MyLike> list = SpUtils.getList(context, "TOPIDLIST");
        if (list == null)
            list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPreferenceId() == likeBean.getPreferenceId()) {
                list.remove(i);
            }
        }
        // Appending after removal moves a re-saved item to the end. For example, saving
        // preferenceId 3 into [3, 5] gives [5, 3].
        list.add(likeBean);
        SpUtils.putList(context, "TOPIDLIST", list);
    }

    /**
     * Same as the MyLike version, but uses the login database and the "LoginTOPIDLIST" key, so the
     * two lists never mix.
     */
    public static void saveLike(Context context, LoginMyLike likeBean) {
        List<LoginMyLike> oldlist = LoginMyLikeUtil.queryAll();
        for (int i = 0; i < oldlist.size(); i++) {
            if (likeBean.getPreferenceId() == oldlist.get(i).getPreferenceId()) {
                likeBean.setId(oldlist.get(i).getId());
            }
        }
        List<LoginMyLike> list = SpUtils.getLoginList(context, "LoginTOPIDLIST");
        if (list == null)
            list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPreferenceId() == likeBean.getPreferenceId()) {
                list.remove(i);
            }
        }
        list.add(likeBean);
        SpUtils.putLoginList(context, "LoginTOPIDLIST", list);
    }

    /**
     * Unpins a MyLike item and writes the reduced list back to "TOPIDLIST".
     */
    public static void deleteLike(Context context, MyLike likeBean) {
        List<MyLike> list = SpUtils.getList(context, "TOPIDLIST");
        // With no stored list, an empty list is written back, so the key always exists afterwards.
        if (list == null)
            list = new ArrayList<>();
        LogUtils.info("deleteLike1:title=" + likeBean.getTitle() + ";id=" + likeBean.getId());

        for (int i = 0; i < list.size(); i++) {
            // Matches on the string form of id. A like without an id is matched on preferenceId
            // instead.
            if (likeBean.getId() == null
                    ? ("" + likeBean.getPreferenceId()).equals("" + list.get(i).getPreferenceId())
                    : ("" + likeBean.getId()).equals("" + list.get(i).getId())) {
                list.remove(i);
                LogUtils.info("deleteLike1=" + "title=" + likeBean.getTitle());
                // The loop stops after the first match, so at most one entry is removed per call.
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            LogUtils.info("topiclist=id=" + list.get(i).getId() + ";title=" + list.get(i).getTitle());
        }
        SpUtils.putList(context, "TOPIDLIST", list);
    }

    /**
     * Login counterpart of deleteLike. It logs every stored entry first, then removes the first
     * match and saves the result under "LoginTOPIDLIST".
     */
    public static void deleteLike(Context context, LoginMyLike likeBean) {
        LogUtils.error("deleteLike1==" + GsonUtils.getJson(likeBean));
        List<LoginMyLike> list = SpUtils.getLoginList(context, "LoginTOPIDLIST");
        if (list == null)
            list = new ArrayList<>();
        else
            for (int i = 0; i < list.size(); i++) {
                LoginMyLike bean = list.get(i);
                LogUtils.error("deleteLike2==" + bean.getPreferenceId() + "===" + bean.getIsTop() + "===" + bean.getId());
            }
        LogUtils.info("deleteLike3=" + likeBean.getTitle() + "id=" + likeBean.getPreferenceId());
        for (int i = 0; i < list.size(); i++) {
            LogUtils.info("deleteLike4=" + list.get(i).getPreferenceId());
            // Uses the same id-or-preferenceId string matching as the MyLike version.
            if (likeBean.getId() == null
                    ? ("" + likeBean.getPreferenceId()).equals("" + list.get(i).getPreferenceId())
                    : ("" + likeBean.getId()).equals("" + list.get(i).getId())) {
                list.remove(i);
                LogUtils.info("deleteLike5=" + likeBean.getTitle());
                break;
            }
        }
        SpUtils.putLoginList(context, "LoginTOPIDLIST", list);
    }
}
