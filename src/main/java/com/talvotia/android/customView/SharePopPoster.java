/*
 * Shows a full-screen popup that previews a news item's poster image and lets the user share that
 * image to WeChat, WeChat Moments, QQ or Sina Weibo through ShareSDK, or save it to the gallery.
 * showPopwindow inflates the layout and starts two background threads: one dims the top activity
 * and one downloads and decodes the poster. Both threads report back through mHandler, which
 * changes the window alpha and the ImageView on its own thread. Share taps are delayed by
 * delayTime and run only when the stored "isRecommend" value is "open"; otherwise proShowXieyi
 * shows the consent dialog that sets that value. Each close path pairs dismiss() with
 * dissmissTransparent() to undo the dimming.
 */
package com.talvotia.android.customView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.eastday.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ActivityUtils;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.FileUtils;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Create instances on a thread with a Looper, normally the UI thread, because mHandler binds to
 * the thread that constructs the popup.
 */
public class SharePopPoster extends PopupWindow {
    ScrollView sc_poster_show;
    ImageView iv_make_poster;
    LinearLayout ll_download_poster_share;
    /**
     * Window attributes of whichever activity was on top at the last dim or restore; every use
     * reassigns it, so it keeps nothing between calls.
     */
    WindowManager.LayoutParams lp;
    private Long collectId;
    View view;
    private WordSetPop wordSetPop;
    private Bitmap bitmap;
    private boolean isCollect = false;
    private boolean isBitmap = false;
    BaseListBean baseListBean;
    /**
     * Set only by showPopwindow. The handler's open animation, the gallery save, the consent
     * dialog and launch all read it, so none of them work before showPopwindow has run.
     */
    private Context mContext;
    /**
     * Becomes true once the poster load has finished, whether it worked or failed. The 500 ms
     * check at the end of showPopwindow reads it to decide whether the spinner is still needed.
     */
    public boolean isDownload = false;
    public ProgressBar progressBar;

    public ImageView getIv_make_poster() {
        return iv_make_poster;
    }

