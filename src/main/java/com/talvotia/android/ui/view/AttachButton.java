/*
 * A floating, draggable player widget that inflates its own layout and switches between two audio
 * modes: Type 1 shows the playing-bars icon with one pause button, and Type 2 shows a rotating
 * icon with pause, previous and next controls. onTouchEvent moves the view inside its parent and,
 * on release after a drag, animates it to the nearer left or right edge. Callers pick the mode
 * with init and reflect playback with playing. A first tap on the icon expands the panel through
 * OpenClose, and a second tap opens an activity. Changes are posted on EventBus as
 * AttachButtonEvent, mirrored to App's attach flags, and applied to the shared RadioPlayerUtil
 * player.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.RadioPlayAct;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;

import org.greenrobot.eventbus.EventBus;

public class AttachButton extends LinearLayout {
	private final String TAG ="AttachButton";
	private RelativeLayout bg_v,bg_v2,attach_out,all_bg_out,icon_out;
	private TextView pause,pause_kx,ishuyu;
	private ImageView close,icon_kuanxun,next_kuanxun,last_kuanxun;
	private VoisePlayingIcon tv_bf2 ;


	public Context context;
	private float mLastRawX;
	private float mLastRawY;
	/**
	 * Becomes true once the current gesture has moved at least 10 px, and is reset on each press;
	 * it decides both edge snapping on release and whether onTouchEvent consumes the event.
	 */
	private boolean isDrug = false;
	/**
	 * These three values are captured from the parent on each press and stay 0 until the first
	 * press; they bound moves and pick the snapping side.
	 */
	private int mRootMeasuredWidth = 0;
	private int mRootMeasuredHeight = 0;
	private int mRootTopY = 0;
	/**
	 * 1 while expanded and 0 while collapsed; it is shared by init, which keeps the expanded
	 * controls visible while it is 1, and by the icon tap handler.
	 */
	private int isOpen = 0;
	/**
	 * 1 selects ordinary audio and any other value set through init or playing becomes 2; close,
	 * icon taps and Rotate branch on it.
	 */
	public int Type;

	private boolean customIsDrag = false;//当前View位置是否可拖动

	public boolean isCustomIsDrag() {
		return customIsDrag;
	}

	public void setCustomIsDrag(boolean customIsDrag) {
		this.customIsDrag = customIsDrag;
	}

	private boolean customIsAttach;//当前View位置是否可吸附

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}


	public AttachButton(Context context) {
		this(context, null);
		this.context = context;
	}

	public AttachButton(Context context, AttributeSet attrs ){
		this(context, attrs, 0);
		this.context = context;

	}

	/**
	 * The layout must be inflated into this view before initView, because its findViewById calls
	 * resolve only the inflated children.
	 */
	public AttachButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context,attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_dragfloating, this);
		initView();
	}
	/**
	 * A single play flag is shared by both pause buttons, so toggling one changes what the other
	 * does next.
	 */
	public boolean isPlaying=true;
	private void initAttrs(Context context, AttributeSet attrs) {
		// Styleable indices 0 and 1 are read as the attach and drag flags; both default to true
		// when attrs is null or lacks them.
		TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
		customIsAttach = typedArray.getBoolean(0,true);
		customIsDrag = typedArray.getBoolean(1,true);
		typedArray.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children still get the event through super, but returning true keeps this view as the
		// touch target, so MOVE and UP keep arriving even if no child took DOWN.
		super.dispatchTouchEvent(ev);
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With dragging off the switch is skipped, and the result depends on isDrug as left by the
		// last gesture.
		if (customIsDrag) {
			// X is only written to the log.
			int X = 0 ;
			float rawX = event.getRawX();
			float rawY = event.getRawY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN://按下
					LogUtils.info("自定义v","-按下-");
					X = (int) event.getRawX();
					LogUtils.info("自定义v","-Xx--->"+X);
					isDrug = false;
					mLastRawX = rawX;
					mLastRawY = rawY;
					// Parent size and window top are re-read on every press, so the move bounds
					// follow any resize of the parent.
					final ViewGroup parent = (ViewGroup) getParent();
					if (parent != null) {
						//获取父容器在窗口中的位置
						int[] location = new int[2];
						parent.getLocationInWindow(location);
						mRootMeasuredHeight = parent.getMeasuredHeight();
						mRootMeasuredWidth = parent.getMeasuredWidth();
						mRootTopY = location[1];
					}
					break;
				case MotionEvent.ACTION_UP://放开
					LogUtils.info("自定义v", "-放开-");
					LogUtils.info("自定义v","-mLastRawX-->"+mLastRawX);
					if (customIsAttach) {
						if (isDrug){ //拖动
							LogUtils.info("自定义v","-isDrug-->滑动");
							// The halving is integer division before the float conversion, so a
							// parent width of 1081 gives a center of 540.0.
							float center=mRootMeasuredWidth/2;
							LogUtils.info("自定义v","-center-->"+center);

							// mLastRawX is the last accepted move point, or the press point if no
							// move was accepted. With a 1080-wide parent, a release near 700 snaps
							// right to x = 1080 - 200 = 880 for a 200 px wide view.
							if (mLastRawX <= center){
								//左边
								LogUtils.info("自定义v","-贴边-->左");
								animate().setInterpolator(new BounceInterpolator())//插值器
										.setDuration(300)//持续时间
										.x(0)
										.start();
								X=0;
							}else {
								//右边
								animate().setInterpolator(new BounceInterpolator())//插值器
										.setDuration(300)//持续时间
										.x(mRootMeasuredWidth-getWidth())
										.start();
								X=mRootMeasuredWidth-getWidth();
							}
						}else{  //点击
							LogUtils.info("自定义v","-isDrug-->"+isDrug);
							LogUtils.info("自定义v","-isDrug-->点击");
							// Only feeds the log; a tap changes no position.
							if((int) event.getRawX()>getWidth())X = (int) event.getRawX();
						}
					}
					break;
				case MotionEvent.ACTION_MOVE: //滑动
					LogUtils.info("自定义v","-滑动-");
					X = (int) event.getRawX();
					// Points outside the parent's bounds are dropped without updating the last raw
					// point, so the next accepted move measures from the older point and can jump.
					if (rawX < 0 || rawX > mRootMeasuredWidth) {
						break;
					}
					if (rawY < mRootTopY || rawY > (mRootTopY + mRootMeasuredHeight)) {
						break;
					}
					//移动距离
					float distanceX = rawX - mLastRawX;
					float distanceY = rawY - mLastRawY;
					// Once set, the flag stays true until the next press. The distance is
					// Euclidean, so dx 6 and dy 8 give exactly 10 and count as a drag.
					if (!isDrug) {
						double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
						//屏蔽小于10的抖动
						if (distance < 10) { // 滑动值小于10  按点击处理
							isDrug = false;
						} else {
							isDrug = true;
						}
					}
					float left = getX();
					float top = getY();
					float moveX = left + distanceX;
					float moveY = top + distanceY;
					// The new position is clamped to 0 through parent size minus view size; a
					// 1080-wide parent and a 200-wide view allow x from 0 to 880.
					float rightFilter = mRootMeasuredWidth - getWidth();
					float bottomFilter = mRootMeasuredHeight - getHeight();
					if (moveX < 0) {
						moveX = 0;
					} else if (moveX > rightFilter) {
						moveX = rightFilter;
					}
					if (moveY < 0) {
						moveY = 0;
					} else if (moveY > bottomFilter) {
						moveY = bottomFilter;
					}
					setX(moveX);
					setY(moveY);
					//记录本次移动的位置
					mLastRawX = rawX;
					mLastRawY = rawY;
					break;
			}
			LogUtils.info("自定义v","X:"+X+"||Width:"+(mRootMeasuredWidth-getWidth()));
		}
		// While dragging, the event is consumed without super, so a drag that ends here does not
		// also fire this view's own click handling.
		return isDrug ? isDrug : super.onTouchEvent(event);
	}

	/**
	 * 初始化控件
	 */
	public void initView(){
		all_bg_out = (RelativeLayout) findViewById(R.id.all_bg_out);
		icon_out = (RelativeLayout) findViewById(R.id.icon_out);
		bg_v = (RelativeLayout) findViewById(R.id.bg_v);
		bg_v2 = (RelativeLayout) findViewById(R.id.bg_v2);
		tv_bf2 = (VoisePlayingIcon) findViewById(R.id.tv_bf2);
		close = (ImageView) findViewById(R.id.close);
		pause = (TextView) findViewById(R.id.pause);
		pause_kx = (TextView) findViewById(R.id.pause_kx);
		ishuyu = (TextView) findViewById(R.id.ishuyu);
		icon_kuanxun = (ImageView) findViewById(R.id.icon_kuanxun);
		last_kuanxun = (ImageView) findViewById(R.id.last_kuanxun);
		next_kuanxun = (ImageView) findViewById(R.id.next_kuanxun);
		attach_out = (RelativeLayout) findViewById(R.id.attach_out);

		// Type 1 also clears App's show and playing flags, posts (3,1) and calls dtstop. Other
		// types only hide the panel, post (3,2) and call stop. isOpen is left unchanged.
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Type==1){
					App.getInstance().setAttachShow(false);
					App.getInstance().setAttachPlaying(false);
					attach_out.setVisibility(GONE);
					EventBus.getDefault().post(new AttachButtonEvent(3,1));
					RadioPlayerUtil.getMediaPlayer().dtstop();
				}else{
					attach_out.setVisibility(GONE);
					EventBus.getDefault().post(new AttachButtonEvent(3,2));
					RadioPlayerUtil.getMediaPlayer().stop();
				}
			}
		});

		// A tap acts only when the current mode's icon is visible, and Type values other than 1
		// and 2 are ignored. The second tap resets isOpen to 0 and navigates without collapsing
		// the panel.
		icon_out.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Type==1){
					if (tv_bf2.getVisibility()==VISIBLE){
						LogUtils.info("悬浮","点击--普通音频");
						if (isOpen==1){
							isOpen =0;
							ToDetail();
						}else {
							isOpen =1;
							OpenClose(isOpen,Type);
						}

					}
				}else if (Type==2){
					if (icon_kuanxun.getVisibility()==VISIBLE){
						LogUtils.info("悬浮","点击--快讯音频");
						if (isOpen==1){
							isOpen =0;
							ToDaLaBa();
						}else {
							isOpen =1;
							OpenClose(isOpen,Type);
						}

					}
				}

			}
		});

		// Besides pausing or starting the player and syncing App, this stops or restarts the icon
		// rotation and flips the button label.
		pause_kx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlaying) {
					isPlaying = false;
					pause_kx.setText("播放");
					App.getInstance().setAttachPlaying(isPlaying);
					icon_kuanxun.clearAnimation();
					RadioPlayerUtil.getMediaPlayer().pause();
				}else {
					isPlaying = true;
					pause_kx.setText("暂停");
					App.getInstance().setAttachPlaying(isPlaying);
					RadioPlayerUtil.getMediaPlayer().start();
					Rotate();
				}
			}
		});

		// This is the same toggle without the rotation, since the Type 1 bars icon is driven only
		// by playing.
		pause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlaying) {
					isPlaying = false;
					pause.setText("播放");
					App.getInstance().setAttachPlaying(isPlaying);
					RadioPlayerUtil.getMediaPlayer().pause();
				}else {
					isPlaying = true;
					pause.setText("暂停");
					App.getInstance().setAttachPlaying(isPlaying);
					RadioPlayerUtil.getMediaPlayer().start();

				}
			}
		});
	}

	/**
	 * isPlay is unboxed, so it must not be null. A false value pauses the player, but a true value
	 * only restarts the visuals and never starts playback.
	 */
	public void playing(int mtype,Boolean isPlay){
		if (mtype==1){
			Type=1;
			if (isPlay) {
				tv_bf2.start();
			}else {
				tv_bf2.stop();
				RadioPlayerUtil.getMediaPlayer().pause();
			}
		}else {
			Type=2;
			if (isPlay) {
				Rotate();
			}else {
				icon_kuanxun.clearAnimation();
				RadioPlayerUtil.getMediaPlayer().pause();
			}
		}
	}


	/**
	 * 初始化
	 */
	public void init(int mtype){
		if (mtype==1){
			LogUtils.info("悬浮","初始化-->普通音频");
			Type=1;
			tv_bf2.setVisibility(VISIBLE);

			if (isOpen==0){
				close.setVisibility(GONE);
				pause.setVisibility(GONE);
				ishuyu.setVisibility(GONE);
			}
			icon_kuanxun.setVisibility(GONE);
			pause_kx.setVisibility(GONE);
			last_kuanxun.setVisibility(GONE);
			next_kuanxun.setVisibility(GONE);

		}else {
			LogUtils.info("悬浮","初始化-->快讯音频");
			Type=2;
			icon_kuanxun.setVisibility(VISIBLE);

			if (isOpen==0){
				pause_kx.setVisibility(GONE);
				last_kuanxun.setVisibility(GONE);
				next_kuanxun.setVisibility(GONE);
				close.setVisibility(GONE);
				ishuyu.setVisibility(GONE);
			}
			tv_bf2.setVisibility(GONE);
			pause.setVisibility(GONE);

			// Rotate runs after the icon is made visible because it animates only a visible icon.
			Rotate();
		}
		attach_out.setVisibility(VISIBLE);
	}


	/**
	 * 展开闭合
	 * @param mIsOpen 1 展开，其他为闭合
	 * @param mtype 1 普通音频，其他为快讯音频
	 */
	public void OpenClose(int mIsOpen,int mtype){
		if(mtype==1){
			if (mIsOpen==1){
				close.setVisibility(VISIBLE);
				pause.setVisibility(VISIBLE);
				ishuyu.setVisibility(VISIBLE);

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
				params01.width = SizeUtils.dp2px(context,185f);
				bg_v.setLayoutParams(params01);
				bg_v2.setLayoutParams(params01);
				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
				params02.width = SizeUtils.dp2px(context,200f);
				all_bg_out.setLayoutParams(params02);

				EventBus.getDefault().post(new AttachButtonEvent(1,1));

			}else {
				close.setVisibility(GONE);
				pause.setVisibility(GONE);
				ishuyu.setVisibility(GONE);

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
				params01.width = SizeUtils.dp2px(context,50f);
				bg_v.setLayoutParams(params01);
				bg_v2.setLayoutParams(params01);
				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
				params02.width = SizeUtils.dp2px(context,70f);
				all_bg_out.setLayoutParams(params02);

				EventBus.getDefault().post(new AttachButtonEvent(0,1));
			}
		}else {
			if (mIsOpen==1){
				close.setVisibility(VISIBLE);
				pause_kx.setVisibility(VISIBLE);
				ishuyu.setVisibility(VISIBLE);
				last_kuanxun.setVisibility(VISIBLE);
				next_kuanxun.setVisibility(VISIBLE);

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
				params01.width = SizeUtils.dp2px(context,280f);
				bg_v.setLayoutParams(params01);
				bg_v2.setLayoutParams(params01);
				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
				params02.width = SizeUtils.dp2px(context,300f);
				all_bg_out.setLayoutParams(params02);

				EventBus.getDefault().post(new AttachButtonEvent(1,2));

			}else {
				close.setVisibility(GONE);
				pause_kx.setVisibility(GONE);
				ishuyu.setVisibility(GONE);
				last_kuanxun.setVisibility(GONE);
				next_kuanxun.setVisibility(GONE);

				RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
				params01.width = SizeUtils.dp2px(context,50f);
				bg_v.setLayoutParams(params01);
				bg_v2.setLayoutParams(params01);
				RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
				params02.width = SizeUtils.dp2px(context,70f);
				all_bg_out.setLayoutParams(params02);

				EventBus.getDefault().post(new AttachButtonEvent(0,2));
			}
		}

	}
	/**
	 * The animation is reloaded on each call, and starting it replaces any rotation already
	 * running. Nothing happens unless Type is 2 and the icon is visible.
	 */
	public void Rotate(){
		Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
		rotate.setInterpolator(new LinearInterpolator());
		if(Type==2){
			if (icon_kuanxun.getVisibility()==VISIBLE){
				icon_kuanxun.startAnimation(rotate);
			}
		}
	}

	/**
	 * Starts the activity from this view's context with no extras.
	 */
	public void ToDetail(){
		Intent intent = new Intent(context,NewsDetailActivity.class);
		context.startActivity(intent);
	}
	/**
	 * Starts RadioPlayAct the same way, with no extras.
	 */
	public void ToDaLaBa(){
		LogUtils.info("AttachButton","大喇叭");
		Intent intent = new Intent(context,RadioPlayAct.class);
		context.startActivity(intent);
	}


}
