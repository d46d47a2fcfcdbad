/*
 * Shows a full-screen popup that lets the user share one news item to WeChat, WeChat Moments, QQ
 * or Weibo through ShareSDK, copy its share link, or open a poster popup. showPopwindow stores the
 * item and context, inflates the layout, starts a background thread that feeds dimming steps to
 * mHandler, and sends every button to one click listener. A social share runs only when the
 * "isRecommend" preference reads "open"; otherwise proShowXieyi shows a consent dialog whose agree
 * button writes that value. mContext is set by showPopwindow and is cast to BaseActivity by the
 * handler, dissmissTransparent and the dim reset, so those must run after showPopwindow with an
 * activity context.
 */
package com.talvotia.android.customView;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.Button;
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
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.ShareAction;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.Utils;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.google.gson.Gson;

import java.util.HashMap;

public class SharePopTujiList extends PopupWindow {
	private boolean isCollect = false;
	/**
	 * Host activity window attributes, re-read on each dimming step and on reset so the alpha
	 * change is applied to the current attribute object before setAttributes.
	 */
	WindowManager.LayoutParams lp;
	/**
	 * Null until showPopwindow runs; every later use either casts it to BaseActivity or passes it
	 * to toasts, preferences, dialogs and startActivity.
	 */
	private Context mContext;
	private WordSetPop wordSetPop;
	/**
	 * Item last passed to showPopwindow; the click listener reads its news URL from here, while
	 * the share calls use the captured videolistBean parameter, which is the same object.
	 */
	private MainNewsReq.DataBean.ListBeanX mVideolistBean;

	/**
	 * Returns the poster popup made by the most recent poster click, or null until that delayed
	 * runnable has run at least once.
	 */
	public SharePopPoster getSharePopPoster() {
		return sharePopPoster;
	}

