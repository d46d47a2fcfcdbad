/*
 * Builds a full-screen bottom share sheet for one news item: it dims the host activity's window in
 * small steps from a background thread, then offers WeChat, Moments, QQ and Weibo sharing through
 * ShareSDK, link copying, a local collect toggle, page refresh, word size, error reporting and an
 * optional save entry. showPopwindow must run first, because it stores the Context that the
 * handler, the share methods, the agreement dialog and launch all use afterwards. Every share
 * entry is gated on the stored isRecommend preference; when it is not open, an agreement dialog is
 * shown instead, and accepting it writes open and starts deferred SDK setup. Each share method
 * fills ShareSDK ShareParams from the item with fixed fallbacks, logs a user action and reports
 * the outcome through toasts.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import com.talvotia.android.db.MyCollect;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.event.RefreshCollectList;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseOldActivity;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.ui.activity.ReportErrorActivity;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享主界面弹出框
 */
public class SharePop extends PopupWindow {
    /**
     * Shared holder for the host window's attributes. The dim handler and dissmissTransparent both
     * refetch and overwrite it before each setAttributes call, so no value carries over between
     * calls.
     */
    WindowManager.LayoutParams lp;
    /**
     * Set on every showPopwindow call and read by all later callbacks. It must be a
     * BaseOldActivity or a BaseActivity: the window code casts to one of them, so any other
     * Context throws ClassCastException.
     */
    private Context mContext;
    /**
     * Result of the last local lookup by newsUrl, where null means the item is not collected. It
     * is refreshed when the popup is built and again on every collect tap.
     */
    MyCollect myCollect;
    /**
     * Optional save callback. It is only read when showPopwindow builds the view (save entry
     * visibility) and when the save entry is tapped, so it has to be set before showPopwindow.
     */
    private IShare iShare;
    /**
     * Created anew each time the word-size entry is tapped; null until that has happened.
     */
    public WordSetPop wordSetPop;
    /**
     * Assigned 500 ms after the poster entry is tapped; null before that.
     */
    public SharePopPoster sharePopPoster;
    View posterPic, posterShare;

    /**
     * Returns null unless the delayed poster step has already run.
     */
    public SharePopPoster getSharePopPoster() {
        return sharePopPoster;
    }

    /**
     * Callback invoked by the save entry; the popup stays open while it runs.
     */
    public interface IShare {
        void save();
    }

    /**
     * Must be called before showPopwindow, since the save entry's visibility is decided while the
     * view is built.
     */
    public void setIShare(IShare iShare) {
        this.iShare = iShare;
    }

    /**
     * Receives the dimming steps posted by the thread started in showPopwindow and applies each
     * one to the host window.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; obj carries the accumulated progress as a boxed Float.
            if (msg.what == 1) {
                Log.e("背景", "变" + (Float) msg.obj);
                if (mContext instanceof BaseOldActivity) {
                    lp = ((BaseOldActivity) mContext).getWindow().getAttributes();
                    // Window alpha is the inverse of progress: the first step 0.02 gives 0.98, and
                    // progress near 0.8 gives about 0.2.
                    lp.alpha = 1.0f - (Float) msg.obj;
                    ((BaseOldActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ((BaseOldActivity) mContext).getWindow().setAttributes(lp);
                } else {
                    // Any host that is not a BaseOldActivity is cast to BaseActivity here.
                    lp = ((BaseActivity) mContext).getWindow().getAttributes();
                    lp.alpha = 1.0f - (Float) msg.obj;
                    ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ((BaseActivity) mContext).getWindow().setAttributes(lp);
                }
            }
        }
    };

    /**
     * Restores the host window to full opacity (alpha 1.0) after the sheet closes. It needs
     * mContext from showPopwindow; called earlier, the null Context reaches getWindow() and
     * throws.
     */
    public void dissmissTransparent() {
        if (mContext instanceof BaseOldActivity) {
            lp = ((BaseOldActivity) mContext).getWindow().getAttributes();
            lp.alpha = 1.0f;
            ((BaseOldActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((BaseOldActivity) mContext).getWindow().setAttributes(lp);
        } else {
            lp = ((BaseActivity) mContext).getWindow().getAttributes();
            lp.alpha = 1.0f;
            ((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((BaseActivity) mContext).getWindow().setAttributes(lp);
        }
    }

    /**
     * Builds, wires and shows the sheet for baseListBean. newsType 1 hides the horizontal scroll
     * row. Every click branch reads the final parameters captured here, not later state.
     */
    public void showPopwindow(final Context mContext, final BaseListBean baseListBean, final int newsType) {
        // 防重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            // Leaving here skips the whole build, so mContext and the icons keep whatever a
            // previous call set.
            return;
        }
        // Stored before anything else, because the handler, dialog and share callbacks read the
        // field rather than the parameter.
        this.mContext = mContext;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.share_pop, null);

        posterPic = mLayoutInflater.inflate(R.layout.share_pop_poster_pic, null);
        posterShare = mLayoutInflater.inflate(R.layout.share_pop_poster_share, null);

        // Runs the fade-in off the main thread: each step only sends a message, and mHandler
        // applies it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                float i = 0f;
                // Adds 0.02 about every 2 ms until progress reaches 0.8, which is roughly 40
                // messages. An interrupt is only printed, and the loop keeps going.
                while (i < 0.8f) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    i += 0.02f;
                    // Autoboxed to Float; handleMessage casts it back with (Float).
                    message.obj = i;
                    mHandler.sendMessage(message);
                }
            }
        }.start();

