/*
 * Submits a user's comment on a news item as an asynchronous POST with newsUrl, comment and title
 * fields, then reacts on the callback thread to the JSON reply. The two methods send identical
 * parameters and differ only in the EventBus event posted on success, one carrying the comment
 * text for a web view and one for a list. A reply code of 1 shows a toast saying the comment
 * succeeded and will appear once approved; any other code shows the server's message if it has
 * one.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotia.android.bean.CommResp;
import com.talvotia.android.event.CommentSuccessUpdateList;
import com.talvotia.android.event.CommentSuccessUpdateWeb;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CommentUtil {
    /**
     * Posts the comment and, on success, broadcasts a CommentSuccessUpdateWeb event carrying the
     * submitted text so a subscriber can show it.
     */
    public static void commitComment(Context context, String newsUrl, final String content, String title) {

        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("newsUrl", newsUrl);
        params.put("comment", content);
        params.put("title", title);
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.USERCOMMNET,
                params,
                false, "comment", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body can be read only once, so it is turned into a string before
                            // parsing.
                            String text = response.body().string();
                            CommResp resp = GsonUtils.json2b(text, CommResp.class);
                            // Only code 1 counts as success; every other code falls through to the
                            // server message.
                            if (resp.getCode() == 1) {
                                ZgToast.showZgToast("评论成功,审核通过后显示");
                                // content is final so the anonymous callback can capture it.
                                EventBus.getDefault().post(new CommentSuccessUpdateWeb(content));
                            } else {
                                // An empty or null message shows no toast, so the user gets no
                                // feedback in that case.
                                if (!TextUtils.isEmpty(resp.getMessage()))
                                    ZgToast.showZgToast(resp.getMessage());
                            }
                        }catch (Exception e){

                        }

                    }
                });

    }

    /**
     * Same request as commitComment, but on success it posts CommentSuccessUpdateList so list
     * screens can react instead of the web view.
     */
    public static void commitCommentList(Context context, String newsUrl, final String content, String title) {

        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("newsUrl", newsUrl);
        params.put("comment", content);
        params.put("title", title);
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.USERCOMMNET,
                params,
                false, "comment", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String text = response.body().string();
                            CommResp resp = GsonUtils.json2b(text, CommResp.class);
                            if (resp.getCode() == 1) {
                                ZgToast.showZgToast("评论成功,审核通过后显示");
                                EventBus.getDefault().post(new CommentSuccessUpdateList(content));
                            } else {
                                if (!TextUtils.isEmpty(resp.getMessage()))
                                    ZgToast.showZgToast(resp.getMessage());
                            }
                        }catch (Exception e){

                        }

                    }
                });

    }
}
