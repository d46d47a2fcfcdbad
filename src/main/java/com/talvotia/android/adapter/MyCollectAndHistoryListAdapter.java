/*
 * Binds a list of collected or history items into a RecyclerView, choosing one of five row layouts
 * from each item's styleType, and supports a multi-select edit mode. Item beans live in
 * baseListBeanList, and a parallel Boolean list, selectlist, holds one checked flag per index. The
 * constructor, setListItemData, addData and deletingData keep the two lists aligned index for
 * index. Row checkboxes write into selectlist and post RefreshCollectHistoryAll events on
 * EventBus, and tapping a row opens a detail activity with that item's bean. The bulk actions
 * deletingData, moveToCollct, selectAll and unSelectAll read or reset those flags, touch the local
 * store through MyCollectDaoUtil or MyHistoryDaoUtil, call TestInterfaceUtils when a login token
 * is stored, and then redraw the whole list.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.event.RefreshCollectHistoryAll;
import com.talvotia.android.event.RefreshCollectHistoryDeleteEvent;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 收藏和足迹item的适配器
 */
public class MyCollectAndHistoryListAdapter extends RecyclerView.Adapter {


    /**
     * Item beans in display order. The constructor and setListItemData store the caller's list
     * reference itself, so addData and deletingData add to and remove from that same list object.
     */
    private List<BaseListBean> baseListBeanList;
    /**
     * One checked flag per row, aligned with baseListBeanList: index i tells whether item i is
     * selected. Reads such as selectlist.get(position) assume there are at least as many flags as
     * items.
     */
    private List<Boolean> selectlist = new ArrayList<Boolean>();
    /**
     * Used to inflate rows, read SpUtils preferences, drive Glide and start detail activities.
     * startActivity is called without FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity
     * context.
     */
    private Context context;
    /**
     * Edit-mode flag read on every bind; while false, every row's checkbox is GONE.
     */
    private boolean isShowCheckbox = false;

    /**
     * Replaces the items and rebuilds the flags from scratch as all false; for example, 3 items
     * give [false, false, false]. It does not call notifyDataSetChanged, so the caller has to
     * refresh the view. A null list throws at size().
     */
    public void setListItemData(List<BaseListBean> baseListBeanList) {
        this.baseListBeanList = baseListBeanList;
        selectlist.clear();
        for (int i = 0; i < baseListBeanList.size(); i++) {
            selectlist.add(false);
        }
    }

    /**
     * Returns the live flag list rather than a copy, so changes the caller makes show up in the
     * next bind and in the bulk actions.
     */
    public List<Boolean> getSelectlist() {
        return selectlist;
    }

    /**
     * Appends one false flag per current item to whatever flags are already present, without
     * clearing them first.
     */
    public void setSelectlist() {
        for (int i = 0; i < baseListBeanList.size(); i++) {
            selectlist.add(false);
        }
        selectlist = selectlist;
    }

    /**
     * Stores the list reference and seeds one false flag per item. Unlike getItemCount, this needs
     * a non-null list because it calls size() on it.
     */
    public MyCollectAndHistoryListAdapter(Context context, List<BaseListBean> baseListBeanList) {
        this.context = context;
        this.baseListBeanList = baseListBeanList;
        for (int i = 0; i < baseListBeanList.size(); i++) {
            selectlist.add(false);
        }
    }

    /**
     * Only stores the flag. Rows pick it up when they are next bound, so callers follow this with
     * a notify call for the change to show.
     */
    public void setShowCheckbox(boolean isShow) {
        this.isShowCheckbox = isShow;
    }

