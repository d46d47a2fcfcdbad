/*
 * Shares one news item to Sina Weibo, WeChat, WeChat Moments or QQ through ShareSDK, and also
 * offers window dimming and a consent dialog. Each static share method follows the same path: log
 * the share action, check that the target client is installed, fill a Platform.ShareParams from a
 * BaseListBean with several fallbacks, attach a listener that shows a toast, then call share. The
 * instance side works on the Context given to the constructor, which the dimming code casts to
 * BaseActivity. The Handler and dissmissTransparent both write window alpha through the shared lp
 * field. proShowXieyi builds a privacy consent dialog that writes preferences and starts SDKs, and
 * launch opens agreement pages.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.eastday.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.customView.SharePopPoster;
import com.talvotia.android.customView.WordSetPop;
import com.talvotia.android.db.MyCollect;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * A PopupWindow subclass whose constructor sets no content view; most of its sharing work is
 * static and needs no instance.
 */
public class ShareSingle extends PopupWindow {

    /**
     * The host context. The dimming code casts it to BaseActivity, and launch starts activities
     * from it, so it is expected to be an Activity.
     */
    private Context mContext;
    public WordSetPop wordSetPop;
    public SharePopPoster sharePopPoster;
    View posterPic;
    View posterShare;
    MyCollect myCollect;

    /**
     * The window attributes last read by the Handler or by dissmissTransparent. Both methods
     * overwrite this field before using it, so it carries no state between calls.
     */
    WindowManager.LayoutParams lp;

    /**
     * Only stores the context; nothing is inflated or shown here.
     */
    public ShareSingle(Context mContext) {
        this.mContext = mContext;
    }

