/*
 * Shows a video list from a serialized ListBeanX passed in the fragment arguments under "data".
 * init looks up the views. loadData calls initList when the bean's list has items; otherwise
 * noData only logs. initList applies the background colour and builds a VideoList2Adapter from the
 * bean's video list and style fields.
 */
package com.talvotia.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.VideoList2Adapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.utils.LogUtils;

public class BundleListFragment extends BaseFragment {
    private RecyclerView list;
    private MainNewsReq.DataBean.ListBeanX listdata;
    private RelativeLayout out;
    private ImageView haibao;
    private VideoList2Adapter videoListAdapter;
    private TextView title;
    private Bundle bundle;
    private String TAG = "BundleList";
    @Override
    protected void init() {
        list = layout.findViewById(R.id.list);
        out = layout.findViewById(R.id.out);
        haibao = layout.findViewById(R.id.haibao);
        title =  layout.findViewById(R.id.title);
    }

    @Override
    protected void loadData() {
        bundle = getArguments();
        listdata = (MainNewsReq.DataBean.ListBeanX) bundle.getSerializable("data");
        if (listdata != null && listdata.getList().size() > 0) {
            initList(listdata);
        }else{
            noData();
        }
    }

    public void initList(MainNewsReq.DataBean.ListBeanX data) {
        LogUtils.info(TAG,"初始化列表");
        // An unparsable colour string makes Color.parseColor throw. The exception is caught and
        // logged, and the background is left unchanged.
        if(!TextUtils.isEmpty(data.getBackGroundColor())){
            try{
                out.setBackgroundColor(Color.parseColor(data.getBackGroundColor()));
            }catch (Exception e){
                LogUtils.info(TAG,"设置【背景】颜色错误:" + e.toString());
            }
        }

        // The background image, colour, font colour and title strings are passed to the adapter as
        // they came, without the parse check applied above.
        videoListAdapter = new VideoList2Adapter(mContext, data.getVideoList(),data.getBackGroundImg(),data.getBackGroundColor(),data.getFontColor(),data.getTitle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(videoListAdapter);
    }

    public void noData(){
        LogUtils.info(TAG,"没有数据");
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmen_bundle_list;
    }


}