        TextView tv_cancel_share_popview = (TextView) view.findViewById(R.id.tv_cancel_share_popview);

        HorizontalScrollView share_pop_scroll_view= (HorizontalScrollView)view.findViewById(R.id.share_pop_bottom_line);
        // newsType 1 hides the whole scroll row; every other value shows it.
        if(newsType==1){
            share_pop_scroll_view.setVisibility(View.GONE);
        }else {
            share_pop_scroll_view.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_share_make_poster = (LinearLayout) view.findViewById(R.id.ll_share_make_poster);

        LinearLayout ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);

        LinearLayout ll_share_wechatmoments = (LinearLayout) view.findViewById(R.id.ll_share_wechatmoments);

        LinearLayout ll_share_qq = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_sina = (LinearLayout) view.findViewById(R.id.ll_share_sina);

        LinearLayout ll_share_copy_url = (LinearLayout) view.findViewById(R.id.ll_share_copy_url);

        LinearLayout ll_share_save = (LinearLayout) view.findViewById(R.id.ll_share_save);
        LinearLayout ll_share_refresh = (LinearLayout) view.findViewById(R.id.ll_share_refresh);
        LinearLayout ll_share_collect = (LinearLayout) view.findViewById(R.id.ll_share_collect);

        ImageView iv_share_collect = (ImageView) view.findViewById(R.id.iv_share_collect);
        LinearLayout ll_share_word_size = (LinearLayout) view.findViewById(R.id.ll_share_word_size);
        LinearLayout ll_share_report = (LinearLayout) view.findViewById(R.id.ll_share_report);
        Button btn_share_pop_cancel = (Button) view.findViewById(R.id.btn_share_pop_cancel);
        // Without an IShare the save entry keeps the visibility its layout declares.
        if (iShare != null) {
            ll_share_save.setVisibility(View.VISIBLE);
        }
        // The poster entry is shown only when the item has a non-empty poster value.
        if (!TextUtils.isEmpty(baseListBean.getPoster())) {
            ll_share_make_poster.setVisibility(View.VISIBLE);
        } else {
            ll_share_make_poster.setVisibility(View.GONE);
        }
        // The collect icon starts from the local database. Selected means a record exists for
        // newsUrl; a null newsUrl always shows it unselected.
        if (baseListBean.getNewsUrl() != null) {
            myCollect = MyCollectDaoUtil.queryMyCollect(baseListBean.getNewsUrl());
            if (myCollect != null) {
                iv_share_collect.setImageResource(R.mipmap.share_collect_select);
            } else {
                iv_share_collect.setImageResource(R.mipmap.share_collect_unselect);
            }
        } else {
            iv_share_collect.setImageResource(R.mipmap.share_collect_unselect);
        }

