/*
 * Shows each picture of one album as a zoomable page and scans a long-pressed picture for a QR
 * code. On bind, Glide first loads the picture as a Bitmap only to learn its width; the callback
 * then swaps the PhotoView for the SubsamplingScaleImageView, sets a minimum scale that fits that
 * width to the screen, and loads a Glide-downloaded file into it. A long press deletes code.jpg
 * from external storage and starts MyAsyncTask, which fetches the same URL, saves a copy through
 * saveMyBitmap and decodes it with DecodeImage. The fields file, result and isQR are shared by
 * every page and task, and onPostExecute reads isQR only after doInBackground has written it.
 */
package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.scanlibrary.scandistinguish.DecodeImage;
import com.talvotia.android.utils.LogUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuJiDetailListInnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener mItemClickListener;
    Context mContext;
    /**
     * Outer adapter that created this one, as passed by its onBindViewHolder.
     */
    TuJiDetailListOutAdapter tujiHorizontalAdapter;
    private final LayoutInflater mLayoutInflater;
    /**
     * Items bound by position; may be null, in which case getItemCount reports no pages.
     */
    private List<MainNewsReq.DataBean.ListBeanX.AlbumListBean.AlbumItemsBean> multiples;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TuJiDetailListInnerAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.AlbumListBean.AlbumItemsBean> multiples, TuJiDetailListOutAdapter tujiHorizontalAdapter) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.multiples = multiples;
        this.tujiHorizontalAdapter = tujiHorizontalAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new ContentHolder(mLayoutInflater.inflate(R.layout.item_tuji_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContentHolder contentHolder = (ContentHolder) holder;
        // One listener serves both image views, and it captures the position of this bind to
        // choose the URL to scan.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Removing an earlier code.jpg first means that a failed download, which never
                // saves, leaves no old picture at that path.
                file = new File(android.os.Environment.getExternalStorageDirectory() + "/code.jpg");
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                // 在后台下载图片并识别其中的二维码
                new MyAsyncTask().execute(multiples.get(position).getUrl());

                // Returning false reports the long press as not consumed.
                return false;
            }
        };
        contentHolder.photoView.setOnLongClickListener(longClickListener);
        contentHolder.photoViewLong.setOnLongClickListener(longClickListener);


        contentHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views post the same event because which one is visible changes when the
                // bitmap arrives.
                EventBus.getDefault().post(new BottomViewEvent());
            }
        });

        contentHolder.photoViewLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BottomViewEvent());
            }
        });

        // Matches the maximum of 10 given to the subsampling view, so the zoom range stays the
        // same whichever view is shown.
        contentHolder.photoView.setMaximumScale(10);

        // The cast requires the context to be a TuJiDetailActivity; Glide refuses to start a load
        // for a destroyed activity, so binding stops here while it closes.
        if (!((TuJiDetailActivity) mContext).isFinishing() && !((TuJiDetailActivity) mContext).isDestroyed()) {
            // A recycled holder may still own requests from a previous position; clearing them
            // keeps a late result from overwriting this page.
            if (contentHolder.bitmapTarget != null) {
                Glide.with(mContext).clear(contentHolder.bitmapTarget);
            }
            if (contentHolder.fileTarget != null) {
                Glide.with(mContext).clear(contentHolder.fileTarget);
            }

            // The Bitmap is used only for its width and to trigger the view switch, while the
            // image drawn comes from the second request; assigning the target inline stores it in
            // the holder so the next bind can clear it.
            Glide.with(mContext)
                    .asBitmap()
                    .load(multiples.get(position).getUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(contentHolder.bitmapTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            BigDecimal b1 = new BigDecimal((float) height / (float) width);//除数b是带小数的

                            double scale4 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//double型的四舍五入的保留2位小数的值

                            BigDecimal b2 = new BigDecimal((float) getScreenHeight(mContext) / (float) getScreenWidth(mContext));

                            double screenHW = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            // Once any bitmap arrives the subsampling view is shown, whatever its
                            // height-to-width ratio.
                            contentHolder.photoView.setVisibility(View.GONE);
                            contentHolder.photoViewLong.setVisibility(View.VISIBLE);
                            contentHolder.photoViewLong.setMaxScale(10);

                            contentHolder.progressBar.setVisibility(View.GONE);

                            contentHolder.photoViewLong.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                            // The smallest zoom fits the picture's width to the screen: a
                            // 1080-pixel-wide screen and a 540-pixel image give 2.0, while a
                            // 2160-pixel image gives 0.5.
                            contentHolder.photoViewLong.setMinScale((float) getScreenWidth(mContext) / (float) width);

                            LogUtils.info("testPicData==", multiples.get(position).getUrl() + "======" + position);


                            // A second request fetches the file that the subsampling view decodes
                            // in tiles; with DiskCacheStrategy.ALL it can be served from the disk
                            // cache filled by the first request.
                            Glide.with(mContext)
                                    .load(multiples.get(position).getUrl())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .downloadOnly(contentHolder.fileTarget = new SimpleTarget<File>() {
                                        @Override
                                        public void onResourceReady(File resource, Transition<? super File> transition) {
                                            // Opens at the same scale as the minimum, so the page
                                            // starts fitted to width, with the saved center at
                                            // source point (0, 0) and no rotation.
                                            contentHolder.photoViewLong.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState((float) getScreenWidth(mContext) / (float) width, new PointF(0, 0), 0));
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Besides the views, keeps the two Glide targets of its latest bind so the next bind can clear
     * them.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;
        SubsamplingScaleImageView photoViewLong;
        RelativeLayout rl_pic;
        ProgressBar progressBar;
        SimpleTarget<Bitmap> bitmapTarget;
        SimpleTarget<File> fileTarget;


        public ContentHolder(View itemView) {
            super(itemView);
            rl_pic = itemView.findViewById(R.id.rl_pic);
            photoView = itemView.findViewById(R.id.iv_tuji_pic_short);
            photoViewLong = itemView.findViewById(R.id.iv_tuji_pic_long);
            progressBar = itemView.findViewById(R.id.progressBar2);

        }
    }

    @Override
    public int getItemCount() {
        if (multiples != null) {
            return multiples.size();
        }
        return 0;
    }


    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Reads the default display's metrics through WindowManager; getScreenHeight does the same for
     * the height.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Path of code.jpg, written by the long-press listener and by saveMyBitmap; shared by all
     * pages.
     */
    private File file;

    /**
     * Runs the download and QR decode off the UI thread, since network I/O there would throw
     * NetworkOnMainThreadException. The String result is always null; the outcome travels through
     * isQR.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        //该方法运行后台线程且执行任务,不可在此更新界面
        protected String doInBackground(String... params) {
            decodeImage(params[0]);
            return null;
        }

        @Override
        //在方法结束后在运行于UI线程,可以更新UI控件
        protected void onPostExecute(String aBoolean) {
            super.onPostExecute(aBoolean);
            // isQR holds whatever the most recent decodeImage call wrote, since every task shares
            // the field.
            if (isQR) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Last decode outcome; null when no bitmap was fetched or the decoder returned null.
     */
    private com.google.zxing.Result result;
    private boolean isQR;

    /**
     * Fetches the picture, runs the QR decoder on it and records both the result and whether it is
     * non-null; a failed fetch counts as no QR code.
     */
    private boolean decodeImage(String path) {
        LogUtils.info("scanCodeTestUrl=", path);
        Bitmap pic = getBitmap(path);
        if (pic != null) {
            result = DecodeImage.handleQRCodeFormBitmap(pic);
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
     * Sends a GET with a 10-second connect timeout and decodes the body only on HTTP 200; any
     * other status or any exception yields null. The finally block closes the stream and
     * disconnects even when the success branch returns early.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // 给定一个链接地址，利用HttpURLConnection对象，建立和服务器的连接
            conn.setConnectTimeout(10000);// 超过十秒不连接到 可以认为路径错误
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {// 成功响应码
                inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                saveMyBitmap(bitmap, "code");
                return bitmap;
            }
        } catch (Exception e) {
            // Malformed URLs, connection failures and timeouts all land here and leave bitmap
            // null.
            LogUtils.info("scanCodeTestExption1=", e.toString());
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        LogUtils.info("scanCodeTestExption2=", "null");
        if (bitmap == null) {
            LogUtils.info("scanCodeTestBitmap=", "null");
        } else {
            LogUtils.info("scanCodeTestBitmap=", "bu null");
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to bitName.jpg in the external storage root,
     * replacing any file already there, and points the shared file field at it.
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {

        file = new File(android.os.Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
}
