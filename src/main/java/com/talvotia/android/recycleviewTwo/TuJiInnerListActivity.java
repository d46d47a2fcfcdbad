/*
 * Shows one album group as a scrolling page. getData turns the JSON passed under "DETAIL" into
 * listdata and fixes up its two color strings. findView and init then read listdata to fill the
 * titles, header image, colors and a vertical list of albums, so listdata must be set before
 * either of them runs. Scrolling the outer NestedScrollView fades in a colored header bar. The
 * more button opens a share popup for listdata, and back finishes the activity.
 */
package com.talvotia.android.recycleviewTwo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.SharePopTujiList;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.gyf.immersionbar.ImmersionBar;

public class TuJiInnerListActivity extends BaseActivity {
    private RecyclerView list;
    private TuJiInnerListAdapter videoListAdapter;
    private Bundle bundle;
    private MainNewsReq.DataBean.ListBeanX listdata;//父列表中的项目数据实体类
    /**
     * Stays null when the album list is null or empty, because init creates it only together with
     * the adapter.
     */
    public LinearLayoutManager linearLayoutManager;

    private ImageView header_pic;//背景图
    private ImageView vc_back;//返回按钮
    private ImageView vc_more;//更多按钮
    private TextView header_tv;//标题
    TextView header_tv1;//标题
    /**
     * Replaced by a new popup on every tap of the more button, so only the latest one is
     * referenced.
     */
    private SharePopTujiList sharePop;//弹出的更多内容

    LinearLayout ll_head;
    /**
     * The bar that the scroll listener hides below the threshold and fades in above it; init
     * paints it with the background color.
     */
    RelativeLayout rl_tuji_head_bg;

    /**
     * Given a top-to-bottom gradient in init, from transparent to the page background color.
     */
    View view_jianbian;
    NestedScrollView nested_scroll;

    @Override
    protected void initView() {
        // The order is status bar, then view lookup, then content. findView and init both
        // dereference listdata, so getData must already have filled it.
        setStatusBar();
        findView();
        init();
    }

    @Override
    protected void getData() {
        bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so the intent must carry a
        // "DETAIL" string. The rest of the class treats listdata as non-null.
        listdata = GsonUtils.json2b(bundle.getString("DETAIL"), MainNewsReq.DataBean.ListBeanX.class);

        LogUtils.error("testList===" + listdata.getAlbumItemsCount());
        LogUtils.error("testList===" + listdata.getAlbumItemsCount());
        LogUtils.error("testList===" + listdata.getAlbumItemsCount());

        //检查颜色值的格式
        if (listdata.getBackGroundColor() != null && !listdata.getBackGroundColor().contains("#")) {
            // A value such as "ff3366" becomes "#ff3366" so that Color.parseColor can read it, and
            // a null value falls back to black. Values that already contain "#" are left as they
            // are.
            listdata.setBackGroundColor("#" + listdata.getBackGroundColor());
        } else if (listdata.getBackGroundColor() == null) {
            listdata.setBackGroundColor("#000000");
        }
        if (listdata.getFontColor() != null && !listdata.getFontColor().contains("#")) {
            // The font color follows the same rule: "ffffff" becomes "#ffffff" and null becomes
            // "#000000".
            listdata.setFontColor("#" + listdata.getFontColor());
        } else if (listdata.getFontColor() == null) {
            listdata.setFontColor("#000000");
        }
    }

