/*
 * Builds a drop-down panel that shows the date, the weather for a city and a grid of recommended
 * services loaded from the server, and posts EventBus events to close itself or switch pages.
 * Construction inflates the layout and wires the views, then requests weather for a cached or
 * default city along with the service list. refresh may instead ask for location permission, and
 * it reloads the services. Both network requests report through ServiceHandler, which runs the
 * view updates on the thread that built the view. After permission is granted, network-provider
 * fixes are geocoded on worker threads into a city and coordinates that feed one more weather
 * request, and then updates stop.
 */
package com.talvotia.android.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.RecommendServiceRsp;
import com.talvotia.android.bean.WeatherRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.event.TopNavigationEvent;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.StringUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Urls;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TopMoreView extends LinearLayout {
    private Context context;
    private TextView location_city;
    private GriAdapter mGriAdapter;
    private GridView service_grid;
    private TextView data;
    private TextView weather_pm_value;
    private TextView weather_quality;
    private TextView weather;
    private TextView now_temperature;
    private TextView min_temperature;
    private TextView max_temperature;
    private ImageView weather_bg;
    private TextView service_title;
    private RelativeLayout service_more;
    private RelativeLayout bg_cover;
    private TextView service_more_tv;

    /**
     * Message what codes posted by the network callbacks and dispatched in ServiceHandler; the
     * values only need to differ from each other.
     */
    private final static int SERVICE_FAIL = 62000;
    private final static int SERVICE_SUCCESS = 62001;

    private final static int WEATHER_FAIL = 62320;
    private final static int WEATHER_SUCCESS = 62321;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread running the
     * constructor, because field initializers run before the constructor body. Callbacks from
     * network or geocoding threads therefore reach views on that thread.
     */
    private ServiceHandler serviceHandler = new ServiceHandler();
    /**
     * Replaced only by a non-empty service response and never cleared; GriAdapter reads it
     * directly, so it is non-null whenever an adapter has been set.
     */
    private List<RecommendServiceRsp.ServiceBean> serviceBeanList;
    private RecommendServiceRsp.ServiceBean serviceBean;
    /**
     * City sent to the weather API. It is written by the cache lookup, by StartLocation and by
     * geocoding threads.
     */
    private String mLocationCity = "";
    /**
     * Set on the handler thread by the first weather response, even one that fails to parse;
     * geocoding threads read it to skip a second request.
     */
    public boolean isWeatherSuccess = false;


    /**
     * All three constructors keep the same order. Inflation must come before initView, whose
     * findViewById calls need the inflated children. initView must come before initdata, whose
     * responses write into those views.
     */
    public TopMoreView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmore, this);
        initView();
        initdata();

    }

    public TopMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmore, this);
        initView();
        initdata();
    }

    public TopMoreView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topmore, this);
        initView();
        initdata();
    }



    /**
     * 初始化组件
     */
    public void initView() {
        location_city = (TextView) findViewById(R.id.location_city);
        service_grid = (GridView) findViewById(R.id.service_grid);
        data = (TextView) findViewById(R.id.data);
        weather_pm_value = (TextView) findViewById(R.id.weather_pm_value);
        weather_quality = (TextView) findViewById(R.id.weather_quality);
        weather = (TextView) findViewById(R.id.weather);
        now_temperature = (TextView) findViewById(R.id.now_temperature);
        min_temperature = (TextView) findViewById(R.id.min_temperature);
        max_temperature = (TextView) findViewById(R.id.max_temperature);
        weather_bg = (ImageView) findViewById(R.id.weather_bg);
        service_title = (TextView) findViewById(R.id.service_title);
        service_more = (RelativeLayout) findViewById(R.id.service_more);
        bg_cover = (RelativeLayout) findViewById(R.id.bg_cover);
        // Tapping bg_cover only posts a close event for TopNavigationEvent subscribers.
        bg_cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        TopNavigationEvent("close"));
            }
        });
        // The same button is looked up again here. Its click posts the close event first and then
        // asks for page index 2.
        service_more = (RelativeLayout) findViewById(R.id.service_more);
        service_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        TopNavigationEvent("close"));
                EventBus.getDefault().post(new SwitchPageEvent(2));
            }
        });
        data.setText(DateUtils.getRiqi());
        App.getInstance().setTextViewFont(service_title, App.FONT_ZHUNHEI);
    }

    /**
     * First-load path: it uses the cached city without asking for location, and it loads services
     * in parallel.
     */
    public void initdata() {
        getNetLocation2();
        getService();//推荐服务
    }


    /**
     * Unlike initdata, refresh requests no weather itself. Weather is refetched only if
     * getNetLocation3 leads to granted permission and a geocoded city, and only while
     * isWeatherSuccess is still false.
     */
    public void refresh() {
        getNetLocation3();
        getService();//推荐服务
    }

    /**
     * 从缓存中获取城市名称
     */
    private void getNetLocation2() {
        String city = ACache.get(context).getAsString("LocationCity");
        // A missing or empty cached value falls back to 上海, so getWeather always gets a non-empty
        // city on this path.
        if (!TextUtils.isEmpty(city)) {
            mLocationCity = city;
        } else {
            mLocationCity = "上海";
        }
        LogUtils.info("ssh定位", mLocationCity);
        getWeather();
    }

    //新定位
    private void getNetLocation3() {
        // The dialog appears for any stored value other than "agree", including a "reject" left by
        // an earlier denial, so a refused user is asked again on each refresh. When the value is
        // "agree" this method does nothing.
        String access = SpUtils.getString(context, "ACCESS_Permissions");
        if (TextUtils.isEmpty(access)||!access.equals("agree")) {
            showDialog(context, "为了能够更精确显示您所属地区天气，请允许" + StringUtils.getAppName() + "使用您的定位权限。", "允许", "拒绝");
        }
    }

    public void getWeather() {
        LogUtils.info("天气|天气服务", "请求");
        Map<String, String> params = new HashMap<>();
        params.put("city", mLocationCity);
        // Coordinates of 0 mean no fix yet and are sent as empty strings. After a fix at latitude
        // 31.23, longitude 121.47, the request carries "31.23" and "121.47" next to the city.
        if (Longitude == 0) {
            params.put("longitude", "");
        } else {
            params.put("longitude", Longitude + "");
        }
        if (Latitude == 0) {
            params.put("latitude", "");
        } else {
            params.put("latitude", Latitude + "");
        }
        // Every outcome is forwarded to serviceHandler instead of touching views, so the updates
        // run on the handler's thread whatever thread the callback uses. Only the success message
        // carries the raw JSON, under key WEATHER.
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.WEATHER, params, false, "天气服务", new NetRespCallBack() {
            @Override
            public void onNetFailure(String error) {
                LogUtils.info("天气服务", "通讯失败");
                Message msg = new Message();
                msg.what = WEATHER_FAIL;
                serviceHandler.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String response) throws IOException {
                LogUtils.info("天气服务", "Json:" + response);
                Message msg = new Message();
                msg.what = WEATHER_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("WEATHER", response);
                msg.setData(bundle);
                serviceHandler.sendMessage(msg);
            }

            @Override
            public void onResponseError(int responseCode) {
                LogUtils.info("天气服务", "发生错误");
                Message msg = new Message();
                msg.what = WEATHER_FAIL;
                serviceHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取推荐服务
     */
    public void getService() {
        // Returns without sending any message when no URL is configured or the network is down,
        // which leaves any earlier grid in place.
        if (TextUtils.isEmpty(Urls.RECOMMEND_SERVICE)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        String url = Urls.RECOMMEND_SERVICE;
        NetReqUtils.getInstance(context).ReqBaseGet(url, " 推荐服务", new NetRespCallBack() {
            @Override
            public void onNetFailure(String error) {
                LogUtils.info("推荐服务", "通讯失败");
                Message msg = new Message();
                msg.what = SERVICE_FAIL;
                serviceHandler.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String response) throws IOException {
                LogUtils.info("推荐服务", "Json:" + response);
                Message msg = new Message();
                msg.what = SERVICE_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("SERVICE", response);
                msg.setData(bundle);
                serviceHandler.sendMessage(msg);
            }

            @Override
            public void onResponseError(int responseCode) {
                LogUtils.info("推荐服务", "发生错误");
                Message msg = new Message();
                msg.what = SERVICE_FAIL;
                serviceHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 获取推荐服务成功
     */
    public void getDataSucceedService(String json) {
        // A null, unparsable or empty payload leaves the previous list and adapter untouched. A
        // non-empty one gets a fresh copy of the list and a new adapter.
        RecommendServiceRsp recommendServiceRsp = GsonUtils.jsonToBean(json, RecommendServiceRsp.class);
        if (recommendServiceRsp != null && recommendServiceRsp.getData() != null && recommendServiceRsp.getData().size() > 0) {
            serviceBeanList = new ArrayList<>();
            serviceBeanList.addAll(recommendServiceRsp.getData());
            mGriAdapter = new GriAdapter(context);
            service_grid.setAdapter(mGriAdapter);
        }
    }


    /**
     * 获取天气成功
     */
    public void getDataSucceedWeather(String json) {
        // Set before parsing, so a malformed body still counts as a success and blocks the
        // location-driven request.
        isWeatherSuccess = true;
        WeatherRsp weatherRsp = GsonUtils.jsonToBean(json, WeatherRsp.class);
        if (weatherRsp != null && weatherRsp.getData() != null) {
            weather.setText(weatherRsp.getData().getWeather());
            now_temperature.setText(weatherRsp.getData().getCurrentTemperature()+"");
            min_temperature.setText(weatherRsp.getData().getMinTemperature()+"");
            max_temperature.setText(weatherRsp.getData().getMaxTemperature()+"");
            // City display prefers the requested city, then the city in the response, then a fixed
            // default. After initdata mLocationCity is non-empty, so the later branches matter
            // only after geocoding has cleared it.
            if (!TextUtils.isEmpty(mLocationCity)) {
                location_city.setText(mLocationCity);
            } else if (!TextUtils.isEmpty(weatherRsp.getData().getCity())) {
                location_city.setText(weatherRsp.getData().getCity());
            } else {
                location_city.setText("上海市");
            }
            // A missing PM or quality value shows 未知 rather than leaving the text the view had
            // before.
            if (!TextUtils.isEmpty(weatherRsp.getData().getPm())) {
                weather_pm_value.setText(weatherRsp.getData().getPm());
            } else {
                weather_pm_value.setText("未知");
            }
            if (!TextUtils.isEmpty(weatherRsp.getData().getQuality())) {
                weather_quality.setText(weatherRsp.getData().getQuality());
            } else {
                weather_quality.setText("未知");
            }
            // Loads with the application context, so the request follows the application's
            // lifecycle rather than an Activity's. The sunny image shows while loading and on
            // failure.
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(weatherRsp.getData().getBgImg()))
                    .placeholder(R.mipmap.weather_sunny)
                    .error(R.mipmap.weather_sunny)
                    .into(weather_bg);
        }
    }


    public void getTime() {
    }

    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Both failure codes go to NoNet, and unknown codes are ignored. Each success case
            // reads the JSON from the Bundle key that its sender used.
            switch (message.what) {
                case SERVICE_FAIL://服务
                    NoNet();
                    break;
                case WEATHER_FAIL://服务
                    NoNet();
                    break;
                case WEATHER_SUCCESS://服务
                    getDataSucceedWeather(message.getData().getString("WEATHER"));
                    break;
                case SERVICE_SUCCESS://服务
                    getDataSucceedService(message.getData().getString("SERVICE"));
                    break;
            }
        }
    }

    public void NoNet() {
    }


    /**
     * 推荐服务九宫格
     */
    public class GriAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public GriAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Reads the outer serviceBeanList on each call. It relies on getDataSucceedService filling
         * the list before it sets the adapter.
         */
        @Override
        public int getCount() {
            return serviceBeanList.size();
        }

        @Override
        public Object getItem(int position) {

            return serviceBeanList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // A row is inflated only when the grid passes no recycled view, and the holder stored
            // in the tag avoids repeated lookups. Inflating with a null parent drops the root
            // layout params of item_grid_top.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_grid_top, null);
                holder = new ViewHolder();
                holder.text = (TextView) view.findViewById(R.id.text);
                holder.icon = (ImageView) view.findViewById(R.id.icon_img);
                holder.grid_out = (RelativeLayout) view.findViewById(R.id.grid_out);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.text.setText(serviceBeanList.get(position).getName());
            Glide.with(context).asBitmap()
                    .load(UrlTranferUtil.getImageUrl(serviceBeanList.get(position).getIcon()))
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(holder.icon);

            // The listener is replaced on each bind, so a recycled row opens the item at its
            // current position. The double-click check drops rapid repeat taps.
            holder.grid_out.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NoDoubleClickUtils.isDoubleClick2()) {
                        LogUtils.info("推荐服务", "跳转-->" + serviceBeanList.get(position).getUrl());
                        BaseListBean baseListBean = new BaseListBean();
                        baseListBean.setUrl(serviceBeanList.get(position).getUrl());
                        baseListBean.setTitle(serviceBeanList.get(position).getName());
                        JumpToDetail(baseListBean);
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            TextView text;
            ImageView icon;
            RelativeLayout grid_out;

        }
    }

    /**
     * Location state written by geocoding worker threads. Latitude and Longitude stay 0 until the
     * first fix, which getWeather treats as unknown.
     */
    private String locality;
    private LocationListener locationListener2;
    private LocationManager locationManager2;
    private double Latitude;
    private double Longitude;

    private void getNetLocation() {
        LogUtils.info("天气|定位", "-getNetLocation-");
        locationManager2 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //判断网络位置信息提供者是否开启
        boolean isGps = locationManager2.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        locationListener2 = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                //更新当前经纬度
                new Thread() {
                    // Geocoding blocks, so each fix gets its own thread, and several can run at
                    // once. The check and stop below therefore share the view's monitor with
                    // stopLocation.
                    public void run() {
                        if (location != null) {
                            LogUtils.info("天气|定位", "经度:" + location.getLongitude() + "||维度:"
                                    + location.getLatitude());
                            Latitude = location.getLatitude();
                            Longitude = location.getLongitude();
                            List<Address> address = getAddress(location);
                            LogUtils.info("天气|定位", "address:" + address);
                            if (address != null && address.size() != 0) {
                                locality = address.get(0).getLocality();
                                LogUtils.info("天气|定位", "Location城市=：" + locality);
                                // Only a locality ending in 市 counts, so 上海市 becomes 上海. A
                                // locality without that suffix clears mLocationCity and skips the
                                // request.
                                if(!TextUtils.isEmpty(locality)&&locality.endsWith("市")){
                                    mLocationCity = locality.substring(0, locality.length() - 1);
                                }else {
                                    mLocationCity = "";
                                }
                                if (!TextUtils.isEmpty(mLocationCity)) {
                                    LogUtils.info("天气|定位", "mLocationCity-->" + mLocationCity);
                                    // Only the first located city triggers a request, and location
                                    // updates stop right after it. Once any weather response has
                                    // arrived, that city only updates coordinates and the city
                                    // before updates stop.
                                    synchronized (TopMoreView.this) {
                                        if (!isWeatherSuccess && locationManager2 != null) {
                                            getWeather();
                                        }
                                        stopLocation();
                                    }
                                }
                            }
                        }
                    }
                }.start();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.info("定位失败onStatusChanged=" + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.info("定位失败onProviderEnabled=" + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.info("定位失败onProviderDisabled=" + provider);
            }
        };
        // The provider check only picks a log message. It does not stop the registration below.
        if (isGps) {
            LogUtils.info("定位已开");
        } else {
            LogUtils.info("定位没开");
        }
        // Updates are requested unless both fine and coarse location are denied. Below API 23 the
        // check is skipped, since permissions are granted at install there.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("定位无权限");
        } else {
            LogUtils.info("定位有权限");
            // Zero time and distance ask for every update; the listener is removed by stopLocation
            // once a fix yields a city.
            locationManager2.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener2);
        }

    }

    /**
     * Returns at most one address. It returns null for a null location or when the Geocoder
     * throws, and the caller checks for both null and empty.
     */
    private List<Address> getAddress(Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Passes the bean as a Serializable extra under key baseListBean, and starts the detail
     * Activity from the view's context.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Synchronized on the view like the block in the location listener, so a fix thread sees
     * either the live manager or null. A second call does nothing, because the first call nulls
     * both fields.
     */
    public synchronized void stopLocation() {
        if (locationManager2 != null) {
            locationManager2.removeUpdates(locationListener2);
            locationManager2 = null;
        }
        if (locationListener2 != null) {
            locationListener2 = null;
        }

    }

    /**
     * btn1 is wired to the negative button and starts the permission request, while btn2 only
     * dismisses. The width is set after create and before show; on a display 1080 pixels wide it
     * becomes 756 pixels.
     */
    public void showDialog(Context context, String msg, String btn1, String btn2) {
        final CustomMessageDialog customMessageDialog = new CustomMessageDialog.Builder(context).setMessage(msg)
                .setNegativeButton(btn1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        getPermission();
                    }
                })

                .setPositiveButton(btn2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        Window dialogWindow = customMessageDialog.getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int)(d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialogWindow.setAttributes(p);
        customMessageDialog.show();//显示对话框
    }


    //启动请求 ACCESS_COARSE_LOCATION\ACCESS_FINE_LOCATION
    private void getPermission() {
        try {
            // Needs an Activity context. With any other Context the cast throws and the catch only
            // logs, so no permission is asked. The request emits one Boolean, which is true only
            // when every listed permission is granted.
            RxPermissions rxPermissions = new RxPermissions((Activity) context);
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        LogUtils.info("权限", "全部同意");
                        // The stored answer decides whether getNetLocation3 shows the dialog again
                        // on the next refresh.
                        SpUtils.putString(context, "ACCESS_Permissions", "agree");
                        GoNextAgree();
                    } else {
                        LogUtils.info("权限", "拒绝");
                        SpUtils.putString(context, "ACCESS_Permissions", "reject");
                        GoNextReject();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.info("testtianqi","333333");
            LogUtils.info("权限请求异常了===");
        }
    }

    private void GoNextAgree() {
        StartLocation();
    }

    private void StartLocation() {
        // getNetLocation only registers the listener, so the fallback below runs before any fix
        // arrives. It keeps mLocationCity non-empty for later weather display until a geocoded
        // city overwrites it.
        getNetLocation();
        if (TextUtils.isEmpty(mLocationCity)) {
            mLocationCity = "上海";
        }
    }

    private void GoNextReject() {
    }
}