    public SharePopPoster getSharePopPoster(){
        return sharePopPoster;
    }
    /*
     * 弹出后半透明变黑实现*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and obj must be a boxed Float. For example, obj 0.3f
            // gives window alpha 0.7f, so larger values darken the host more.
            if (msg.what == 1) {
                Log.e("背景", "变" + (float) msg.obj);
                lp = ((BaseActivity) mContext).getWindow().getAttributes();
                // Setting the attributes again is what applies the new alpha; changing lp alone
                // has no visible effect.
                lp.alpha = 1f - (float) msg.obj;
                ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((BaseActivity) mContext).getWindow().setAttributes(lp);
            }
        }
    };

    /**
     * Restores full opacity (alpha 1) on the host window, undoing the dimming the Handler applied;
     * it also needs mContext to be a BaseActivity.
     */
    public void dissmissTransparent() {
        Log.e("onBackTest", "222222");
        lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 分享到第三方用的新闻数据bean
     *
     * @param mContext
     * @param shareData
     */
    public static void shareToSina(final Context mContext, BaseListBean shareData) {
        // Records the share before the install check, so the action is logged even when the client
        // is missing. The platform code passed here is 4 for Weibo; the other methods use 1 for
        // WeChat, 2 for Moments and 3 for QQ.
        UserActionLogUtils.userActionShare(mContext, shareData.getNewsUrl(), 4, shareData.getNewsType());
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        // If the Weibo client is not installed, the user only gets a toast and no share is
        // attempted.
        if (!sina.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();

        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Weibo gets the link inside its title and text. The converted share URL is preferred,
            // and the item's plain url is used when that conversion comes back empty.
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                sp.setTitle(shareData.getTitle() + UrlTranferUtil.getShareUrl(shareData.getUrl()));
            } else {
                sp.setTitle(shareData.getTitle() + UrlTranferUtil.getShareUrl(shareData.getShareurl()));
            }
            // Unlike the title, the link field does not fall back to the plain url; an empty
            // converted share URL gives an empty link.
            if (!TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                sp.setUrl(UrlTranferUtil.getShareUrl(shareData.getShareurl()));
            } else {
                sp.setUrl("");
            }

            // An empty item title is replaced by the fixed slogan, with the same choice of URL
            // appended. For example, title "A" and an empty converted share URL give "A" followed
            // by the converted plain url.
            if (TextUtils.isEmpty(shareData.getTitle())) {
                if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                    sp.setText("最热的新闻，身边的资讯" + UrlTranferUtil.getShareUrl(shareData.getUrl()));
                } else {
                    sp.setText("最热的新闻，身边的资讯" + UrlTranferUtil.getShareUrl(shareData.getShareurl()));
                }

            } else {
                if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                    sp.setText(shareData.getTitle() + UrlTranferUtil.getShareUrl(shareData.getUrl()));
                } else {
                    sp.setText(shareData.getTitle() + UrlTranferUtil.getShareUrl(shareData.getShareurl()));
                }

            }
            // The first entry of the image list is used only when the list is non-null, non-empty
            // and that entry is non-empty. Otherwise the bundled share icon is decoded into a
            // bitmap and sent as raw image data.
            if (shareData.getImgUrl() != null && shareData.getImgUrl().size() > 0 && !TextUtils.isEmpty(shareData.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(shareData.getImgUrl().get(0)));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
            }
            // The listener must be set before share, because share reports its outcome only
            // through this listener.
            sina.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // throwable is used without a null check, so this relies on the SDK always
                    // passing an error object.
                    Log.e("微博分享错误===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
                    Log.e("微博分享成功===", platform.getName());

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e("微博分享取消====", platform.getName());

                    Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();

                }
            });
            // Logs the full parameter map before and after share so the sent fields can be
            // compared in logcat.
            Log.e("Sina11", sp.toMap().toString());
            sina.share(sp);
            Log.e("Sina22", sp.toMap().toString());
        }
    }

    /**
     * 微信朋友圈分享
     *
     * @param mContext
     * @param shareData
     */

    public static void shareToWxMoments(final Context mContext, BaseListBean shareData) {
        // Same flow as the Weibo share, with code 2, but the item is sent as a web page card
        // instead of text with an embedded link.
        UserActionLogUtils.userActionShare(mContext, shareData.getNewsUrl(), 2, shareData.getNewsType());
        Platform wxmolments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!wxmolments.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else if (!wxmolments.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);

            // Title order: the dedicated share title, then the item title, then the fixed slogan.
            // Each step is skipped when its value is null or empty.
            if (!TextUtils.isEmpty(shareData.getShareTitle())) {
                Log.e("wxshare", "ShareTitle:" + shareData.getShareTitle());
                sp.setTitle(shareData.getShareTitle());
            } else if (!TextUtils.isEmpty(shareData.getTitle())) {
                Log.e("wxshare", "Title:" + shareData.getTitle());
                sp.setTitle(shareData.getTitle());
            } else {
                Log.e("wxshare", "allELSE");
                sp.setTitle("最热的新闻，身边的资讯");
            }

            // Card description order: share subtitle, then abstract, then the slogan.
            if (!TextUtils.isEmpty(shareData.getShareSubTitle())) {
                sp.setText(shareData.getShareSubTitle());
            } else if (!TextUtils.isEmpty(shareData.getAbstracts())) {
                sp.setText(shareData.getAbstracts());
            } else {
                sp.setText("最热的新闻，身边的资讯");
            }

            //有无图片
            if (!TextUtils.isEmpty(shareData.getShareImg())) {
                sp.setImageUrl(shareData.getShareImg());
            } else if (shareData.getImgUrl() != null && shareData.getImgUrl().size() > 0 && !TextUtils.isEmpty(shareData.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(shareData.getImgUrl().get(0)));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
            }

            //文章url
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                sp.setUrl(UrlTranferUtil.getShareUrl(shareData.getUrl()));
            } else {
                sp.setUrl(UrlTranferUtil.getShareUrl(shareData.getShareurl()));
            }
            // Toasts name Moments so the user can tell which target reported the result.
            wxmolments.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                    Log.e("complete===", platform.getName());
                    Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e("cancel====", platform.getName());
                    Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();

                }
            });
            wxmolments.share(sp);
        }

    }


    /**
     * QQ分享
     *
     * @param shareData
     */
    public static void shareToQq(final Context mContext, BaseListBean shareData) {
        // QQ share with code 3; the whole bean is also dumped as JSON to the log.
        UserActionLogUtils.userActionShare(mContext, shareData.getNewsUrl(), 3, shareData.getNewsType());
        Log.e("shareQQ", new Gson().toJson(shareData));

        // Uses the QQ platform, not the QQ Zone one, despite the variable name.
        Platform qqZone = ShareSDK.getPlatform(QQ.NAME);

        if (!qqZone.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.qq_not_install), Toast.LENGTH_SHORT).show();

        } else {
            Platform.ShareParams sp = new Platform.ShareParams();

            sp.setShareType(Platform.SHARE_WEBPAGE);


            //文章url
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                sp.setTitleUrl(UrlTranferUtil.getShareUrl(shareData.getUrl()));
            } else {
                sp.setTitleUrl(UrlTranferUtil.getShareUrl(shareData.getShareurl()));
            }

            Log.e("分享", "in");
            //设置标题
            if (!TextUtils.isEmpty(shareData.getShareTitle())) {
                Log.e("QQshare", "ShareTitle:" + shareData.getShareTitle());
                sp.setTitle(shareData.getShareTitle());
            } else if (!TextUtils.isEmpty(shareData.getTitle())) {
                Log.e("QQshare", "Title:" + shareData.getTitle());
                sp.setTitle(shareData.getTitle());
            } else {
                Log.e("QQshare", "allELSE");
                sp.setTitle("最热的新闻，身边的资讯");
            }

            if (!TextUtils.isEmpty(shareData.getShareSubTitle())) {
                sp.setText(shareData.getShareSubTitle());
            } else if (!TextUtils.isEmpty(shareData.getAbstracts())) {
                sp.setText(shareData.getAbstracts());
            } else {
                sp.setText("最热的新闻，身边的资讯");
            }

            //有无图片
            if (!TextUtils.isEmpty(shareData.getShareImg())) {
                sp.setImageUrl(shareData.getShareImg());
            } else if (shareData.getImgUrl() != null && shareData.getImgUrl().size() > 0 && !TextUtils.isEmpty(shareData.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(shareData.getImgUrl().get(0)));
                Log.e("QQ分享", "图1");
            } else {
                Log.e("QQ分享", "图2");
                sp.setImageUrl("https://img.newsapp.example/image/haowai_share.png");
            }

            //qq执行用户自定义的回调
            qqZone.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Log.e("分享", "error回调");
                    Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                    Log.e("complete===", platform.getName());
                    Log.e("分享", "完成回调");
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e("cancel====", platform.getName());
                    Toast.makeText(mContext, "QQ分享取消", Toast.LENGTH_SHORT).show();
                    Log.e("分享", "取消回调");
                }
            });
            Log.e("QQ11", sp.toMap().toString());
            Log.e("分享", "执行图文分享");
            // The log lines around share show whether the call returned and what parameters it
            // sent.
            qqZone.share(sp);
            Log.e("QQ22", sp.toMap().toString());
            Log.e("分享", "执行图文2");
        }

    }

    /**
     * 微信分享
     *
     * @param mContext
     * @param shareData
     */

    public static void shareToWx(final Context mContext, BaseListBean shareData) {
        // Same web page card as Moments but sent to a WeChat chat, with code 1. The JSON dump
        // comes before the action log.
        Log.e("wxshare json ====", new Gson().toJson(shareData));
        UserActionLogUtils.userActionShare(mContext, shareData.getNewsUrl(), 1, shareData.getNewsType());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        // The install check is WeChat's, so both WeChat methods stop here when the app is missing.
        if (!wechat.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            //标题
            if (!TextUtils.isEmpty(shareData.getShareTitle())) {
                Log.e("wxshare", "ShareTitle:" + shareData.getShareTitle());
                sp.setTitle(shareData.getShareTitle());
            } else if (!TextUtils.isEmpty(shareData.getTitle())) {
                Log.e("wxshare", "Title:" + shareData.getTitle());
                sp.setTitle(shareData.getTitle());
            } else {
                Log.e("wxshare", "allELSE");
                sp.setTitle("最热的新闻，身边的资讯");
            }

            //副标题content
            if (!TextUtils.isEmpty(shareData.getShareSubTitle())) {
                sp.setText(shareData.getShareSubTitle());
            } else if (!TextUtils.isEmpty(shareData.getAbstracts())) {
                sp.setText(shareData.getAbstracts());
            } else {
                sp.setText("最热的新闻，身边的资讯");
            }

            //有无图片
            if (!TextUtils.isEmpty(shareData.getShareImg())) {
                sp.setImageUrl(shareData.getShareImg());
            } else if (shareData.getImgUrl() != null && shareData.getImgUrl().size() > 0 && !TextUtils.isEmpty(shareData.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(shareData.getImgUrl().get(0)));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
            }

            //文章地址
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(shareData.getShareurl()))) {
                sp.setUrl(UrlTranferUtil.getShareUrl(shareData.getUrl()));
            } else {
                sp.setUrl(UrlTranferUtil.getShareUrl(shareData.getShareurl()));
            }

            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                    Log.e("complete===", platform.getName());
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e("cancel====", platform.getName());
                    Toast.makeText(mContext, "微信分享取消", Toast.LENGTH_SHORT).show();
                }
            });
            // Dispatch happens only after every field and the listener are set; the outcome
            // arrives through the listener.
            wechat.share(sp);
        }

    }

    /**
     * Shows the consent dialog whose title is the given text. The two choice buttons close it and
     * write different preferences; the three link buttons open web pages and leave it open.
     */
    private void proShowXieyi(String content) {
        new CustomAppDialog2.Builder(mContext).setTitle(content)
                .setNegativeButton("同意", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Urls.PRIVACYVER must be a numeric string when it is non-empty, otherwise
                        // parseInt throws inside the click handler. Storing it records which
                        // privacy version the user answered.
                        if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                            SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                        }
                        // The consent flag key includes the app version name, so each new version
                        // gets its own flag.
                        SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
                        //推送
                        if (NotificationsUtils.isNotificationEnabled(mContext) && SpUtils.getBoolean(mContext, "receiverMessage", true)) {
                            App.getInstance().initJPush();
                        }
                        //广告
                        SpUtils.putString(mContext, "isRecommend", "open");
                          //oid
                        try {
                            // A failure to set up the device number is ignored on purpose, so the
                            // ShareSDK setup below still runs.
                            GetDeviceIdUtils.initDeviceNum(mContext);
                        } catch (Exception e) {

                        }
                        //MOB
                        try {
                            // ShareSDK is started with true only after consent; a failure is
                            // logged and does not break the click.
                            App.getInstance().initiMobSDK(true);

                        } catch (Exception e) {
                            LogUtils.info("协议同意","Mob报错:"+e.toString());

                        }
                    }
                }).setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining still stores the privacy version, so the stored version is the same
                // whichever button was pressed.
                dialog.dismiss();
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                // Declining turns the recommendation flag off; only the device number lookup with
                // a tag runs, and push and ShareSDK are not started.
                SpUtils.putString(mContext, "isRecommend", "close"); //广告
                //oid
                App.getInstance().getDeviceNum("sharepop|拒绝");
            }
        }).setuserXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the user agreement in the in-app browser page, passing url and title
                // extras; the dialog stays open behind it.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.AGREEMENT);
                bundle.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setprivateXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same as above for the privacy policy, using Urls.PRIVACY.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same as above for the ShareSDK service terms, using a fixed address.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.mob.com/about/policy");
                bundle.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bundle);
            }
        }).create().show();
    }
    /**
     * Starts target with a copy of the extras in b. Android requires mContext to be an Activity
     * here, since the intent adds no new-task flag.
     */
    public void launch(Class<?> target, Bundle b) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

}