        // One listener serves every entry and dispatches on the clicked view id.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.btn_share_pop_cancel:
                        // Each guarded branch returns early when isDoubleClick2 flags a repeat
                        // tap, so nothing happens and the popup stays open.
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        dismiss();
                        dissmissTransparent();
                        break;

                    case R.id.tv_cancel_share_popview:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        dismiss();
                        dissmissTransparent();
                        break;
                    case R.id.ll_share_make_poster:// 生成海报点击
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // Here the window alpha is not restored. The poster popup is built 500 ms
                        // later through a new Handler, with a fresh SharePopPoster replacing the
                        // field.
                        dismiss();
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        LogUtils.error("testposter===" + GsonUtils.getJson(baseListBean));
                                        sharePopPoster = new SharePopPoster();
                                        sharePopPoster.showPopwindow(mContext, baseListBean);
                                    }
                                }, 500);
                        break;
                    case R.id.ll_share_wechat:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // 分享到微信
                        if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                            // Sharing runs only when isRecommend equals open. Its default, close,
                            // leads to the agreement dialog instead.
                            shareToWx(mContext, baseListBean);
                            dismiss();
                            dissmissTransparent();
                        } else {
                            // Nothing is shared on this tap and the sheet stays open. Accepting
                            // the dialog stores open, so the user has to tap the entry again.
                            proShowXieyi("服务条款和隐私保护提示");
                        }
                        break;

                    case R.id.ll_share_wechatmoments:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // 分享到朋友圈
                        if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                            // Same isRecommend gate as the WeChat entry, for Moments.
                            shareToWxMoments(mContext, baseListBean);
                            dismiss();
                            dissmissTransparent();
                        } else {
                            proShowXieyi("服务条款和隐私保护提示");
                        }
                        break;

                    case R.id.ll_share_qq:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // 分享到QQ
                        if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                            // Same isRecommend gate, for QQ.
                            shareToQq(mContext, baseListBean);
                            dismiss();
                            dissmissTransparent();
                        } else {
                            proShowXieyi("服务条款和隐私保护提示");
                        }
                        break;

                    case R.id.ll_share_sina:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // 分享到微博
                        if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
                            // Same isRecommend gate, for Weibo.
                            shareToSina(mContext, baseListBean);
                            dismiss();
                            dissmissTransparent();
                        } else {
                            proShowXieyi("服务条款和隐私保护提示");
                        }
                        break;

                    case R.id.ll_share_copy_url:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // Copies the final form of shareurl when that is non-empty, and otherwise
                        // the final form of url, then closes the sheet.
                        if (!TextUtils.isEmpty(UrlTranferUtil.getFinalUrl(baseListBean.getShareurl()))) {
                            Utils.CopyToClipboard(mContext, UrlTranferUtil.getFinalUrl(baseListBean.getShareurl()));
                        } else {
                            Utils.CopyToClipboard(mContext, UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                        }
                        dismiss();
                        dissmissTransparent();
                        break;
                    case R.id.ll_share_collect:
                        // Items without a newsUrl cannot be collected, so the tap is ignored.
                        if (NoDoubleClickUtils.isDoubleClick2() || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                            return;
                        }
                        // Re-queried on every tap, so repeated taps alternate between add and
                        // remove according to the database rather than the icon.
                        myCollect = MyCollectDaoUtil.queryMyCollect(baseListBean.getNewsUrl());
                        if (myCollect == null) {
                            // The server is notified only when a non-empty token is stored; the
                            // local record is saved either way.
                            if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                // Flag 1 is sent in the add branch.
                                TestInterfaceUtils.collectUnCollect(mContext, baseListBean.getNewsUrl(), 1);
                            }
                            MyCollectDaoUtil.saveMyCollect(baseListBean);
                            iv_share_collect.setImageResource(R.mipmap.share_collect_select);
                        } else {
                            if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                // Flag 0 is sent in the remove branch, before the local record is
                                // deleted by newsUrl.
                                TestInterfaceUtils.collectUnCollect(mContext, baseListBean.getNewsUrl(), 0);
                            }
                            MyCollectDaoUtil.deleteMyCollectByNewsUrl(baseListBean.getNewsUrl());
                            iv_share_collect.setImageResource(R.mipmap.share_collect_unselect);
                        }
                        // Posted after either branch so collect lists can reload. The sheet stays
                        // open and the icon shows the new state.
                        EventBus.getDefault().post(new RefreshCollectList());
                        break;
                    // This entry has no repeat-tap guard and does not dismiss, so the sheet stays
                    // open and dimmed while save runs.
                    case R.id.ll_share_save:
                        if (iShare != null) {
                            iShare.save();
                        }
                        break;
                    case R.id.ll_share_refresh:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // Asks event subscribers to reload the web page, then closes the sheet and
                        // restores the alpha.
                        EventBus.getDefault().post(new RefreshWebview());
                        dismiss();
                        dissmissTransparent();
                        break;
                    case R.id.ll_share_word_size:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        // The sheet is closed and the alpha restored before the word-size popup
                        // opens on the same Context.
                        dismiss();
                        dissmissTransparent();
                        wordSetPop = new WordSetPop();
                        wordSetPop.showPopwindow(mContext);
                        break;
                    case R.id.ll_share_report:
                        if (NoDoubleClickUtils.isDoubleClick2()) {
                            return;
                        }
                        dismiss();
                        dissmissTransparent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", baseListBean);
                        // ReportErrorActivity receives the item as a Serializable extra under the
                        // key baseListBean.
                        Intent intent = new Intent(mContext, ReportErrorActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("baseListBean", baseListBean);
                        intent.putExtras(bundle1);
                        mContext.startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        };


        // Every entry, including both cancel views, goes through the same listener.
        tv_cancel_share_popview.setOnClickListener(listener);
        ll_share_make_poster.setOnClickListener(listener);

        ll_share_wechat.setOnClickListener(listener);
        ll_share_wechatmoments.setOnClickListener(listener);
        ll_share_qq.setOnClickListener(listener);
        ll_share_sina.setOnClickListener(listener);
        btn_share_pop_cancel.setOnClickListener(listener);
        ll_share_copy_url.setOnClickListener(listener);
        ll_share_save.setOnClickListener(listener);
        ll_share_refresh.setOnClickListener(listener);
        ll_share_collect.setOnClickListener(listener);
        ll_share_word_size.setOnClickListener(listener);
        ll_share_report.setOnClickListener(listener);
        // The popup fills the screen, and the layout places the visible sheet. sharePopuStyle
        // animates both showing and dismissing.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.sharePopuStyle);
        // Shown at bottom centre with no offset.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Shares to Weibo as text plus image. The link is appended to the title and text instead of
     * relying on the URL field.
     */
    private void shareToSina(Context mContext, BaseListBean baseListBean) {
        // The share action is logged before the client check, so it is recorded even when the app
        // is not installed.
        UserActionLogUtils.userActionShare(mContext, baseListBean.getNewsUrl(), 4, baseListBean.getNewsType());
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        // With no valid client only a toast is shown, and no parameters or listener are set.
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Title is the item title plus the share link. For example, title A with an empty
            // converted shareurl and url converting to u gives Au.
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                sp.setTitle(baseListBean.getTitle() + UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
            } else {
                sp.setTitle(baseListBean.getTitle() + UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
            }
            // The URL field is left empty unless the converted shareurl is non-empty.
            if (!TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                sp.setUrl(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
            } else {
                sp.setUrl("");
            }
            // Text repeats the title-plus-link rule. An empty title is replaced by the fixed
            // slogan, which still gets the link appended.
            if (TextUtils.isEmpty(baseListBean.getTitle())) {

                if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {

                    sp.setText("最热的新闻，身边的资讯" + UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
                } else {
                    sp.setText("最热的新闻，身边的资讯" + UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
                }
            } else {
                if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                    sp.setText(baseListBean.getTitle() + UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
                } else {
                    sp.setText(baseListBean.getTitle() + UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
                }
            }

            // Image order: shareImg as given, then the first imgUrl entry converted by
            // getImageUrl, then the bundled share_icon bitmap.
            if (!TextUtils.isEmpty(baseListBean.getShareImg())) {
                sp.setImageUrl(baseListBean.getShareImg());
            } else if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0 && !TextUtils.isEmpty(baseListBean.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(baseListBean.getImgUrl().get(0)));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
            }
            // The listener only logs and shows a toast for error, completion or cancel; no state
            // in this class changes.
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e("微博分享错误===", arg0.getName() + "===" + arg2.getMessage() + "===" + arg2.getMessage());
                    Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                    Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
                    Log.e("微博分享成功===", arg0.getName());

                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Log.e("微博分享取消====", arg0.getName());
                    Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();
                }
            });
            // .share(sp);没有返回值，无法判断是否真的调起分享
            Log.e("Sina11", sp.toMap().toString());
            platform.share(sp);
            Log.e("Sina22", sp.toMap().toString());

        }
    }

    /**
     * Shares a web page to WeChat Moments, using the same field priorities as shareToWx.
     */
    private void shareToWxMoments(Context mContext, BaseListBean baseListBean) {

        // Logged before the client check, as in the other share methods.
        UserActionLogUtils.userActionShare(mContext, baseListBean.getNewsUrl(), 2, baseListBean.getNewsType());

        Platform platform1 = ShareSDK.getPlatform(WechatMoments.NAME);
        // Reuses the WeChat-not-installed message, since Moments is reached through the WeChat
        // client.
        if (!platform1.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else {
            if (!platform1.isClientValid()) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT).show();
            } else {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Web page type, so title, text, image and URL together form a link card.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // Title order: shareTitle, then title, then the fixed slogan.
                if (!TextUtils.isEmpty(baseListBean.getShareTitle())) {
                    Log.e("wxshare", "ShareTitle:" + baseListBean.getShareTitle());
                    sp.setTitle(baseListBean.getShareTitle());
                } else if (!TextUtils.isEmpty(baseListBean.getTitle())) {
                    Log.e("wxshare", "Title:" + baseListBean.getTitle());
                    sp.setTitle(baseListBean.getTitle());
                } else {
                    Log.e("wxshare", "allELSE");
                    sp.setTitle("最热的新闻，身边的资讯");
                }
                // Text order: shareSubTitle, then abstracts, then the fixed slogan.
                if (!TextUtils.isEmpty(baseListBean.getShareSubTitle())) {
                    sp.setText(baseListBean.getShareSubTitle());
                } else if (!TextUtils.isEmpty(baseListBean.getAbstracts())) {
                    sp.setText(baseListBean.getAbstracts());
                } else {
                    sp.setText("最热的新闻，身边的资讯");
                }
                // Same image fallback chain as the Weibo method, ending with the bundled icon
                // bitmap.
                if (!TextUtils.isEmpty(baseListBean.getShareImg())) {
                    sp.setImageUrl(baseListBean.getShareImg());
                } else if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0 && !TextUtils.isEmpty(baseListBean.getImgUrl().get(0))) {
                    sp.setImageUrl(UrlTranferUtil.getImageUrl(baseListBean.getImgUrl().get(0)));
                } else {
                    sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
                }
                // Link order: converted shareurl when non-empty, else converted url.
                if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                    sp.setUrl(UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
                } else {
                    sp.setUrl(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
                }

                // The outcome is only logged and shown as a Moments toast.
                platform1.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                        Log.e("error===", arg0.getName() + "===" + arg2.getMessage() + "===" + arg2.getMessage());
                        Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                        Log.e("complete===", arg0.getName());
                        Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                        Log.e("cancel====", arg0.getName());
                        Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
                // .share(sp);没有返回值，无法判断是否真的调起分享
                platform1.share(sp);

            }
        }
    }

    /**
     * Shares a web page to QQ. The link goes into titleUrl, and the image has to be a remote URL.
     */
    private void shareToQq(Context mContext, BaseListBean baseListBean) {
        UserActionLogUtils.userActionShare(mContext, baseListBean.getNewsUrl(), 3, baseListBean.getNewsType());

        // The whole item is logged as JSON before the client check.
        Log.e("shareQQ",new Gson().toJson(baseListBean));
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.qq_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // QQ takes its link through setTitleUrl, with the usual fallback from shareurl to url.
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                sp.setTitleUrl(UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
            } else {
                sp.setTitleUrl(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
            }

            Log.e("分享","in");
            // Same title priority as the WeChat methods.
            if (!TextUtils.isEmpty(baseListBean.getShareTitle())) {
                Log.e("QQshare", "ShareTitle:" + baseListBean.getShareTitle());
                sp.setTitle(baseListBean.getShareTitle());
            } else if (!TextUtils.isEmpty(baseListBean.getTitle())) {
                Log.e("QQshare", "Title:" + baseListBean.getTitle());
                sp.setTitle(baseListBean.getTitle());
            } else {
                Log.e("QQshare", "allELSE");
                sp.setTitle("最热的新闻，身边的资讯");
            }
            // Same text priority as the WeChat methods.
            if (!TextUtils.isEmpty(baseListBean.getShareSubTitle())) {
                sp.setText(baseListBean.getShareSubTitle());
            } else if (!TextUtils.isEmpty(baseListBean.getAbstracts())) {
                sp.setText(baseListBean.getAbstracts());
            } else {
                sp.setText("最热的新闻，身边的资讯");
            }
            // Unlike the other methods, the last fallback is a fixed remote image URL instead of a
            // decoded bitmap.
            if (!TextUtils.isEmpty(baseListBean.getShareImg())) {
                sp.setImageUrl(baseListBean.getShareImg());
            } else if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0 && !TextUtils.isEmpty(baseListBean.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(baseListBean.getImgUrl().get(0)));
                Log.e("QQ分享","图1");
            } else {
                Log.e("QQ分享","图2");
                sp.setImageUrl("https://cdn.example/image/share.png");
            }
            // The outcome is only logged and shown as a QQ toast.
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e("error===", arg0.getName() + "===" + arg2.getMessage() + "===" + arg2.getMessage());
                    Log.e("分享","error回调");
                    Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                    Log.e("complete===", arg0.getName());
                    Log.e("分享","完成回调");
                    Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Log.e("cancel====", arg0.getName());
                    Toast.makeText(mContext, "QQ分享取消", Toast.LENGTH_SHORT).show();
                    Log.e("分享","取消回调");
                }
            });
            // .share(sp);没有返回值，无法判断是否真的调起分享
            Log.e("QQ11", sp.toMap().toString());
            Log.e("分享","执行图文分享");
            platform.share(sp);
            Log.e("QQ22", sp.toMap().toString());
            Log.e("分享","执行图片2");
        }
    }

    /**
     * Shares a web page to a WeChat chat, with the item logged as JSON first.
     */
    private void shareToWx(Context mContext, BaseListBean baseListBean) {
        Log.e("wxshare json ====",new Gson().toJson(baseListBean));

        // Logged before the client check, so it is recorded even if WeChat is missing.
        UserActionLogUtils.userActionShare(mContext, baseListBean.getNewsUrl(), 1, baseListBean.getNewsType());

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid client only a toast is shown.
        if (!platform.isClientValid()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT).show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);

            // Title order: shareTitle, then title, then the fixed slogan.
            if (!TextUtils.isEmpty(baseListBean.getShareTitle())) {
                Log.e("wxshare", "ShareTitle:" + baseListBean.getShareTitle());
                sp.setTitle(baseListBean.getShareTitle());
            } else if (!TextUtils.isEmpty(baseListBean.getTitle())) {
                Log.e("wxshare", "Title:" + baseListBean.getTitle());
                sp.setTitle(baseListBean.getTitle());
            } else {
                Log.e("wxshare", "allELSE");
                sp.setTitle("最热的新闻，身边的资讯");
            }
            // Text order: shareSubTitle, then abstracts, then the fixed slogan.
            if (!TextUtils.isEmpty(baseListBean.getShareSubTitle())) {
                sp.setText(baseListBean.getShareSubTitle());
            } else if (!TextUtils.isEmpty(baseListBean.getAbstracts())) {
                sp.setText(baseListBean.getAbstracts());
            } else {
                sp.setText("最热的新闻，身边的资讯");
            }
            // Image order: shareImg, then the first converted imgUrl entry, then the bundled icon
            // bitmap.
            if (!TextUtils.isEmpty(baseListBean.getShareImg())) {
                sp.setImageUrl(baseListBean.getShareImg());
            } else if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0 && !TextUtils.isEmpty(baseListBean.getImgUrl().get(0))) {
                sp.setImageUrl(UrlTranferUtil.getImageUrl(baseListBean.getImgUrl().get(0)));
            } else {
                sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_icon, null));
            }
            // Link order: converted shareurl when non-empty, else converted url.
            if (TextUtils.isEmpty(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()))) {
                sp.setUrl(UrlTranferUtil.getShareUrl(baseListBean.getUrl()));
            } else {
                sp.setUrl(UrlTranferUtil.getShareUrl(baseListBean.getShareurl()));
            }
            // 对回调的监听
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e("error===", arg0.getName() + "===" + arg2.getMessage() + "===" + arg2.getMessage());
                    Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap arg2) {
                    Log.e("complete===", arg0.getName());
                    Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Log.e("cancel====", arg0.getName());
                    Toast.makeText(mContext, "微信分享取消", Toast.LENGTH_SHORT).show();
                }
            });
            // .share(sp);没有返回值，无法判断是否真的调起分享
            platform.share(sp);
        }
    }

    /**
     * Shows the terms and privacy dialog whenever a share entry is tapped while isRecommend is not
     * open. It needs mContext from showPopwindow.
     */
    private void proShowXieyi(final String title) {
        CustomAppDialog2.Builder mAlertDialogAll = new CustomAppDialog2.Builder(mContext);
        // The negative button is the agree action: it records consent, writes isRecommend open and
        // starts the deferred setup.
        mAlertDialogAll.setTitle(title).setNegativeButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // When PRIVACYVER is non-empty it must be numeric, or parseInt throws before the
                // rest of the consent is stored.
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                // Consent is keyed by the app version name, so each version name has its own flag.
                SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
                // initJPush runs only when system notifications are enabled and receiverMessage is
                // true; receiverMessage defaults to true when unset.
                if (NotificationsUtils.isNotificationEnabled(mContext) && SpUtils.getBoolean(mContext, "receiverMessage", true)) {
                    App.getInstance().initJPush();
                }
                // This write lets the share branches proceed on the next tap.
                SpUtils.putString(mContext, "isRecommend", "open");
                // A failure here is swallowed so that SDK init below still runs.
                try {
                    GetDeviceIdUtils.initDeviceNum(mContext);
                } catch (Exception e) {

                }
                try {
                    // Init failures are only logged; the consent already stored is kept.
                    App.getInstance().initiMobSDK(true);
                } catch (Exception e) {
                    LogUtils.info("协议同意", "Mob报错:" + e.toString());
                }
            }
        }).setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Decline path: it still records the privacy version but writes isRecommend close,
                // so share taps keep opening this dialog.
                dialog.dismiss();
                if (!TextUtils.isEmpty(Urls.PRIVACYVER)) {
                    SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
                }
                SpUtils.putString(mContext, "isRecommend", "close");
                // A device number is still requested, with a tag naming this popup and the
                // refusal.
                App.getInstance().getDeviceNum("sharepop|拒绝");
            }
        }).setuserXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the user agreement page in CommonH5Activity through launch.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.AGREEMENT);
                bundle.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setprivateXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the privacy policy page the same way.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens a fixed external service-terms page the same way.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.mob.com/about/policy");
                bundle.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bundle);
            }
        }).create().show();
    }

    /**
     * Starts activity c from mContext with the given extras. It relies on showPopwindow having set
     * mContext.
     */
    public void launch(Class<?> c, Bundle bundle) {
        Intent intent = new Intent(mContext, c);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
