/*
 * Shows a swipeable full-screen gallery of images in a ViewPager, with a page counter, a caption
 * panel that slides away on tap, and a save-to-gallery action. When the launching Intent carries a
 * BaseListBean under "DETAIL", getData fetches the album by its news URL, the network callback
 * posts a message to TujiHandler, and getDataSucceed fills imagelists and binds the pager.
 * Otherwise the URL array and start index come straight from the extras. Saving goes through
 * isPermission, which asks once through a custom dialog and RxPermissions, stores the answer in
 * SpUtils, then downloads the current page's image through Glide on a worker thread. A long press
 * runs MyAsyncTask, which downloads that page's image, writes it to a fixed external file and
 * tries to read a QR code from it.
 */
package com.talvotia.android.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.TujiRsq;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.frame.BaseOldActivity;
import com.talvotia.android.scanlibrary.scandistinguish.DecodeImage;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.FileUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.StringUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Urls;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * imagelists is what the pager adapter, the counter and both save paths index into; setImage takes
 * it from the extras and setWebImage2 builds a new array before setting the adapter, so getCount
 * never sees a half-built list.
 */
public class WebPicAct extends BaseOldActivity {


    /**
     * findView also looks each of these fields up by id, so the listeners it attaches do not
     * depend on when ButterKnife.bind runs relative to initView.
     */
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.in_viewpager)
    ViewPager mIn_vp;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Found in findView and hidden in URL-list mode, where no share popup is offered.
     */
    private ImageView ivDot;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    private List<View> mViewList;
    private Bundle bundle;
    /**
     * Stays null until setImage or setWebImage2 runs; isPermission checks for null and for an
     * empty array before it indexes into it.
     */
    private String[] imagelists;
    /**
     * Holds the last file written by saveMyBitmap or getScreenShot, or the long-press target;
     * sendToFriends and saveImageToGallery read it and need it non-null.
     */
    private File file;
    private String createTime;
    private String url;
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private int mDistance;

    /**
     * Message codes posted from the network callbacks to TujiHandler; the switch there only needs
     * the two values to differ.
     */
    private static final int FAIL = 839010;
    private static final int SUCCESS = 376301;
    private String isGet = "";
    /**
     * Created during field initialisation, so it is bound to the main thread's Looper and delivers
     * network results where views may be touched.
     */
    private TujiHandler hd = new TujiHandler();

    /**
     * QR decode result of the last long press, null when nothing was found; isQR always mirrors
     * result != null after decodeImage.
     */
    private com.google.zxing.Result result;
    private boolean isQR;
    RelativeLayout rlBottom;
    TextView tvCaption;
    TextView tvAuthor;
    ImageView ivShare;
    TextView tvShare;
    private TextView tvSaveImage;
    TextView tvSource;
    TextView tvTime;
    private TextView tvTitle;
    /**
     * Non-null means album mode: it drives the initial fetch, the share popup and the refetch in
     * the save paths.
     */
    private BaseListBean videolistBean;
    private SharePop sharePop;
    /**
     * Assigned only by getDataSucceed, and only with a non-empty item list.
     */
    private TujiRsq.DataBean mAlbumBean;
    ImmersionBar immersionBar;

    /**
     * Makes the status bar transparent with light icons so the image can show beneath it.
     */
    public void setStatusBar() {
        //沉浸栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        // The listeners wired here read videolistBean and tvSaveImage only when clicked, so
        // getData may fill those later.
        findView();
        setStatusBar();
    }

    private void findView() {
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        mIn_vp = (ViewPager) findViewById(R.id.in_viewpager);
        activityMain = (RelativeLayout) findViewById(R.id.activity_main);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvSave = (TextView) findViewById(R.id.tv_save);
        // The top save button always goes through the permission check rather than saving
        // directly.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成保存
                isPermission();
            }
        });
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPicAct.this.finish();
            }
        });
        findViewById(R.id.ll_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPicAct.this.finish();
            }
        });
        View llDot = findViewById(R.id.ll_dot);
        ivDot = (ImageView) findViewById(R.id.iv_dot);
        // In album mode this opens the share popup, whose save action also routes through
        // isPermission; in URL-list mode it saves only while tvSaveImage is shown, which getData
        // does for that mode.
        llDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videolistBean != null) {
                    sharePop = new SharePop();
                    sharePop.setIShare(() -> isPermission());
                    sharePop.showPopwindow(context, videolistBean, 1);
                } else if (tvSaveImage.getVisibility() == View.VISIBLE) {
                    //显示底部存图文字的话，就调存图功能
                    isPermission();
                }
            }
        });
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvCaption = (TextView) findViewById(R.id.tv_caption);
        tvAuthor = (TextView) findViewById(R.id.tv_author);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvSaveImage = (TextView) findViewById(R.id.tv_save_image);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Acts only in album mode; getData hides this button when no BaseListBean is passed.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videolistBean != null) {
                    sharePop = new SharePop();
                    sharePop.showPopwindow(context, videolistBean, 1);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, once the base class has had a chance to set the content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_webpic;
    }

    @Override
    protected void getData() {
        // The extras must be present; a missing "DETAIL" entry selects URL-list mode.
        bundle = getIntent().getExtras();
        videolistBean = (BaseListBean) bundle.getSerializable("DETAIL");
        LogUtils.info("testjson==", GsonUtils.getJson(videolistBean));
        //如果有videolistBean，说明是刚打开的图集，需要进入网络请求；如果没有，直接显示index页面
        if (videolistBean != null) {
            //网络请求图集数据
            getDataById();
        } else {
            //直接显示index页面
            tvCaption.setVisibility(View.GONE);
            // Without album data there is no caption or share target, so those controls are hidden
            // and only the save text stays visible.
            ivShare.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
            ivDot.setVisibility(View.GONE);
            tvSaveImage.setVisibility(View.VISIBLE);
            // The "imagelist" array must be present, since setImage reads its length right away.
            imagelists = bundle.getStringArray("imagelist");
            setImage();
        }
        setWordStyle(SpUtils.getFloat(this, "fontSize", 1f), SpUtils.getInt(this, "fontStyle", 0));
    }

    private void setImage() {
        // The start index arrives as a string, defaulting to "0", and is parsed at the end; a
        // non-numeric value makes Integer.parseInt throw.
        String indexStr = bundle.getString("index", "0");

        for (int i = 0; i < imagelists.length; i++) {
            LogUtils.info("iamgeUrl===", imagelists[i]);
        }
        tvPosition.setText(String.valueOf(1));
        // Paired with tvPosition, e.g. 5 images gives "1" and "/5", read together as 1/5.
        tvSize.setText(String.format("/%d", imagelists.length));
        mViewList = new ArrayList<>();
        LayoutInflater mInflater = getLayoutInflater();
        mInflater.from(this);
        mIn_vp.setAdapter(new VpAdapter());
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPosition.setText(String.valueOf(position + 1));
                tvSize.setText(String.format("/%d", imagelists.length));
            }
        });
        // The listener is added first, so moving to another page updates the counter: index "2"
        // selects the third page and shows 3/5 for 5 images; index "0" changes no page and leaves
        // the preset "1".
        mIn_vp.setCurrentItem(Integer.parseInt(indexStr));
    }

    /**
     * Precondition: albumItems is non-empty, because the caption of item 0 is read at the end;
     * getDataSucceed returns early for empty lists. The page listener captures albumItems to show
     * each page's caption.
     */
    private void setWebImage2(List<TujiRsq.DataBean.AlbumItemsBean> albumItems) {
        // The array is sized and filled before the adapter is set, since getCount reads its
        // length.
        this.imagelists = new String[albumItems.size()];
        tvPosition.setText(String.valueOf(1));
        tvSize.setText(String.format("/%d", albumItems.size()));
        mViewList = new ArrayList<>();
        LayoutInflater mInflater = getLayoutInflater();
        mInflater.from(this);
        for (int i = 0; i < albumItems.size(); i++) {
            imagelists[i] = albumItems.get(i).getUrl();
        }
        for (int i = 0; i < imagelists.length; i++) {
            LogUtils.info("iamgeUrl===", imagelists[i]);
        }
        LogUtils.info("imagelists长度：" + imagelists.length);
        mIn_vp.setAdapter(new VpAdapter());
        // Set before the listener is added, so no onPageSelected fires for page 0 and its caption
        // is set by hand below.
        mIn_vp.setCurrentItem(0);
        mIn_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPosition.setText(String.valueOf(position + 1));
                tvSize.setText(String.format("/%d", albumItems.size()));
                tvCaption.setText(albumItems.get(position).getCaption());
            }
        });
        this.tvCaption.setText(albumItems.get(0).getCaption());
        if (null != mAlbumBean) {
            tvTitle.setText(mAlbumBean.getTitle());
        }
    }

    /**
     * Requests the album for videolistBean's news URL, so videolistBean must be non-null. Every
     * callback only posts a message to hd, so views are changed on the main thread whichever
     * thread the callback runs on. The save paths call this again when no images are loaded.
     */
    private void getDataById() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrl", videolistBean.getNewsUrl());
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.appletGetById, params, false, "图集", new NetRespCallBack() {
            @Override
            public void onNetFailure(String e) {
                LogUtils.info("图集", "连接失败");
                Message msg = new Message();
                msg.what = FAIL;
                hd.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String json) throws IOException {

                LogUtils.info("图集", "json:" + json);
                Message msg = new Message();
                msg.what = SUCCESS;
                // A local Bundle that shadows the field; TujiHandler reads the JSON back under the
                // same "NewsListJson" key.
                Bundle bundle = new Bundle();
                bundle.putString("NewsListJson", json);
                msg.setData(bundle);
                hd.sendMessage(msg);
            }

            @Override
            public void onResponseError(int e) {
                LogUtils.info("图集", "失败||错误码:" + e);
                Message msg = new Message();
                msg.what = FAIL;
                hd.sendMessage(msg);
            }
        });
    }

    /**
     * FAIL shows the no-network toast and SUCCESS parses the JSON; any other what value is
     * ignored.
     */
    class TujiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            switch (i) {
                case FAIL:
                    NoNet();
                    break;
                case SUCCESS:
                    String msgJson = msg.getData().getString("NewsListJson");
                    getDataSucceed(msgJson);
                    break;
            }

        }
    }

    /**
     * One freshly inflated PhotoView per page; isViewFromObject can compare by identity because
     * instantiateItem returns the same view it adds to the container.
     */
    class VpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagelists.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater mInflater = getLayoutInflater();
            View contentView = mInflater.inflate(R.layout.item_web_pic, container, false);
            PhotoView view = (PhotoView) contentView.findViewById(R.id.iv_pic);
            // 设置图片最大缩放倍数
            view.setMaximumScale(10);

            // A tap toggles the caption panel through hideDes.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDes();
                }
            });
            // Returning false leaves the long press unconsumed, so releasing the finger can still
            // be handled as a tap and toggle the panel.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Same path that saveMyBitmap("code") writes to, so an old download is removed
                    // before the next decode.
                    file = new File(Environment.getExternalStorageDirectory()
                            + "/code" + ".jpg");
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                    // position is captured from instantiateItem, so the page that was pressed is
                    // decoded; the raw entry is used, not the UrlTranferUtil.getFinalUrl form that
                    // Glide loads.
                    new MyAsyncTask().execute(imagelists[position]);
                    return false;
                }
            });
            // With a finishing or destroyed activity the view is returned without being added or
            // loaded, which keeps Glide from being started for a dead activity.
            if (!isFinishing() && !isDestroyed()) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(context)
                        .load(UrlTranferUtil.getFinalUrl(imagelists[position]))
                        .into(view);
                //隐藏加载进度条

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Hides the shared spinner 300 ms after any page is instantiated, not when
                        // Glide finishes loading.
                        progressBar2.setVisibility(View.GONE);
                    }

                }, 300);

            }
            // This returned object is the key that isViewFromObject and destroyItem receive.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added.
            container.removeView((View) object);
        }
    }

    /**
     * Runs the download and QR decode off the main thread; the String result is always null, and
     * outcome is passed through the isQR and result fields instead.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            decodeImage(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // isQR was set by decodeImage in doInBackground, which finishes before onPostExecute
            // runs on the main thread.
            if (isQR) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * true while the caption panel is in its shown position; each hideDes call flips it.
     */
    private boolean isOpen = true;

    /**
     * Slides rlBottom down by 40% of its parent's height, e.g. 800 px for a 2000 px parent, and
     * back again. fillAfter keeps the drawn position, but only the drawing moves; the view's
     * layout bounds stay where they were.
     */
    private void hideDes() {
        if (isOpen) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.4f);
            mHiddenAction.setDuration(300);
            mHiddenAction.setFillAfter(true); //动画终止时停留在最后一帧
            rlBottom.startAnimation(mHiddenAction);
            isOpen = false;
        } else {
            TranslateAnimation mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 0.4f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            mShowAction.setDuration(300);
            mShowAction.setFillAfter(true); //动画终止时停留在最后一帧
            rlBottom.startAnimation(mShowAction);
            isOpen = true;
        }
    }

    /**
     * Runs on the MyAsyncTask thread: a failed download gives a null bitmap, which counts the same
     * as no QR code found.
     */
    private boolean decodeImage(String url) {
        LogUtils.info("scanCodeTestUrl=", url);
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            result = DecodeImage.handleQRCodeFormBitmap(bitmap);
        } else {
            result = null;
        }
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }


    /**
     * GET with a 10 s connect timeout; only HTTP 200 yields a bitmap, which is also written to
     * code.jpg through saveMyBitmap, replacing file. A non-200 response or any exception returns
     * null.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bm = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                bm = BitmapFactory.decodeStream(inputStream);
                saveMyBitmap(bm, "code");
                return bm;
            }
        } catch (Exception e) {
            LogUtils.info("scanCodeTestExption1=", e.toString());
            e.printStackTrace();
        }
        // Reached after a non-200 response or an exception; bm is non-null here only when the
        // exception came after decoding, e.g. while saving.
        LogUtils.info("scanCodeTestExption2=", "null");
        if (bm == null) {
            LogUtils.info("scanCodeTestBitmap=", "null");
        } else {
            LogUtils.info("scanCodeTestBitmap=", "bu null");
        }
        return bm;
    }


    /**
     * Offers whatever file currently holds to a share chooser, titled with the activity title;
     * file must be non-null.
     */
    private void sendToFriends() {
        Intent intent = new Intent(Intent.ACTION_SEND);

        Uri uri = Uri.parse(file.getAbsolutePath());

        // 分享通过Intent的extra传数据，走EXTRA_STREAM
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(Intent.createChooser(intent, getTitle()));
    }


    /**
     * 保存图片到指定文件夹
     *
     * @param b        图片
     * @param fileName fileName 自定义名（不需要后缀）
     */
    public void saveMyBitmap(Bitmap b, String fileName) {
        // fileName "code" gives code.jpg at the external storage root; an existing file of that
        // name is overwritten.
        file = new File(Environment.getExternalStorageDirectory() + "/" + fileName + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Quality 100 is the highest JPEG setting.
        b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存View图片至文件夹
     *
     * @param view     要截取的视图
     * @param fileName 文件名
     * @return 截取的图片
     */
    public Bitmap getScreenShot(View view, String fileName) {
        // The drawing cache is copied with createBitmap before it is disabled, because disabling
        // releases the cache bitmap. A failed write is swallowed and the bitmap is still returned.
        view = view.getRootView();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            try {
                file = new File(Environment.getExternalStorageDirectory() + "/" + fileName + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG,
                        100, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * 保存图片到系统相册
     *
     * @param context 上下文
     */
    public void saveImageToGallery(Context context) {
        // Inserts file into MediaStore under the title "code" and then broadcasts a media scan for
        // it; file must be non-null.
        if (file.exists()) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), "code", null);
                // 最后通知图库更新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the decoded QR text; result must be non-null, i.e. a prior long press found a code.
     */
    public void goIntent() {
        LogUtils.info("enterUrl==", result.toString());
        BaseListBean videolist = new BaseListBean();
    }

    /**
     * mAlbumBean is assigned before setWebImage2 runs, because setWebImage2 reads it for the
     * title. A body without album items changes nothing.
     */
    public void getDataSucceed(String json) {
        TujiRsq tujiRsq;
        tujiRsq = GsonUtils.fromToJson(json, TujiRsq.class);
        if (tujiRsq == null || tujiRsq.getData() == null || tujiRsq.getData().getAlbumItems() == null || tujiRsq.getData().getAlbumItems().isEmpty()) {
            return;
        }
        mAlbumBean = tujiRsq.getData();
        setWebImage2(mAlbumBean.getAlbumItems());
    }

    /**
     * Shown when the album fetch fails or returns an error code.
     */
    public void NoNet() {
        GlobalToast.show(context,"未检测到网络，无法保存");
    }


    /**
     * Goes by the stored flag only, not the runtime permission state. With "agree", an online
     * device with loaded images downloads the current page on a worker thread; with no images it
     * fetches the album again; offline it fetches only when no album is loaded.
     */
    public void isPermission() {

        String permission=SpUtils.getString(context, "READ_EXTERNAL_permission");

        // A stored "reject" also falls through here, so the dialog is offered again on every save.
        if (TextUtils.isEmpty(permission)||!permission.equals("agree")) {
            //权限尚未被同意
            String des="为了下载图片到您相册，请允许"+StringUtils.getAppName()+"使用您的存储权限。";
            showDialog(context,des,"允许","拒绝");
        } else {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (imagelists != null && imagelists.length > 0) {
                        LogUtils.info("保存个锤锤","imagelists.length");
                        // Glide's submit().get() blocks until the file is ready, and Glide rejects
                        // that call on the main thread, so it runs on a new thread; the current
                        // page is read when the thread starts.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File file = Glide.with(WebPicAct.this)
                                            .asFile()
                                            .load(UrlTranferUtil.getFinalUrl(imagelists[mIn_vp.getCurrentItem()]))
                                            .submit()
                                            .get();
                                    LogUtils.info("保存个锤锤", "path-->" + file.getPath());
                                    // Decodes Glide's cached file and saves it under a
                                    // DateUtils.timestamp() name, so each save gets a new name.
                                    FileUtils.saveBmp2Gallery(WebPicAct.this, BitmapFactory.decodeFile(file.getAbsolutePath()), DateUtils.timestamp());
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    } else {
                        LogUtils.info("保存个锤锤","imagelists||null");
                        getDataById();
                    }
                } else {
                    if (mAlbumBean == null || mAlbumBean.getAlbumItems().size() <= 0) {
                        LogUtils.info("保存个锤锤","nonet");
                        getDataById();
                    }
                }

        }
    }

    /**
     * RxPermissions emits a single Boolean that is true only when both storage permissions are
     * granted. On a grant it runs the same save steps as isPermission; any exception from the
     * request is only logged.
     */
    private void getPermission() {
        try {
            final RxPermissions rxPermissions = new RxPermissions((Activity) (context));
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                //申请的权限全部允许
                                if (NetworkUtil.isNetworkAvailable(context)) {
                                    if (imagelists != null && imagelists.length > 0) {
                                        LogUtils.info("保存个锤锤","imagelists.length");
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    File file = Glide.with(WebPicAct.this)
                                                            .asFile()
                                                            .load(UrlTranferUtil.getFinalUrl(imagelists[mIn_vp.getCurrentItem()]))
                                                            .submit()
                                                            .get();
                                                    LogUtils.info("保存个锤锤", "path-->" + file.getPath());
                                                    FileUtils.saveBmp2Gallery(WebPicAct.this, BitmapFactory.decodeFile(file.getAbsolutePath()), DateUtils.timestamp());
                                                } catch (ExecutionException e) {
                                                    e.printStackTrace();
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }).start();
                                    } else {
                                        LogUtils.info("保存个锤锤","imagelists||null");
                                        getDataById();
                                    }
                                } else {
                                    if (mAlbumBean == null || mAlbumBean.getAlbumItems().size() <= 0) {
                                        LogUtils.info("保存个锤锤","nonet");
                                        getDataById();
                                    }
                                }

                                // Stored after the save has been started, so later calls to
                                // isPermission skip the dialog.
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "agree");
                            } else {
                                //只要有一个没有允许
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "reject");
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.info("权限请求异常了===");
        }

    }


    /**
     * The left, negative button, labelled by leftstr, starts the permission request; the right,
     * positive button only dismisses.
     */
    public void showDialog(Context context, String str, String leftstr, String rigstr) {
        final CustomMessageDialog mDialog = new CustomMessageDialog.Builder(context).setMessage(str).setNegativeButton(leftstr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getPermission();
            }
        }).setPositiveButton(rigstr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).create();

        Display currentDisplay = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();

        // The dialog takes 70% of the display width, e.g. 756 px on a 1080 px screen.
        layoutParams.width = (int) (currentDisplay.getWidth() * 0.7);
        mDialog.getWindow().setAttributes(layoutParams);


        mDialog.show();
    }


    /**
     * Created at field initialisation, so it runs on the main thread; MyAsyncTask sends what 0
     * only when a QR code was found, so result is non-null here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                BaseListBean listbean = new BaseListBean();

                listbean.setUrl(result.toString());
            }
        }
    };

    /**
     * getData passes the stored "fontSize" (default 1f) and "fontStyle" (default 0) here.
     */
    public void setWordStyle(float wordSize, int wordStyle) {
    }
}