    public void findView() {

        // Besides the lookups, this writes the titles and wires the clicks and the scroll fade, so
        // listdata must be loaded first.
        nested_scroll = findViewById(R.id.nested_scroll);
        rl_tuji_head_bg = findViewById(R.id.rl_tuji_head_bg);
        ll_head = findViewById(R.id.ll_head);

        header_pic = findViewById(R.id.header_pic);
        header_tv1 = findViewById(R.id.header_tv1);
        vc_more = findViewById(R.id.vc_more);
        vc_back = findViewById(R.id.vc_back);
        header_tv = findViewById(R.id.header_tv);
        list = findViewById(R.id.list);

        view_jianbian = findViewById(R.id.view_jianbian);

        //设置标题
        header_tv.setText(listdata.getTitle());
        // Both title views get the same text here and the same font color in init.
        header_tv1.setText(listdata.getTitle());

        vc_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();//点击弹出菜单
            }
        });

        vc_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();//点击后退
            }
        });

        // An empty listener still makes the bar clickable, so taps on the visible bar are consumed
        // instead of reaching the views below it.
        rl_tuji_head_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //-------------滑动效果----------------
        nested_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //使用post方法运行在handle里，在主线程里
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // scrollY is captured from the callback that queued this run, so each
                        // posted task applies the position of its own scroll event on the main
                        // thread's looper.
                        LogUtils.error("tujilistslide===" + scrollY + "===" + DensityUtils.dp2px(context, 211));
                        // Below 131dp of scroll the bar is hidden. Over the next 80dp its alpha
                        // rises linearly, and beyond that it is opaque. For example, at density
                        // 2.0 the limits are 262px and 160px, so scrollY 342 gives alpha
                        // (342-262)/160 = 0.5. A scrollY exactly equal to min_position matches no
                        // branch. Past the band the bar is shown fully opaque.
                        int min_position = DensityUtils.dp2px(context, 131);
                        int scroll_maxH = DensityUtils.dp2px(context, 80);

                        if (scrollY < min_position) {
                            // GONE rather than alpha 0, so the hidden bar takes no space and
                            // receives no touches.
                            rl_tuji_head_bg.setVisibility(View.GONE);
                        } else if (scrollY > min_position && scrollY <= min_position + scroll_maxH) {
                            rl_tuji_head_bg.setVisibility(View.VISIBLE);
                            rl_tuji_head_bg.setAlpha((float) (scrollY - min_position) / scroll_maxH);
                        } else if (scrollY > min_position + scroll_maxH) {
                            rl_tuji_head_bg.setVisibility(View.VISIBLE);
                            rl_tuji_head_bg.setAlpha(1);
                        }
                    }
                });
            }
        });
    }

    public void init() {
        //------------------初始化展示Start------------------
        //加载头部图片
        if (listdata != null && !TextUtils.isEmpty(listdata.getBackGroundImg())) {
            // The header image loads only when an image path is set. The placeholder and the error
            // image are the same big placeholder.
            Glide.with(context)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(listdata.getBackGroundImg()))
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(header_pic);
        } else {
            LogUtils.info("VC数据", "没BackGroundImg");
        }

        //设置背景颜色
        if (!TextUtils.isEmpty(listdata.getBackGroundColor())) {
            try {
                // A bad color string makes parseColor throw here, before anything is painted. The
                // catch logs it and the gradient is skipped too.
                nested_scroll.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));
                rl_tuji_head_bg.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));

                int start_color;
                int end_color;

                String b = listdata.getBackGroundColor();
                // A #RRGGBB string has 7 characters and gets an explicit ff alpha, so "#1a2b3c"
                // becomes "#ff1a2b3c", a fully opaque end color. A 9-character #AARRGGBB string
                // keeps its own alpha.
                if (b.length() < 8) {
                    //#000000
                    b = "#ff" + b.replace("#", "");
                }
                end_color = Color.parseColor(b);
                start_color = 0x00000000;//开始颜色设置为透明
                //动态创建渐变的背景
                int[] colors = new int[]{start_color, end_color};
                // The two colors run top to bottom, fully transparent at the top and the page
                // background color at the bottom.
                GradientDrawable gdAll = new GradientDrawable(
                        //数组的方向，自上而下的渐变
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        colors);
                //创建颜色渐变
                gdAll.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                view_jianbian.setBackground(gdAll);

            } catch (Exception e) {
                LogUtils.info("VC数据", "设置【背景】颜色错误:" + e.toString());
            }
        }

        //设置字体颜色
        if (!TextUtils.isEmpty(listdata.getFontColor())) {
            try {
                // If parsing fails, both titles keep the text color from the layout.
                header_tv.setTextColor(Color.parseColor(listdata.getFontColor()));
                header_tv1.setTextColor(Color.parseColor(listdata.getFontColor()));
            } catch (Exception e) {
                LogUtils.info("VC数据", "设置【字体】颜色错误:" + e.toString());
            }
        }

        //初始化列表展示
        if (listdata != null && listdata.getAlbumList() != null && listdata.getAlbumList().size() > 0) {
            // The adapter gets the whole listdata plus the already fixed-up color strings. With a
            // null or empty album list, no adapter or layout manager is set and the list shows
            // nothing.
            videoListAdapter = new TuJiInnerListAdapter(context, listdata, listdata.getFontColor(), listdata.getBackGroundColor());

            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            list.setLayoutManager(linearLayoutManager);
            list.setAdapter(videoListAdapter);
        }
    }

    public void setStatusBar() {
        // Assigns the inherited immersionBar: a transparent status bar with light, not dark,
        // status bar text and icons.
        immersionBar = ImmersionBar.with(this);
        //设置共同沉浸式样式
        immersionBar.
                //透明状态栏
                        transparentStatusBar()
                .statusBarColor(R.color.transparent).statusBarDarkFont(false)
                .init();
    }

    private void more() {
        // Each tap builds a fresh popup with the same listdata as the page.
        sharePop = new SharePopTujiList();
        sharePop.showPopwindow(context, listdata);
    }

    private void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that findView looks up.
        return R.layout.activity_tuji_inner_list1;
    }

}