	public SharePopPoster sharePopPoster;
	/**
	 * The whole body is skipped when NoDoubleClickUtils reports a repeat tap, so a quick second
	 * call neither inflates nor shows a second window and leaves the stored item unchanged.
	 */
	public void showPopwindow(final Context mContext, final MainNewsReq.DataBean.ListBeanX videolistBean) {
		if (!NoDoubleClickUtils.isDoubleClick()) {
			mVideolistBean = videolistBean;
			this.mContext = mContext;
			LayoutInflater minInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = minInflater.inflate(R.layout.share_pop, null);

			// 背景逐步变暗
			new Thread() {
				@Override
				public void run() {
					super.run();
					// Dim ramp: i rises by 0.02 roughly every 2 ms until it reaches 0.5, about 25
					// messages; the handler sets alpha to 1 - i, so the activity fades from 0.98
					// to about 0.5. The sleeps run on this worker thread so the UI thread is never
					// blocked, and the window is only touched in mHandler.
					float i = 0.0f;
					while (i < 0.5f) {
						try {
							sleep(2);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message message = mHandler.obtainMessage();
						message.what = 1;
						i += 0.02f;
						// The float is boxed as a Float in obj; handleMessage casts it back with
						// (float) msg.obj, so the type must stay a float.
						message.obj = i;
						mHandler.sendMessage(message);
					}

				}
			}.start();
			TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel_share_popview);// 关闭页面
			LinearLayout ll_wxfriend = (LinearLayout) view.findViewById(R.id.ll_share_wechat);// 分享微信
			LinearLayout ll_wxclcle_friend = (LinearLayout) view.findViewById(R.id.ll_share_wechatmoments);// 朋友圈
			LinearLayout ll_qqfriend = (LinearLayout) view.findViewById(R.id.ll_share_qq);// QQ
			LinearLayout ll_xinlangweibo = (LinearLayout) view.findViewById(R.id.ll_share_sina);// 微博
			LinearLayout ll_copyurl = (LinearLayout) view
					.findViewById(R.id.ll_share_copy_url);// 复制链接
			LinearLayout ll_poster = (LinearLayout) view
					.findViewById(R.id.ll_share_make_poster);// 生成海报
			// The poster entry is shown only when the item has a non-empty poster value; otherwise
			// it is GONE and cannot be clicked.
			if (!TextUtils.isEmpty(videolistBean.getPoster())) {
				ll_poster.setVisibility(View.VISIBLE);
			} else {
				ll_poster.setVisibility(View.GONE);
			}

			 Button btn_cancel = (Button) view.findViewById(R.id.btn_share_pop_cancel);// 取消按钮

			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ShareAction shareData = new ShareAction();
					shareData.setNewsId(mVideolistBean.getNewsUrl());
					LogUtils.error("shareData==="
							+ GsonUtils.objectToJson(videolistBean));
					// The same listener serves all eight views, so the branch is chosen by the
					// clicked view's id; each branch has its own second double-click guard.
					switch (v.getId()) {
						case R.id.tv_cancel_share_popview:
						case R.id.btn_share_pop_cancel:
							// dismiss only removes the popup; dissmissTransparent is needed to put
							// the activity alpha back to 1, or the screen would stay dimmed.
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								dismiss();
								dissmissTransparent();
							}
							break;
						case R.id.ll_share_wechat:
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								// The preference defaults to "close" when absent, so on a fresh
								// install a share tap opens the consent dialog and keeps the popup
								// open; agreeing does not resume the share, the user must tap the
								// platform again.
								if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
									shareToWx(mContext, videolistBean);
									dismiss();
									dissmissTransparent();
								} else {
									proShowXieyi("服务条款和隐私保护提示");
								}
							}
							break;
						case R.id.ll_share_wechatmoments:
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
									shareToWxMoments(mContext, videolistBean);
									dismiss();
									dissmissTransparent();
								} else {
									proShowXieyi("服务条款和隐私保护提示");
								}
							}
							break;
						case R.id.ll_share_qq:
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
									shareToQq(mContext, videolistBean);
									dismiss();
									dissmissTransparent();
								} else {
									proShowXieyi("服务条款和隐私保护提示");
								}
							}
							break;
						case R.id.ll_share_sina:
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								if (SpUtils.getString(mContext, "isRecommend", "close").equals("open")) {
									shareToSina(mContext, videolistBean);
									dismiss();
									dissmissTransparent();
								} else {
									proShowXieyi("服务条款和隐私保护提示");
								}
							}
							break;
						case R.id.ll_share_copy_url:
							if (!NoDoubleClickUtils.isDoubleClick2()) {
								// Copying the link has no consent check; the share URL goes
								// through UrlTranferUtil.getFinalUrl before reaching the
								// clipboard.
								Utils.CopyToClipboard(mContext, UrlTranferUtil.getFinalUrl(videolistBean.getShareurl()));
								dismiss();
								dissmissTransparent();
							}
							break;
						case R.id.ll_share_make_poster:
							if (!NoDoubleClickUtils.isDoubleClick2()) {

								// Unlike the other branches this one only dismisses and does not
								// reset alpha, so the activity stays dimmed while the poster popup
								// opens.
								dismiss();

								// The runnable runs about 500 ms later on the clicking thread's
								// looper and stores the new poster popup in sharePopPoster.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										// Both branches open the same poster from the converted
										// base bean; a non-empty head tag is also cleared to "" on
										// the shared item after showing.
										if (TextUtils.isEmpty(videolistBean.getHeadTag())) {
											sharePopPoster = new SharePopPoster();
											sharePopPoster.showPopwindow(mContext, ListBeanConverUtil.GetBaseListBean(videolistBean));
										} else {
											sharePopPoster = new SharePopPoster();
											sharePopPoster.showPopwindow(mContext, ListBeanConverUtil.GetBaseListBean(videolistBean));
											videolistBean.setHeadTag("");
										}
									}
								}, 500);
							}
							break;
						default:
							break;
					}
				}

			};
			tv_cancle.setOnClickListener(listener);

			ll_wxfriend.setOnClickListener(listener);
			ll_wxclcle_friend.setOnClickListener(listener);
			ll_qqfriend.setOnClickListener(listener);
			ll_xinlangweibo.setOnClickListener(listener);
			ll_copyurl.setOnClickListener(listener);
			ll_poster.setOnClickListener(listener);
			btn_cancel.setOnClickListener(listener);

			view.getWidth();
			view.getHeight();

			// MATCH_PARENT in both directions makes the popup cover the whole screen; the visible
			// sheet's position comes from the layout and the popuStyle animation.
			setContentView(view);
			// 设置弹出窗体的宽
			setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			this.setAnimationStyle(R.style.popuStyle);
			this.showAtLocation(view, Gravity.CENTER | Gravity.BOTTOM, 0, 0);

		}

	}

	/**
	 * 新浪微博分享
	 *
	 */
	private void shareToSina(Context mContext, MainNewsReq.DataBean.ListBeanX bean) {
		// Without an installed, valid Weibo client only a toast is shown and nothing is shared.
		Platform pf = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (!pf.isClientValid()) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.sina_not_install),
					Toast.LENGTH_SHORT).show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();
			// A missing share title becomes an empty title here, while the WeChat and QQ paths
			// differ in their fallbacks.
			if (!TextUtils.isEmpty(bean.getShareTitle())) {
				sp.setTitle(bean.getShareTitle());
			} else {
				sp.setTitle("");
			}
			// The text is the subtitle, or a fixed slogan when empty, with the share URL appended
			// directly and no separator: subtitle "Hi" and URL "u" give "Hiu".
			if (TextUtils.isEmpty(bean.getShareSubTitle())) {
				if (!TextUtils.isEmpty(bean.getShareurl())) {
					sp.setText("最热的新闻，身边的资讯" + bean.getShareurl());
				} else {
					sp.setText("最热的新闻，身边的资讯");
				}
			} else {
				if (!TextUtils.isEmpty(bean.getShareurl())) {
					sp.setText(bean.getShareSubTitle() + bean.getShareurl());
				} else {
					sp.setText(bean.getShareSubTitle());
				}
			}
			// A remote image URL is used when present; otherwise the bundled share_icon resource
			// is decoded into a bitmap and sent as image data.
			if (!TextUtils.isEmpty(bean.getShareImg())) {
				sp.setImageUrl(bean.getShareImg());
			} else {
				sp.setImageData(BitmapFactory.decodeResource(
						mContext.getResources(), R.mipmap.share_icon, null));
			}
			if (!TextUtils.isEmpty(bean.getShareurl())) {
				sp.setUrl(bean.getShareurl());
			} else {
				sp.setUrl("");
			}
			// The listener only reports the outcome with a log line and a toast; it does not
			// change any popup state.
			pf.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable t) {
					LogUtils.info("微博分享错误===", platform.getName() + "==="
							+ t.getMessage() + "===" + t.getMessage());
					Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Platform platform, int action,
									   HashMap<String, Object> arg2) {
					Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
					LogUtils.info("微博分享成功===", platform.getName());
				}

				@Override
				public void onCancel(Platform platform, int action) {
					LogUtils.info("微博分享取消====", platform.getName());
					Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();

				}
			});
			// The params are logged before and after share so the sent map can be compared in
			// logs.
			LogUtils.info("Sina11", sp.toMap().toString());
			pf.share(sp);
			LogUtils.info("Sina22", sp.toMap().toString());

		}
	}

	/**
	 * 微信朋友圈分享
	 *
	 */
	private void shareToWxMoments(Context mContext, MainNewsReq.DataBean.ListBeanX bean) {
		// WeChat Moments is sent as a web page card, so title, text, image and URL together form
		// the link preview.
		Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
		if (!pf.isClientValid()) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.wechat_not_install),
					Toast.LENGTH_SHORT).show();
		} else if (!pf.isClientValid()) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.sina_not_install),
					Toast.LENGTH_SHORT).show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setShareType(Platform.SHARE_WEBPAGE);

			// Both title and text fall back to the same fixed slogan, so the card never has an
			// empty title.
			if (TextUtils.isEmpty(bean.getShareTitle())) {
				sp.setTitle("最热的新闻，身边的资讯");
			} else {
				sp.setTitle(bean.getShareTitle());
			}
			if (TextUtils.isEmpty(bean.getShareSubTitle())) {
				sp.setText("最热的新闻，身边的资讯");
			} else {
				sp.setText(bean.getShareSubTitle());
			}
			if (!TextUtils.isEmpty(bean.getShareImg())) {
				sp.setImageUrl(bean.getShareImg());
			} else {
				sp.setImageData(BitmapFactory.decodeResource(
						mContext.getResources(), R.mipmap.share_icon, null));
			}
			// An empty share URL is sent as "" instead of being left unset.
			if (!TextUtils.isEmpty(bean.getShareurl())) {
				sp.setUrl(bean.getShareurl());
			} else {
				sp.setUrl("");
			}
			pf.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable t) {
					LogUtils.info("error===",
							platform.getName() + "===" + t.getMessage()
									+ "===" + t.getMessage());
					Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onComplete(Platform platform, int action,
									   HashMap<String, Object> arg2) {
					LogUtils.info("complete===", platform.getName());
					Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onCancel(Platform platform, int action) {
					LogUtils.info("cancel====", platform.getName());
					Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();
				}
			});
			pf.share(sp);
		}
	}

	/**
	 * QQ分享
	 *
	 */
	private void shareToQq(Context mContext, MainNewsReq.DataBean.ListBeanX bean) {
		// The whole item is logged as JSON before the client check, so it is logged even when QQ
		// is not installed.
		LogUtils.info("shareQQ", new Gson().toJson(bean));
		Platform pf = ShareSDK.getPlatform(QQ.NAME);
		if (!pf.isClientValid()) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.qq_not_install),
					Toast.LENGTH_SHORT).show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();
			// QQ takes the link through setTitleUrl, not setUrl as the WeChat and Weibo paths do.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			if (!TextUtils.isEmpty(bean.getShareurl())) {
				sp.setTitleUrl(bean.getShareurl());
			} else {
				sp.setTitleUrl("");
			}
			if (!TextUtils.isEmpty(bean.getShareTitle())) {
				sp.setTitle(bean.getShareTitle());
			} else {
				// An empty title is sent as "" while the text falls back to the fixed slogan.
				sp.setTitle("");
			}
			if (TextUtils.isEmpty(bean.getShareSubTitle())) {
				sp.setText("最热的新闻，身边的资讯");
			} else {
				sp.setText(bean.getShareSubTitle());
			}
			// Unlike the other platforms, QQ always gets an image URL: the item's image, or a
			// fixed remote share image when empty, never a decoded bitmap.
			if (!TextUtils.isEmpty(bean.getShareImg())) {
				sp.setImageUrl(bean.getShareImg());
				LogUtils.info("QQ分享", "图1");
			} else {
				LogUtils.info("QQ分享", "图2");
				sp.setImageUrl("https://img.newsportal.example/image/share.png");
			}
			pf.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable t) {
					LogUtils.info("error===",
							platform.getName() + "===" + t.getMessage()
									+ "===" + t.getMessage());
					LogUtils.info("分享", "error回调");
					Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onComplete(Platform platform, int action,
									   HashMap<String, Object> arg2) {
					LogUtils.info("complete===", platform.getName());
					LogUtils.info("分享", "完成回调");
					Toast.makeText(mContext, "QQ分享成功", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onCancel(Platform platform, int action) {
					LogUtils.info("cancel====", platform.getName());
					Toast.makeText(mContext, "QQ分享取消", Toast.LENGTH_SHORT).show();
					LogUtils.info("分享", "取消回调");

				}
			});
			LogUtils.info("QQ11", sp.toMap().toString());
			LogUtils.info("分享", "执行图文分享");
			// The surrounding log lines mark before and after the share call and do not affect
			// what is sent.
			pf.share(sp);
			LogUtils.info("QQ22", sp.toMap().toString());
			LogUtils.info("分享", "执行图文2");
		}
	}

	/**
	 * 微信分享
	 *
	 */
	private void shareToWx(Context mContext, MainNewsReq.DataBean.ListBeanX bean) {
		LogUtils.info("wxshare json ====", new Gson().toJson(bean));
		// Plain WeChat sharing builds the same web page params as the Moments path, only on the
		// Wechat platform and with its own toasts.
		Platform pf = ShareSDK.getPlatform(Wechat.NAME);
		if (!pf.isClientValid()) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.wechat_not_install),
					Toast.LENGTH_SHORT).show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setShareType(Platform.SHARE_WEBPAGE);

			if (TextUtils.isEmpty(bean.getShareTitle())) {
				sp.setTitle("最热的新闻，身边的资讯");
			} else {
				sp.setTitle(bean.getShareTitle());
			}
			if (TextUtils.isEmpty(bean.getShareSubTitle())) {
				sp.setText("最热的新闻，身边的资讯");
			} else {
				sp.setText(bean.getShareSubTitle());
			}
			// The image branch taken is logged with the full item JSON, then the remote image or
			// bundled bitmap is set.
			if (!TextUtils.isEmpty(bean.getShareImg())) {
				LogUtils.info("wxshar1 ====", new Gson().toJson(bean));
				sp.setImageUrl(bean.getShareImg());
			} else {
				LogUtils.info("wxshar2 ====", new Gson().toJson(bean));
				sp.setImageData(BitmapFactory.decodeResource(
						mContext.getResources(), R.mipmap.share_icon, null));
			}
			if (!TextUtils.isEmpty(bean.getShareurl())) {
				sp.setUrl(bean.getShareurl());
			} else {
				sp.setUrl("");
			}
			pf.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable t) {
					LogUtils.info("error===",
							platform.getName() + "===" + t.getMessage()
									+ "===" + t.getMessage());
					Toast.makeText(mContext, "微信分享失败", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onComplete(Platform platform, int action,
									   HashMap<String, Object> arg2) {
					LogUtils.info("complete===", platform.getName());
					Toast.makeText(mContext, "微信分享成功", Toast.LENGTH_SHORT).show();

				}

				@Override
				public void onCancel(Platform platform, int action) {
					LogUtils.info("cancel====", platform.getName());
					Toast.makeText(mContext, "微信分享取消", Toast.LENGTH_SHORT).show();
				}
			});
			// The result arrives through the listener above, which shows success, failure or
			// cancel toasts.
			pf.share(sp);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled: each message sets the window alpha to 1 minus the ramp
			// value and re-adds FLAG_DIM_BEHIND before writing the attributes back.
			if (msg.what == 1) {
				Log.e("背景", "变" + (float) msg.obj);
				lp = ((BaseActivity) mContext).getWindow().getAttributes();
				lp.alpha = 1 - (float) msg.obj;
				((BaseActivity) mContext).getWindow()
						.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				((BaseActivity) mContext).getWindow().setAttributes(lp);
			}
		}
	};

	/**
	 * Resets the host window alpha to 1 and writes the attributes back; called after each dismiss
	 * except the poster one.
	 */
	public void dissmissTransparent() {
		Log.e("onBackTest", "222222");
		lp = ((BaseActivity) mContext).getWindow().getAttributes();
		lp.alpha = 1;
		((BaseActivity) mContext).getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((BaseActivity) mContext).getWindow().setAttributes(lp);
	}


	private void postUserAction(String addAction) {
	}


	/**
	 * Builds and shows the consent dialog on mContext with five callbacks: agree, decline and
	 * three links that open agreement pages in CommonH5Activity.
	 */
	private void proShowXieyi(String str) {
		CustomAppDialog2.Builder builder = new CustomAppDialog2.Builder(mContext);
		builder.setTitle(str)
				.setNegativeButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Integer.parseInt requires Urls.PRIVACYVER to be numeric when it is not
						// empty; otherwise this throws before the rest of the agree steps run.
						if (!TextUtils.isEmpty(Urls.PRIVACYVER))
							SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
						// The shown flag is keyed by the app version name, so each app version has
						// its own entry.
						SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
						// Push is started only when system notifications are enabled and the
						// receiverMessage preference is true, which defaults to true when unset.
						if (NotificationsUtils.isNotificationEnabled(mContext) && SpUtils.getBoolean(mContext, "receiverMessage", true))
							App.getInstance().initJPush();
						// Writing "open" here is what lets the next share tap pass the check in
						// the click listener.
						SpUtils.putString(mContext, "isRecommend", "open");
						// Device id setup and SDK init are each wrapped in try, so a failure in
						// one neither skips the other nor escapes the dialog callback.
						try {
							GetDeviceIdUtils.initDeviceNum(mContext);
						} catch (Exception e) {

						}
						// Mob隐私协议相关
						try {
							App.getInstance().initiMobSDK(true);
						} catch (Exception e) {
							LogUtils.info("协议同意", "Mob报错:" + e.toString());
						}
					}
				})
				.setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining still records the privacy version and writes "close", so later
						// share taps keep showing this dialog.
						if (!TextUtils.isEmpty(Urls.PRIVACYVER))
							SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
						SpUtils.putString(mContext, "isRecommend", "close");
						App.getInstance().getDeviceNum("SharepopTuji||拒绝");
					}
				})
				.setuserXieyiClick(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle bundle = new Bundle();
						// Each link callback passes a URL and page title in a Bundle to launch,
						// which opens CommonH5Activity.
						bundle.putString("url", Urls.AGREEMENT);
						bundle.putString("title", "用户协议");
						launch(CommonH5Activity.class, bundle);

					}
				})

				.setprivateXieyiClick(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle bundle = new Bundle();
						bundle.putString("url", Urls.PRIVACY);
						bundle.putString("title", "隐私协议");
						launch(CommonH5Activity.class, bundle);
					}
				})
				.setMobXieyiClick(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Bundle bundle = new Bundle();
						bundle.putString("url", "https://www.mob.com/about/policy");
						bundle.putString("title", "Mob服务条款");
						launch(CommonH5Activity.class, bundle);
					}
				})
				.create().show();
	}

	/**
	 * Starts the given activity from mContext with the bundle as extras; because mContext is an
	 * activity here, no new-task flag is needed.
	 */
	public void launch(Class<?> cls, Bundle bundle) {
		Intent i = new Intent(mContext, cls);
		i.putExtras(bundle);
		mContext.startActivity(i);
	}


}