    /**
     * Appends to the stored list and adds one false flag per new item so both lists stay aligned.
     * For example, 10 items plus 5 new ones give 15 items and 15 flags, with the last five
     * unchecked. The whole list is redrawn rather than just the inserted range.
     */
    public void addData(List<BaseListBean> newData) {
        baseListBeanList.addAll(newData);
        for (int i = 0; i < newData.size(); i++) {
            selectlist.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 初始化listitem的选中状态checkbox
     *
     * @param isCheck 入参是否选中
     */
    public void initCheck(boolean isCheck) {
        // Walks by item count and overwrites with set, so it never adds entries and relies on
        // selectlist already holding at least that many flags. It does not redraw; selectAll and
        // unSelectAll add the notify call.
        for (int i = 0; i < baseListBeanList.size(); i++) {
            selectlist.set(i, isCheck);
        }
    }

    /**
     * Each constant's value equals the styleType code it handles, so getItemViewType maps 4, 5, 6
     * and 10 onto themselves and every other code onto 7.
     */
    private static final int TYPE_NORMAL_VIDEO = 4;  // 视频
    private static final int TYPE_THREE_TU = 5;  // 三图
    private static final int TYPE_SMALL_TU = 6;  // 小图
    private static final int TYPE_PIC_COLLECT = 10; // 合辑
    private static final int TYPE_NO_TU = 7; // 纯文字，其他styleType的默认布局

    /**
     * Inflates the layout for a view type produced by getItemViewType, with attachToRoot false so
     * RecyclerView attaches the row itself. getItemViewType only yields the five constants handled
     * here, so the closing null return is not reached for this adapter's own types.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        switch (viewType) {
            case TYPE_NORMAL_VIDEO://单视频
                return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_video, parent, false));
            case TYPE_SMALL_TU://小图资讯
                return new SmallTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_small_tu, parent, false));
            case TYPE_THREE_TU://三图
                return new ThreeTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_three_tu, parent, false));
            case TYPE_NO_TU://纯文资讯
                return new NoTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_no_tu, parent, false));
            // The collection type shares its layout file with TYPE_SMALL_TU. onBindViewHolder
            // therefore sets the collection background's visibility for both types: shown for
            // collection rows, hidden for small-image rows.
            case TYPE_PIC_COLLECT://合辑，复用小图布局
                return new PicCollectHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_small_tu, parent, false));

        }
        return null;
    }

    /**
     * Dispatches on the holder's view type. For each layout it fills the text, scales the fonts,
     * wires the checkbox and the row click, restores the checkbox from selectlist and loads
     * images. Every branch indexes baseListBeanList and selectlist with the same position, and the
     * listeners capture that position at bind time.
     */
    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        switch (holder.getItemViewType()) {
            case TYPE_NORMAL_VIDEO://单视频
                VideoHolder videoHolder = (VideoHolder) holder;
                // Reads the user's text scale from preferences on each bind (key fontSize, default
                // Constants.fontSizePercent2) and multiplies the base sizes. The title is 17.5dp
                // times the scale and the labels are 10dp times it; for example, a scale of 1.2
                // gives 21dp and 12dp.
                float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
                videoHolder.tvTitleVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSize));
                videoHolder.tvTagVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSize);
                videoHolder.tvUnitVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSize);
                videoHolder.tvTitleVideo.setText(baseListBeanList.get(position).getTitle());
                videoHolder.tvVideoDuration.setText(baseListBeanList.get(position).getDuration());
                videoHolder.tvUnitVideo.setText(baseListBeanList.get(position).getInfoSource());
                videoHolder.tvCreatetimeVideo.setText(DateUtils.friendly_time(baseListBeanList.get(position).getTime()));
                // This listener is attached before the setChecked call further down, so restoring
                // a recycled checkbox can itself fire it when the box's previous state differs.
                // Each change is written into selectlist at the bound position. Unchecking posts
                // RefreshCollectHistoryAll with that position; checking posts it with -100
                // instead.
                videoHolder.collectCheckboxVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position, isChecked);
                        if (isChecked == false) {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(position));
                        } else {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(-100));
                        }
                    }
                });
                // Tapping the whole row opens the detail screen unless isDoubleClick2 reports a
                // repeat tap. The bean travels in the extras as a Serializable under the key
                // baseListBean.
                videoHolder.llCollectHistoryVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            Intent intent01 = null;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("baseListBean", baseListBeanList.get(position));
                            // newsType 2, or newsType 1 without an outer URL, opens
                            // NewsDetailActivity; every other case opens ActivityAndServiceDetail.
                            // For example, newsType 1 with isOuterUrl true, or newsType 3, goes to
                            // ActivityAndServiceDetail.
                            if (baseListBeanList.get(position).getNewsType() == 2
                                    || (baseListBeanList.get(position).getNewsType() == 1 && !baseListBeanList.get(position).isOuterUrl())) {
                                intent01 = new Intent(context, NewsDetailActivity.class);
                            } else {
                                intent01 = new Intent(context, ActivityAndServiceDetail.class);
                            }
                            intent01.putExtras(bundle);
                            context.startActivity(intent01);

                        }
                    }
                });
                // 根据选中列表更新checkbox状态
                videoHolder.collectCheckboxVideo.setChecked(selectlist.get(position) == true);
                // Visibility is set in both directions on every bind, because a recycled row keeps
                // whatever state its previous item left behind.
                if (isShowCheckbox) {
                    videoHolder.collectCheckboxVideo.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.collectCheckboxVideo.setVisibility(View.GONE);
                }

                // RoundedCorners(10) rounds the bitmap with a 10 pixel radius, and override(300,
                // 300) makes Glide load it at 300 by 300 pixels.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                // Only the first imgUrl entry is used for the thumbnail, passed through
                // UrlTranferUtil.getImageUrl. A null or empty list still starts a Glide request
                // into the same ImageView, which replaces any request a recycled row still had on
                // that view.
                if (baseListBeanList.get(position).getImgUrl() != null && baseListBeanList.get(position).getImgUrl().size() > 0) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(baseListBeanList.get(position).getImgUrl().get(0)))
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(videoHolder.ivSmallVideo);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load("")
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(videoHolder.ivSmallVideo);
                }

                break;

            case TYPE_SMALL_TU://小图资讯

                SmallTuHolder smallTuHolder = (SmallTuHolder) holder;
                // The collection background from the shared layout stays hidden for plain
                // small-image rows; the TYPE_PIC_COLLECT branch shows it.
                smallTuHolder.llTujiBackgroundSmallTu.setVisibility(View.GONE);
                smallTuHolder.tvTitleSmallTu.setText(baseListBeanList.get(position).getTitle());
                smallTuHolder.tvUnitSmallTu.setText(baseListBeanList.get(position).getInfoSource());
                smallTuHolder.tvCreatetimeSmallTu.setText(DateUtils.friendly_time(baseListBeanList.get(position).getTime()));
                float fontSizeSmall = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
                smallTuHolder.tvTitleSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSizeSmall));
                smallTuHolder.tvUnitSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSizeSmall);
                // Same selection contract as the video row: the flag is written at this position,
                // an uncheck posts the position and a check posts -100.
                smallTuHolder.collectCheckboxSmallTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position, isChecked);
                        if (isChecked == false) {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(position));
                        } else {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(-100));
                        }
                    }
                });
                // Same double-tap guard, extras key and activity routing as the video row.
                smallTuHolder.llCollectHistorySmallTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            Intent intent01 = null;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("baseListBean", baseListBeanList.get(position));
                            if (baseListBeanList.get(position).getNewsType() == 2
                                    || (baseListBeanList.get(position).getNewsType() == 1 && !baseListBeanList.get(position).isOuterUrl())) {
                                intent01 = new Intent(context, NewsDetailActivity.class);
                            } else {
                                intent01 = new Intent(context, ActivityAndServiceDetail.class);
                            }
                            intent01.putExtras(bundle);
                            context.startActivity(intent01);
                        }
                    }
                });
                // 根据选中列表更新checkbox状态
                smallTuHolder.collectCheckboxSmallTu.setChecked(selectlist.get(position) == true);
                if (isShowCheckbox) {
                    smallTuHolder.collectCheckboxSmallTu.setVisibility(View.VISIBLE);
                } else {
                    smallTuHolder.collectCheckboxSmallTu.setVisibility(View.GONE);
                }
                RequestOptions options3 = RequestOptions
                        .bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                // The null and empty check is folded into a single conditional expression; only
                // the first imgUrl entry is used, as in the video row.
                Glide.with(context)
                        .asBitmap()
                        .load(baseListBeanList.get(position).getImgUrl() != null && baseListBeanList.get(position).getImgUrl().size() > 0 ? UrlTranferUtil.getImageUrl(baseListBeanList.get(position).getImgUrl().get(0)) : "")
                        .apply(options3)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(smallTuHolder.ivSmallSmallTu);

                break;
            case TYPE_THREE_TU://三图
                ThreeTuHolder threeTuHolder = (ThreeTuHolder) holder;
                threeTuHolder.tvTitleThreeTu.setText(baseListBeanList.get(position).getTitle());
                threeTuHolder.tvUnitThreeTu.setText(baseListBeanList.get(position).getInfoSource());
                threeTuHolder.tvCreatetimeThreeTu.setText(DateUtils.friendly_time(baseListBeanList.get(position).getTime()));
                float fontSizeThree = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
                threeTuHolder.tvTitleThreeTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSizeThree));
                threeTuHolder.tvUnitThreeTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSizeThree);
                threeTuHolder.collectCheckboxThreeTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position, isChecked);
                        if (isChecked == false) {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(position));
                        } else {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(-100));
                        }
                    }
                });
                threeTuHolder.llCollectHistoryThreeTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            Intent intent01 = null;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("baseListBean", baseListBeanList.get(position));
                            if (baseListBeanList.get(position).getNewsType() == 2
                                    || (baseListBeanList.get(position).getNewsType() == 1 && !baseListBeanList.get(position).isOuterUrl())) {
                                intent01 = new Intent(context, NewsDetailActivity.class);
                            } else {
                                intent01 = new Intent(context, ActivityAndServiceDetail.class);
                            }
                            intent01.putExtras(bundle);
                            context.startActivity(intent01);
                        }
                    }
                });
                // 根据选中列表更新checkbox状态
                threeTuHolder.collectCheckboxThreeTu.setChecked(selectlist.get(position) == true);
                if (isShowCheckbox) {
                    threeTuHolder.collectCheckboxThreeTu.setVisibility(View.VISIBLE);
                } else {
                    threeTuHolder.collectCheckboxThreeTu.setVisibility(View.GONE);
                }


                // The three ImageViews are resized on every bind. Each is 112dp wide, converted
                // through SizeUtils.dp2px, with height width * 4 / 6 in integer arithmetic; for
                // example, a width of 336 pixels gives a height of 224. The first image has no
                // left margin and the next two get 3dp. The casts require the layout to place
                // these views in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) threeTuHolder.ivOneThreeTu.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) threeTuHolder.ivTwoThreeTu.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) threeTuHolder.ivThreeThreeTu.getLayoutParams();

                layoutParams1.width = SizeUtils.dp2px(context, 112);
                layoutParams1.height = layoutParams1.width * 4 / 6;
                layoutParams1.leftMargin = 0;

                layoutParams2.width = layoutParams1.width;
                layoutParams2.height = layoutParams1.height;
                layoutParams2.leftMargin = SizeUtils.dp2px(context, 3);

                layoutParams3.width = layoutParams1.width;
                layoutParams3.height = layoutParams1.height;
                layoutParams3.leftMargin = SizeUtils.dp2px(context, 3);
                threeTuHolder.ivOneThreeTu.setLayoutParams(layoutParams1);
                threeTuHolder.ivTwoThreeTu.setLayoutParams(layoutParams2);
                threeTuHolder.ivThreeThreeTu.setLayoutParams(layoutParams3);


                RequestOptions options2 = RequestOptions
                        .bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                // Slot k shows imgUrl entry k only when the list has more than k entries. For
                // example, a list of two URLs fills the first two slots and sends the third slot
                // down its else branch. All three slots share options2.
                if (baseListBeanList.get(position).getImgUrl() != null && baseListBeanList.get(position).getImgUrl().size() > 0) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(baseListBeanList.get(position).getImgUrl().get(0)))
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivOneThreeTu);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load("")
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivOneThreeTu);
                }
                if (baseListBeanList.get(position).getImgUrl() != null && baseListBeanList.get(position).getImgUrl().size() > 1) {

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(baseListBeanList.get(position).getImgUrl().get(1)))
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivTwoThreeTu);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load("")
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivTwoThreeTu);
                }
                if (baseListBeanList.get(position).getImgUrl() != null && baseListBeanList.get(position).getImgUrl().size() > 2) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(baseListBeanList.get(position).getImgUrl().get(2)))
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivThreeThreeTu);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load("")
                            .apply(options2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.ivThreeThreeTu);
                }

                break;
            case TYPE_NO_TU://纯文字
                NoTuHolder noTuHolder = (NoTuHolder) holder;
                noTuHolder.tvTitleNoTu.setText(baseListBeanList.get(position).getTitle());

                // Text-only rows scale only the title and the source label; the time label keeps
                // its layout size.
                float fontSizeNoTu = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
                noTuHolder.tvTitleNoTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSizeNoTu));
                noTuHolder.tvUnitNoTu.setText(baseListBeanList.get(position).getInfoSource());
                noTuHolder.tvCreatetimeNoTu.setText(DateUtils.friendly_time(baseListBeanList.get(position).getTime()));
                noTuHolder.tvUnitNoTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSizeNoTu);

                // The source and time row is hidden only when both values are empty or null, since
                // TextUtils.isEmpty treats null as empty. A source with no time, or a time with no
                // source, keeps the row visible.
                if (TextUtils.isEmpty(baseListBeanList.get(position).getInfoSource()) && TextUtils.isEmpty(baseListBeanList.get(position).getTime())) {
                    noTuHolder.notu_info_no_tu.setVisibility(View.GONE);
                } else {
                    noTuHolder.notu_info_no_tu.setVisibility(View.VISIBLE);
                }
                // Same selection contract and routing as the other row types, so edit mode works
                // the same for rows without images.
                noTuHolder.collectCheckboxNoTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position, isChecked);
                        if (isChecked == false) {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(position));
                        } else {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(-100));
                        }
                    }
                });
                noTuHolder.llCollectHistoryNoTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            Intent intent01 = null;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("baseListBean", baseListBeanList.get(position));
                            if (baseListBeanList.get(position).getNewsType() == 2
                                    || (baseListBeanList.get(position).getNewsType() == 1 && !baseListBeanList.get(position).isOuterUrl())) {
                                intent01 = new Intent(context, NewsDetailActivity.class);
                            } else {
                                intent01 = new Intent(context, ActivityAndServiceDetail.class);
                            }
                            intent01.putExtras(bundle);
                            context.startActivity(intent01);
                        }
                    }
                });
                // 根据选中列表更新checkbox状态
                noTuHolder.collectCheckboxNoTu.setChecked(selectlist.get(position) == true);
                if (isShowCheckbox) {
                    noTuHolder.collectCheckboxNoTu.setVisibility(View.VISIBLE);
                } else {
                    noTuHolder.collectCheckboxNoTu.setVisibility(View.GONE);
                }
                break;
            case TYPE_PIC_COLLECT: //合辑
                // Collection rows use the small-image layout with its collection background shown.
                // Unlike the other types, the time string is set as it is, without
                // DateUtils.friendly_time.
                PicCollectHolder picCollectHolder = (PicCollectHolder) holder;
                picCollectHolder.llTujiBackgroundSmallTu.setVisibility(View.VISIBLE);
                picCollectHolder.tvTitleSmallTu.setText(baseListBeanList.get(position).getTitle());
                picCollectHolder.tvUnitSmallTu.setText(baseListBeanList.get(position).getInfoSource());
                picCollectHolder.tvCreatetimeSmallTu.setText(baseListBeanList.get(position).getTime());
                picCollectHolder.tvTagNumSmallTu.setText("测试");


                float fontSizePicCollect = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
                picCollectHolder.tvTitleSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSizePicCollect));
                picCollectHolder.tvUnitSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSizePicCollect);
                // The checkbox and row click below behave exactly like those of the small-image
                // row, whose view ids this holder shares.
                picCollectHolder.collectCheckboxSmallTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position, isChecked);
                        if (isChecked == false) {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(position));
                        } else {
                            EventBus.getDefault().post(new RefreshCollectHistoryAll(-100));
                        }
                    }
                });
                picCollectHolder.llCollectHistorySmallTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            Intent intent01 = null;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("baseListBean", baseListBeanList.get(position));
                            if (baseListBeanList.get(position).getNewsType() == 2
                                    || (baseListBeanList.get(position).getNewsType() == 1 && !baseListBeanList.get(position).isOuterUrl())) {
                                intent01 = new Intent(context, NewsDetailActivity.class);
                            } else {
                                intent01 = new Intent(context, ActivityAndServiceDetail.class);
                            }
                            intent01.putExtras(bundle);
                            context.startActivity(intent01);
                        }
                    }
                });
                // 根据选中列表更新checkbox状态
                picCollectHolder.collectCheckboxSmallTu.setChecked(selectlist.get(position) == true);
                if (isShowCheckbox) {
                    picCollectHolder.collectCheckboxSmallTu.setVisibility(View.VISIBLE);
                } else {
                    picCollectHolder.collectCheckboxSmallTu.setVisibility(View.GONE);
                }

                RequestOptions options6 = RequestOptions
                        .bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl("https://media.example/19238831.gif"))
                        .apply(options6)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(picCollectHolder.ivSmallSmallTu);

                break;

            // getItemViewType produces no other value, so this branch leaves the holder untouched.
            default:
                break;

        }

    }

    /**
     * Reads styleType from the bean at this position. For example, styleType 5 gives
     * TYPE_THREE_TU, while styleType 8 or 0 falls through to TYPE_NO_TU, the text-only layout.
     * RecyclerView only asks for positions below getItemCount, so get(position) stays in range.
     */
    @Override
    public int getItemViewType(int position) {
        int ret;
        int style_type = baseListBeanList.get(position).getStyleType();

        switch (style_type) {
            case 4:
                ret = TYPE_NORMAL_VIDEO;
                break;
            case 5:
                ret = TYPE_THREE_TU;
                break;
            case 6:
                ret = TYPE_SMALL_TU;
                break;
            case 10:
                ret = TYPE_PIC_COLLECT;
                break;
            default:
                ret = TYPE_NO_TU;
                break;
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null list instead of throwing.
        if (baseListBeanList == null) {
            return 0;
        } else {
            return baseListBeanList.size();
        }
    }

    /**
     * Caches the video row's views once per inflation so binding does not search the view tree
     * again. llCollectHistoryVideo receives row taps and collectCheckboxVideo the selection.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {//视频新闻

        LinearLayout llCollectHistoryVideo;
        CheckBox collectCheckboxVideo;
        LinearLayout llBackgroundVideo;
        TextView tvTitleVideo;
        TextView tvTagVideo;
        TextView tvUnitVideo;
        TextView tvVideoDuration;
        ImageView ivSmallVideo;
        TextView tvCreatetimeVideo;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            llCollectHistoryVideo = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_video);
            collectCheckboxVideo = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_video);
            llBackgroundVideo = (LinearLayout) itemView.findViewById(R.id.ll_background_video);
            tvTitleVideo = (TextView) itemView.findViewById(R.id.tv_title_video);
            tvTagVideo = (TextView) itemView.findViewById(R.id.tv_tag_video);
            tvUnitVideo = (TextView) itemView.findViewById(R.id.tv_unit_video);
            tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            ivSmallVideo = (ImageView) itemView.findViewById(R.id.iv_small_video);
            tvCreatetimeVideo = (TextView) itemView.findViewById(R.id.tv_createtime_video);
        }
    }

    /**
     * Holds the three-image row's views. The three ImageViews are the ones onBindViewHolder
     * resizes and fills from imgUrl entries 0, 1 and 2.
     */
    public class ThreeTuHolder extends RecyclerView.ViewHolder {//三图新闻
        LinearLayout llCollectHistoryThreeTu;
        CheckBox collectCheckboxThreeTu;
        TextView tvTitleThreeTu;
        TextView tvTagThreeTu;
        TextView tvUnitThreeTu;
        TextView tvCreatetimeThreeTu;
        ImageView ivOneThreeTu;
        ImageView ivTwoThreeTu;
        ImageView ivThreeThreeTu;

        public ThreeTuHolder(@NonNull View itemView) {
            super(itemView);
            llCollectHistoryThreeTu = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_three_tu);
            collectCheckboxThreeTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_three_tu);
            tvTitleThreeTu = (TextView) itemView.findViewById(R.id.tv_title_three_tu);
            tvTagThreeTu = (TextView) itemView.findViewById(R.id.tv_tag_three_tu);
            tvUnitThreeTu = (TextView) itemView.findViewById(R.id.tv_unit_three_tu);
            tvCreatetimeThreeTu = (TextView) itemView.findViewById(R.id.tv_createtime_three_tu);
            ivOneThreeTu = (ImageView) itemView.findViewById(R.id.iv_one_three_tu);
            ivTwoThreeTu = (ImageView) itemView.findViewById(R.id.iv_two_three_tu);
            ivThreeThreeTu = (ImageView) itemView.findViewById(R.id.iv_three_three_tu);
        }
    }

    /**
     * Looks up ids from the layout shared with collection rows. llTujiBackgroundSmallTu is the
     * background that this row type keeps hidden.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder {//小图
        LinearLayout llCollectHistorySmallTu;
        CheckBox collectCheckboxSmallTu;
        LinearLayout llTujiBackgroundSmallTu;
        TextView tvTitleSmallTu;
        TextView tvTagSmallTu;
        TextView tvUnitSmallTu;
        TextView tvCreatetimeSmallTu;
        ImageView ivSmallSmallTu;

        public SmallTuHolder(@NonNull View itemView) {
            super(itemView);
            llCollectHistorySmallTu = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_small_tu);
            collectCheckboxSmallTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_small_tu);
            llTujiBackgroundSmallTu = (LinearLayout) itemView.findViewById(R.id.ll_tuji_background_small_tu);
            tvTitleSmallTu = (TextView) itemView.findViewById(R.id.tv_title_small_tu);
            tvTagSmallTu = (TextView) itemView.findViewById(R.id.tv_tag_small_tu);
            tvUnitSmallTu = (TextView) itemView.findViewById(R.id.tv_unit_small_tu);
            tvCreatetimeSmallTu = (TextView) itemView.findViewById(R.id.tv_createtime_small_tu);
            ivSmallSmallTu = (ImageView) itemView.findViewById(R.id.iv_small_small_tu);
        }
    }

    /**
     * notu_info_no_tu is the container of the source and time labels, hidden as a whole when both
     * values are empty.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder {//无图新闻
        LinearLayout llCollectHistoryNoTu;
        CheckBox collectCheckboxNoTu;
        TextView tvTitleNoTu;
        TextView tvTagNoTu;
        TextView tvUnitNoTu;
        TextView tvCreatetimeNoTu;
        RelativeLayout notu_info_no_tu;

        public NoTuHolder(@NonNull View itemView) {
            super(itemView);

            llCollectHistoryNoTu = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_no_tu);
            collectCheckboxNoTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_no_tu);
            tvTitleNoTu = (TextView) itemView.findViewById(R.id.tv_title_no_tu);
            tvTagNoTu = (TextView) itemView.findViewById(R.id.tv_tag_no_tu);
            notu_info_no_tu = (RelativeLayout) itemView.findViewById(R.id.notu_info_no_tu);
            tvUnitNoTu = (TextView) itemView.findViewById(R.id.tv_unit_no_tu);
            tvCreatetimeNoTu = (TextView) itemView.findViewById(R.id.tv_createtime_no_tu);

        }
    }

    /**
     * Uses the same ids as SmallTuHolder, so it only works with the small-image layout, plus
     * tvTagNumSmallTu from that layout.
     */
    public class PicCollectHolder extends RecyclerView.ViewHolder {//合辑
        LinearLayout llCollectHistorySmallTu;
        CheckBox collectCheckboxSmallTu;
        LinearLayout llTujiBackgroundSmallTu;
        TextView tvTitleSmallTu;
        TextView tvTagSmallTu;
        TextView tvUnitSmallTu;
        TextView tvTagNumSmallTu;
        TextView tvCreatetimeSmallTu;
        ImageView ivSmallSmallTu;

        public PicCollectHolder(@NonNull View itemView) {

            super(itemView);
            llCollectHistorySmallTu = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_small_tu);
            collectCheckboxSmallTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_small_tu);
            llTujiBackgroundSmallTu = (LinearLayout) itemView.findViewById(R.id.ll_tuji_background_small_tu);
            tvTitleSmallTu = (TextView) itemView.findViewById(R.id.tv_title_small_tu);
            tvTagSmallTu = (TextView) itemView.findViewById(R.id.tv_tag_small_tu);
            tvUnitSmallTu = (TextView) itemView.findViewById(R.id.tv_unit_small_tu);
            tvTagNumSmallTu = (TextView) itemView.findViewById(R.id.tv_tag_num_small_tu);
            tvCreatetimeSmallTu = (TextView) itemView.findViewById(R.id.tv_createtime_small_tu);
            ivSmallSmallTu = (ImageView) itemView.findViewById(R.id.iv_small_small_tu);
        }
    }

    /**
     * 删除选中的CollectOrHistory数据
     */
    public void deletingData(String tag) {
        // Runs one pass over the items, with tag choosing the target: "collect" means the
        // collection table and the collect server call, and any other value means history. tag
        // must be non-null because equals is called on it. x counts the removed rows for the check
        // at the end.
        int x = 0;
        // URL batches sent to the server after the loop; they are filled only while a login token
        // is stored.
        ArrayList<String> historyUrls = new ArrayList<>();
        ArrayList<String> collectUrls = new ArrayList<>();
        for (int i = 0; i < baseListBeanList.size(); i++) {
            // This block only gathers URLs. It runs before the removal below in the same
            // iteration, so it reads item i before the list shifts.
            if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                if (selectlist.get(i) != null) {
                    if (selectlist.get(i)) {//True 选中的
                        //上传服务器操作提取url列表
                        if (tag.equals("collect")) {
                            collectUrls.add(baseListBeanList.get(i).getNewsUrl());
                        } else {
                            //上传服务器操作提取url列表
                            LogUtils.error("Testhistory0==" + baseListBeanList.get(i).getNewsUrl());
                            historyUrls.add(baseListBeanList.get(i).getNewsUrl());
                        }

                    }
                }
            }
            //如果该item项的checkbox是选中状态就在数据库删除该条数据
            if (selectlist.get(i) != null) {
                // Each selected item is deleted from the local table by its newsUrl; the token
                // check picks the same call on both sides.
                if (selectlist.get(i)) {//True 选中的
                    if (tag.equals("collect")) {
                        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                            MyCollectDaoUtil.deleteMyCollectByNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        } else {
                            MyCollectDaoUtil.deleteMyCollectByNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        }
                    } else {
                        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                            LogUtils.error("Testhistory0==" + baseListBeanList.get(i).getNewsUrl());
                            MyHistoryDaoUtil.deleteMyHistoryByNewsUrl(baseListBeanList.get(i).getNewsUrl());

                        } else {
                            MyHistoryDaoUtil.deleteMyHistoryByNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        }
                    }
                    // Removes the bean and its flag together to keep the lists aligned, then steps
                    // i back so the element that shifted into index i is checked next. For
                    // example, items [A, B, C] with flags [true, true, false]: i = 0 removes A, i
                    // returns to 0 and removes B, then C at index 0 is kept, and x ends at 2.
                    baseListBeanList.remove(i);
                    selectlist.remove(i);
                    x++;
                    i--;
                }
            }
        }

        // With a token, all selected URLs go to the server in one call with 0 as the last
        // argument; moveToCollct passes 1 to the same collect call. The call is made even when
        // nothing was selected, with an empty list.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
            if (tag.equals("collect")) {
                TestInterfaceUtils.collectUnCollectList(context, collectUrls, 0);
            } else {
                TestInterfaceUtils.historyUnHistoryList(context, historyUrls, 0);
            }
        }

        // Clears the remaining flags. After the loop both lists have the same length, so set stays
        // in range.
        initCheck(false);//重新初始化checkbox
        notifyDataSetChanged();

        // x counts deleted items; zero means nothing was selected. The delete event below is
        // posted in both cases; with a token TestInterfaceUtils posts it once the server has
        // answered, so the reload does not race the delete.
        if (x == 0) {
            // Shown when x is zero, meaning no row was selected.
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
        // Only the path without a token posts RefreshCollectHistoryDeleteEvent from this method.
        if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
            EventBus.getDefault().post(new RefreshCollectHistoryDeleteEvent());
        }

    }

    /**
     * 迁移到收藏操作
     */
    public void moveToCollct() {
        // Copies each selected item into the collection store. Items stay in this list, and only
        // their flags are reset at the end.
        for (int i = 0; i < baseListBeanList.size(); i++) {
            if (selectlist.get(i) != null) {
                if (selectlist.get(i)) {//True 选中的
                    // With a token, a new BaseListBean is filled field by field from the selected
                    // item. It is saved locally only if queryMyCollect finds no row for its
                    // newsUrl, and then it is reported to the server as a one-URL list with 1 as
                    // the last argument. Items already collected skip both steps, so repeating the
                    // move adds no duplicates and makes no extra server calls.
                    if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                        // saveMyCollect receives a fresh bean rather than the list item; the list
                        // item only supplies the field values.
                        BaseListBean baseListBean = new BaseListBean();
                        baseListBean.setNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        baseListBean.setAbstracts(baseListBeanList.get(i).getAbstracts());
                        baseListBean.setDuration(baseListBeanList.get(i).getDuration());
                        baseListBean.setTags(baseListBeanList.get(i).getTags());
                        baseListBean.setImgUrl(baseListBeanList.get(i).getImgUrl());
                        baseListBean.setInfoSource(baseListBeanList.get(i).getInfoSource());
                        baseListBean.setNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        baseListBean.setNewsType(baseListBeanList.get(i).getNewsType());
                        baseListBean.setTime(baseListBeanList.get(i).getTime());
                        baseListBean.setTitle(baseListBeanList.get(i).getTitle());
                        baseListBean.setPoster(baseListBeanList.get(i).getPoster());
                        baseListBean.setUrl(baseListBeanList.get(i).getUrl());
                        baseListBean.setVideoUrl(baseListBeanList.get(i).getVideoUrl());
                        baseListBean.setVideoType(baseListBeanList.get(i).getVideoType());
                        baseListBean.setVideoSize(baseListBeanList.get(i).getVideoSize());
                        baseListBean.setStyleType(baseListBeanList.get(i).getStyleType());

                        LogUtils.error("collectmoveid===" + baseListBeanList.get(i).getNewsUrl());
                        BaseListBean base2 = MyCollectDaoUtil.queryMyCollect(baseListBeanList.get(i).getNewsUrl());
                        if (base2 == null) {
                            LogUtils.error("collectmoveid1===" + baseListBean.getNewsUrl());
                            ArrayList<String> collectUrl = new ArrayList<>();
                            MyCollectDaoUtil.saveMyCollect(baseListBean);
                            collectUrl.add(baseListBeanList.get(i).getNewsUrl());
                            TestInterfaceUtils.collectUnCollectList(context, collectUrl, 1);
                        }
                    } else {
                        // Without a token, the same copy goes through the same newsUrl duplicate
                        // check and is saved locally only, with no server call.
                        BaseListBean baseListBean = new BaseListBean();
                        baseListBean.setNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        baseListBean.setAbstracts(baseListBeanList.get(i).getAbstracts());
                        baseListBean.setDuration(baseListBeanList.get(i).getDuration());
                        baseListBean.setTags(baseListBeanList.get(i).getTags());
                        baseListBean.setImgUrl(baseListBeanList.get(i).getImgUrl());
                        baseListBean.setInfoSource(baseListBeanList.get(i).getInfoSource());
                        baseListBean.setNewsUrl(baseListBeanList.get(i).getNewsUrl());
                        baseListBean.setNewsType(baseListBeanList.get(i).getNewsType());
                        baseListBean.setTime(baseListBeanList.get(i).getTime());
                        baseListBean.setTitle(baseListBeanList.get(i).getTitle());
                        baseListBean.setPoster(baseListBeanList.get(i).getPoster());
                        baseListBean.setUrl(baseListBeanList.get(i).getUrl());
                        baseListBean.setVideoUrl(baseListBeanList.get(i).getVideoUrl());
                        baseListBean.setVideoType(baseListBeanList.get(i).getVideoType());
                        baseListBean.setVideoSize(baseListBeanList.get(i).getVideoSize());
                        baseListBean.setStyleType(baseListBeanList.get(i).getStyleType());

                        BaseListBean base2 = MyCollectDaoUtil.queryMyCollect(baseListBeanList.get(i).getNewsUrl());
                        if (base2 == null) {
                            MyCollectDaoUtil.saveMyCollect(baseListBean);
                        }
                    }
                }
            }
        }

        // Selection is cleared after the move, but nothing is removed from the list.
        initCheck(false);//重新初始化checkbox
        notifyDataSetChanged();

    }

    /**
     * 全选所有Item
     */
    public void selectAll() {
        // Checks every row and redraws. On rebind, each checkbox is restored from selectlist, and
        // any box that changes state fires its row listener, which posts -100.
        initCheck(true);
        notifyDataSetChanged();
    }

    /**
     * 取消全选所有Item
     */
    public void unSelectAll() {
        // Clears every flag and redraws. On rebind, any box that was checked fires its row
        // listener with its position.
        initCheck(false);
        notifyDataSetChanged();
    }

}
