/*
 * A two-row news ticker. Every 5 seconds a Runnable posted on a Handler fills rows b_all_1 and
 * b_all_2 with an item's content and three keyword tags. It then slides one row out and the other
 * in by animating translationY. isShow flips on each tick and decides which row carries the
 * incoming item, while position walks the list and wraps at its end. The list comes in through
 * setEasyList after construction, and until it is non-empty the Runnable only reschedules itself.
 * The loop is posted at construction, posted again on attach and removed on detach. Row taps go to
 * toYandu, and the "more" link opens BaseNestedAct.
 */
package com.talvotia.android.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.ui.activity.YanduActivity;
import com.talvotia.android.utils.LogUtils;

import java.util.List;

/**
 * * Description:快讯播放滚动条
 */
public class KuaiXunScroll extends LinearLayout {

    private Context context;
    private RelativeLayout kx_banner;
    private TextView hs_tv1,hs_tv2 ;
    private LinearLayout kx_more;
    private TextView tag_1_1,tag_1_2,tag_1_3;
    private TextView tag_2_1,tag_2_2,tag_2_3;
    private LinearLayout b_all_1,b_all_2;

    /**
     * Index of the item to bring in on the next tick. It can equal easyList.size() between ticks
     * and is set back to 0 at the start of the next tick.
     */
    private int position = 0;

    private Handler handler;
    private Runnable runnable;
    /**
     * Flips on each tick. When true, row 1 slides out and row 2 slides in. When false, the roles
     * are swapped.
     */
    private boolean isShow; // 是否正在显示

    /**
     * Each tick overwrites this with 400 before use, so the initial 120 is never used for the
     * animation.
     */
    private int offsetY = 120;
    private int startY1;
    private int endY1;
    private int startY2;
    private int endY2;
    private int index = 0;

    public List<MainNewsReq.DataBean.ListBeanX.EasyListBean> easyList;

