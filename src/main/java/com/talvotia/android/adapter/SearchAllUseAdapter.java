/*
 * Lists recommended services from a search result, each row showing the service name and a round
 * icon, and opens the service's detail page when the row layout is tapped. The list is set through
 * setRecommendServiceListBeans after construction, and getItemCount reports zero until then. Each
 * bind attaches two handlers. The whole item view forwards taps to the OnItemClickListener
 * registered with setmOnItemClickListerer. The inner ll_search_all_use layout records the service
 * as used through ServiceSaveUtils and launches ActivityAndServiceDetail with a BaseListBean built
 * from the same entry.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.SearchListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchAllUseAdapter extends RecyclerView.Adapter<SearchAllUseAdapter.MyViewHolder> {
    private Context context;
    private List<SearchListBean.DataBean.RecommendServiceListBean> recommendServiceListBeans;
    private View inflater;
    /**
     * Receives taps on the item view; the click handler reads this field at click time, so it must
     * be set before the user taps a row.
     */
    public OnItemClickListener mOnItemClickListerer;

    public List<SearchListBean.DataBean.RecommendServiceListBean> getRecommendServiceListBeans() {
        return recommendServiceListBeans;
    }

    public void setRecommendServiceListBeans(List<SearchListBean.DataBean.RecommendServiceListBean> recommendServiceListBeans) {
        this.recommendServiceListBeans = recommendServiceListBeans;
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public SearchAllUseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchAllUseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_search_all_use, parent, false);
        return new SearchAllUseAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final SearchAllUseAdapter.MyViewHolder holder, final int position) {
        // Text is 14 dp scaled by the stored "fontSize" factor, with Constants.fontSizePercent2 as
        // default; a factor of 1.5 gives 21 dp.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        // This handler has no double-click check, unlike the row layout handler below, which calls
        // NoDoubleClickUtils.isDoubleClick2 before acting.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListerer.onItemClick(v, position);
            }
        });
        holder.tvSearchAllUse.setText(recommendServiceListBeans.get(position).getName());
        holder.tvSearchAllUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);
        // Loads the icon URL as a bitmap into the circular view, showing d_user while loading and
        // also when loading fails.
        Glide.with(context).asBitmap().load(recommendServiceListBeans.get(position).getIcon())
                .placeholder(R.mipmap.d_user)
                .error(R.mipmap.d_user).into(holder.civSearchAllUse);
        holder.llSearchAllUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isDoubleClick2 reports as a double click are ignored, so a quick
                // double tap opens one detail page.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // An entry with id 0 is not saved to the used-services store, but its detail
                    // page still opens.
                    if (recommendServiceListBeans.get(position).getId() != 0) {
                        ServiceSaveUtils.saveUsedService(context,
                                recommendServiceListBeans.get(position).getId(),
                                recommendServiceListBeans.get(position).getUrl(),
                                recommendServiceListBeans.get(position).getIcon(),
                                recommendServiceListBeans.get(position).getName());
                    }

                    // The service fields are mapped onto a BaseListBean for the detail page: the
                    // name becomes the title, and the icon becomes the only image in the list.
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setTitle(recommendServiceListBeans.get(position).getName());
                    baseListBean.setUrl(recommendServiceListBeans.get(position).getUrl());
                    // The numeric id travels as newsUrl text; for example, id 57 becomes "57".
                    baseListBean.setNewsUrl(String.valueOf(recommendServiceListBeans.get(position).getId()));
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(recommendServiceListBeans.get(position).getIcon());
                    baseListBean.setImgUrl(imgs);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "SearchContent");
                    // 页面跳转
                    LaunchPageUtil.launch(ActivityAndServiceDetail.class, bundle, context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list set yet means an empty list view.
        if (null == recommendServiceListBeans) {
            return 0;
        } else {
            return recommendServiceListBeans.size();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llSearchAllUse;
        TextView tvSearchAllUse;
        CircleImageView civSearchAllUse;

        public MyViewHolder(final View itemView) {
            super(itemView);
            llSearchAllUse = (LinearLayout) itemView.findViewById(R.id.ll_search_all_use);
            civSearchAllUse = (CircleImageView) itemView.findViewById(R.id.civ_search_all_use);
            tvSearchAllUse = (TextView) itemView.findViewById(R.id.tv_search_all_use);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
