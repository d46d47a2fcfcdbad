/*
 * Shows a launch advertisement before opening MainActivity. initView first tries a cached ad image
 * path and the cached ad JSON, otherwise it requests the ad list; network callbacks pass results
 * to AdHandler, which calls AdvertNext. AdvertNext picks one ad by probability and shows it if its
 * image file is already on disk, or starts the download and leaves at once. showAdview runs a
 * countdown whose end, like the skip button, calls ToMain, while tapping the image calls
 * JumpToDetail. The exit paths share countDownTimer, intoDetail and isJump so that a later exit
 * does not start MainActivity a second time.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.bean.AdResp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdvertAct extends BaseActivity{

    private String fileName;
    private String ffileUrl;
    private String JumpUrl;
    /**
     * Stays -1 until the image is tapped. JumpToDetail sets 0 and the click listener then sets 1,
     * after which AdNoNet and ToMain only finish the screen, because MainActivity was already
     * started with the ad's URL.
     */
    public int intoDetail=-1;//判断是否进入详情页

    private FrameLayout rl_advent_video;
    private RelativeLayout rl_advent_img;
    private RelativeLayout jump_out;

    private Disposable disposable;

    /**
     * Created during construction of the activity on the main thread, so this Handler with no
     * explicit Looper delivers network results on that thread. AD_SUCCESS and AD_FAIL only tell
     * the two message kinds apart.
     */
    private AdHandler hd = new AdHandler();
    private ImageView iv_public_adver;
    private static final int AD_FAIL = 0x4F92;
    private static final int AD_SUCCESS = 0x4F93;

    private TextView jump;
    private CountDownTimer countDownTimer;

    class AdHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A network reply that arrives after the screen has begun finishing is dropped, so it
            // cannot start MainActivity again.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case AD_SUCCESS:
                    // The raw response text that GetAdvert stored under "Advert".
                    String info = msg.getData().getString("Advert");
                    AdvertNext(info);
                    break;
                case AD_FAIL:
                    AdNoNet();
                    break;


            }
        }

    }
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    protected void initView() {
        setImmersionBar(ImmersionBar_Normal);//设置沉浸式状态栏
        rl_advent_video =findViewById(R.id.rl_advent_video);
        rl_advent_img = findViewById(R.id.rl_advent_img);


        iv_public_adver = findViewById(R.id.iv_public_adver);
        jump_out = findViewById(R.id.jump_out);


        jump = findViewById(R.id.jump);




        // ACache may hold the path of a previously saved ad image and the JSON of the last ad
        // list; either one can be missing.
        String filePath = ACache.get(context).getAsString("Adpath");
        String jsonStr = ACache.get(context).getAsString("AdJson");

        // With a cached image path, the cached JSON is parsed again if present. Otherwise a fresh
        // list is requested, or the screen exits straight to MainActivity when offline.
        if (!TextUtils.isEmpty(filePath))
        {
            LogUtils.info("广告","路径"+filePath);
            File file=new File(filePath);

                if (!TextUtils.isEmpty(jsonStr))
                {

                    AdvertNext(jsonStr);
                }
                else
                {
                    if (NetworkUtil.isNetworkAvailable(context)) {//进行网络连接的判断
                        GetAdvert();
                    }
                    else
                    {
                        AdNoNet();
                    }

                }

            // Independent of the JSON branch above, a cached image that is still on disk is shown
            // at once with the current ShowSecond, which AdvertNext may just have updated. Any
            // countdown AdvertNext already started is replaced by showAdview.
            if (file.exists())
            {
                LogUtils.info("广告","文件存在");

                Glide.with(this).load(filePath).into(iv_public_adver);
                showAdview(ShowSecond);//显示广告


            }

        }


        else
        {
            // No cached image: fetch the list when online, otherwise leave for MainActivity
            // immediately.
            if (NetworkUtil.isNetworkAvailable(context)) {//进行网络连接的判断
                GetAdvert();
            }
            else
            {
                AdNoNet();
            }

        }

        //点击图片跳转
        iv_public_adver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.info("广告","点击");
                // Taps do nothing until AdvertNext has set JumpUrl from the chosen ad.
                // NoDoubleClickUtils filters a rapid second tap.
                if (!TextUtils.isEmpty(JumpUrl))
                {
                    LogUtils.info("广告","url="+JumpUrl);
                    boolean DoubleClick=NoDoubleClickUtils.isDoubleClick();
                    if (!DoubleClick)
                    {

                        JumpToDetail(JumpUrl);
                        // Set after JumpToDetail, which itself sets 0, so the final value is 1.
                        intoDetail=1;
                    }

                }

            }
        });

        //跳过消失
        jump.setOnClickListener(view -> {
                    // The timer is cancelled and isJump is set first, so a countdown finishing in
                    // the meantime does not call ToMain again.
                    destroyTimer();
                    isJump=true;
                    ToMain();
                }
                );





    }

    //获取开机广告信息
    public void GetAdvert() {

        // The request is made only when the URL constant is non-empty. Each callback posts a
        // Message to hd instead of touching views, so the handling runs on the thread hd belongs
        // to.
        if (!TextUtils.isEmpty(Urls.OPENPAGE_AD)) {
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.OPENPAGE_AD, "广告", new NetRespCallBack() {
                @Override
                public void onNetFailure(String e) {
                    LogUtils.info("广告","开机广告:"+e);

                    // A network failure and an error response both end in AdNoNet.
                    Message msg = new Message();
                    msg.what = AD_FAIL;
                    hd.sendMessage(msg);


                }

                @Override
                public void onNetResponse(String result) throws IOException {
                    LogUtils.info("ggggg","开机广告json:"+result);

                    Message msg = new Message();
                    msg.what = AD_SUCCESS;
                    Bundle b = new Bundle();
                    b.putString("Advert",result);
                    msg.setData(b);
                    hd.sendMessage(msg);

                }

                @Override
                public void onResponseError(int msg) {
                    LogUtils.info("广告","开机广告发生错误:"+msg);

                    Message msg2 = new Message();
                    msg2.what = AD_FAIL;
                    hd.sendMessage(msg2);

                }
            });

        }
    }

    //初始化展示广告处理
    public void AdvertNext(String result)
    {
        LogUtils.info("ggggg","广告json:"+result);
        // Expects code 1 with data as a list of lists, and only the first inner list is used. With
        // any other code the screen keeps running when a cached image file exists, and exits
        // otherwise.
        AdResp adResp = GsonUtils.fromToJson(result,AdResp.class);

        File file=null;
        String filePath=null;
        String fileUrl=null;
        if (adResp.getCode()==1)
        {
            LogUtils.info("广告311","getCode=1");
            if (adResp.getData().size()>0&&adResp.getData().get(0)!=null&&adResp.getData().get(0).size()>0)
            {

                LogUtils.info("广告311","Size>0");
                // Index of the chosen ad within the first inner list; see GetAdProbabilityCount.
                int AdNum=GetAdProbabilityCount(adResp.getData().get(0));


                if (adResp.getData().get(0).get(AdNum) != null)
                {
                    LogUtils.info("广告","get0 & get0 !null");

                    if (adResp.getData().get(0).get(AdNum).getFileUrl() != null)
                    {


                            fileUrl = adResp.getData().get(0).get(AdNum).getFileUrl();
                            JumpUrl= adResp.getData().get(0).get(AdNum).getUrl();
                            // Seconds from the server become milliseconds, e.g. 5 gives 5000,
                            // which showAdview uses as the countdown length.
                            ShowSecond=adResp.getData().get(0).get(AdNum).getShowSecond()*1000;

                            LogUtils.info("广告311","fileUrl||"+fileUrl);
                            LogUtils.info("广告311","JumpUrl||"+JumpUrl);


                            if (!TextUtils.isEmpty(fileUrl))
                            {
                                LogUtils.info("广告","今天日期||"+DateUtils.getTime2());

                                // Takes the text after the last slash, e.g. "a/b/c.jpg" gives
                                // "c.jpg". Without a slash, lastIndexOf is -1 and the whole URL is
                                // kept. The local file is that name under Constants.STORAGE_DIR.
                                fileName= fileUrl.substring(fileUrl.lastIndexOf("/")+1);


                                ffileUrl=fileUrl;


                                filePath = Constants.STORAGE_DIR + fileName;
                                LogUtils.info("广告","路径"+filePath);

                                file=new File(filePath);


                                if (file.exists())
                                {
                                    LogUtils.info("广告","文件存在");

                                    Glide.with(this).load(filePath).into(iv_public_adver);
                                    showAdview(ShowSecond);//显示广告


                                }
                                else
                                {

                                    // The chosen image is not local yet, so its download is
                                    // started and the screen moves on to MainActivity without
                                    // showing an ad.
                                    DownLoadAdver(ffileUrl);
                                    AdNoNet();


                                }



                            }
                            else
                            {
                                LogUtils.info("广告","地址1不存在");

                                AdNoNet();

                            }


                    }
                    else
                    {
                        LogUtils.info("广告","地址2不存在");

                        AdNoNet();


                    }


                }
                else
                {
                    LogUtils.info("广告","数据2不存在");

                    AdNoNet();

                }

            }
            else
            {
                LogUtils.info("广告","数据1不存在");

                AdNoNet();

            }

        }
        else
        {
            // A non-1 code ends the screen only when no cached image file exists. Otherwise the
            // cached image already shown by initView keeps counting down.
            String cachedPath = ACache.get(context).getAsString("Adpath");
            if (TextUtils.isEmpty(cachedPath) || !new File(cachedPath).exists())
            {
                AdNoNet();
            }
        }
    }

    /*没有广告的处理*/
    public void AdNoNet()
    {
        // Cancels any countdown before leaving, so its onFinish cannot call ToMain afterwards.
        destroyTimer();
        if (intoDetail!=1)
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }


        finish();
    }



    //显示广告层
    public void showAdview(long ShowSecond)
    {
        // AdvertNext may already have moved on to MainActivity (the ad it picked is not on disk
        // yet); the screen is finishing then and shows no countdown that would open it again.
        if (isFinishing()) {
            return;
        }
        rl_advent_img.setVisibility(View.VISIBLE);
        jump_out.setVisibility(View.VISIBLE);

        LogUtils.info(ShowSecond+">>>>>>>>>>>>>>>>>>>>>>");

          // Ticks every 1000 ms over ShowSecond milliseconds. A countdown already running (initView
          // and AdvertNext both show a cached ad) is replaced, so MainActivity opens once.
          destroyTimer();
          countDownTimer = new CountDownTimer(ShowSecond,1000) {



            @Override
            public void onTick(long l) {
                long days = l / (1000 * 60 * 60 * 24);
                long hours = (l - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (l - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                long second2 = l / 1000;

                // Adds 1 to the truncated remaining seconds, e.g. 4990 ms left shows 4 + 1 = 5, so
                // the label starts at the full ShowSecond.
                jump.setText("跳过|" + (second2+1) + "秒");
            }

            @Override
            public void onFinish() {

                    LogUtils.info("倒计时","倒计时结束");

                    // isJump is true only after the skip button, which has already called ToMain.
                    if (!isJump)
                    {
                        ToMain();
                    }
                    cancel();


            }
        }.start();



    }





    protected void getData() {
    }


    private void DownLoadAdver(String uri) {

        // Only starts the download through NetReqUtils. Nothing here waits for it or shows the
        // image when it completes.
        NetReqUtils.getInstance(context).download(uri);
    }



    /*跳转至详情页*/
    public void JumpToDetail(String jumpUrl)
    {
        destroyTimer();

        // The jump URL travels to MainActivity inside a BaseListBean under "baseListBean", with
        // fixed "id" and "name" extras beside it.
        BaseListBean baseListBean=new BaseListBean();

        baseListBean.setUrl(jumpUrl);

        Intent intent = new Intent(this,MainActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("id", "");
        bundle.putString("name", "ADADAD");
        bundle.putSerializable("baseListBean",baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The ad screen finishes after starting MainActivity; the click listener then raises
        // intoDetail to 1.
        AdvertAct.this.finish();
        AdvertAct.this.overridePendingTransition(0, 0);
        intoDetail=0;

    }


    /**
     * Countdown length in milliseconds. It is 3000 until AdvertNext replaces it with the chosen
     * ad's seconds times 1000.
     */
    private int ShowSecond=3000;
    /*按随机数与概率值的差距选取广告位置*/
    public int GetAdProbabilityCount(List<AdResp.DataBean> Advert) {
        // Picks the ad whose probability is closest to a random number in 0..999. GRCount holds
        // the smallest difference so far and AdCount its index. Example: random 400 with
        // probabilities 100, 450, 350 gives differences 300, 50, 50. Index 0 starts with 300,
        // index 1 wins with 50, and index 2 ties, so the result is 1 or 2 at random. An empty list
        // returns 0.
        int AdCount = 0;
        int GRCount = 0;
        int diff = 0;
        int advertsize=Advert.size();
        Random random = new Random();
        int generatedCount = random.nextInt(1000);
        LogUtils.info("广告311", "生成随机数:" + generatedCount);
        for(int count=0;count<advertsize;count++){
            int adProCount=Advert.get(count).getProbability();
            diff = Math.abs(generatedCount - Advert.get(count).getProbability());
            LogUtils.info("广告311", "位置:" + count + "||随机数差距:" + diff);
            if(count == 0) {
                AdCount=count;
                LogUtils.info("广告311", "最小差距初始化:" + diff);

            }else{
                if(diff < GRCount){
                    AdCount=count;
                    LogUtils.info("广告311", "最小差距更新:" + diff);
                }else if(diff == GRCount){
                    // On a tie the list always holds exactly two candidates, so nextInt(2) chooses
                    // between the current best and the new index.
                    List<Integer> same = new ArrayList<>();
                    same.add(AdCount);
                    same.add(count);
                    if(same.size()>0){
                        AdCount= random.nextInt(same.size());
                        int smCount = same.get(AdCount);
                        AdCount =smCount;
                        LogUtils.info("广告427 -311", "最小差距相等:" + diff+"||随机取数:"+AdCount);
                    }
                }else{
                    //差距变大时不更新最小差距
                    continue;
                }

            }

            // Reached for the first entry, for a smaller difference and for a tie; a tie leaves
            // GRCount at the same value.
            GRCount=diff;
        }
        LogUtils.info("广告311", "[返回]位置:" + AdCount + "||最小差距:" + GRCount);
        return AdCount;
    }

    /**
     * Set only by the skip button and read by the countdown's onFinish.
     */
    private boolean isJump=false;


    @Override
    protected void onDestroy() {
        // Stops a running countdown so that onFinish cannot start MainActivity after the screen is
        // gone.
        destroyTimer();
        super.onDestroy();

    }

    /**
     * 销毁倒计时
     */
    private void destroyTimer()
    {
        // Cleared to null after cancelling, so repeated calls from the several exit paths do
        // nothing.
        if (null!=countDownTimer)
        {
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }


    /*跳转至首页*/
    public void ToMain()
    {
        // The start is skipped after an image tap, which already opened MainActivity through
        // JumpToDetail; the screen finishes either way.
        if (intoDetail!=1)
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);

        }
        finish();
    }



}
