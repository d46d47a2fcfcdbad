/*
 * Moves a video player view back into a list row when it returns from full screen. An event is
 * only handled when its channel title and id match the fragment's own. The row is looked up after
 * the next global layout, once item views exist at their positions. A playing player is
 * re-parented into the row's R.id.layout_video99 container. A stopped one is stopped, detached and
 * released, and the container is emptied.
 */
package com.talvotia.android.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.eastday.android.R;

import com.talvotia.android.event.MainFullbackEvent;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseAdapterFragment {

  @Override protected String getFragmentName() {
    return null;
  }

  @Override protected void init() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MainFullbackEvent event) {

    // The title check calls equals on the event's title, while the id check uses TextUtils.equals,
    // which also treats two null ids as matching.
    if(event.getVideoItemView()!=null){
      LogUtils.info("全屏","["+mChannelType+"]收到位置:"+event.getVideoItemView().getmPosition()+"||频道id:"+event.getVideoItemView().getmChannelId()+"||频道Name:"+ event.getVideoItemView().getmChannelTitle());
      if (event.getVideoItemView().getmChannelTitle().equals(mChannelTitle)
          && TextUtils.equals(event.getVideoItemView().getmChannelId(), mChannelId)) {//如果频道名和id匹配
        LogUtils.info("全屏","title-->"+event.getVideoItemView().getmChannelTitle());
        LogUtils.info("全屏","id-->"+event.getVideoItemView().getmChannelId());
        LogUtils.info("全屏","Fragment title-->"+ mChannelTitle);
        LogUtils.info("全屏","Fragment id-->"+ mChannelId);

        // Deferring the lookup to the next layout pass lets findViewByPosition return the row. If
        // the row is still off screen or not laid out, the result is null and nothing is moved.
        recycler_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {

            View view = null;
            if (linearLayoutManager != null) {
              view = linearLayoutManager.findViewByPosition(event.getVideoItemView().getmPosition());
            } else {
              LogUtils.info("全屏","linearLayoutManager无");
            }

            LogUtils.info("全屏","位置-->"+event.getVideoItemView().getmPosition());
            if (view != null) {
              FrameLayout videoView = view.findViewById(R.id.layout_video99);
              if (videoView != null) {
                LogUtils.info("全屏","找到容器-->");
                if (event.getVideoItemView().isPlay()){//如果在播放
                  LogUtils.info("全屏","在播-->");
                  videoView.removeAllViews();
                  // A View can have only one parent: addView throws IllegalStateException if the
                  // player is still attached elsewhere, so it is detached first.
                  if (event.getVideoItemView().getParent() instanceof ViewGroup) {
                    ((ViewGroup) event.getVideoItemView().getParent()).removeView(event.getVideoItemView());
                  }
                  videoView.addView(event.getVideoItemView());
                }else {//没有在播放
                  LogUtils.info("全屏","没播-->");
                  event.getVideoItemView().stop();                                    // 停止播放视频
                  // Clears every child of the player's current FrameLayout parent, not only the
                  // player, before the player releases its resources.
                  if (event.getVideoItemView().getParent() != null && event.getVideoItemView().getParent() instanceof FrameLayout) {
                    ((FrameLayout) event.getVideoItemView().getParent()).removeAllViews();           // 先把播放器移除父容器
                  }
                  event.getVideoItemView().release();// 释放播放器资源
                  videoView.removeAllViews();
                }
              }
            } else {
              LogUtils.info("全屏","View空");
            }
            // The listener removes itself on its first call, so each event handles one layout
            // pass.
            recycler_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
      }
    }
  }

  /**
   * Registers on every call, with no check for an existing registration.
   */
  public void initEvent() {
    EventBus.getDefault().register(this);
  }
}
