/*
 * Shows a search result list of preferences, each row with a title, an icon and a like button,
 * where the button is hidden once AddLikeUtil already holds that row's preference id. Tapping the
 * title or icon goes through toLike, which shows a loading dialog and opens LikeActivity after
 * Constants.delayTime. Tapping the button goes through addLike: a logged-in user's click is
 * reported, the row is copied into a LikeBean.ListBean and stored once, a PreferenceEvent is
 * posted and every row is rebound so the button hides. Without login the button starts one-key
 * login instead. The list is held by reference and read at each bind and click.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.ShowDialog;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LikeSearchAdapter extends RecyclerView.Adapter<LikeSearchAdapter.MyViewHolder> {
    private Context context;
    private List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> list;
    /**
     * Holds the most recently inflated row. It is overwritten on every onCreateViewHolder, so it
     * does not point to any particular row.
     */
    private View inflater;

    public LikeSearchAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_search_like, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.like_title.setText(list.get(position).getTitle());
        Glide.with(context)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(list.get(position).getIcon()))
                .placeholder(R.mipmap.big_placeholder)
                .error(R.mipmap.big_placeholder)
                .into(holder.like_icon);
        // Visibility is set in both branches because holders are recycled, and a reused row must
        // not keep a hidden button from an earlier item. The preference id is boxed into a Long
        // for the queryLike lookup.
        if (list.get(position) != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreferenceId()))) {
            holder.like_btn.setVisibility(View.GONE);
        } else {
            holder.like_btn.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position from bind time. Clicks index into list with that
        // value, so the list must not shrink without a rebind.
        holder.like_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLike(view, position);
            }
        });
        /**跳转订阅详情*/
        holder.like_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLike(list.get(position));
            }
        });
        holder.like_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLike(list.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView like_btn, like_icon;
        TextView like_title;
        RelativeLayout ll_search_go_ask_question;

        public MyViewHolder(View view) {
            super(view);
            like_btn = (ImageView) view.findViewById(R.id.like_btn);
            like_icon = (ImageView) view.findViewById(R.id.like_icon);
            like_title = (TextView) view.findViewById(R.id.like_title);
            ll_search_go_ask_question = (RelativeLayout) view.findViewById(R.id.ll_search_go_ask_question);
        }
    }

    /**
     * The dialog appears at once. The handler later dismisses it and starts LikeActivity on the
     * main thread, passing the id as a string under "LikeId", the title under "LikeTitle" and the
     * whole bean under "LikeBean". With null data only the toast branch runs.
     */
    public void toLike(MainNewsReq.DataBean.ListBeanX.PreferenceListBean data) {
        final ShowDialog dialog = ShowDialog.show(context);
        if (data != null) {
            App.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LikeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("LikeId", data.getPreferenceId() + "");
                    bundle.putString("LikeTitle", data.getTitle());
                    bundle.putSerializable("LikeBean", data);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, Constants.delayTime);

        } else {
            GlobalToast.show(context, "未查询到喜好号");
        }
    }

    /**添加喜欢*/
    public void addLike(View view, final int position) {
        // Checked first, so a fast second tap returns before anything is reported or stored.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // A hidden button means the preference is already stored, so the click is ignored.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (LoginStateUtils.isLogin(context)) {
            // Reports the click for this preference id with action 1 before storing it locally.
            TestInterfaceUtils.userClickPreference(context, list.get(position).getPreferenceId() + "", 1);
            LikeBean.ListBean bean = new LikeBean.ListBean();
            bean.setAbstracts(list.get(position).getAbstracts());
            bean.setIcon(list.get(position).getIcon());
            bean.setPreferenceId(list.get(position).getPreferenceId());
            bean.setLastNewsDate(list.get(position).getLastNewsDate());
            bean.setNewsCount(list.get(position).getNewsCount());
            bean.setNewsCountRecently(list.get(position).getNewsCountRecently());
            bean.setTitle(list.get(position).getTitle());
            // The query-before-add keeps one stored entry per preference id, even if the button is
            // reached twice.
            if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                AddLikeUtil.addLike(bean);
            }
            //刷新一下
            EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
            // Rebinding every row makes the check in onBindViewHolder see the newly stored id and
            // hide this row's button.
            notifyDataSetChanged();
        } else {
            toLogin();
        }
    }

    public void toLogin() {
        OneKeyLoginUtils.oneKeyLogin(context);
    }
}
