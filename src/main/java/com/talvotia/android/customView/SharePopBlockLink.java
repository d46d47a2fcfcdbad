/*
 * Shows a full-screen popup that previews a remote image, whose URL comes from the bean's
 * getBlockChain(), while dimming the host window. From the popup the user can save that image to
 * the gallery or share it as an image to Wechat, Wechat Moments, QQ or Sina Weibo through
 * ShareSDK. showPopwindow must run first: it stores the context and bean, inflates the layout,
 * starts background threads for dimming and downloading, and wires the buttons to one click
 * listener. Worker threads never touch views; they send messages to mHandler, where what 1 dims
 * the window and what 2 installs the bitmap. Sharing runs only while the stored isRecommend
 * preference equals open; otherwise a consent dialog sets that preference.
 */
package com.talvotia.android.customView;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.talvotia.android.frame.BaseActivity;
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
 * Popup whose state is rebuilt on each showPopwindow call. The host context must be a
 * BaseActivity, because every dimming path casts it to reach its window.
 */
public class SharePopBlockLink extends PopupWindow {

    /**
     * Content root inflated from share_pop_block_link; it is replaced on every showPopwindow call.
     */
    View view;
    private Context mContext;
    BaseListBean baseListBean;

    private Long collectId;
    /**
     * Holder for the host window attributes. Both dimming paths read it, change its alpha and
     * write it back.
     */
    WindowManager.LayoutParams lp;
    private Bitmap bitmap;

    private boolean isCollect = false;
    private WordSetPop wordSetPop;
    ImageView iv_block_link_show;

    /**
     * Milliseconds between a tap and the dismiss or share it triggers, so the shrink animation
     * started in onClick can run before the popup closes. It is static and public, so a change
     * affects every instance.
     */
    public static int delayTime = 400;
    /**
     * Set on the main thread once the preview download ends, whether it succeeded or failed. The
     * 500 ms check at the end of showPopwindow reads it to decide whether the progress bar is
     * still needed.
     */
    public boolean isDownload = false;


    public ProgressBar progressBar;