    public KuaiXunScroll(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kuaixun_scroll,this);
        initView();
        initdata();
    }

    public KuaiXunScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kuaixun_scroll,this);
        initView();
        initdata();
    }

    public KuaiXunScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kuaixun_scroll,this);
        initView();
        initdata();

    }

    public List<MainNewsReq.DataBean.ListBeanX.EasyListBean> getEasyList() {
        return easyList;
    }

    /**
     * This does not redraw anything. The new list shows on the next tick of the Runnable, at most
     * 5 seconds later, or at once when the view is next attached.
     */
    public void setEasyList(List<MainNewsReq.DataBean.ListBeanX.EasyListBean> easyList) {
        this.easyList = easyList;
    }

    public void initView(){
        kx_banner = findViewById(R.id.kx_banner);

        hs_tv1 = findViewById(R.id.hs_tv1);
        hs_tv2 = findViewById(R.id.hs_tv2);
        tag_1_1  = findViewById(R.id.tag_1_1);
        tag_1_2 = findViewById(R.id.tag_1_2);
        tag_1_3 = findViewById(R.id.tag_1_3);
        tag_2_1  = findViewById(R.id.tag_2_1);
        tag_2_2 = findViewById(R.id.tag_2_2);
        tag_2_3 = findViewById(R.id.tag_2_3);
        b_all_1 = findViewById(R.id.b_all_1);
        b_all_2 = findViewById(R.id.b_all_2);


        kx_more = findViewById(R.id.kx_more);
        kx_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaseNestedAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("NestType","快讯");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    /**
     * initBanner must run first because it creates the handler and runnable that the post uses.
     */
    public void initdata(){

        initBanner();
        //启动banner滚动条
        handler.post(runnable);

    }
    public void initBanner(){

        LogUtils.info("KX轮","初始化banner-->");
        // None of the constructors has set easyList yet when this runs, so the first text only
        // appears here if initBanner is called again later.
        if(easyList!=null && easyList.size() >0){
            hs_tv1 .setText(easyList.get(0).getContent());
        }
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // With no items the Runnable reschedules itself without flipping isShow, so the
                // rows keep their current place until data arrives.
                if (easyList == null || easyList.isEmpty()) {
                    handler.postDelayed(runnable,5000);
                    return;
                }
                isShow = !isShow;
                int temp = position;
                int temp2 = 0;
                // Wraps once every item has been shown. With 3 items, position reaches 3 after the
                // tick that shows item 2, and the next tick starts again at 0.
                if(position == easyList.size()){
                    position = 0;
                    index = 0;
                }

                if (easyList.size()>1){
                    // The outgoing row keeps the previous item and the incoming row gets the
                    // current one; position moves on for the next tick. With 3 items the ticks
                    // show 0, 1, 2, then position equals 3 and resets to 0.
                    int prev = (position + easyList.size() - 1) % easyList.size();
                    // Trace with 3 items: position 1 with isShow true gives prev 0, so row 1 gets
                    // item 0 and row 2 gets item 1. On the next tick isShow is false and position
                    // is 2, so row 1 gets item 2 and row 2 keeps item 1.
                    temp = isShow ? prev : position;
                    temp2 = isShow ? position : prev;
                    position++;
                }
                if(easyList.size()>1){
                    // Each item must have at least three keywords, since indexes 0 to 2 are read
                    // without a size check.
                    hs_tv1 .setText(easyList.get(temp).getContent());
                    tag_1_1.setText(easyList.get(temp).getKeywords().get(0));
                    tag_1_2.setText(easyList.get(temp).getKeywords().get(1));
                    tag_1_3.setText(easyList.get(temp).getKeywords().get(2));
                    hs_tv2 .setText(easyList.get(temp2).getContent());
                    tag_2_1.setText(easyList.get(temp2).getKeywords().get(0));
                    tag_2_2.setText(easyList.get(temp2).getKeywords().get(1));
                    tag_2_3.setText(easyList.get(temp2).getKeywords().get(2));


                    // These are final copies of the indexes for this tick. The click listeners are
                    // replaced on every tick, so a tap opens the item that row shows now.
                    final int pp = temp;
                    b_all_1 .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toYandu(easyList.get(pp));
                        }
                    });

                    final int pp2 = temp2;
                    b_all_2 .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toYandu(easyList.get(pp2));
                        }
                    });



                }else {

                    // With a single item both rows show it, so the slide still runs but the text
                    // stays the same.
                    hs_tv1 .setText(easyList.get(0).getContent());
                    tag_1_1.setText(easyList.get(0).getKeywords().get(0));
                    tag_1_2.setText(easyList.get(0).getKeywords().get(1));
                    tag_1_3.setText(easyList.get(0).getKeywords().get(2));
                    hs_tv2 .setText(easyList.get(0).getContent());
                    tag_2_1.setText(easyList.get(0).getKeywords().get(0));
                    tag_2_2.setText(easyList.get(0).getKeywords().get(1));
                    tag_2_3.setText(easyList.get(0).getKeywords().get(2));


                    b_all_1 .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toYandu(easyList.get(0));
                        }
                    });

                    b_all_2 .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toYandu(easyList.get(0));
                        }
                    });

                }


                // The slide distance is 400 pixels, applied as a translationY offset.
                offsetY = 400;
                // When isShow is true, row 1 moves from 0 to -400 (out) and row 2 from 400 to 0
                // (in). When it is false, row 1 moves from 400 to 0 and row 2 from 0 to -400.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(b_all_1,"translationY",startY1 ,endY1 );
                objectAnimator1.setDuration(500).start();

                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0: -offsetY;

                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(b_all_2,"translationY",startY2 ,endY2 );
                objectAnimator2.setDuration(500).start();

                // The Runnable posts itself again, which keeps the 5-second loop going until
                // removeCallbacks is called.
                handler.postDelayed(runnable,5000);


            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending posts are removed first, so the post from initdata or an earlier attach does not
        // start a second loop that runs at the same time.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This stops the loop while the view is off screen. onAttachedToWindow restarts it.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public void toYandu(MainNewsReq.DataBean.ListBeanX.EasyListBean newsBean){
        Intent intent;
        intent = new Intent(context, YanduActivity.class);
        Bundle bundle = new Bundle();
        String keystr = "";
        // Each keyword is added with a space in front of it, so ["a", "b"] becomes " a b".
        for (int i = 0; i<newsBean.getKeywords().size(); i++){
            keystr += ( " " + newsBean.getKeywords().get(i));
        }

        LogUtils.info("跳转延读","关键字-->"+keystr);

        bundle.putString("content",newsBean.getContent());
        // The id is passed as a string built by concatenation.
        bundle.putString("id",newsBean.getId()+"");
        bundle.putString("keywords",keystr);
        bundle.putString("keywordshow","");


        intent.putExtras(bundle);
        context.startActivity(intent);

    }

}
