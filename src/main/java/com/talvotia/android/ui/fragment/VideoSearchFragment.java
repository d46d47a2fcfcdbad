/*
 * Runs one video search for the keyword passed in the fragment arguments and shows the results in
 * a vertical list. loadData reads the arguments and then requests page 1 with up to 50 results.
 * The network callbacks never touch views; they wrap the outcome in a Message for SFHandler. The
 * handler runs on the looper of the thread that created the fragment: a SUCCESS message carries
 * the response JSON to getDataSucceed, and a FAIL message shows a network error toast.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.VideoSearchAdapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.TagSearchRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoSearchFragment extends BaseFragment {
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout smart_refresh_layout;//刷新控件
    private RecyclerView recycler_view;//搜索结果列表

    /**
     * Sent as currentPage and pageSize with every request, so the request asks for page 1 of 50.
     */
    private int currentPage = 1;
    private int pageSize = 50;

    private VideoSearchAdapter commonListAdapter;
    private List<MainNewsReq.DataBean.ListBeanX> searchlist;
    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the fragment.
     */
    private SFHandler hd = new SFHandler();
    /**
     * Message codes for SFHandler where only distinctness matters; codes other than SUCCESS and
     * FAIL fall into the default branch and are ignored.
     */
    private static final int SUCCESS = 30471;
    private static final int FAIL = 30476;
    private static final int LOADMORE = 30433;
    private String KeyWord;
    private String SearchType;

    //初始化
    @Override
    protected void init() {
        smart_refresh_layout = layout.findViewById(R.id.smart_refresh_layout);
        // Pull-to-refresh is off; the result list is loaded once per loadData.
        smart_refresh_layout.setEnableRefresh(false);
        recycler_view = layout.findViewById(R.id.recycler_view);
    }

    //获取数据
    public void getDataFromBundle() {
        // Expects "KeyWord" in the arguments; a missing key gives null, which is then sent as the
        // query.
        Bundle bundle = getArguments();
        KeyWord = bundle.getString("KeyWord");
        SearchType = bundle.getString("SearchType");
    }

    @Override
    protected void loadData() {
        // The arguments must be read first, since getSearchData sends KeyWord.
        getDataFromBundle();
        getSearchData();

    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }


    public void getSearchData(){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("query", KeyWord);
        paramMap.put("currentPage", currentPage);
        paramMap.put("pageSize", pageSize);

        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.videoSearch,
                paramMap, false, "视频标签搜", new NetRespCallBack() {
                    @Override
                    public void onNetFailure(String textResponse) {
                        LogUtils.info("视频标签搜||", "失败:" + textResponse);
                        // Transport failures and HTTP error codes both post FAIL, so the user sees
                        // the same network toast for either.
                        Message msg = new Message();
                        msg.what = FAIL;
                        hd.sendMessage(msg);
                    }

                    @Override
                    public void onNetResponse(String textResponse) throws IOException {
                        LogUtils.info("视频标签搜||", "成功:" + textResponse);
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        // The raw response travels in the Message's data bundle under
                        // "NewsListJson" for the handler to parse.
                        bundle.putString("NewsListJson",textResponse);
                        msg.setData(bundle);
                        hd.sendMessage(msg);
                    }
                    @Override
                    public void onResponseError(int resCode) {
                        LogUtils.info("视频标签搜||","错误:"+resCode);
                        Message msg = new Message();
                        msg.what = FAIL;
                        hd.sendMessage(msg);
                    }
                });
    }

    private void getDataSucceed(String json){
        LogUtils.info("视频标签搜||", "DataSucceed");
        // An empty response body shows nothing, neither a list nor a toast.
        if (!TextUtils.isEmpty(json)){
            TagSearchRsp tagSearchRsp = GsonUtils.fromToJson(json,TagSearchRsp.class);
            if (tagSearchRsp.getData() != null && tagSearchRsp.getData().size() > 0){
                // Each success builds a new list, adapter and layout manager, replacing whatever
                // the RecyclerView showed before.
                searchlist = new ArrayList<>();
                searchlist.addAll(tagSearchRsp.getData());
                commonListAdapter = new VideoSearchAdapter(mContext, searchlist,
                        "","","");
                linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recycler_view.setLayoutManager(linearLayoutManager);
                recycler_view.setAdapter(commonListAdapter);
            }else {
                // A null or empty data list shows the "no related videos" toast instead.
                NoData();
            }
        }
    }

    private void NoData(){
        GlobalToast.show(mContext,"没有相关视频");
    }

    private void NoNet(){
        GlobalToast.show(mContext, "网络连接失败");
    }

    class SFHandler extends Handler {
        @Override
        public  void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    String json = msg.getData().getString("NewsListJson");
                    getDataSucceed(json);

                    break;

                case FAIL:
                    NoNet();
                    break;
                default:
                    break;
            }
        }
    };
}
