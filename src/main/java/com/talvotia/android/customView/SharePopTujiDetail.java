/*
 * Shows a full-screen share sheet for one picture inside a photo album and sends that picture to
 * WeChat, WeChat Moments, QQ or Weibo through ShareSDK. It can also copy the item link or open a
 * poster popup. showPopwindow stores the item, the album row index and the picture index, starts a
 * thread that dims the activity window through mHandler, and routes every button to one shared
 * click listener. The four platform buttons share only after the stored consent flag "isRecommend"
 * reads "open". Until then they show the consent dialog, whose accept button sets that flag.
 * mContext must be a BaseActivity, because both the dimming code and the undimming code cast it to
 * one.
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
import com.talvotia.android.bean.MainNewsReq.DataBean.ListBeanX;
import com.talvotia.android.bean.MainNewsReq.DataBean.ListBeanX.AlbumListBean.AlbumItemsBean;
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

public class SharePopTujiDetail extends PopupWindow {


	/**
	 * Declared but never assigned or read in this class.
	 */
	private WordSetPop wordSetPop;


	private Context mContext;
	private ListBeanX mVideolistBean;
	WindowManager.LayoutParams lp;
	/**
	 * Runs on the looper of the thread that built this popup. That should be the UI thread,
	 * because window attributes may only be changed there. Each what == 1 message carries the fade
	 * progress as a Float, and alpha is set to 1 minus that value. For example, progress 0.3f
	 * gives alpha 0.7f.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Log.e("背景", "变" + (Float) msg.obj);

				lp = ((BaseActivity) (mContext)).getWindow().getAttributes();
				lp.alpha = 1f - (Float) msg.obj;
				((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				((BaseActivity) mContext).getWindow().setAttributes(lp);
			}
		}

		;
	};

	/**
	 * Never read or written anywhere in this class.
	 */
	private boolean isCollect = false;
	/**
	 * Stays null until the poster button has been tapped and its delayed runnable has run. After
	 * that it holds the latest poster popup.
	 */
	public SharePopPoster sharePopPoster;

	public SharePopPoster getSharePopPoster() {
		return sharePopPoster;
	}

	/**
	 * Undoes the fade by putting window alpha back to 1. Every close path calls it after dismiss()
	 * except the poster path, which only dismisses.
	 */
	public void dissmissTransparent() {

		Log.e("onBackTest", "222222");
		lp = ((BaseActivity) (mContext)).getWindow().getAttributes();
		lp.alpha = 1f;
		((BaseActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((BaseActivity) mContext).getWindow().setAttributes(lp);
	}

	/**
	 * Index of the album row in getAlbumList() and of the picture in that row's getAlbumItems().
	 * Every share method reads both indexes, so they must point at an existing row and item.
	 */
	int lineNum, columnNum;

	public void showPopwindow(Context context, final ListBeanX videolistBean, int line, int columnnum) {
		// A rapid second tap returns here, before any state changes, so it cannot stack a second
		// popup or start a second dimming thread.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}

		// These fields outlive this call: the click listener and the share methods read them
		// later, so they must be set before any button can fire.
		mVideolistBean = videolistBean;
		mContext = context;
		lineNum = line;
		columnNum = columnnum;
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 引入窗口 share_pop的文件夹
		View view = mLayoutInflater.inflate(R.layout.share_pop, null);
		// 逐步调暗背景
		new Thread() {


			public void run() {
				super.run();

				// Raises the progress in 0.02f steps and sleeps 2 ms between steps, posting each
				// value to mHandler. The loop stops once the progress reaches 0.5f, so the window
				// ends at roughly half alpha after about 25 messages.
				float i = 0.0f;
				while (i < 0.5f) {

					try {
						Thread.sleep(2);

					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					i += 0.02f;
					msg.obj = i;
					mHandler.sendMessage(msg);

				}
			}
		}.start();

		// 实例化popupWindow 关闭_pop图标
		TextView cancleTextView = (TextView) view.findViewById(R.id.tv_cancel_share_popview);
		LinearLayout shareWx = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
		LinearLayout shareWxMoments = (LinearLayout) view.findViewById(R.id.ll_share_wechatmoments);

		LinearLayout shareQq = (LinearLayout) view.findViewById(R.id.ll_share_qq);
		LinearLayout shareSina = (LinearLayout) view.findViewById(R.id.ll_share_sina);
		LinearLayout ll_share_copy_url = (LinearLayout) view.findViewById(R.id.ll_share_copy_url);
		final LinearLayout ll_share_make_poster = (LinearLayout) view.findViewById(R.id.ll_share_make_poster);

		// The poster entry appears only when the item has a non-empty poster value. Otherwise it
		// is hidden with GONE and takes up no space.
		if (!TextUtils.isEmpty(videolistBean.getPoster())) {
			ll_share_make_poster.setVisibility(View.VISIBLE);
		} else {
			ll_share_make_poster.setVisibility(View.GONE);
		}


		Button shareBtnCancle = (Button) view.findViewById(R.id.btn_share_pop_cancel);

		ll_share_make_poster.setOnClickListener(onClickListener);
		cancleTextView.setOnClickListener(onClickListener);
		shareSina.setOnClickListener(onClickListener);
		shareWx.setOnClickListener(onClickListener);
		shareWxMoments.setOnClickListener(onClickListener);
		shareQq.setOnClickListener(onClickListener);
		shareBtnCancle.setOnClickListener(onClickListener);
		ll_share_copy_url.setOnClickListener(onClickListener);

		int w = view.getWidth();
		int h = view.getHeight();
		// 设置弹出窗体的宽和高
		setContentView(view);
		// With both dimensions set to MATCH_PARENT the popup covers the whole window, and its
		// content is anchored to the bottom centre.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.popuStyle);
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * One listener serves every button and dispatches on the view id. Each branch has its own
	 * isDoubleClick2 guard, so a repeated tap does nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new ShareAction().setNewsId(mVideolistBean.getNewsUrl());
			LogUtils.error("shareData===" + GsonUtils.objectToJson(mVideolistBean));
			switch (arg0.getId()) {
				case R.id.ll_share_make_poster:
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						dismiss();
						// Runs 500 ms after dismiss(). Both branches build the same poster popup
						// from the converted bean. When the bean has a head tag, that tag is then
						// cleared, so on a later tap the item takes the empty-tag branch.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (TextUtils.isEmpty(mVideolistBean.getHeadTag())) {
									sharePopPoster = new SharePopPoster();
									sharePopPoster
											.showPopwindow(mContext, ListBeanConverUtil.GetBaseListBean(mVideolistBean));
								} else {
									sharePopPoster = new SharePopPoster();
									sharePopPoster
											.showPopwindow(mContext, ListBeanConverUtil.GetBaseListBean(mVideolistBean));
									mVideolistBean.setHeadTag("");
								}
							}
						}, 500);
					}
					break;
				case R.id.btn_share_pop_cancel: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						dismiss();
						dissmissTransparent();
					}
				}
				break;
				case R.id.ll_share_wechat: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						// Consent gate: the preference defaults to "close", and only the exact
						// string "open" lets the share run. Any other value opens the consent
						// dialog and leaves this popup showing. Accepting in that dialog does not
						// start the share, so the user has to tap the platform again.
						String state = SpUtils.getString(mContext, "isRecommend", "close");
						if (state.equals("open")) {
							shareToWx(mContext, mVideolistBean);
							dismiss();
							dissmissTransparent();
						} else {
							proShowXieyi("服务条款和隐私保护提示");
						}
					}

				}
				break;
				case R.id.ll_share_wechatmoments: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						String state = SpUtils.getString(mContext, "isRecommend", "close");
						if (state.equals("open")) {
							shareToWxMoments(mContext, mVideolistBean);
							dismiss();
							dissmissTransparent();
						} else {
							proShowXieyi("服务条款和隐私保护提示");
						}

					}
				}
				break;

				case R.id.ll_share_qq: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						String state = SpUtils.getString(mContext, "isRecommend", "close");
						if (state.equals("open")) {
							shareToQq(mContext, mVideolistBean);

							dismiss();
							dissmissTransparent();
						} else {
							proShowXieyi("服务条款和隐私保护提示");
						}

					}
				}
				break;

				case R.id.ll_share_sina: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						String state = SpUtils.getString(mContext, "isRecommend", "close");
						if (state.equals("open")) {
							shareToSina(mContext, mVideolistBean);
							dismiss();
							dissmissTransparent();
						} else {
							proShowXieyi("服务条款和隐私保护提示");
						}

					}
				}
				break;
				case R.id.ll_share_copy_url: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						// Copies the link of the whole item, converted by getFinalUrl. The
						// platform shares use the album row's URL instead.
						Utils.CopyToClipboard(mContext, UrlTranferUtil.getFinalUrl(mVideolistBean.getUrl()));
						dismiss();
						dissmissTransparent();
					}
				}
				break;
				case R.id.tv_cancel_share_popview: {
					if (!NoDoubleClickUtils.isDoubleClick2()) {
						dismiss();
						dissmissTransparent();
					}
				}
				break;
			}
		}
	};



	/**
	 * Shares to Weibo only if the Weibo client is installed; otherwise it shows a toast and
	 * returns. No share type is set here. An empty title falls back to an empty string, unlike the
	 * other platforms, which fall back to the default phrase. The result callbacks only log the
	 * outcome and show a toast.
	 */
	private void shareToSina(Context context, ListBeanX videolistBean) {
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);

		if (!(sina.isClientValid())) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT)
					.show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();

			// The title comes from the album row's abstract info, and the text from the selected
			// picture's caption.
			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getAbstractInfo()))
				sp.setTitle(videolistBean.getAlbumList().get(lineNum).getAbstractInfo());
			else
				sp.setTitle("");
			if (TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum).getCaption()))
				sp.setText("最热的新闻，身边的资讯");
			else
				sp.setText(videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum).getCaption());
			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getUrl()))
				sp.setUrl(UrlTranferUtil.getShareUrl(videolistBean.getAlbumList().get(lineNum).getUrl()));

			else
				sp.setUrl("");
			// Only null counts as missing here, so an empty picture URL is still passed to
			// getImageUrl. A null URL makes the code decode the bundled share_icon bitmap and send
			// it as raw image data instead.
			if (videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum).getUrl() != null) {
				sp.setImageUrl(UrlTranferUtil.getImageUrl(videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum).getUrl()));

			} else {
				Bitmap photoIcon = null;
				photoIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_icon, null);
				sp.setImageData(photoIcon);
			}

			sina.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int i, Throwable throwable) {

					LogUtils.info("微博分享错误===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable
							.getMessage());
					Toast.makeText(mContext, "微博分享失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
					Toast.makeText(mContext, "微博分享成功", Toast.LENGTH_SHORT).show();
					LogUtils.info("微博分享成功===", platform.getName());
				}

				@Override
				public void onCancel(Platform platform, int i) {
					LogUtils.info("微博分享取消====", platform.getName());
					Toast.makeText(mContext, "微博分享取消", Toast.LENGTH_SHORT).show();
				}
			});

			// The params are logged both before and after share(), so the two log lines can be
			// compared.
			LogUtils.info("Sina11", sp.toMap().toString());
			sina.share(sp);
			LogUtils.info("Sina22", sp.toMap().toString());





		}
	}



	/**
	 * Shares a webpage card to WeChat Moments once the WeChat client is found. The title and text
	 * fall back to the same default phrase, and the link uses the album row's URL converted by
	 * getShareUrl.
	 */
	private void shareToWxMoments(Context context, ListBeanX videolistBean) {
		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);

		if (!(wechatMoments.isClientValid())) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT)
					.show();
		} else if (!(wechatMoments.isClientValid())) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.sina_not_install), Toast.LENGTH_SHORT)
					.show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			// Caches the selected picture, so its caption and image URL are looked up through
			// lineNum and columnNum only once.
			AlbumItemsBean subItem = videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum);


			if (TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getAbstractInfo()))
				sp.setTitle("最热的新闻，身边的资讯");
			else
				sp.setTitle(videolistBean.getAlbumList().get(lineNum).getAbstractInfo());

			if (TextUtils.isEmpty(subItem.getCaption()))
				sp.setText("最热的新闻，身边的资讯");
			else
				sp.setText(subItem.getCaption());

			// A non-null picture URL becomes a remote image URL. A null one falls back to the
			// bundled icon bitmap.
			if (subItem.getUrl() != null) {
				sp.setImageUrl(UrlTranferUtil.getImageUrl(subItem.getUrl()));

			} else {
				Bitmap photoIcon = null;// 根据需要传入微信朋友圈显示的icon
				photoIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_icon, null);
				sp.setImageData(photoIcon);
			}
			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getUrl()))
				sp.setUrl(UrlTranferUtil.getShareUrl(videolistBean.getAlbumList().get(lineNum).getUrl()));

			else
				sp.setUrl("");
			wechatMoments.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int i, Throwable throwable) {



					LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable
							.getMessage());
					Toast.makeText(mContext, "微信朋友圈分享失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

					LogUtils.info("complete===", platform.getName());
					Toast.makeText(mContext, "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel(Platform platform, int i) {

					LogUtils.info("cancel====", platform.getName());
					Toast.makeText(mContext, "微信朋友圈分享取消", Toast.LENGTH_SHORT).show();
				}
			});
			wechatMoments.share(sp);




		}
	}



	/**
	 * Shares to QQ as a webpage. The album row's link goes into setTitleUrl rather than setUrl.
	 * When the picture URL is null, the image falls back to a fixed remote logo URL instead of a
	 * local bitmap.
	 */
	private void shareToQq(Context context, ListBeanX videolistBean) {

		// Logs the whole item as JSON before the client check, so it is logged even when QQ is not
		// installed.
		LogUtils.info("shareQQ", new Gson().toJson(videolistBean));
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		if (!(qq.isClientValid())) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.qq_not_install), Toast.LENGTH_SHORT)
					.show();
		} else {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			AlbumItemsBean subItem1 = videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum);
			// An empty album row URL gives an empty title URL rather than a default link.
			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getUrl()))
				sp.setTitleUrl(UrlTranferUtil.getShareUrl(videolistBean.getAlbumList().get(lineNum).getUrl()));

			else
				sp.setTitleUrl("");
			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getAbstractInfo()))
				sp.setTitle(videolistBean.getAlbumList().get(lineNum).getAbstractInfo());

			else
				sp.setTitle("最热的新闻，身边的资讯");
			if (TextUtils.isEmpty(subItem1.getCaption()))
				sp.setText("最热的新闻，身边的资讯");
			else
				sp.setText(subItem1.getCaption());
			if (subItem1.getUrl() != null) {
				sp.setImageUrl(UrlTranferUtil.getImageUrl(subItem1.getUrl()));
				LogUtils.info("QQ分享", "图1");
			} else {
				sp.setImageUrl("https://img.example/image/share_logo.png");
			}
			// The listener is set on the shared Platform instance before share(), so this call's
			// callbacks report the outcome with a toast and log entries.
			qq.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int i, Throwable throwable) {

					LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable
							.getMessage());
					LogUtils.info("分享", "error回调");
					Toast.makeText(mContext, "QQ分享失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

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

			LogUtils.info("QQ11", sp.toMap().toString());
			LogUtils.info("分享", "执行图文分享");
			qq.share(sp);
			LogUtils.info("QQ22", sp.toMap().toString());
			LogUtils.info("分享", "执行图文2");



		}
	}

	/**
	 * Shares a webpage card to WeChat chat. It builds the title, text, image and link exactly as
	 * shareToWxMoments does, but on the Wechat platform and with different toast wording.
	 */
	private void shareToWx(Context context, ListBeanX videolistBean) {
		LogUtils.info("wxshare json ====", new Gson().toJson(videolistBean));
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

		if (!(wechat.isClientValid())) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.wechat_not_install), Toast.LENGTH_SHORT)
					.show();
		} else {

			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
			// Throws if lineNum or columnNum does not match an existing row and item, because
			// nothing here checks the range.
			AlbumItemsBean subItem2 = videolistBean.getAlbumList().get(lineNum).getAlbumItems().get(columnNum);



			if (TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getAbstractInfo()))
				sp.setTitle("最热的新闻，身边的资讯");
			else
				sp.setTitle(videolistBean.getAlbumList().get(lineNum).getAbstractInfo());

			if (TextUtils.isEmpty(subItem2.getCaption()))
				sp.setText("最热的新闻，身边的资讯");
			else
				sp.setText(subItem2.getCaption());

			// As on the other platforms, only a null picture URL triggers the bundled bitmap
			// fallback.
			if (subItem2.getUrl() != null) {
				sp.setImageUrl(UrlTranferUtil.getImageUrl(subItem2.getUrl()));
			} else {
				Bitmap photoIcon = null;
				photoIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_icon, null);
				sp.setImageData(photoIcon);
			}

			if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(lineNum).getUrl()))
				sp.setUrl(UrlTranferUtil.getShareUrl(videolistBean.getAlbumList().get(lineNum).getUrl()));

			else
				sp.setUrl("");
			wechat.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int i, Throwable throwable) {
					LogUtils.info("error===", platform.getName() + "===" + throwable.getMessage() + "===" + throwable
							.getMessage());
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
			wechat.share(sp);



		}
	}



	private void postUserAction(String shareType) {
	}
	/**
	 * Builds and shows the consent dialog. The "同意" button runs XieyiClick and the "暂不同意" button
	 * runs XieyiClick1. Three extra links open the user agreement, the privacy policy and the Mob
	 * terms.
	 */
	private void proShowXieyi(String title) {
		// Accept: stores the privacy version and marks the prompt as shown for the current app
		// version name, then sets "isRecommend" to "open". It starts push only when notifications
		// are enabled and "receiverMessage" is true, which is the default. It then sets up the
		// device number and the Mob SDK. Failures in those last two steps are caught, so they do
		// not stop the handler.
		DialogInterface.OnClickListener XieyiClick = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Integer.parseInt requires PRIVACYVER to be a plain decimal integer; any other
				// text throws here.
				if (!TextUtils.isEmpty(Urls.PRIVACYVER))
					SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
				SpUtils.putBoolean(mContext, "showXieyi" + DeviceUtil.getVersionName(mContext), true);
				boolean isOpen = NotificationsUtils.isNotificationEnabled(mContext);
				if (isOpen && SpUtils.getBoolean(mContext, "receiverMessage", true)) {
					App.getInstance().initJPush();
				}
				SpUtils.putString(mContext, "isRecommend", "open");
				try {
					GetDeviceIdUtils.initDeviceNum(mContext);
				} catch (Exception e) {

				}
				try{
					App.getInstance().initiMobSDK(true);
				}catch (Exception e){
					LogUtils.info("协议同意","Mob报错:"+e.toString());
				}

			}
		};
		// Decline: still records the privacy version, but stores "close", so every later platform
		// tap opens this dialog again.
		DialogInterface.OnClickListener XieyiClick1 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!TextUtils.isEmpty(Urls.PRIVACYVER))
					SpUtils.putInt(mContext, "PrivacyVersion", Integer.parseInt(Urls.PRIVACYVER));
				SpUtils.putString(mContext, "isRecommend", "close");
				App.getInstance().getDeviceNum("popTuji||拒绝");
			}
		};

		// Opens the user agreement in CommonH5Activity, passing the page address and title as the
		// "url" and "title" extras.
		DialogInterface.OnClickListener XieyiClick2 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Bundle b = new Bundle();
				b.putString("url", Urls.AGREEMENT);
				b.putString("title", "用户协议");
				launch(CommonH5Activity.class, b);


			}
		};

		// Same path as the agreement link, but it opens the privacy policy page.
		DialogInterface.OnClickListener XieyiClick3 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Bundle b = new Bundle();
				b.putString("url", Urls.PRIVACY);
				b.putString("title", "隐私协议");
				launch(CommonH5Activity.class, b);

			}
		};

		// Same path again, with a fixed Mob policy address.
		DialogInterface.OnClickListener XieyiClick4 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Bundle b = new Bundle();
				b.putString("url", "https://www.mob.com/about/policy");
				b.putString("title", "Mob服务条款");
				launch(CommonH5Activity.class, b);

			}
		};

		new CustomAppDialog2.Builder(mContext).setTitle(title).setNegativeButton("同意", XieyiClick).setPositiveButton("暂不同意", XieyiClick1)
				.setuserXieyiClick(XieyiClick2).setprivateXieyiClick(XieyiClick3).setMobXieyiClick(XieyiClick4).create().show();
	}

	/**
	 * Starts the given activity from mContext with the bundle as its extras. It is used only by
	 * the dialog's link handlers, which pass "url" and "title".
	 */
	public void launch(Class<?> tclass, Bundle b) {
		Intent i = new Intent(mContext, tclass);
		i.putExtras(b);

		mContext.startActivity(i);

	}
}