    /**
     * Returns the preview image view, which stays null until showPopwindow has inflated the
     * layout.
     */
    public ImageView getIv_make_poster() {
        return iv_block_link_show;
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the popup. The worker threads rely on this to change views from the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dimming message: each one sets the host window's alpha to 0.5 and only logs the
                // float in msg.obj, so the first message already gives the final dim.
                case 1:
                    LogUtils.info("背景", "变" + msg.obj);
                    // Casts the stored context to BaseActivity; any other context type fails here.
                    lp = ((BaseActivity) mContext).getWindow()
                            .getAttributes();
                    lp.alpha = 0.5f;
                    ((BaseActivity) mContext).getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ((BaseActivity) mContext).getWindow().setAttributes(lp);
                    break;

                // Image-ready message: msg.obj is the decoded bitmap, or null when the body could
                // not be decoded, in which case the image view is simply cleared.
                case 2:
                    // The scale-in starts 500 ms later. Until then the view stays invisible (alpha
                    // 0 from showPopwindow), and onAnimationStart lifts it to 255.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            LogUtils.info("animation=", "dddd");
                            ScaleAnimation scale = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.poster_scale);
                            iv_block_link_show.startAnimation(scale);
                            scale.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    iv_block_link_show.setAlpha(255);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {
                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                }
                            });
                        }
                    }, 500);
                    // Marks loading as done and hides the spinner at once, while the delayed
                    // animation above is still pending.
                    isDownload = true;
                    iv_block_link_show.setImageBitmap((Bitmap) msg.obj);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restores full window opacity by writing alpha 1 back through the same attributes object used
     * for dimming. Every close path calls it right after dismiss().
     */
    public void dissmissTransparent() {
        lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((BaseActivity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Entry point. The context and bean are stored first because the handler, the share methods,
     * downloadPoster and the consent dialog all read these fields later. A repeat tap caught by
     * the guard returns before anything is inflated or shown.
     */
    public void showPopwindow(final Context mContext, final BaseListBean baseListBean) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        this.mContext = mContext;
        view = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.share_pop_block_link, null);
        this.baseListBean = baseListBean;
        // Background thread that sends a what=1 message about every 2 ms. It adds 0.02 per step
        // until the counter reaches 0.5, giving roughly 25 messages, and never touches the window
        // itself.
        new Thread() {
            public void run() {
                super.run();
                float i = 0.0f;
                while (i < 0.5f) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    i += 0.02f;
                    msg.obj = i;
                    mHandler.sendMessage(msg);
                }

            }
        }.start();

        // These lookups assume the inflated layout holds these ids, since listeners are attached
        // to them without null checks.
        LinearLayout ll_share_wechat = view.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechatmoments = view.findViewById(R.id.ll_share_wechatmoments);
        LinearLayout ll_share_qq = view.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_sina = view.findViewById(R.id.ll_share_sina);

        LinearLayout ll_download_block_link = view.findViewById(R.id.ll_download_block_link);

        iv_block_link_show = view.findViewById(R.id.iv_block_link_show);
        progressBar = view.findViewById(R.id.load_pic_progress);

        // Starts the download now. When this runs on the handler's thread, the result message
        // cannot be handled before this method returns, so the alpha reset below still comes
        // first.
        showBlockLink(baseListBean.getBlockChain());

        // Keeps the preview hidden until the scale-in animation starts.
        iv_block_link_show.setAlpha(0);

        Button btn_share_pop_cancel = view.findViewById(R.id.btn_share_pop_cancel);

        // One listener serves all six controls. Each tap first plays poster_scale_no on the
        // preview, then branches on the view id.
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                //取消缩放动画
                ScaleAnimation scale_no = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.poster_scale_no);
                iv_block_link_show.startAnimation(scale_no);
                switch (v.getId()) {

                    // Save: closes after delayTime and, when the bean has an image URL, starts a
                    // second download that writes the image to the gallery. An empty URL only
                    // closes the popup.
                    case R.id.ll_download_block_link:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    dissmissTransparent();
                                }
                            }, delayTime);

                            if (!TextUtils.isEmpty(baseListBean.getBlockChain())) {

                                downloadPoster(baseListBean.getBlockChain());

                            }
                        }
                        break;
                    // Cancel only closes and undims after the delay.
                    case R.id.btn_share_pop_cancel:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    dissmissTransparent();
                                }
                            }, delayTime);
                        }
                        break;
                    case R.id.ll_share_wechat:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            // isRecommend defaults to close, and only the exact value open lets
                            // the share run. Otherwise the consent dialog appears and the popup
                            // stays open, so the user can tap again after agreeing.
                            if(SpUtils.getString(mContext,"isRecommend","close").equals("open")){
                                // The share call, dismiss and undimming run together after
                                // delayTime on the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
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
                    // Same gate and delay as the Wechat branch; only the share target differs. The
                    // QQ and Sina branches below follow the same pattern.
                    case R.id.ll_share_wechatmoments:
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            if(SpUtils.getString(mContext,"isRecommend","close").equals("open")){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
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
                            if(SpUtils.getString(mContext,"isRecommend","close").equals("open")){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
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
                            if(SpUtils.getString(mContext,"isRecommend","close").equals("open")){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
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
                }
            }
        };

        // The back key closes and undims at once, without the delay the buttons use, and consumes
        // the event.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    dissmissTransparent();
                    return true;
                }
                return false;
            }
        });


        ll_share_wechat.setOnClickListener(itemsOnClick);
        ll_share_wechatmoments.setOnClickListener(itemsOnClick);
        ll_share_qq.setOnClickListener(itemsOnClick);
        ll_share_sina.setOnClickListener(itemsOnClick);
        btn_share_pop_cancel.setOnClickListener(itemsOnClick);
        ll_download_block_link.setOnClickListener(itemsOnClick);

        // Full-screen size lets the layout cover the whole window. showAtLocation anchors it
        // bottom-centre with the sharePopuStyle animation.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.sharePopuStyle);
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // After 500 ms the spinner appears only if the download has not finished, so fast loads
        // never show it.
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
     * Shares to Sina Weibo the image URL that UrlTranferUtil.getImageUrl derives from the bean's
     * getBlockChain(). If the client check fails, only a toast is shown. Otherwise the callbacks
     * show one toast per outcome.
     */
    private void shareToSina(Context mContext, BaseListBean bean) {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageUrl(UrlTranferUtil.getImageUrl(bean.getBlockChain()));
            sina.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtils.info("微博分享错误===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
                    LogUtils.info("微博分享成功===", platform.getName());

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtils.info("微博分享取消====", platform.getName());
                    Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();
                }
            });
            LogUtils.info("Sina11", params.toMap().toString());
            sina.share(params);
            LogUtils.info("Sina22", params.toMap().toString());
        }

    }

    /**
     * Wechat Moments variant of shareToSina, with the same image share type, URL source and one
     * toast per outcome.
     */
    private void shareToWxMoments(Context mContext, BaseListBean bean) {
        Platform weixinCircle = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!weixinCircle.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else {
            if (!weixinCircle.isClientValid()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
            } else {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setShareType(Platform.SHARE_IMAGE);
                params.setImageUrl(UrlTranferUtil.getImageUrl(bean.getBlockChain()));
                weixinCircle.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                        Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtils.info("complete===", platform.getName());
                        Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtils.info("cancel====", platform.getName());
                        Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();

                    }
                });
                weixinCircle.share(params);
            }

        }

    }

    /**
     * QQ variant that also logs the bean as JSON through Gson before sharing.
     */
    private void shareToQq(Context mContext,
                           BaseListBean bean) {
        LogUtils.info("shareQQ", new Gson().toJson(bean));
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        if (!qzone.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.qq_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            LogUtils.info("分享", "in");
            sp.setImageUrl(UrlTranferUtil.getImageUrl(bean.getBlockChain()));
            // 设置分享事件回调
            qzone.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    LogUtils.info("分享", "error回调");
                    Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    LogUtils.info("complete===", platform.getName());
                    LogUtils.info("分享", "完成回调");
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtils.info("cancel====", platform.getName());
                    Toast.makeText(mContext, "QQ分享取消", Toast.LENGTH_SHORT).show();
                    LogUtils.info("分享", "取消回调");
                }
            });

            qzone.share(sp);
            LogUtils.info("QQ22", sp.toMap().toString());
            LogUtils.info("分享", "执行图片2");
        }

    }

    /**
     * Wechat chat variant with the same flow: client check, image share type, URL from the bean,
     * listener, then share.
     */
    private void shareToWx(final Context mContext, final BaseListBean bean) {
        LogUtils.info("wxshare json ====", new Gson().toJson(bean));
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setShareType(Platform.SHARE_IMAGE);
            // 图片分享
            params.setImageUrl(UrlTranferUtil.getImageUrl(bean.getBlockChain()));
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable.getMessage());
                    Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    LogUtils.info("complete===", platform.getName());
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtils.info("cancel====", platform.getName());
                    Toast.makeText(mContext, "微信分享取消", Toast.LENGTH_SHORT).show();
                }
            });

            wechat.share(params);
        }


    }

    //获取图片
    private void showBlockLink(final String imgUrl) {
        // Downloads and decodes imgUrl off the UI thread. Any decode result, including null,
        // reaches the UI through a what=2 message. A malformed URL or an I/O error instead posts a
        // runnable that sets isDownload and hides the spinner, leaving the preview empty.
        new Thread(new Runnable() {
            URL url;

            public void run() {
                try {
                    url = new URL(imgUrl);
                    InputStream is = url.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap != null) {
                        LogUtils.info("showPoster00=", "bukong");
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = bitmap;
                    mHandler.sendMessage(msg);
                    is.close();// 关闭流

                } catch (MalformedURLException e) {
                    LogUtils.info("showPoster11=", e.getMessage().toString());
                    hideProgressOnUiThread();
                    e.printStackTrace();
                } catch (IOException e) {
                    LogUtils.info("showPoster22=", String.valueOf(e.getMessage()));
                    hideProgressOnUiThread();
                    e.printStackTrace();
                }
            }

            // 视图只能在主线程修改
            private void hideProgressOnUiThread() {
                // Posting through mHandler moves the view change onto the handler's thread,
                // because the worker thread must not touch views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isDownload = true;
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

        }).start();
    }

    //存文件夹
    private void downloadPoster(final String imgUrl) {
        // The target file name joins the package name, the literal block, the bean's news URL and
        // .png. baseListBean here is the field set by showPopwindow, not a parameter.
        final String tempFileName = App.getInstance().getPackageName() + "block" + baseListBean.getNewsUrl() + ".png";
        // The worker thread fetches and decodes the image and passes the bitmap to
        // FileUtils.saveBmp2Gallery. The finally block closes the stream even if saving throws,
        // and download errors are only printed.
        new Thread(new Runnable() {
            URL url;

            public void run() {
                try {
                    url = new URL(imgUrl);
                    InputStream is = url.openStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        FileUtils.saveBmp2Gallery(mContext, bitmap, tempFileName);
                    } finally {
                        is.close();// 关闭流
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
     * Builds the consent dialog with CustomAppDialog2. Its outcome is stored as isRecommend, which
     * the share branches in showPopwindow read on the next tap.
     */
    private void proShowXieyi(String content) {
        CustomAppDialog2.Builder builder = new CustomAppDialog2.Builder(mContext);
        // Agree, wired to the negative button: records the privacy version and marks consent for
        // the current version name. It calls App's push setup only when notifications are enabled
        // and receiverMessage is true (default true), then sets isRecommend to open and runs
        // device id and SDK setup.
        builder.setTitle(content).setNegativeButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 记录已同意的隐私协议版本号
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    // PRIVACYVER is parsed with Integer.parseInt, so a non-empty value must be a
                    // decimal integer.
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }

                SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);  //版本的用户是否同意协议
                //通知权限打开且允许接收消息时初始化极光推送
                if (NotificationsUtils.isNotificationEnabled(mContext)) {
                    if (SpUtils.getBoolean(mContext, "receiverMessage", true)) {
                        App.getInstance().initJPush();
                    }
                }
                // Written before the two guarded calls below, so a failure in device id or SDK
                // setup cannot undo the recorded consent.
                SpUtils.putString(mContext, "isRecommend", "open");
                // Exceptions are caught here so that the SDK setup after it still runs.
                try {
                    GetDeviceIdUtils.initDeviceNum(mContext);
                } catch (Exception e) {
                }
                try {
                    App.getInstance().initiMobSDK(true);

                } catch (Exception ex) {
                    LogUtils.info("协议同意", "Mob报错:" + ex.toString());
                }
            }

        }).setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不同意时也更新隐私版本号
                dialog.dismiss();
                // Refusal still stores the privacy version, then forces isRecommend to close so
                // later share taps show this dialog again.
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                SpUtils.putString(mContext, "isRecommend", "close");
                App.getInstance().getDeviceNum("SharepopBlack||拒绝");

            }
        }).setuserXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each link callback opens CommonH5Activity through launch(), passing the page URL
                // and title as url and title extras.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.AGREEMENT);
                bundle.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setprivateXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.mob.com/about/policy");
                bundle.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bundle);
            }
        }).create().show();
    }

    /**
     * Starts activityClass from the stored context, with the bundle as extras. It works only after
     * showPopwindow has set mContext.
     */
    public void launch(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(mContext, activityClass);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
