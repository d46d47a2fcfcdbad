/*
 * Lists collected or history articles in a RecyclerView with one layout per article style, and
 * lets the user tick items for bulk deletion. Each item's getStyleType picks a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills in the
 * title and wires up a checkbox. listItemData and selectlist are parallel lists: entry i of
 * selectlist tells whether item i is ticked, so every step that adds or removes items changes both
 * together. Checkbox visibility follows isShowCheckbox, and selectAll, unSelectAll and
 * deletingData change the flags or the items and then rebind the whole list.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.TestCollectHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Five different holder classes share this adapter, so it is typed on the base
 * RecyclerView.ViewHolder and each bind case casts the holder by its view type.
 */
public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type values equal the style codes from getStyleType, so getItemViewType maps them
     * one to one. Any other code falls back to TYPE_NO_TU.
     */
    private static final int TYPE_PIC_COLLECT = 10;   //图集小图
    private static final int TYPE_NORMAL_VIDEO = 4;   //视频
    private static final int TYPE_THREE_TU = 5;   //三图
    private static final int TYPE_SMALL_TU = 6;   //小图
    private static final int TYPE_NO_TU = 7;   //无图


    private List<TestCollectHistoryBean> listItemData;
    private Context context;
    /**
     * Tick state per item, indexed like listItemData. A false entry is appended for each item that
     * arrives.
     */
    private List<Boolean> selectlist;
    /**
     * When false, the checkbox is set to GONE at bind time in every case.
     */
    private boolean isShowCheckbox;

    /**
     * Returns the same list the adapter writes to, so changes made on either side show on the
     * other.
     */
    public List<Boolean> getSelectlist() {
        return selectlist;
    }

    /**
     * Starts with two empty lists. Items arrive later through addData, which grows both lists
     * together.
     */
    public HistoryListAdapter(Context context) {
        selectlist=new ArrayList<>();
        isShowCheckbox=false;
        this.context = context;
        this.listItemData = new ArrayList<>();
    }

    /**
     * The given list itself becomes the backing data, so later adds and deletions also change the
     * caller's list. One false flag is added per item, so both lists start with the same length.
     */
    public HistoryListAdapter(Context context, List<TestCollectHistoryBean> list) {
        isShowCheckbox=false;
        selectlist=new ArrayList<>();
        this.context = context;
        this.listItemData = list;
        for(int i=0;i<list.size();i++){
            selectlist.add(false);
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their checkbox visibility until they are
     * bound again.
     */
    public void setShowCheckbox(boolean showCheckbox) {
        isShowCheckbox = showCheckbox;
    }

    /**
     * Appends at the end and adds one false flag per new item, so index i in both lists refers to
     * the same item. For example, 3 items plus 2 new ones give 5 items and 5 flags, with the last
     * two unticked.
     */
    public void addData(List<TestCollectHistoryBean> data) {
        listItemData.addAll(data);
        for(int i=0;i<data.size();i++){
            selectlist.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the first listItemData.size() flags to bool without refreshing; selectAll and
     * unSelectAll call notifyDataSetChanged afterwards. It needs selectlist to be at least as long
     * as listItemData, or set throws IndexOutOfBoundsException.
     */
    public void initCheck(boolean bool){
        for(int i=0;i<listItemData.size();i++){
            selectlist.set(i,bool);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_PIC_COLLECT reuses the small-picture layout and differs from TYPE_SMALL_TU only in
        // the background strip shown at bind time. The null return is not reached for types from
        // getItemViewType, because its default maps to TYPE_NO_TU.
        switch (viewType) {
            case TYPE_NORMAL_VIDEO:  //视频
                return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_video, parent, false));
            case TYPE_THREE_TU:     //三图
                return new ThreeTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_three_tu, parent, false));
            case TYPE_SMALL_TU:       //小图
                return new SmallTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_small_tu, parent, false));
            case TYPE_NO_TU:         //无图
                return new NoTuHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_no_tu, parent, false));
            case TYPE_PIC_COLLECT:    //图集小图
                return new PicCollectHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collect_history_small_tu, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every case runs the same steps for its holder: set the title, install a checkbox
        // listener that writes the tick into selectlist at this position, give the row a click
        // that only shows a toast, restore the tick from selectlist, then show or hide the
        // checkbox according to isShowCheckbox.
        switch (holder.getItemViewType()){
            case TYPE_PIC_COLLECT:
                final PicCollectHolder picCollectHolder= (PicCollectHolder) holder;
                // The background strip is shown for picture collections; the TYPE_SMALL_TU case
                // hides it on the same layout.
                picCollectHolder.llTujiBackgroundSmallTu.setVisibility(View.VISIBLE);
                picCollectHolder.tvTitleSmallTu.setText(listItemData.get(position).getTitle());
                // The new listener is set before the setChecked call below. Otherwise, restoring
                // the tick on a recycled holder could fire the old listener, which writes into the
                // position that holder showed before.
                picCollectHolder.collectCheckboxSmallTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position,isChecked);
                    }
                });
                picCollectHolder.llCollectHistorySmallTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "进入详情", Toast.LENGTH_SHORT).show();
                    }
                });
                // If this changes the box state, the listener just installed fires and writes the
                // same value back into selectlist at this position.
                picCollectHolder.collectCheckboxSmallTu.setChecked(selectlist.get(position));
                if(isShowCheckbox){
                    picCollectHolder.collectCheckboxSmallTu.setVisibility(View.VISIBLE);
                }else{
                    picCollectHolder.collectCheckboxSmallTu.setVisibility(View.GONE);
                }
                break;
            case TYPE_NO_TU:
                final NoTuHolder noTuHolder = (NoTuHolder) holder;
                noTuHolder.tvTitleNoTu.setText(listItemData.get(position).getTitle());
                noTuHolder.collectCheckboxNoTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position,isChecked);
                    }
                });
                noTuHolder.llCollectHistoryNoTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "进入详情", Toast.LENGTH_SHORT).show();
                    }
                });
                noTuHolder.collectCheckboxNoTu.setChecked(selectlist.get(position));
                if(isShowCheckbox){
                    noTuHolder.collectCheckboxNoTu.setVisibility(View.VISIBLE);
                }else{
                    noTuHolder.collectCheckboxNoTu.setVisibility(View.GONE);
                }

                break;
            case TYPE_NORMAL_VIDEO:
                final VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.tvTitleVideo.setText(listItemData.get(position).getTitle());
                videoHolder.collectCheckboxVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position,isChecked);
                    }
                });
                videoHolder.llCollectHistoryVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "进入详情", Toast.LENGTH_SHORT).show();
                    }
                });
                videoHolder.collectCheckboxVideo.setChecked(selectlist.get(position));
                if(isShowCheckbox){
                    videoHolder.collectCheckboxVideo.setVisibility(View.VISIBLE);
                }else{
                    videoHolder.collectCheckboxVideo.setVisibility(View.GONE);
                }
                break;
            case TYPE_THREE_TU:
                final ThreeTuHolder threeTuHolder=(ThreeTuHolder)holder;
                threeTuHolder.tvTitleThreeTu.setText(listItemData.get(position).getTitle());
                threeTuHolder.collectCheckboxThreeTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position,isChecked);
                    }
                });
                threeTuHolder.llCollectHistoryThreeTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "进入详情", Toast.LENGTH_SHORT).show();
                    }
                });
                threeTuHolder.collectCheckboxThreeTu.setChecked(selectlist.get(position));
                if(isShowCheckbox){
                    threeTuHolder.collectCheckboxThreeTu.setVisibility(View.VISIBLE);
                }else{
                    threeTuHolder.collectCheckboxThreeTu.setVisibility(View.GONE);
                }
                break;
            case TYPE_SMALL_TU:
                final SmallTuHolder smallTuHolder= (SmallTuHolder) holder;
                // This layout is shared with TYPE_PIC_COLLECT, which shows the strip, so the strip
                // is hidden explicitly for plain small-picture items.
                smallTuHolder.llTujiBackgroundSmallTu.setVisibility(View.GONE);
                smallTuHolder.tvTitleSmallTu.setText(listItemData.get(position).getTitle());
                smallTuHolder.collectCheckboxSmallTu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectlist.set(position,isChecked);
                    }
                });
                smallTuHolder.llCollectHistorySmallTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "进入详情", Toast.LENGTH_SHORT).show();
                    }
                });
                smallTuHolder.collectCheckboxSmallTu.setChecked(selectlist.get(position));
                if(isShowCheckbox){
                    smallTuHolder.collectCheckboxSmallTu.setVisibility(View.VISIBLE);
                }else{
                    smallTuHolder.collectCheckboxSmallTu.setVisibility(View.GONE);
                }

                break;

        }
    }

    //有图的要写不同的类型，以适配

    @Override
    public int getItemViewType(int position) {

        // For example, style 5 gives TYPE_THREE_TU, while a style such as 3 or 8 falls to the
        // default and is drawn with the no-picture layout.
        int type = listItemData.get(position).getStyleType();

        int viewType;
        switch (type) {
            case TYPE_NORMAL_VIDEO:
                viewType = TYPE_NORMAL_VIDEO;
                break;
            case TYPE_THREE_TU:
                viewType = TYPE_THREE_TU;
                break;
            case TYPE_SMALL_TU:
                viewType = TYPE_SMALL_TU;
                break;
            case TYPE_PIC_COLLECT:
                viewType = TYPE_PIC_COLLECT;
                break;
            default:
                // any other style is shown without pictures
                viewType = TYPE_NO_TU;
                break;
        }

        return viewType;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if(listItemData==null)return 0;
        return listItemData.size();
    }


    /**
     * Finds the video layout's views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        LinearLayout llCollectHistoryVideo;
        LinearLayout llTujiBackgroundVideo;
        TextView tvTitleVideo;
        TextView tvTagVideo;
        TextView tvUnitVideo;
        ImageView ivSmallVideo;
        CheckBox collectCheckboxVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            llCollectHistoryVideo=(LinearLayout)itemView.findViewById(R.id.ll_collect_history_video);
            collectCheckboxVideo = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_video);
            llTujiBackgroundVideo = (LinearLayout)itemView.findViewById(R.id.ll_background_video);
            tvTitleVideo=(TextView)itemView.findViewById(R.id.tv_title_video);
            tvTagVideo=(TextView)itemView.findViewById(R.id.tv_tag_video);
            tvUnitVideo=(TextView)itemView.findViewById(R.id.tv_unit_video);
            ivSmallVideo=(ImageView)itemView.findViewById(R.id.iv_small_video);
        }
    }

    /**
     * Holder for the no-picture layout, created for TYPE_NO_TU and for every unknown style.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder {

        LinearLayout llCollectHistoryNoTu;
        TextView tvCreatetimeNoTu;
        TextView tvTagNoTu;
        TextView tvUnitNoTu;
        TextView tvTitleNoTu;
        CheckBox collectCheckboxNoTu;

        public NoTuHolder(View itemView) {
            super(itemView);
            llCollectHistoryNoTu=(LinearLayout)itemView.findViewById(R.id.ll_collect_history_no_tu);
            collectCheckboxNoTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_no_tu);
            tvTitleNoTu=(TextView)itemView.findViewById(R.id.tv_title_no_tu);
            tvTagNoTu=(TextView)itemView.findViewById(R.id.tv_tag_no_tu);
            tvUnitNoTu=(TextView)itemView.findViewById(R.id.tv_unit_no_tu);
            tvCreatetimeNoTu = (TextView) itemView.findViewById(R.id.tv_title_no_tu);
        }
    }

    /**
     * Finds the three-picture layout's views once, when the holder is created.
     */
    public class ThreeTuHolder extends RecyclerView.ViewHolder {

        LinearLayout llCollectHistoryThreeTu;
        TextView tvTitleThreeTu;
        TextView tvTagThreeTu;
        TextView tvUnitThreeTu;
        ImageView ivOneThreeTu;
        ImageView ivTwoThreeTu;
        ImageView ivThreeThreeTu;
        CheckBox collectCheckboxThreeTu;
        TextView tvCreatetimeThreeTu;

        public ThreeTuHolder(View itemView) {
            super(itemView);
            llCollectHistoryThreeTu=(LinearLayout)itemView.findViewById(R.id.ll_collect_history_three_tu);
            collectCheckboxThreeTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_three_tu);
            tvTitleThreeTu=(TextView)itemView.findViewById(R.id.tv_title_three_tu);
            tvTagThreeTu=(TextView)itemView.findViewById(R.id.tv_tag_three_tu);
            tvUnitThreeTu=(TextView)itemView.findViewById(R.id.tv_unit_three_tu);
            tvCreatetimeThreeTu=(TextView)itemView.findViewById(R.id.tv_createtime_three_tu);
            ivOneThreeTu=(ImageView)itemView.findViewById(R.id.iv_one_three_tu);
            ivTwoThreeTu=(ImageView)itemView.findViewById(R.id.iv_two_three_tu);
            ivThreeThreeTu=(ImageView)itemView.findViewById(R.id.iv_three_three_tu);
        }
    }

    /**
     * Uses the same view ids as SmallTuHolder on the shared small-picture layout. The bind step
     * casts TYPE_PIC_COLLECT holders to this class, so it must stay the holder created for that
     * type.
     */
    public class PicCollectHolder extends RecyclerView.ViewHolder {

        LinearLayout llCollectHistorySmallTu;
        TextView tvTitleSmallTu;
        TextView tvTagSmallTu;
        TextView tvUnitSmallTu;
        ImageView ivSmallSmallTu;
        CheckBox collectCheckboxSmallTu;
        LinearLayout llTujiBackgroundSmallTu;

        public PicCollectHolder(View itemView) {
            super(itemView);
            llCollectHistorySmallTu=(LinearLayout)itemView.findViewById(R.id.ll_collect_history_small_tu);
            collectCheckboxSmallTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_small_tu);
            llTujiBackgroundSmallTu=(LinearLayout)itemView.findViewById(R.id.ll_tuji_background_small_tu);
            tvTitleSmallTu = (TextView) itemView.findViewById(R.id.tv_title_small_tu);
            tvTagSmallTu=(TextView)itemView.findViewById(R.id.tv_tag_small_tu);
            tvUnitSmallTu=(TextView)itemView.findViewById(R.id.tv_unit_small_tu);
            ivSmallSmallTu=(ImageView)itemView.findViewById(R.id.iv_small_small_tu);

        }

    }

    /**
     * Mirrors PicCollectHolder field for field on the same layout; the TYPE_SMALL_TU case casts to
     * this class.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder {

        LinearLayout llCollectHistorySmallTu;
        TextView tvTitleSmallTu;
        TextView tvTagSmallTu;
        TextView tvUnitSmallTu;
        ImageView ivSmallSmallTu;
        CheckBox collectCheckboxSmallTu;
        LinearLayout llTujiBackgroundSmallTu;

        public SmallTuHolder(View itemView) {
            super(itemView);
            llCollectHistorySmallTu=(LinearLayout)itemView.findViewById(R.id.ll_collect_history_small_tu);
            collectCheckboxSmallTu = (CheckBox) itemView.findViewById(R.id.cb_check_collect_item_small_tu);
            llTujiBackgroundSmallTu=(LinearLayout)itemView.findViewById(R.id.ll_tuji_background_small_tu);
            tvTitleSmallTu = (TextView) itemView.findViewById(R.id.tv_title_small_tu);
            tvTagSmallTu=(TextView)itemView.findViewById(R.id.tv_tag_small_tu);
            tvUnitSmallTu=(TextView)itemView.findViewById(R.id.tv_unit_small_tu);
            ivSmallSmallTu=(ImageView)itemView.findViewById(R.id.iv_small_small_tu);

        }

    }

    /**
     * Walks both lists together and removes each ticked item along with its flag. After a removal,
     * i is stepped back so the item that moved into slot i is checked too. For example, with flags
     * [true, true, false]: at i=0 the first item is removed and i returns to 0, the next ticked
     * item is now at 0 and is removed, the third stays, and count ends at 2. A toast reports when
     * nothing was ticked.
     */
    public void deletingData() {
        int count=0;
        for(int i=0;i<listItemData.size();i++){
            // The null check skips a null flag, which would throw when unboxed.
            if(selectlist.get(i)!=null && selectlist.get(i)){
                listItemData.remove(i);
                selectlist.remove(i);
                count++;
                i--;
            }
        }
        // Rebinds the whole list, since removals at several indexes are not reported one by one.
        notifyDataSetChanged();
        if(count==0){
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Ticks every item, then rebinds so each visible checkbox shows the new state.
     */
    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }
    /**
     * Same as selectAll, but clears every tick.
     */
    public void unSelectAll() {

        initCheck(false);
        notifyDataSetChanged();
    }
}
