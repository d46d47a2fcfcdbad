/*
 * Displays a gallery of albums as a vertical RecyclerView of rows: each row is one album ("line"),
 * and the items inside it are paged as "columns". getLayoutId reads the album list from the intent
 * extras as JSON, seeds the per-line maps and sets the starting line, all before initView binds
 * the views and builds the recycler, which depends on that parsed data. The layout manager's page
 * callback and the EventBus events it posts keep currentLineNum and currentColumnNum in step with
 * what the user sees. The event handlers then refill the caption, author, source, time and
 * position texts, and show or hide the title bar, bottom panel and next-album prompt. The line and
 * size counters are public static, so they are shared by every instance and are reset in
 * onDestroy.
 */
package com.talvotia.android.recycleviewTwo;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.SharePopTujiDetail;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.FileUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuJiDetailActivity extends BaseActivity implements View.OnClickListener {
    TujiRecycleView mRecyclerView;
    TuJiDetailListOutAdapter adapter;
    /**
     * True while the recycler cannot scroll further up. The scroll listener in initRecycler
     * recomputes it after each scroll, and onDestroy sets it back to true.
     */
    public static boolean isTop = true;
    TextView tvPosition;
    TextView tvCaption;
    TextView tvAuthor;
    TextView tvSource;
    TextView tvTime;
    TextView tvShare, tvSave;
    ImageView ivShare, ivSave;
    ImageView ivBack;
    ImmersionBar immersionBar;
    ScrollView sl_tuji_detail_caption, sl_tuji_detail_last;
    RelativeLayout rl_bottom, rl_bottom_last, rl_tuji_detail_first;
    ImageView iv_next_tuji_cover, iv_hand;
    TextView tv_title, tv_cover, tv_next_tuji_title;
    TujiOutLayoutManager layoutManager;
    /**
     * Maps each line index, as a string, to a LineColumnSaveBean whose position starts at 0.
     * initData fills it, and onDestroy clears the reference.
     */
    public static HashMap<String, LineColumnSaveBean> finalLineMap;
    /**
     * Keyed by line index as a string. A value of true means the next-album prompt should not be
     * shown for that line. initData sets every line false except the last. Later code sets a line
     * true once it has been passed, once the list was opened below it, or once the prompt has been
     * handled for it.
     */
    public HashMap<String, Boolean> testMap;
    MainNewsReq.DataBean.ListBeanX videolistBean;
    private Bundle bundle;
    /**
     * Line to open at, taken from the "position" extra (default 0). It also decides which earlier
     * lines are pre-marked in testMap.
     */
    int scrollPosition = 0;
    public static int currentLineNum = 0;
    public int currentColumnNum = 0;
    /**
     * Highest line index reached so far. It starts at scrollPosition and only ever rises, in
     * onPageSelected.
     */
    public static int maxLineNum = 0;
    public static int maxColumnNum = 0;
    /**
     * Number of albums in videolistBean, set by initData. onMessageEvent(SlideLineNumEvent) uses
     * it to bound which neighbouring row it refreshes.
     */
    public static int dataLength = 0;
    private int jumpType = 0;
    SharePopTujiDetail sharePopTujiDetail;

    /**
     * Toggles the title and bottom panel together. When the panel is visible, both slide out and
     * end up GONE. Otherwise both are made VISIBLE first, because the in animation does not change
     * visibility, and then slide in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomViewEvent event) {
        if (rl_bottom.getVisibility() == View.VISIBLE) {
            animTop(tv_title, true);
            animBottom(rl_bottom, true);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            // Posted rather than run at once, so the scroll to the top of the lower scroll view
            // happens after the newly visible views are laid out.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    sl_tuji_detail_last.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            animTop(tv_title, false);
            animBottom(rl_bottom, false);
        }
    }

    /**
     * Handles the request to show the next-album prompt for the current line. The last line is
     * marked true in initData, so the else branch, which reads currentLineNum + 1, is only reached
     * when a following album exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomLastViewEvent event) {
        if (testMap.get(currentLineNum + "")) {
            rl_bottom_last.setVisibility(View.GONE);
        } else {
            // The prompt appears 1.5 s after the event and is hidden again at 5 s. Together with
            // the testMap update below, this shows it at most once per line.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_bottom_last.setVisibility(View.VISIBLE);
                }
            }, 1500);
            Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum + 1).getCoverImg()).into(iv_next_tuji_cover);
            tv_next_tuji_title.setText(videolistBean.getAlbumList().get(currentLineNum + 1).getAbstractInfo());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_bottom_last.setVisibility(View.GONE);
                }
            }, 5000);
        }
        // Marking the line after either branch means a repeat event for the same line only hides
        // the prompt.
        testMap.put(currentLineNum + "", true);
    }

    /**
     * Runs when the user pages to another item within the current album. It refreshes the counter
     * and the item's texts. For example, column 2 in an album of 5 items shows "3/5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SlideColumnNumEvent event) {
        currentColumnNum = event.getColumnNum();
        tvPosition.setText((currentColumnNum + 1) + "/" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size());
        // Source and author rows are hidden rather than left blank when the item has no value. The
        // time row follows the same rule but reads the album's createTime, not the item's.
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getSource())) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源 ：" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getSource());
        } else {
            tvSource.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getAuthor())) {
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText("选稿 * " + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getAuthor());
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        tvCaption.setText(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getCaption());
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getCreateTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(videolistBean.getAlbumList().get(currentLineNum).getCreateTime());
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // Any open next-album prompt is closed as soon as the user moves to another item.
        if (rl_bottom_last != null && rl_bottom_last.getVisibility() == View.VISIBLE) {
            rl_bottom_last.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the user lands on another album, including when posted from onPageSelected. It
     * resets the panel to that album's first item, so the counter always reads "1/N" here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SlideLineNumEvent event) {
        currentLineNum = event.getLineNum();
        // Only the existing neighbours are refreshed: row currentLineNum - 1 when it is not the
        // first row, and row currentLineNum + 1 when it is not the last. The adapter then rebinds
        // those rows.
        if (currentLineNum > 0) {
            adapter.notifyItemChanged(currentLineNum - 1);
        }
        if (currentLineNum < dataLength - 1) {
            adapter.notifyItemChanged(currentLineNum + 1);
        }
        tvPosition.setText("1/" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size());
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(0).getSource())) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源 ：" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(0).getSource());
        } else {
            tvSource.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(0).getAuthor())) {
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText("选稿 * " + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(0).getAuthor());
        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        tvCaption.setText(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(0).getCaption());
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getCreateTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(videolistBean.getAlbumList().get(currentLineNum).getCreateTime());
        } else {
            tvTime.setVisibility(View.GONE);
        }
        tv_title.setText(videolistBean.getAlbumList().get(currentLineNum).getTitle());
        if (rl_bottom_last != null && rl_bottom_last.getVisibility() == View.VISIBLE) {
            rl_bottom_last.setVisibility(View.GONE);
        }
    }

    /**
     * When the event asks to show it, tv_cover is displayed for 350 ms. Its touch listener in
     * initView consumes every touch, so input is blocked for that time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SlideTopOrBottomEvent event) {
        if (event.isShow()) {
            tv_cover.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_cover.setVisibility(View.GONE);
                }
            }, 350);
        }

    }

    /**
     * Wires the custom layout manager and adapter to the parsed album list, then jumps to
     * scrollPosition. The page listener is what turns vertical page changes into SlideLineNumEvent
     * posts.
     */
    private void initRecycler() {
        layoutManager = new TujiOutLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TuJiDetailListOutAdapter(this, videolistBean);
        mRecyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new TujiDetailSlideListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, boolean left) {
                // The end-of-list toast only fires when the bottom is reached without the line
                // changing, meaning the user tried to page past the last album.
                if (isBottom && currentLineNum == position) {
                    ZgToast.showZgToast("没有更多图集了");
                }
                if (position > 0) {
                    testMap.put((position - 1) + "", true);
                }
                if (isBottom) {
                    testMap.put(position + "", true);
                }
                if (position > maxLineNum) {
                    maxLineNum = position;
                }
                // Moving to a different album resets the item index to 0. Reselecting the same
                // line keeps the current item.
                if (currentLineNum != position) {
                    currentColumnNum = 0;
                }
                currentLineNum = position;
                EventBus.getDefault().post(new SlideLineNumEvent(position));
            }
        });
        adapter.setOnItemClickListener(new TuJiDetailListOutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // Lines above the starting position count as already passed. With scrollPosition 2, keys
        // "0" and "1" become true, so their prompts never show.
        if (scrollPosition > 0) {
            for (int i = 0; i < scrollPosition; i++) {
                testMap.put(i + "", true);
            }
        }
        mRecyclerView.scrollToPosition(scrollPosition);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top check is posted, so it runs after the current onScrolled callback
                // returns. canScrollVertically(-1) is false only when the list is at its top, and
                // that sets isTop true.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView.canScrollVertically(-1)) {
                            Log.i("TestTop", "direction -1: true");
                            isTop = false;
                        } else {
                            Log.i("TestTop", "direction -1: false");
                            isTop = true;
                        }
                    }
                });
            }
        });
    }


    /**
     * Besides returning the layout, this prepares all the data that initView relies on: it creates
     * the maps, registers for EventBus events, parses the "DETAIL" JSON with its "TAG" and
     * "position" extras, and runs initData.
     */
    @Override
    protected int getLayoutId() {
        finalLineMap = new HashMap<>();
        testMap = new HashMap<>();
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
        LogUtils.info("testInnerDetail=", GsonUtils.getJson(videolistBean));
        // Extras are parsed only when a non-empty "DETAIL" string is present. Otherwise jumpType
        // and scrollPosition stay 0.
        if ((null != bundle) && !TextUtils.isEmpty(bundle.getString("DETAIL"))) {
            jumpType = bundle.getInt("TAG", 0);
            videolistBean = GsonUtils.jsonToBean(bundle.getString("DETAIL"), MainNewsReq.DataBean.ListBeanX.class);
            scrollPosition = bundle.getInt("position", 0);
        }
        // The current line and the highest line reached both start at the line the list is opened
        // at.
        currentLineNum = maxLineNum = scrollPosition;
        initData();
        return R.layout.act_tuji_detail_outer;
    }

    @Override
    protected void getData() {

    }

    /**
     * Binds the views, shows the one-time gesture guide, builds the recycler and fills the panel
     * for the starting line and item. It depends on getLayoutId having already parsed
     * videolistBean and set currentLineNum.
     */
    @Override
    protected void initView() {
        setStatusBar();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        ivSave = (ImageView) findViewById(R.id.iv_save);
        tvSave = (TextView) findViewById(R.id.tv_save);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        sl_tuji_detail_caption = (ScrollView) findViewById(R.id.sl_tuji_detail_caption);
        tvCaption = (TextView) findViewById(R.id.tv_caption);
        tvAuthor = (TextView) findViewById(R.id.tv_author);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl_bottom_last = (RelativeLayout) findViewById(R.id.rl_bottom_last);
        iv_next_tuji_cover = (ImageView) findViewById(R.id.iv_next_tuji_cover);
        tv_next_tuji_title = (TextView) findViewById(R.id.tv_next_tuji_title);
        sl_tuji_detail_last = (ScrollView) findViewById(R.id.sl_tuji_detail_last);
        rl_tuji_detail_first = (RelativeLayout) findViewById(R.id.rl_tuji_detail_first);
        iv_hand = (ImageView) findViewById(R.id.iv_hand);
        mRecyclerView = (TujiRecycleView) findViewById(R.id.recycler_view);
        // Returning true consumes every touch on the bottom panel, so gestures on it do not reach
        // the recycler underneath.
        rl_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_cover = (TextView) findViewById(R.id.tv_cover);
        tv_cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setListener();
        LogUtils.info("testfirst==", SpUtils.getBoolean(this, "firstEnterDetail", false) + "===");
        // The guide overlay appears until the "firstEnterDetail" preference is true. That flag is
        // set by the touch listener in setListener.
        if (!SpUtils.getBoolean(this, "firstEnterDetail", false)) {
            rl_tuji_detail_first.setVisibility(View.VISIBLE);
            // Moves the hand image 200 px down over 1 s, then back up, repeating without end while
            // the guide is visible.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 200);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            iv_hand.setAnimation(translateAnimation);
            translateAnimation.start();
        }
        initRecycler();

        tvPosition.setText((currentColumnNum + 1) + "/" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size());
        tv_title.setText(videolistBean.getAlbumList().get(currentLineNum).getTitle());
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getAuthor())) {
            tvAuthor.setVisibility(View.VISIBLE);
            LogUtils.info("TestAuthor=", videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getAuthor());
            tvAuthor.setText("选稿 * " + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getAuthor());
        } else {
            LogUtils.info("TestAuthor=", "1111");
            tvAuthor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getSource())) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源 ：" + videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getSource());
        } else {
            tvSource.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videolistBean.getAlbumList().get(currentLineNum).getCreateTime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(videolistBean.getAlbumList().get(currentLineNum).getCreateTime());
        } else {
            tvTime.setVisibility(View.GONE);
        }
        tvCaption.setText(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getCaption());
        // An album with a single item has no further column to page to, so its next-album prompt
        // is handled here at start-up. This follows the same rules as
        // onMessageEvent(BottomLastViewEvent).
        if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() == 1) {
            if (testMap.get(currentLineNum + "")) {
                rl_bottom_last.setVisibility(View.GONE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_bottom_last.setVisibility(View.VISIBLE);
                    }
                }, 1500);
                Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum + 1).getCoverImg()).into(iv_next_tuji_cover);
                tv_next_tuji_title.setText(videolistBean.getAlbumList().get(currentLineNum + 1).getAbstractInfo());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_bottom_last.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            testMap.put(currentLineNum + "", true);
        }
    }

    private void setListener() {
        ivShare.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The first touch on the guide hides it and stores the flag, so it is not shown on later
        // visits. Returning false lets that same touch carry on to other handlers.
        rl_tuji_detail_first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!SpUtils.getBoolean(TuJiDetailActivity.this, "firstEnterDetail", false)) {
                    rl_tuji_detail_first.setVisibility(View.GONE);
                    SpUtils.putBoolean(TuJiDetailActivity.this, "firstEnterDetail", true);
                }
                return false;
            }
        });
    }

    /**
     * Share and save each have an icon and a label that behave the same way. Both act on the album
     * and item currently shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
            case R.id.tv_share:
                sharePopTujiDetail = new SharePopTujiDetail();
                sharePopTujiDetail.showPopwindow(TuJiDetailActivity.this.context, videolistBean, currentLineNum, currentColumnNum);
                break;
            case R.id.iv_save:
            case R.id.tv_save:
                // Saving requires both storage permissions. When they are refused, the callback
                // does nothing.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // Glide's submit().get() blocks until the file is downloaded
                                    // or read from cache, so the work runs on a separate thread
                                    // instead of the main thread. The line and column fields are
                                    // read when that thread runs.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                final File file = Glide.with(TuJiDetailActivity.this).asFile().load(UrlTranferUtil.getFinalUrl(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum).getUrl())).submit().get();
                                                LogUtils.info("保存个锤锤", "path-->" + file.getPath());
                                                // The cached file is decoded into a bitmap and
                                                // handed to FileUtils with a timestamp from
                                                // DateUtils. Download failures and interruptions are
                                                // only printed.
                                                FileUtils.saveBmp2Gallery(TuJiDetailActivity.this, BitmapFactory.decodeFile(file.getAbsolutePath()), DateUtils.timestamp());
                                            } catch (ExecutionException e) {
                                                e.printStackTrace();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }
                        });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sets up one entry per album in both maps and records the album count. With 4 albums, keys
     * "0" to "2" are false in testMap and "3" is true, so the last album never offers a next-album
     * prompt.
     */
    private void initData() {
        for (int i = 0; i < videolistBean.getAlbumList().size(); i++) {
            LineColumnSaveBean beanLine = new LineColumnSaveBean();
            beanLine.setPosition(0);
            finalLineMap.put(i + "", beanLine);
            if (i == videolistBean.getAlbumList().size() - 1) {
                testMap.put(i + "", true);
            } else {
                testMap.put(i + "", false);
            }
        }
        dataLength = videolistBean.getAlbumList().size();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentLineNum = 0;
        currentColumnNum = 0;
        maxLineNum = 0;
        maxColumnNum = 0;
        dataLength = 0;
        finalLineMap = null;
        isTop = true;
    }

    /**
     * When isShow is true, the out animation plays and the view is set GONE when it ends. When
     * false, the in animation plays and visibility is left unchanged, so the caller must make the
     * view VISIBLE first.
     */
    private void animTop(final TextView textView, final boolean isShow) {
        LogUtils.info("testIsshow==", isShow + "====");
        Animation animation;
        if (isShow) {
            animation = AnimationUtils.loadAnimation(this, R.anim.tuji_list_detail_top_anim_out);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.tuji_list_detail_top_anim_in);
        }
        // The 200 ms duration overrides whatever the animation resource declares. fillAfter keeps
        // the view at the animation's final position once it finishes.
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        textView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShow) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Works the same way as animTop, applied to the bottom panel with its own out and in animation
     * resources.
     */
    private void animBottom(final RelativeLayout relativeLayout, final boolean isShow) {
        LogUtils.info("testIsshow==", isShow + "====");
        Animation animation;
        if (isShow) {
            animation = AnimationUtils.loadAnimation(this, R.anim.tuji_list_detail_bottom_anim_out);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.tuji_list_detail_bottom_anim_in);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        relativeLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShow) {
                    relativeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Makes the status bar transparent with light icons, so the gallery content can be drawn
     * behind it.
     */
    public void setStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * When the share popup is open, Back closes only the popup. Otherwise it finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (sharePopTujiDetail != null && sharePopTujiDetail.isShowing()) {
            LogUtils.info("onBackTest", "1111111");
            sharePopTujiDetail.dissmissTransparent();
            sharePopTujiDetail.dismiss();
        } else {
            finish();
        }
    }

    private void initLoading() {
        if (dataLength == 1) {
            if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
            }
        } else if (dataLength == 2) {
            if (currentLineNum == 0) {
                if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
            } else {
                if (videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
            }
        } else {
            if (currentLineNum == 0) {
                if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
            } else if (currentLineNum == dataLength - 1) {
                if (videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
            } else {
                if (videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum - 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().size() > currentColumnNum + 1) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum).getAlbumItems().get(currentColumnNum + 1)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
                if (videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems() != null && videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().size() > 0) {
                    Glide.with(this).load(videolistBean.getAlbumList().get(currentLineNum + 1).getAlbumItems().get(0)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                }
            }
        }
    }
}
