/*
 * Shows a list of service blocks, taken from a network response or from a cached copy of the last
 * good response. loadData builds the adapter and then picks a source. With network and a cache, it
 * reuses the cache unless the stored refresh time is more than timeDifference seconds old, and in
 * that case it starts a pull-to-refresh. With network and no cache, it fetches directly; with no
 * network, it shows the cache. Network callbacks hand their result to NativeServiceHandler. The
 * handler parses the JSON, fills the shared list, saves the cache and refresh time on success, and
 * closes the refresh header.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.CommonNativeServiceAdapter;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.UserServiceEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.view.CustomRefreshHeader;
import com.talvotia.android.ui.view.HeaderIPresenter;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeServiceFragment extends BaseFragment {
  /**
   * Created during field initialization with no Looper argument, so it is bound to the Looper of
   * the thread that builds the fragment; handleMessage then runs there, not on the network
   * callback thread.
   */
  private NativeServiceHandler handler=new NativeServiceHandler();
  /**
   * Message codes that only need to differ from each other; the handler switches on them.
   */
  private static final int SUCCESS = 45908;
  private static final int FAIL = 45353;
  private SmartRefreshLayout smart_refresh_layout;
  private CustomRefreshHeader header;
  private RecyclerView recycler_view;
  private CommonNativeServiceAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * This one list is shared by the adapter and both fill paths, which clear and refill it in
   * place. loadData replaces it before creating a new adapter around it.
   */
  private List<ServiceRsp.DataBeanX.BlocksBean> list = new ArrayList<>();
  private static final String TAG = "原生服务页";

  private long intoPageTime;
  private long lastRefreshTime;
  /**
   * Compared with the gap between two getCurrentTimeSecond values: stored 1000 and now 1901 gives
   * 901, which is over 900, so the page refreshes.
   */
  private int timeDifference = 900;

  private String TestUrl = "https://api-test.example/indexlist1.json";

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_nativeservice;
  }

  /**
   * The order matters: views must be found before initRefresh attaches the header and listener to
   * smart_refresh_layout.
   */
  @Override protected void init() {
    initStatusBar(BaseFragment.StatusBarType.VIEW,true,layout.findViewById(R.id.viewStatusBar));
    findView();
    initEvent();
    initRefresh();
  }

  @Override public void initEvent() {
    if (!EventBus.getDefault().isRegistered(this)) {//加上判断
      EventBus.getDefault().register(this);
    }
  }

  @Override protected String getFragmentName() {
    return "原生服务页";
  }

  /**
   * Runs on the main thread and redraws only the first row; the event's contents are not read.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UserServiceEvent event) {
    if (event != null) {
      LogUtils.info(TAG, "--收到--");
      adapter.notifyItemChanged(0);
    }
  }

  /**
   * A fresh list and adapter are built on every call, so data is shown only after one of the
   * branches below fills the list.
   */
  @Override
  protected void loadData() {

    list  = new ArrayList<>();
    initAdapter();

    if (NetworkUtil.isNetworkAvailable(mContext)) {
      if (checkAC()) {
        if (checkRefreshTime()) {
          LogUtils.info(TAG, "时间到了，自动撒刷新");
          // With animationOnly false, the refresh also fires the OnRefreshListener set in
          // initRefresh, and that listener calls GetData. The header shows the pull animation
          // while the request runs.
          smart_refresh_layout.autoRefresh(300,1000, 1.2f,false);
        } else {
          LogUtils.info(TAG, "时间没到，显示缓存");
          showAc();
        }
      } else {
        LogUtils.info(TAG, "-网络请求-");
        GetData();
      }
    } else {
      // Without network, an empty cache ends in the "数据异常" toast rather than a blank request.
      showAc();
      LogUtils.info(TAG, "-没网络-");
    }
  }

  /**
   * Parses the cached JSON into the shared list. A non-empty cache that fails to parse, or has no
   * blocks, leaves the list unchanged and shows no toast.
   */
  private void showAc() {
    String ac = ACache.get(mContext).getAsString("NativeServiceJson");
    if (!TextUtils.isEmpty(ac)) {
      ServiceRsp rsp = GsonUtils.jsonToBean(ac, ServiceRsp.class);
      if (rsp != null && rsp.getData().getBlocks() != null) {
        LogUtils.info(TAG, "-ACdata-");
        // The cache is shown directly, so the stored refresh time and cache stay as last written.
        list.clear();
        list.addAll(rsp.getData().getBlocks());
        adapter.notifyDataSetChanged();
      }
    } else {
      ZgToast.showZgToast("数据异常");
    }
  }

  /**
   * Every outcome posts exactly one SUCCESS or FAIL message, so the handler always calls
   * finishRefresh, and a pending pull-to-refresh is never left spinning. An empty URL fails at
   * once without a request.
   */
  private void GetData() {
    if (TextUtils.isEmpty(Urls.SERVICESHOME)) {
      LogUtils.info(TAG, "-请求网址未配置-");
      handler.sendEmptyMessage(FAIL);
      return;
    }
    NetReqUtils.getInstance(mContext)
        .ReqGetAsyn(Urls.SERVICESHOME, TAG, new NetRespCallBack() {
          @Override
          public void onNetFailure(String errorMsg) {
            Message message=new Message();
            message.what=FAIL;
            handler.sendMessage(message);
          }

          @Override
          public void onNetResponse(String response) throws IOException {
            Message message=new Message();
            message.what=SUCCESS;
            Bundle bundle=new Bundle();
            bundle.putString("ServiceListJson",response);
            message.setData(bundle);
            handler.sendMessage(message);
          }

          @Override
          public void onResponseError(int responseCode) {
            Message message=new Message();
            message.what=FAIL;
            handler.sendMessage(message);
          }
        });
  }

  private void findView() {
    smart_refresh_layout = (SmartRefreshLayout) layout.findViewById(R.id.smart_refresh_layout);
    recycler_view = (RecyclerView) layout.findViewById(R.id.recycler_view);
  }

  private void initRefresh() {

    HeaderIPresenter presener =new HeaderIPresenter() {
      @Override public void codeState(RefreshState lastState, RefreshState newState) {

      }

      @Override
      public void codeMsg(boolean hasLocalData, float offset, int promptHeight, int maxOverRefreshHeight, int tempRefreshHeight) {
      }
    };

    header = new CustomRefreshHeader(mContext, presener);
    header.setAnimal();

    smart_refresh_layout.setRefreshHeader(header);
    smart_refresh_layout.setEnableOverScrollBounce(false);
    smart_refresh_layout.setEnableLoadMore(false);
    smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        LogUtils.info(TAG, "-刷新-");
        GetData();
      }
    });
  }

  /**
   * True for any non-empty cached string, whether or not it parses.
   */
  private boolean checkAC() {
    String ac = ACache.get(mContext).getAsString("NativeServiceJson");
    if (!TextUtils.isEmpty(ac)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Takes a fresh timestamp first, so the gap is measured from now. Math.abs makes a stored time
   * that lies ahead of the clock count as stale once the gap passes timeDifference.
   */
  public boolean checkRefreshTime() {
    setIntoPageTime();
    boolean isRefresh = false;
    lastRefreshTime = SpUtils.getLong(mContext, "ns_refresh_time");// 取出上次存储刷新时间
    if (EmptyUtils.isNotEmpty(lastRefreshTime) && EmptyUtils.isNotEmpty(intoPageTime)) {
      LogUtils.info(TAG, "时间差-->" + Math.abs(intoPageTime - lastRefreshTime));
      if (Math.abs(intoPageTime - lastRefreshTime) > timeDifference) {//如果大于15分钟，就撒刷新
        isRefresh = true;
      }
    }
    return isRefresh;
  }

  public void setIntoPageTime() {
    intoPageTime = DateUtils.getCurrentTimeSecond();
    LogUtils.info(TAG, "进入时间" + intoPageTime);
  }

  private void initAdapter() {

    adapter = new CommonNativeServiceAdapter(mContext, list);
    // Must be set before setAdapter, because RecyclerView.Adapter refuses to change stable-id mode
    // once observers are registered.
    adapter.setHasStableIds(true);
    layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

    // Pool limits are set per item view type, using types 1 to 6.
    recycler_view.getRecycledViewPool().setMaxRecycledViews(1, 20);
    recycler_view.getRecycledViewPool().setMaxRecycledViews(2, 10);
    recycler_view.getRecycledViewPool().setMaxRecycledViews(3, 20);
    recycler_view.getRecycledViewPool().setMaxRecycledViews(4, 20);
    recycler_view.getRecycledViewPool().setMaxRecycledViews(5, 10);
    recycler_view.getRecycledViewPool().setMaxRecycledViews(6, 10);
    // A very large cache size keeps scrolled-off rows attached to their positions instead of
    // sending them back to the pool.
    recycler_view.setItemViewCacheSize(9999);

    recycler_view.setAdapter(adapter);
    recycler_view.setLayoutManager(layoutManager);
  }

  /**
   * The refresh time and the cache are written only after a successful parse. A failed or empty
   * response therefore keeps the previous cache, and the next loadData judges staleness from the
   * last good response.
   */
  private void getDataSucceed(String rspJson) {
    LogUtils.info(TAG, "成功-->" + rspJson);
    ServiceRsp rsp = GsonUtils.jsonToBean(rspJson, ServiceRsp.class);
    if(rsp!=null&&rsp.getData()!=null&&rsp.getData().getBlocks()!=null) {
      LogUtils.info(TAG, "-initdata-");
      list.clear();
      list.addAll(rsp.getData().getBlocks());
      adapter.notifyDataSetChanged();
      setRefreshTime();
      ACache.get(mContext).put("NativeServiceJson", rspJson);
    }else {
      LogUtils.info(TAG, "-解析错误-");
      ZgToast.show("获取数据失败");
    }
  }

  public void setRefreshTime() {
    long currentSecond = DateUtils.getCurrentTimeSecond();
    LogUtils.info(TAG, "存刷新时间:" + currentSecond + "秒");
    SpUtils.putLong(mContext, "ns_refresh_time", currentSecond);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    destroyEvent();
  }

  @Override public void destroyEvent() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtils.info(TAG, "-onResume-");
  }

  @Override
  public void onStart() {
    super.onStart();
    LogUtils.info(TAG, "-onStart-");
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtils.info(TAG, "-onPause-");
  }

  /**
   * Every branch ends the refresh, including codes it does not know.
   */
  class NativeServiceHandler extends Handler{
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case SUCCESS:
          Bundle bundle=msg.getData();
          String ServiceListJson=bundle.getString("ServiceListJson");
          getDataSucceed(ServiceListJson);
          smart_refresh_layout.finishRefresh();
          break;
        case FAIL:
          NoNet();
          smart_refresh_layout.finishRefresh();
          break;
        default:
          smart_refresh_layout.finishRefresh();
          break;
      }
    }
  }

  private void NoNet(){
  }
}
