/*
 * Reports user actions (activation, news reads, flash-news clicks and audio plays, and shares) to
 * Urls.USERACTIONLOG. Each method fills a String-to-String map with a "Category" and a
 * "Parameters" entry holding a JSON array of one ParametersBean, logs the map as JSON, and posts
 * it through NetReqUtils with an OkHttp Callback. The four methods other than userActionShare do
 * this work inside a newly started thread, and in their callbacks a parsed CommResp code of 1
 * stores "isActivate" as true through SpUtils. userActionShare builds its request on the calling
 * thread and only logs the response body. Network failures and exceptions raised while reading or
 * parsing a response are ignored.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotia.android.bean.CommResp;
import com.talvotia.android.bean.UserActionShareBean;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.fragment.GoAskListFragment;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserActionLogUtils {
    /*
     * 用户激活
     * */
    public static void userActionActivate(final Context mContext, final String activateType) {
        // A new thread is started for every call, so the caller returns at once, and separate
        // calls have no pooling or ordering between them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> activateParam = new HashMap<String, String>();
                // The caller's activateType becomes the Category itself, whereas the other methods
                // send a fixed category string.
                activateParam.put("Category", activateType);
                List<UserActionShareBean.ParametersBean> parametersBeanList = new ArrayList<>();
                UserActionShareBean.ParametersBean parametersBean = new UserActionShareBean.ParametersBean();
                // The only field set on the bean is a fixed promotion channel value.
                parametersBean.setPromotionChannels("juicer");
                parametersBeanList.add(parametersBean);
                // Parameters is sent as a JSON string inside the map rather than as nested fields,
                // which keeps the map String to String; one bean gives a one-element JSON array.
                activateParam.put("Parameters", GsonUtils.getJson(parametersBeanList));
                LogUtils.error("activateParam===" + GsonUtils.parseMapToJson(activateParam));
                // onFailure is empty, so a network failure leaves "isActivate" unchanged and the
                // report is not retried.
                NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.USERACTIONLOG, activateParam, false, "userActionLog", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // OkHttp's body().string() consumes the whole body, so it is read
                            // exactly once here and the result is reused for logging and parsing.
                            String res = response.body().string();
                            LogUtils.error("testAction1===" + res);
                            // Any exception from parsing the body or from calling methods on the
                            // result lands in the empty catch below, and then nothing is stored.
                            CommResp commResp = GsonUtils.json2b(res, CommResp.class);
                            // Only a code of 1 writes the flag; every other code leaves SpUtils
                            // untouched.
                            if (commResp.getCode() == 1) {
                                SpUtils.putBoolean(mContext, "isActivate", true);
                            } else {
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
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
     * Entry-page values for the EnterPage argument of userActionRead; each string equals its field
     * name.
     */
    public static String EP_Search = "EP_Search";//搜索进入
    public static String EP_Push = "EP_Push";//推送进入
    public static String EP_Related = "EP_Related";//相关推荐进入
    public static String EP_Channel = "EP_Channel";//栏目进入
    public static String EP_Other = "EP_Other";//其他来源
          /*
     * 点击激活之后新闻阅读
     *
     * 若用户是从“相关推荐”点击进入到新闻阅读页，则“Url”值为content，“EnterPage”值为EP_Related
     、若用户是从“搜索”界面点击进入到新闻阅读页，则“Url”值为content，“EnterPage”值为EP_Search
     *若用户是点击“推送通知”进入到新闻阅读页（点击推荐新闻之后进入到新闻阅读界面），则“Url”值为content，“EnterPage”值为EP_Push
     *若用户是从新闻列表页点击进入到新闻阅读页，则“Url”值为content，“EnterPage”值为EP_Channel
     *若用户是通过公众号列表、公众号文章列表、公众号下线左滑进入到公众号阅读页，则“Url”值为content，“EnterPage”值为EP_Other
     * */
    public static void userActionRead(final Context mContext, final String newsUrl, final String Url, final List<String> UrlList,
                                      final String EnterPage, final String extra, final int PvTimeSpan, final String RecommendSource, final String position) {
        // Like activation, the request is built on its own thread, so the MainActivity and
        // fragment statics below are read when the thread runs, not when the method is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> readParam = new HashMap<String, String>();
                readParam.put("Category", "readNews");
                List<UserActionShareBean.ParametersBean> parametersBeanList = new ArrayList<>();
                UserActionShareBean.ParametersBean parametersBean = new UserActionShareBean.ParametersBean();
                parametersBean.setNewsUrl(newsUrl);
                parametersBean.setUrl(Url);
                parametersBean.setUrlList(UrlList);
                parametersBean.setEnterPage(EnterPage);
                parametersBean.setPvTimeSpan(PvTimeSpan);
                parametersBean.setRecommendSource(RecommendSource);
                parametersBeanList.add(parametersBean);
                // tabLayoutPosition chooses where the catalog and page position come from: 1 uses
                // the main channel list and BaseAdapterFragment.itemNum, 3 uses the ask list and
                // GoAskListFragment.itemNum, and any other tab leaves both fields unset.
                if (MainActivity.tabLayoutPosition == 1) {
                    // The size check keeps get() in range; with four ids, a channelPosition of 4
                    // skips the catalog, while 2 picks the third id.
                    if (MainActivity.listIdList != null && MainActivity.listIdList.size() > MainActivity.channelPosition) {
                        parametersBean.setCatalog(MainActivity.listIdList.get(MainActivity.channelPosition));
                    }
                    // The page position is itemNum, a dash, then position; for example itemNum 3
                    // with position "5" gives "3-5". It is set even when the catalog check above
                    // failed.
                    parametersBean.setPagePosition(BaseAdapterFragment.itemNum + "-" + position);
                } else if (MainActivity.tabLayoutPosition == 3) {
                    if (MainActivity.goAsklistIdList != null && MainActivity.goAsklistIdList.size() > MainActivity.goAskChannelPosition) {
                        parametersBean.setCatalog(MainActivity.goAsklistIdList.get(MainActivity.goAskChannelPosition));
                    }
                    // The page position has the same itemNum-dash-position form, taken from
                    // GoAskListFragment.
                    parametersBean.setPagePosition(GoAskListFragment.itemNum + "-" + position);
                }

                readParam.put("Parameters", GsonUtils.getJson(parametersBeanList));
                LogUtils.error("userActionRead===" + GsonUtils.parseMapToJson(readParam));
                // Response handling matches activation, so a successful read report also sets
                // "isActivate" to true.
                NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.USERACTIONLOG, readParam, false, "userActionRead", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String res = response.body().string();
                            LogUtils.error("testAction32===" + res);
                            CommResp commResp = GsonUtils.json2b(res, CommResp.class);
                            if (commResp.getCode() == 1) {
                                SpUtils.putBoolean(mContext, "isActivate", true);
                            } else {
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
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
     * Audio type strings, each equal to its field name.
     */
    public static String AudioType_HY = "AudioType_HY";
    public static String AudioType_PTH = "AudioType_PTH";
    /*
    * 快讯点击
    * */
    public static void userActionFlashNewsClick(final Context mContext, final String NewsUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> flashParam = new HashMap<String, String>();
                // The bean carries only the news URL under the fixed category "FlashNewsClick".
                flashParam.put("Category", "FlashNewsClick");
                List<UserActionShareBean.ParametersBean> parametersBeanList = new ArrayList<>();
                UserActionShareBean.ParametersBean parametersBean = new UserActionShareBean.ParametersBean();
                parametersBean.setNewsUrl(NewsUrl);
                parametersBeanList.add(parametersBean);

                flashParam.put("Parameters", GsonUtils.getJson(parametersBeanList));
                LogUtils.error("activateParam===" + GsonUtils.parseMapToJson(flashParam));
                // This request reuses the "userActionLog" tag from activation, and a code of 1 in
                // its response also writes "isActivate".
                NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.USERACTIONLOG, flashParam, false, "userActionLog", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String res = response.body().string();
                            LogUtils.error("testAction4===" + res);
                            CommResp commResp = GsonUtils.json2b(res, CommResp.class);
                            if (commResp.getCode() == 1) {
                                SpUtils.putBoolean(mContext, "isActivate", true);
                            } else {
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        }).start();
    }

    /*
* 快讯播放
* */
    public static void userActionFlashNewsAudio(final Context mContext, final String NewsUrl, final String AudioType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> flashParam = new HashMap<String, String>();
                // The bean carries the news URL and the audio type under the fixed category
                // "FlashNewsAudio".
                flashParam.put("Category", "FlashNewsAudio");
                List<UserActionShareBean.ParametersBean> parametersBeanList = new ArrayList<>();
                UserActionShareBean.ParametersBean parametersBean = new UserActionShareBean.ParametersBean();
                parametersBean.setNewsUrl(NewsUrl);
                // AudioType is passed through as given, without checking it against the AudioType
                // constants.
                parametersBean.setAudioType(AudioType);
                parametersBeanList.add(parametersBean);

                flashParam.put("Parameters", GsonUtils.getJson(parametersBeanList));
                LogUtils.error("activateParam===" + GsonUtils.parseMapToJson(flashParam));
                // The callback behaves as in the other threaded methods: failures are dropped, and
                // a code of 1 sets "isActivate".
                NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.USERACTIONLOG, flashParam, false, "userActionLog", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String res = response.body().string();
                            LogUtils.error("testAction5===" + res);
                            CommResp commResp = GsonUtils.json2b(res, CommResp.class);
                            if (commResp.getCode() == 1) {
                                SpUtils.putBoolean(mContext, "isActivate", true);
                            } else {
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        }).start();
    }

    /*
     * 用户分享点击
     * */
    public static void userActionShare(Context context, String newsUrl, int shareType, int newsType) {
        final List<String> newsPositionList = new ArrayList<>();
        newsPositionList.add(newsUrl);
        // No thread is started here, so the map and JSON are built on the caller's thread, and the
        // server's reply arrives only through the Callback given to NetReqUtils.
        HashMap<String, String> shareActionParam = new HashMap<String, String>();
        shareActionParam.put("Category", "Share");
        List<UserActionShareBean.ParametersBean> parametersBeanList = new ArrayList<>();
        UserActionShareBean.ParametersBean parametersBean = new UserActionShareBean.ParametersBean();
        parametersBean.setNewsUrl(newsUrl);
        parametersBean.setNewsType(newsType);
        // Numeric share targets map to labels: 1 gives WeChat, 2 TimeLine, 3 QQ and 4 Weibo. Any
        // other value, such as 0, leaves the share type unset while newsUrl and newsType are still
        // sent.
        if (shareType == 1) {
            parametersBean.setShareType("WeChat");
        } else if (shareType == 2) {
            parametersBean.setShareType("TimeLine");
        } else if (shareType == 3) {
            parametersBean.setShareType("QQ");
        } else if (shareType == 4) {
            parametersBean.setShareType("Weibo");
        }
        parametersBeanList.add(parametersBean);

        shareActionParam.put("Parameters", GsonUtils.getJson(parametersBeanList));
        LogUtils.error("shareactionParam===" + GsonUtils.parseMapToJson(shareActionParam));
        // Under the "shareaction" tag the response is only logged; no code is checked and nothing
        // is written to SpUtils.
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.USERACTIONLOG, shareActionParam, false, "shareaction", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body can throw, and such an exception is swallowed by the empty
                    // catch.
                    String res = response.body().string();
                    LogUtils.error("testAction2===" + res);
                } catch (Exception e) {

                }

            }
        });
    }
}
