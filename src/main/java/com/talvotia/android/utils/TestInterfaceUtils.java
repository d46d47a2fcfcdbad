/*
 * Sends the app's collect, browsing-history, like and preference actions to the server and mirrors
 * some results into local storage and the event bus. It also pre-caches article HTML on background
 * threads. Each request method puts its arguments into a params map and sends it through the
 * shared NetReqUtils instance, then handles the reply in an OkHttp Callback. That handler parses a
 * CommResp-style body and branches on code 1 against any other code. Depending on the method, a
 * non-1 code clears the stored login, shows the server message, or does nothing. Network failures
 * and any exception while handling a reply are dropped silently.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CheckCollectBean;
import com.talvotia.android.bean.CommResp;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.MainPreferenceRsp;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.event.RefreshCollectHistoryDeleteEvent;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TestInterfaceUtils {

    /**
     * Sends a batch collect or uncollect for several news URLs. The whole list goes in one request
     * under "newsUrls", with type sent as "opt".
     */
    public static void collectUnCollectList(final Context mContext, final List<String> newsUrl, final int type) {


        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrls", newsUrl);
        params.put("opt", type);
        NetReqUtils nets = NetReqUtils.getInstance(mContext);
        nets.ReqPostAsyn(Urls.COLLECTUNCOLLECT, params, false, "collectUnCollect", new Callback() {
            // Network errors are ignored: nothing is retried, logged or shown to the user.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception while reading or parsing the body is swallowed, including a null
                // body or a null parse result, so the caller never learns the outcome.
                try {
                    String json = response.body().string();
                    CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                    // A failed request is treated as an invalid login
                    if (commResp.getCode() != 1) {
                        Utils.clearLoginInfo(mContext);
                    } else if (type == 0) {
                        EventBus.getDefault().post(new RefreshCollectHistoryDeleteEvent());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Single-URL form of the collect toggle, sent to the same endpoint as the batch form.
     */
    public static void collectUnCollect(final Context mContext, String url, final int type) {

        // The one URL is wrapped in a list so the "newsUrls" field has the same list shape the
        // endpoint gets from collectUnCollectList.
        final List<String> urls = new ArrayList<String>();
        urls.add(url);
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrls", urls);
        params.put("opt", type);
        NetReqUtils nets = NetReqUtils.getInstance(mContext);
        nets.ReqPostAsyn(Urls.COLLECTUNCOLLECT, params, false, "collectUnCollect", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                    // On success, type 1 shows one toast and every other type shows the other.
                    if (commResp.getCode() == 1) {
                        if (type == 1) {
                            ZgToast.showZgToast("收藏成功");
                        } else {
                            ZgToast.showZgToast("取消收藏");
                        }
                    } else {
                        // Unlike the batch form, the login is cleared only when the failed reply
                        // carries a non-empty message; an empty or null message leaves it intact.
                        if (!TextUtils.isEmpty(commResp.getMessage())) {
                            Utils.clearLoginInfo(mContext);
                        }
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Asks the server whether one article is collected and, if it is, stores that article in the
     * local collect table through MyCollectDaoUtil.
     */
    public static void checkCollectUnCollect(final Context mContext, final BaseListBean baseListBean) {
        // The request is started from a new thread, even though ReqGetAsynParams itself takes an
        // async callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("newsUrl", baseListBean.getNewsUrl());
                NetReqUtils nets = NetReqUtils.getInstance(mContext);
                // Uses a GET with the single "newsUrl" parameter, unlike the POST-based toggle
                // methods.
                nets.ReqGetAsynParams(Urls.CHECKCOLLECTSTATUS, params, false, "checkCollectUnCollect", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            CheckCollectBean checkCollectBean = GsonUtils.json2b(json, (CheckCollectBean.class));
                            LogUtils.error("checkCollectStatus==" + json);
                            if (checkCollectBean.getCode() == 1) {
                                // Only a true data flag writes locally; a false flag leaves any
                                // existing local record in place rather than deleting it.
                                if (checkCollectBean.isData()) {
                                    MyCollectDaoUtil.saveMyCollect(baseListBean);
                                }
                            } else {
                                // Any non-1 code clears the login, whatever the message.
                                Utils.clearLoginInfo(mContext);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * Batch form of the history toggle: it sends the URL list and opt to the history endpoint.
     */
    public static void historyUnHistoryList(final Context mContext, final List<String> newsUrl, final int type) {


        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrls", newsUrl);
        params.put("opt", type);
        NetReqUtils nets = NetReqUtils.getInstance(mContext);
        nets.ReqPostAsyn(Urls.HISTORYUNHISTORY, params, false, "historyUnHistory", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    LogUtils.error("checkCollectHistory==" + json);
                    CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                    if (commResp.getCode() == 1) {
                        // Types 1 and 2 have empty branches on success; only type 0 posts the
                        // refresh event.
                        if (type == 1) {

                        } else if (type == 2) {

                        } else if (type == 0) {
                            EventBus.getDefault().post(new RefreshCollectHistoryDeleteEvent());
                        }
                    } else {
                        // A failed reply clears the login only when it carries a non-empty
                        // message.
                        if (!TextUtils.isEmpty(commResp.getMessage())) {
                            Utils.clearLoginInfo(mContext);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Single-URL history toggle, run on its own thread. On success it takes no action for any type
     * and posts no event.
     */
    public static void historyUnHistory(final Context mContext, final String newsUrl, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Wrapped in a one-element list to match the "newsUrls" list field used by
                // historyUnHistoryList.
                final List<String> urls = new ArrayList<String>();
                urls.add(newsUrl);
                HashMap<String, Object> params = new HashMap<>();
                params.put("newsUrls", urls);
                params.put("opt", type);
                NetReqUtils nets = NetReqUtils.getInstance(mContext);
                nets.ReqPostAsyn(Urls.HISTORYUNHISTORY, params, false, "historyUnHistory", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            LogUtils.error("checkCollectHistory==" + json);
                            CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                            if (commResp.getCode() == 1) {
                                if (type == 1) {

                                } else if (type == 2) {

                                }
                            } else {
                                // The same failure rule applies as in the batch form: the login is
                                // cleared only when there is a message.
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
                                    Utils.clearLoginInfo(mContext);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Likes or unlikes an article, but only when a non-empty "token" is stored in SpUtils. With no
     * token, nothing is sent and no callback runs.
     */
    public static void zanUnZanDetail(final Context mContext, String newsUrl, final int type) {
        String token = SpUtils.getString(mContext, "token", "");
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("newsUrl", newsUrl);
            params.put("opt", type);
            NetReqUtils nets = NetReqUtils.getInstance(mContext);
            nets.ReqPostAsyn(Urls.ZANUNZAN, params, false, "zanunzan", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        CommResp zanResp = GsonUtils.json2b(json, CommResp.class);
                        // Success has no side effect; any other code clears the login.
                        if (zanResp.getCode() == 1) {
                        } else {
                            Utils.clearLoginInfo(mContext);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Likes or unlikes a user comment, identified by commentId, and shows a toast for the result.
     */
    public static void userCommentZanUnZan(final Context mContext, String commentId, final int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("opt", type);
        NetReqUtils nets = NetReqUtils.getInstance(mContext);
        nets.ReqPostAsyn(Urls.USERCOMMNETZANUNZAN, params, false, "usercommentzanunzan", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                    // Type 1 and every other type show different success toasts; a failure with a
                    // message clears the login.
                    if (commResp.getCode() == 1) {
                        if (type == 1) {
                            ZgToast.showZgToast("用户评论点赞成功");
                        } else {
                            ZgToast.showZgToast("用户评论取消点赞");
                        }
                    } else {
                        if (!TextUtils.isEmpty(commResp.getMessage())) {
                            Utils.clearLoginInfo(mContext);
                        }
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Toggles the user's preference for a preference id on a background thread and reports the
     * result with toasts.
     */
    public static void userClickPreference(final Context mContext, final String id, final int type) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("preferenceId", id);
                params.put("opt", type);
                NetReqUtils nets = NetReqUtils.getInstance(mContext);
                nets.ReqPostAsyn(Urls.CLICKPREFERENCE, params, false, "clickPreference", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            LogUtils.info("喜喜12", json);
                            CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                            if (commResp.getCode() == 1) {
                                if (type == 1) {
                                    ZgToast.showZgToast("喜欢");
                                } else {
                                    ZgToast.showZgToast("取消喜欢");
                                }
                                // After either toast, a PreferenceEvent is posted so subscribers
                                // can refresh their preference views.
                                EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                            } else {
                                LogUtils.info("喜喜12", commResp.getMessage());
                                // Unlike most methods here, a failure never clears the login; the
                                // server message is shown instead, when there is one.
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
                                    ZgToast.showZgToast(commResp.getMessage());
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Toggles a preference from a detail screen and mirrors the result into the local like store
     * through AddLikeUtil.
     */
    public static void userClickPreferenceDetail(final Context context, final BaseListBean baseListBean, final int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("preferenceId", baseListBean.getPreferenceId());
        params.put("opt", type);
        NetReqUtils nets = NetReqUtils.getInstance(context);
        nets.ReqPostAsyn(Urls.CLICKPREFERENCE, params, false, "clickPreference", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The preference id is parsed with Integer.valueOf. A non-numeric id throws inside
                // this try, so the local store is left unchanged and no message appears.
                try {
                    String json = response.body().string();
                    CommResp commResp = GsonUtils.json2b(json, CommResp.class);
                    LogUtils.error("testLikeJson===" + json);
                    if (commResp.getCode() == 1) {
                        if (type == 1) {
                            // Builds a LikeBean.ListBean from the article's preference fields so
                            // the local store holds the same id, icon, title and abstracts.
                            LikeBean.ListBean likeBean = new LikeBean.ListBean();
                            likeBean.setPreferenceId(Integer.valueOf(baseListBean.getPreferenceId()));
                            likeBean.setIcon(baseListBean.getPreferenceIcon());
                            likeBean.setTitle(baseListBean.getPreferenceTitle());
                            likeBean.setAbstracts(baseListBean.getAbstracts());
                            LogUtils.error("detaillikeAdd===" + baseListBean.getPreferenceId());
                            // The queryLike check stops a second local row from being added when
                            // the same preference is liked twice.
                            if (!AddLikeUtil.queryLike(Integer.valueOf(baseListBean.getPreferenceId()))) {
                                AddLikeUtil.addLike(likeBean);
                            }
                        } else {
                            // Any type other than 1 counts as a removal and deletes the matching
                            // local like.
                            LikeBean.ListBean likeBean = new LikeBean.ListBean();
                            likeBean.setPreferenceId(Integer.valueOf(baseListBean.getPreferenceId()));
                            likeBean.setIcon(baseListBean.getPreferenceIcon());
                            likeBean.setTitle(baseListBean.getPreferenceTitle());
                            likeBean.setAbstracts(baseListBean.getAbstracts());
                            LogUtils.error("detaillikeRemove===" + baseListBean.getPreferenceId());
                            AddLikeUtil.removeLike(likeBean);
                        }
                    } else {
                        // As in userClickPreference, a failure shows the server message and does
                        // not touch the login.
                        if (!TextUtils.isEmpty(commResp.getMessage())) {
                            ZgToast.showZgToast(commResp.getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // Pre-downloads the HTML of in-app articles (newsType 1) so they can be read from cache
    public static void listDownHtml(final List<MainNewsReq.DataBean.ListBeanX> videolist, final Context mContext) {
        // Caching is skipped entirely unless Constants.LoadCache is set, and then it runs on a new
        // thread so the caller is not blocked.
        if (Constants.LoadCache) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (videolist != null) {
                        LogUtils.info("detailurl1==", videolist.size() + "===");
                        for (int i = 0; i < videolist.size(); i++) {
                            // Null entries and entries with an empty URL are skipped without being
                            // logged as skipped.
                            if (videolist != null && videolist.get(i) != null && !TextUtils.isEmpty(videolist.get(i).getUrl())) {
                                LogUtils.info("问答走走这里下载了1111..." + videolist.get(i).getUrl());
                                // Only items that are not outer URLs and have newsType 1 are
                                // cached; all others are only logged.
                                if (!videolist.get(i).isOuterUrl() && videolist.get(i).getNewsType() == 1) {
                                    LogUtils.info("问答走走这里下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isOuterUrl() + "===" + videolist.get(i).getNewsType());
                                    // Each item is converted to a BaseListBean before
                                    // HtmlUtils.ReadFile, the same entry point the carousel and
                                    // preference variants use.
                                    BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(videolist.get(i));
                                    HtmlUtils.ReadFile(baseListBean, mContext);
                                } else {
                                    LogUtils.info("问答走走这里不下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isOuterUrl() + "===" + videolist.get(i).getNewsType());
                                }
                            }
                        }
                    } else {
                        LogUtils.info("detailurl1==", "0=");
                    }
                }
            }).start();
        }
    }

    /**
     * The same caching loop as listDownHtml, but for CarouselListBean items.
     */
    public static void listDownHtml_lunbo(final List<MainNewsReq.DataBean.ListBeanX.CarouselListBean> videolist, final Context mContext) {
        if (Constants.LoadCache) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (videolist != null) {
                        LogUtils.info("detailurl1==", videolist.size() + "===");
                        for (int i = 0; i < videolist.size(); i++) {
                            if (videolist != null && videolist.get(i) != null && !TextUtils.isEmpty(videolist.get(i).getUrl())) {
                                LogUtils.info("轮播下载了1111..." + videolist.get(i).getUrl());
                                if (!videolist.get(i).isOuterUrl() && videolist.get(i).getNewsType() == 1) {
                                    LogUtils.info("轮播下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isOuterUrl() + "===" + videolist.get(i).getNewsType());
                                    BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(videolist.get(i));
                                    HtmlUtils.ReadFile(baseListBean, mContext);
                                } else {
                                    LogUtils.info("轮播不下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isOuterUrl() + "===" + videolist.get(i).getNewsType());
                                }
                            }
                        }
                    } else {
                        LogUtils.info("detailurl1==", "0=");
                    }
                }
            }).start();
        }
    }

    /**
     * The same caching loop for MainPreferenceRsp list items. Their outer-URL flag is read through
     * isIsOuterUrl rather than isOuterUrl.
     */
    public static void listDownHtml_xihuan(final List<MainPreferenceRsp.DataBean.ListBean> videolist, final Context mContext) {
        if (Constants.LoadCache) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (videolist != null) {
                        LogUtils.info("detailurl1==", videolist.size() + "===");
                        for (int i = 0; i < videolist.size(); i++) {
                            if (videolist != null && videolist.get(i) != null && !TextUtils.isEmpty(videolist.get(i).getUrl())) {
                                LogUtils.info("喜欢号下载了1111..." + videolist.get(i).getUrl());
                                if (!videolist.get(i).isIsOuterUrl() && videolist.get(i).getNewsType() == 1) {
                                    LogUtils.info("喜欢号下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isIsOuterUrl() + "===" + videolist.get(i).getNewsType());
                                    BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(videolist.get(i));
                                    HtmlUtils.ReadFile(baseListBean, mContext);
                                } else {
                                    LogUtils.info("喜欢号不下载了..." + videolist.get(i).getTitle() + "===" + videolist.get(i).isIsOuterUrl() + "===" + videolist.get(i).getNewsType());
                                }
                            }
                        }
                    } else {
                        LogUtils.info("detailurl1==", "0=");
                    }
                }
            }).start();
        }
    }
}
