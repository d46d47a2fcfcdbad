/*
 * Shows the feedback pictures from a list of file paths, plus an "add" tile while fewer than
 * MAX_PICTURES are chosen. getView decides per position which tile to draw: the add tile calls
 * SelectPicCallBack, a long press on a picture sets isShowDelete and redraws all tiles, and a
 * delete mark reports its position through FeedbackDeletePicCallBack.
 */
package com.talvotia.android.feedbackaddimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.Interface.FeedbackDeletePicCallBack;
import com.talvotia.android.Interface.SelectPicCallBack;

import java.io.File;
import java.util.List;

/**
 * Picture grid of the feedback form: the chosen pictures, then an "add" tile while fewer than
 * five are chosen. A long press on a picture shows the delete marks; a tapped mark reports the
 * picture's position.
 */
public class GridViewAdapter extends BaseAdapter {
    private static final int MAX_PICTURES = 5;
    private final Context mContext;
    private final List<String> mList;
    private final SelectPicCallBack selectPicCallBack;
    private final FeedbackDeletePicCallBack deletePicCallBack;
    private boolean isShowDelete;

    public GridViewAdapter(Context context, List<String> list, SelectPicCallBack selectPicCallBack,
                           FeedbackDeletePicCallBack deletePicCallBack) {
        mContext = context;
        mList = list;
        this.selectPicCallBack = selectPicCallBack;
        this.deletePicCallBack = deletePicCallBack;
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 3 paths the count is 4 (three pictures plus the add tile); with 5 it is 5, so the
        // add tile disappears at the limit.
        return mList.size() < MAX_PICTURES ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add tile's position has no path, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_grid, parent, false);
        }
        ImageView picture = convertView.findViewById(R.id.iv_feedback_pic);
        ImageView delete = convertView.findViewById(R.id.iv_feedback_delete);
        if (position < mList.size()) {
            Glide.with(mContext).load(new File(mList.get(position))).centerCrop().into(picture);
            delete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(v -> deletePicCallBack.onDeleteItem(position));
            // A recycled view may have been the add tile, so its click listener is removed here,
            // and the add branch below removes the long-press one.
            picture.setOnClickListener(null);
            picture.setOnLongClickListener(v -> {
                setIsShowDelete(true);
                return true;
            });
        } else {
            // Cancels any Glide load still aimed at this recycled view, so a late picture does not
            // overwrite the add icon.
            Glide.with(mContext).clear(picture);
            picture.setImageResource(android.R.drawable.ic_input_add);
            delete.setVisibility(View.GONE);
            picture.setOnLongClickListener(null);
            picture.setOnClickListener(v -> selectPicCallBack.onClickItem());
        }
        return convertView;
    }
}
