/*
 * Shows a followed-accounts list with BaseQuickAdapter, using five row layouts that the
 * MultiTypeDelegate picks per item. Fixed titles mark the section rows, and the subscribe flag
 * splits the remaining rows into subscribed and unsubscribed. convert first scales text sizes by
 * the user's font-size preference and then binds data and click targets for each row type. The
 * actual click handling happens wherever the listeners added here are consumed.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.LikeBean.ListBean;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LikeListAdapter extends BaseQuickAdapter<LikeBean.ListBean, BaseViewHolder> {
    /**
     * Font scale, read once from the "fontSize" preference in the constructor with a default of
     * 1.0. A change to the preference takes effect only in a new adapter.
     */
    float fontSizePercent;
    private Context mContext;
    private SwipeRecyclerView mRecyclerView;

    public LikeListAdapter(int layoutResId, List<LikeBean.ListBean> data, SwipeRecyclerView recyclerView, Context context) {
        super(layoutResId, data);
        mContext = context;
        fontSizePercent = SpUtils.getFloat(context, "fontSize", 1.0f);
        mRecyclerView = recyclerView;
        setMultiTypeDelegate(new MultiTypeDelegate<LikeBean.ListBean>() {
            @Override
            protected int getItemType(LikeBean.ListBean likeBean) {
                // The checks run in this order, so a row titled with one of the three marker
                // strings gets its section layout even when isSubscribe is true.
                if ("我的".equals(likeBean.getTitle())) {
                    return MY;
                }
                if ("推荐号".equals(likeBean.getTitle())) {
                    return TXT;
                }
                if ("无关注".equals(likeBean.getTitle())) {
                    return NONE;
                }
                if (likeBean.isSubscribe()) {
                    return SUBSCRIBED;
                }
                return NORMALTYPE;
            }
        });
        // Each type constant is tied to exactly one layout, and the values only need to be
        // distinct from each other.
        getMultiTypeDelegate().registerItemType(MY, R.layout.item_my_like_title).registerItemType(SUBSCRIBED, R.layout.item_my_like_content).registerItemType(TXT, R.layout.item_my_no_like_title).registerItemType(NORMALTYPE, R.layout.item_my_no_like_content).registerItemType(NONE, R.layout.item_my_no_all);
    }

    private static final int MY = 0x68;
    private static final int SUBSCRIBED = 0x64;
    private static final int NORMALTYPE = 0x65;
    private static final int TXT = 0x66;
    private static final int NONE = 0x67;


    @Override
    protected void convert(BaseViewHolder helper, LikeBean.ListBean item) {
        //绑定数据
        switch (helper.getItemViewType()) {
            case SUBSCRIBED://已订阅
                convertSubcribeedFont(helper, item);
                convertSubcribeed(helper, item);
                break;
            case NORMALTYPE://未订阅
                convertUnSuFont(helper,item);
                convertUnSu(helper, item);
                break;
            case TXT:
                convertTxtFont(helper,item);
                break;
            case NONE:
                convertNoneFont(helper,item);
                break;
            case MY:
                convertMyFont(helper, item);
                break;
        }

    }

    private void convertMyFont(BaseViewHolder helper, ListBean item) {
        TextView tv_my_like_title = helper.getView(R.id.tv_my_like_title);
        // Base sizes are in dip and multiplied by the scale; for example, 18 at scale 1.2 gives
        // 21.6dip.
        tv_my_like_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18*fontSizePercent);
        App.getInstance().setTextViewFont(tv_my_like_title,1);
    }

    private void convertSubcribeedFont(BaseViewHolder helper, ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_my_like_top = helper.getView(R.id.tv_my_like_top);
        TextView tv_like_time = helper.getView(R.id.tv_like_time);
        TextView tv_my_like_top_btn = helper.getView(R.id.tv_my_like_top_btn);
        TextView tv_cancle_my_like_btn = helper.getView(R.id.tv_cancle_my_like_btn);
        setSubscribedFont(tv_name, 18);
        setSubscribedFont(tv_my_like_top, 10);
        setSubscribedFont(tv_like_time, 10);
        setSubscribedFont(tv_my_like_top_btn, 12);
        setSubscribedFont(tv_cancle_my_like_btn,12);
    }

    /**
     * Also used for the unsubscribed rows, not just the subscribed ones.
     */
    private void setSubscribedFont(TextView textview,int fontSize){
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize*fontSizePercent);
    }

    private void convertTxtFont(BaseViewHolder helper, ListBean item) {
        TextView tv_my_no_like_title = helper.getView(R.id.tv_my_no_like_title);
        tv_my_no_like_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18*fontSizePercent);
        App.getInstance().setTextViewFont(tv_my_no_like_title,1);
    }

    private void convertUnSuFont(BaseViewHolder helper, ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_like_time = helper.getView(R.id.tv_like_time);
        TextView tv_subscribe = helper.getView(R.id.tv_subscribe);
        setSubscribedFont(tv_name,18);
        setSubscribedFont(tv_like_time,10);
        setSubscribedFont(tv_subscribe,14);
    }

    private void convertNoneFont(BaseViewHolder helper, ListBean item) {
        TextView tv_my_no_all = helper.getView(R.id.tv_my_no_all);
        tv_my_no_all.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12*fontSizePercent);
    }


    private void convertUnSu(BaseViewHolder helper, ListBean item) {
        setTime(helper, item);
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_name, item.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Both areas report clicks through the adapter's child-click mechanism. The tag lets a
        // click on ll_subscribe_like_or_unlike reach the rl_subscribe view.
        helper.addOnClickListener(R.id.rl_subscribe);
        helper.addOnClickListener(R.id.ll_subscribe_like_or_unlike);
        helper.setTag(R.id.ll_subscribe_like_or_unlike, helper.getView(R.id.rl_subscribe));
    }

    /**
     * Parses lastNewsDate as "yyyy-MM-dd HH:mm:ss" and shows the friendly_time text. An empty
     * value shows "刚刚" directly. A parse failure leaves date null and passes it on.
     */
    private void setTime(BaseViewHolder helper, ListBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (!TextUtils.isEmpty(item.getLastNewsDate())) {
            LogUtils.info("getShowTime", item.getLastNewsDate());
            try {
                date = sdf.parse(item.getLastNewsDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tv_like_time, DateUtils.friendly_time(date));
        } else {
            helper.setText(R.id.tv_like_time, "刚刚");
        }
    }

    private void convertSubcribeed(final BaseViewHolder helper, ListBean item) {
        //订阅的
        helper.setVisible(R.id.iv_my_like_has_message, item.isHasMsg());
        setTime(helper, item);
        if (!TextUtils.isEmpty(item.getTitle())) {
            LogUtils.info("已订阅的名字" + item.getTitle());
            helper.setText(R.id.tv_name, item.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        helper.setVisible(R.id.tv_my_like_top, item.isTop());
        helper.addOnClickListener(R.id.ll_subscribe);
        // The tag lets a click on ll_subscribe reach the message-dot view from the listener.
        helper.setTag(R.id.ll_subscribe, helper.getView(R.id.iv_my_like_has_message));
        helper.addOnClickListener(R.id.tv_my_like_top_or_unlike);
        helper.addOnClickListener(R.id.tv_cancle_my_like_btn);
    }

}
