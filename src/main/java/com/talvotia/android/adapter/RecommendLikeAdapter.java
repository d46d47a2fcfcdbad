/*
 * Lists recommended preferences using one of two row layouts, chosen by the isLogin flag given at
 * construction. Each row shows the title and a recent-count line, both scaled by the stored
 * font-size factor. The add button, where the layout has one, checks for a saved token. With a
 * token it reports the click, stores a LikeBean.ListBean once, marks the item liked, removes it
 * from the caller's list, rebinds all rows and posts a PreferenceEvent. Without a token it opens
 * LoginActivity. Tapping the title area shows a loading dialog and opens LikeActivity after
 * Constants.delayTime.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.ShowDialog;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendLikeAdapter extends RecyclerView.Adapter<RecommendLikeAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten on each onCreateViewHolder, so it holds only the last inflated row.
     */
    private View view;
    private List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> list;
    /**
     * Read only in onCreateViewHolder, so rows created earlier keep their layout even if login
     * state changes later.
     */
    private boolean isLogin;

    public RecommendLikeAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> list, boolean isLogin) {
        this.context = context;
        this.list = list;
        this.isLogin = isLogin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isLogin) {
            LogUtils.info("推荐喜欢", "登登");
            view = LayoutInflater.from(context).inflate(R.layout.item_item_recommend_like_lg, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_item_recommend_like, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The factor comes from the "fontSize" preference, falling back to
        // Constants.fontSizePercent2. It scales the 14dip title and 10dip info text, so a factor
        // of 1.2 gives 16.8dip and 12dip.
        final float ex = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        //探索喜好列表
        if (list != null && list.size() > 0) {
            holder.i_rl_like_name.setText(list.get(position).getTitle());
            holder.i_rl_like_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ex);
            // A null or empty recent count shows the "今日0篇" fallback rather than blank text.
            if (TextUtils.isEmpty(list.get(position).getNewsCountRecently())){
                holder.i_rl_like_info.setText("今日0篇");
            }else {
                holder.i_rl_like_info.setText(list.get(position).getNewsCountRecently());
            }
            holder.i_rl_like_info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * ex);
            // findViewById returns null when the inflated layout has no i_rl_like_bten view, and
            // then no click handler is attached.
            if (holder.i_rl_like_bten != null) {
                holder.i_rl_like_bten.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the isDoubleClick1 guard, so quick repeated taps return before
                        // anything is reported or removed.
                        if (NoDoubleClickUtils.isDoubleClick1())
                            return;
                        /**记录喜欢点击行为*/
                        String token = SpUtils.getString(context, "token", "");
                        // Login is judged here by a non-empty saved "token", not by the isLogin
                        // flag that picked the layout.
                        if (!TextUtils.isEmpty(token)) {
                            TestInterfaceUtils.userClickPreference(context, list.get(position).getPreferenceId() + "", 1);
                            LikeBean.ListBean bean = new LikeBean.ListBean();
                            bean.setAbstracts(list.get(position).getAbstracts());
                            bean.setIcon(list.get(position).getIcon());
                            bean.setPreferenceId(list.get(position).getPreferenceId());
                            bean.setLastNewsDate(list.get(position).getLastNewsDate());
                            bean.setNewsCount(list.get(position).getNewsCount());
                            bean.setNewsCountRecently(list.get(position).getNewsCountRecently());
                            bean.setTitle(list.get(position).getTitle());
                            // The query-before-add keeps a single stored entry per preference id.
                            if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                                AddLikeUtil.addLike(bean);
                            }
                            // The flag is set on the item object itself, so it stays on that
                            // object after the item leaves the list.
                            list.get(position).setLike(true);
                            // This removes the item from the caller's own list. The full rebind
                            // that follows reattaches every listener with fresh positions, because
                            // each listener captured its index at bind time.
                            list.remove(position);
                            notifyDataSetChanged();
                            EventBus eventBus = EventBus.getDefault();
                            eventBus.post(new PreferenceEvent("刷新", 1)); //刷新一下
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }

            holder.title_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ShowDialog dialog = ShowDialog.show(context);
                    // The extras are read from list.get(position) when the delayed runnable runs,
                    // not at the moment of the tap, so the list should stay unchanged during the
                    // delay.
                    App.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LikeActivity.class);
                            Bundle bundle = new Bundle();
                            // The id is passed as a string under "LikeId", next to the title under
                            // "LikeTitle" and the serializable item under "LikeBean".
                            bundle.putString("LikeId", list.get(position).getPreferenceId() + "");
                            bundle.putString("LikeTitle", list.get(position).getTitle());
                            bundle.putSerializable("LikeBean", list.get(position));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }, Constants.delayTime);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Shrinks by one after each like, because the liked item is removed from the list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout liake_out;

        TextView i_rl_like_name;
        TextView i_rl_like_info;
        TextView i_rl_like_bten_tv;
        RelativeLayout i_rl_like_bten;
        LinearLayout title_like;
        View f_line;


        public ViewHolder(View view) {
            super(view);
            liake_out = (RelativeLayout) view.findViewById(R.id.liake_out);
            i_rl_like_name = (TextView) view.findViewById(R.id.i_rl_like_name);
            i_rl_like_info = (TextView) view.findViewById(R.id.i_rl_like_info);
            i_rl_like_bten_tv = (TextView) view.findViewById(R.id.i_rl_like_bten_tv);
            i_rl_like_bten = (RelativeLayout) view.findViewById(R.id.i_rl_like_bten);
            title_like = (LinearLayout) view.findViewById(R.id.title_like);
            f_line = view.findViewById(R.id.f_line);
        }
    }
}