    /**
     * Undoes the dimming from mHandler's case 1 by putting the top activity window's alpha back to
     * 1, which is opaque. It targets ActivityUtils.getTopActivity() rather than mContext, so the
     * activity that was dimmed must still be on top when it runs.
     */
    public void dissmissTransparent() {
        LogUtils.info("onBackTest", "222222");
        Activity activity = ActivityUtils.getTopActivity();
        Window window = activity.getWindow();
        lp = window.getAttributes();
        //0.0-1.0
        lp.alpha = 1f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Builds and shows the popup for one item; baseListBean must be non-null because its poster
     * URL is read right away and again on later taps.
     */
    public void showPopwindow(final Context mContext, BaseListBean baseListBean) {
        // A second call inside the double-click window returns before anything is inflated, so
        // nothing is shown and no thread starts.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(
                R.layout.share_pop_poster, null);
        this.baseListBean = baseListBean;

        // Posts a dim step roughly every 2 ms while a counter rises by 0.02 from 0 toward 0.5,
        // which gives about 25 messages. The counter is only logged, because case 1 of mHandler
        // always sets the alpha to 0.5, so the full dimming already applies after the first
        // message.
        new Thread() {
            @Override
            public void run() {
                super.run();
                float i = 0;
                while (i < 0.5f) {
                    try {
                        Thread.sleep(2);//休眠
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    i += 0.02f;
                    message.obj = i;
                    mHandler.sendMessage(message);
                }
            }
        }.start();
        LinearLayout ll_share_wechat = view.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechatmoments = view.findViewById(R.id.ll_share_wechatmoments);
        LinearLayout ll_share_qq = view.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_sina = view.findViewById(R.id.ll_share_sina);
        LinearLayout ll_download_poster = view.findViewById(R.id.ll_download_poster);
        ll_download_poster_share = view.findViewById(R.id.ll_download_poster_share);
        sc_poster_show = view.findViewById(R.id.sc_poster_show);
        iv_make_poster = view.findViewById(R.id.iv_poster_show);
        progressBar = view.findViewById(R.id.load_pic_progress);
        // The poster load starts before the popup is shown. This works because mHandler processes
        // the result on its own thread only after this method has returned, when the window is
        // already up.
        showPoster(baseListBean.getPoster(), iv_make_poster);
        // ImageView.setAlpha(int) takes 0–255, so 0 hides the poster until the open animation in
        // mHandler's case 2 sets it back to 255.
        iv_make_poster.setAlpha(0);
        Button btn_share_pop_cancel = view.findViewById(R.id.btn_share_pop_cancel);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap, cancel included, first plays the shrink animation on the poster. The
                // actions below wait delayTime (400 ms) before they dismiss, so the animation is
                // seen before the window goes away.
                final ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.poster_scale_no);
                iv_make_poster.startAnimation(scaleAnimation);
                switch (v.getId()) {
                    case R.id.btn_share_pop_cancel:
                        // The second double-click guard drops rapid repeat taps, so one action is
                        // not queued twice behind the delay.
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dismiss();
                                    dissmissTransparent();
                                }
                            }, delayTime);
                        }
                        break;
                    case R.id.ll_share_wechat:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            // The share runs only when the stored "isRecommend" value is "open",
                            // and the default is "close". Otherwise the consent dialog appears and
                            // the popup stays open. Agreeing there stores "open" but does not
                            // replay this tap, so the user has to tap the platform again.
                            if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // The share starts before dismiss, using the caller's
                                        // mContext, so the share listener's toasts do not depend
                                        // on the popup still being shown.
                                        shareToWx(mContext, baseListBean);
                                        dismiss();
                                        dissmissTransparent();
                                    }
                                }, delayTime);
                            } else {
                                proShowXieyi("服务条款和隐私保护提示");

                            }
                        }
                        break;

                    case R.id.ll_share_wechatmoments:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        shareToWxMoments(mContext, baseListBean);
                                        dismiss();
                                        dissmissTransparent();
                                    }
                                }, delayTime);
                            } else {
                                proShowXieyi("服务条款和隐私保护提示");

                            }
                        }
                        break;
                    case R.id.ll_share_qq:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        shareToQq(mContext, baseListBean);
                                        dismiss();
                                        dissmissTransparent();
                                    }
                                }, delayTime);
                            } else {
                                proShowXieyi("服务条款和隐私保护提示");

                            }
                        }
                        break;
                    case R.id.ll_share_sina:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        shareToSina(mContext, baseListBean);
                                        dismiss();
                                        dissmissTransparent();
                                    }
                                }, delayTime);
                            } else {
                                proShowXieyi("服务条款和隐私保护提示");

                            }
                        }
                        break;

                    case R.id.ll_download_poster:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            // The dismissal is delayed but the save starts at once on its own
                            // thread. With an empty poster URL the popup just closes and nothing
                            // is saved.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dismiss();
                                    dissmissTransparent();
                                }
                            }, delayTime);
                            if (!TextUtils.isEmpty(baseListBean.getPoster()))
                                downloadPoster(baseListBean.getPoster());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The back key closes the popup at once, without the 400 ms delay or the shrink animation.
        // Returning true consumes the event so the host activity does not handle it as well.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    dissmissTransparent();
                    return true;
                }
                return false;
            }
        });
        ll_share_wechat.setOnClickListener(onClickListener);
        ll_share_wechatmoments.setOnClickListener(onClickListener);
        ll_share_qq.setOnClickListener(onClickListener);
        ll_share_sina.setOnClickListener(onClickListener);
        btn_share_pop_cancel.setOnClickListener(onClickListener);
        ll_download_poster.setOnClickListener(onClickListener);


        // The content view has to be set before showAtLocation, and the back-key listener above
        // only fires while this view has focus.
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-1);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.sharePopuStyle);

        // The popup is anchored to the bottom center. sharePopuStyle supplies the enter and exit
        // animation.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The spinner appears only if the poster is still loading after 500 ms. For example, a
        // load that finished at 200 ms has already set isDownload to true, so this branch keeps
        // the spinner gone and a fast load never flashes it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isDownload) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, 500);
    }


    /**
     * Static and public, so a change here affects every popup instance and every delayed action
     * above.
     */
    public static int delayTime = 400;// 延迟分享的时间
    /**
     * Created with the no-argument Handler constructor during field initialization, so it serves
     * the Looper of the constructing thread. Both background threads route all window and view
     * changes through it: what 1 is a dim step and what 2 carries the decoded poster bitmap, which
     * may be null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.info("背景", "变" + (float) msg.obj);
                    // Dims the top activity's window rather than one taken from mContext, matching
                    // what dissmissTransparent later restores.
                    Activity activity = ActivityUtils.getTopActivity();
                    Window window = activity.getWindow();
                    lp = window.getAttributes();
                    //0.0-1.0
                    lp.alpha = 0.5f;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(lp);
                    break;
                case 2:
                    // The open animation is delayed 500 ms, and alpha returns to 255 only when it
                    // starts. The poster therefore stays invisible for that half second even
                    // though the bitmap is set below straight away.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.poster_scale);
                            iv_make_poster.startAnimation(scaleAnimation);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    iv_make_poster.setAlpha(255);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }, 500);
                    isDownload = true;
                    // msg.obj is null when decoding failed, and setImageBitmap(null) leaves the
                    // view empty; isDownload is still set and the spinner hidden.
                    iv_make_poster.setImageBitmap((Bitmap) msg.obj);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shares the poster as a single image to Sina Weibo. It returns after a toast when the client
     * app is not installed. Otherwise it passes the poster URL through UrlTranferUtil.getImageUrl,
     * and the listener only reports the outcome with a toast and a log line.
     */
    private void shareToSina(final Context mContext, BaseListBean bean) {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(UrlTranferUtil.getImageUrl(bean.getPoster()));
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform1, int action, Throwable throwable) {
                LogUtils.info("微博分享错误===", platform1.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();
            }

            public void onComplete(Platform platform1, int action, HashMap result) {
                Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
                LogUtils.info("微博分享成功===", platform1.getName());
            }

            public void onCancel(Platform platform1, int action) {
                LogUtils.info("微博分享取消====", platform1.getName());
                Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Logs the share parameters before and after platform.share, so the map can be compared
        // around the call.
        LogUtils.info("Sina11", sp.toMap().toString());
        platform.share(sp);
        LogUtils.info("Sina22", sp.toMap().toString());
    }

    /**
     * Follows the same steps as shareToSina for WeChat Moments, with Moments-specific toasts for
     * the outcome.
     */
    private void shareToWxMoments(final Context mContext, BaseListBean bean) {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(UrlTranferUtil.getImageUrl(bean.getPoster()));
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform1, int action, Throwable throwable) {
                LogUtils.info("error===", platform1.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();
            }

            public void onComplete(Platform platform1, int action, HashMap result) {
                LogUtils.info("complete===", platform1.getName());
                Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();
            }

            public void onCancel(Platform platform1, int action) {
                LogUtils.info("cancel====", platform1.getName());
                Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(sp);
    }


    /**
     * Logs the whole bean as JSON, then follows the shareToSina steps for QQ, with extra log lines
     * marking each callback and the share call.
     */
    private void shareToQq(final Context mContext, BaseListBean bean) {
        LogUtils.info("shareQQ", new Gson().toJson(bean));

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.qq_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(UrlTranferUtil.getImageUrl(bean.getPoster()));

        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform1, int action, Throwable throwable) {
                LogUtils.info("error===", platform1.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                LogUtils.info("分享", "error回调");
                Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();
            }

            public void onComplete(Platform platform1, int action, HashMap result) {
                LogUtils.info("complete===", platform1.getName());
                LogUtils.info("分享", "完成回调");
                Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_SHORT).show();
            }

            public void onCancel(Platform platform1, int action) {
                LogUtils.info("cancel====", platform1.getName());
                Toast.makeText(mContext, "QQ分享取消", Toast.LENGTH_SHORT).show();
                LogUtils.info("分享", "取消回调");
            }
        });
        LogUtils.info("QQ11", sp.toMap().toString());
        LogUtils.info("分享", "执行图文分享");
        platform.share(sp);
        LogUtils.info("QQ22", sp.toMap().toString());
        LogUtils.info("分享", "执行图文2");
    }


    /**
     * 分享至微信
     */
    private void shareToWx(final Context mContext, BaseListBean bean) {
        // Logs the bean as JSON before sharing; the rest follows shareToSina for the WeChat chat
        // platform.
        LogUtils.info("wxshare json ====", new Gson().toJson(bean));
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(UrlTranferUtil.getImageUrl(bean.getPoster()));

        platform.setPlatformActionListener(new PlatformActionListener() {

            public void onError(Platform platform1, int action, Throwable throwable) {
                LogUtils.info("error===", platform1.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT).show();
            }

            public void onComplete(Platform platform1, int action, HashMap result) {
                LogUtils.info("complete===", platform1.getName());
                Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();
            }

            public void onCancel(Platform platform1, int action) {
                LogUtils.info("cancel====", platform1.getName());
                Toast.makeText(mContext, "微信分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(sp);
    }


    /**
     * Downloads and decodes the preview on a new thread and reports to mHandler. A bitmap, or null
     * when decoding failed, goes out as message 2. A malformed URL or an I/O error instead posts a
     * runnable that only marks the load finished and hides the spinner, so the poster stays at
     * alpha 0.
     */
    private void showPoster(final String imgUrl, final ImageView iv_make_poster) {
        new Thread(new Runnable() {
            URL url;

            @Override
            public void run() {
                try {
                    url = new URL(imgUrl);
                    InputStream inputStream = url.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    if (bitmap != null) {
                        LogUtils.info("showPoster00=", "bukong");
                    }
                    // The bitmap travels in msg.obj, so the ImageView is touched only on the
                    // handler's thread and never on this worker thread.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = bitmap;
                    mHandler.sendMessage(msg);
                    inputStream.close();
                } catch (MalformedURLException e) {
                    LogUtils.info("showPoster11=", e.getMessage().toString());
                    // Posting to mHandler moves the view change onto its thread. Setting
                    // isDownload here also stops the 500 ms check from showing the spinner after a
                    // failure.
                    mHandler.post(new Runnable() {
                        public void run() {
                            isDownload = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    e.printStackTrace();
                } catch (IOException e) {
                    LogUtils.info("showPoster22=", String.valueOf(e.getMessage()));
                    mHandler.post(new Runnable() {
                        public void run() {
                            isDownload = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the image again, separately from the preview bitmap, and saves it through
     * FileUtils.saveBmp2Gallery. Failures are only printed to the stack trace, so the user gets no
     * message from this method.
     */
    private void downloadPoster(final String imgUrl) {
        // The name joins the package name, "poster" and the item's news URL. For example, "com.x"
        // and "abc" give "com.xposterabc.png".
        final String tempFileName = App.getInstance().getPackageName() + "poster" + baseListBean.getNewsUrl() + ".png";
        new Thread(new Runnable() {
            URL url;

            @Override
            public void run() {
                try {
                    url = new URL(imgUrl);
                    InputStream inputStream = url.openStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        FileUtils.saveBmp2Gallery(mContext, bitmap, tempFileName);
                    } finally {
                        inputStream.close();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Shows the consent dialog titled s. The "同意" (agree) button records consent and starts the
     * services that wait for it. The "暂不同意" (not now) button records refusal. The three link
     * callbacks open the agreement pages.
     */
    private void proShowXieyi(String s) {
        new CustomAppDialog2.Builder(mContext).setTitle(s)
                .setNegativeButton("同意",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                                    // Integer.parseInt throws NumberFormatException when
                                    // PRIVACYVER is not numeric; the emptiness check only skips an
                                    // empty value.
                                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                                }
                                // The key includes the app's version name, so consent is recorded
                                // separately for each installed version.
                                SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
                                // Push starts only if system notifications are enabled and the
                                // "receiverMessage" preference, which defaults to true, allows it.
                                if (NotificationsUtils.isNotificationEnabled(mContext)) {
                                    if (SpUtils.getBoolean(mContext, "receiverMessage", true))
                                        App.getInstance().initJPush();
                                }
                                // Storing "open" is what lets the next share tap in showPopwindow
                                // go through.
                                SpUtils.putString(mContext, "isRecommend", "open");
                                try {
                                    // Any exception from device ID setup is swallowed, so the SDK
                                    // initialization below still runs.
                                    GetDeviceIdUtils.initDeviceNum(mContext);
                                } catch (Exception e) {
                                }

                                //同意协议后初始化SDK
                                try {
                                    // SDK setup failures are logged but not rethrown, so the agree
                                    // handler always finishes.
                                    App.getInstance().initiMobSDK(true);
                                } catch (Exception e) {
                                    LogUtils.info("协议同意", "Mob报错:" + e.toString());
                                }


                            }
                        })
                .setPositiveButton("暂不同意",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The privacy version is stored on refusal too. "isRecommend" is
                                // set to "close", so later share taps keep opening this dialog.
                                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                                }
                                SpUtils.putString(mContext, "isRecommend", "close");
                                App.getInstance().getDeviceNum("sharePopPoster|拒绝");

                            }
                        }).setuserXieyiClick(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each link callback passes a "url" and a "title" extra to CommonH5Activity. The
                // callbacks do not dismiss the dialog themselves.
                Bundle bd = new Bundle();
                bd.putString("url", Urls.AGREEMENT);
                bd.putString("title", "用户协议");
                launch(CommonH5Activity.class, bd);
            }
        }).setprivateXieyiClick(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bd = new Bundle();
                bd.putString("url", Urls.PRIVACY);
                bd.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bd);
            }
        }).setMobXieyiClick(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bd = new Bundle();
                bd.putString("url", "https://www.mob.com/about/policy");
                bd.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bd);
            }
        }).create().show();
    }

    /**
     * Starts cla with the given extras from mContext. No FLAG_ACTIVITY_NEW_TASK is added, so
     * mContext is expected to be an Activity, because starting from another kind of context needs
     * that flag.
     */
    public void launch(Class<?> cla, Bundle bd) {
        Intent intent = new Intent(mContext, cla);
        intent.putExtras(bd);
        mContext.startActivity(intent);
    }


}
