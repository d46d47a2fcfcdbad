/*
 * Wraps Glide image requests into ImageViews behind one shared instance. The glideLoad overloads
 * take a Context, Activity or Fragment as the lifecycle owner and only log when that owner is
 * null, destroyed or detached. The round and normal loaders always use App.appContext, pass the
 * url through UrlTranferUtil.getImageUrl and show big_placeholder while loading and on error.
 * loadImage either plays a GIF once or loads a still bitmap.
 */
package com.talvotia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvotia.android.app.App;

import cn.eastday.android.R;

/**
 * 图片加载工具类
 */
public class GlideLoadUtils {

    /**
     * Log tag for the messages written when a request is skipped.
     */
    private String TAG = "ImageLoader";

    /**
     * Holder idiom: the instance is built when GlideLoadUtilsHolder is first initialised, on the
     * first call here, and JVM class initialisation runs that only once, even across threads.
     */
    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    public void glideLoad(Context context, String url, int placeholderOfRequestOptions, ImageView target,
                          int errorOfRequestOptions) {
        // A null context skips the request and only logs, so the target is left with whatever it
        // already shows.
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholderOfRequestOptions)
                    .centerCrop()
                    .error(errorOfRequestOptions)
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    public void glideLoad(Context context, String url, ImageView target) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * Unlike the other overloads there is no centerCrop, so scaling follows Glide's defaults for
     * the view, and the caller's transition (for example a cross-fade) runs when the image
     * arrives.
     */
    public void glideLoad1(Context context, String url, int placeholder,
                           DrawableTransitionOptions crossFade, ImageView target, int error) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeholder)
                    .transition(crossFade)
                    .error(error)
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    public void glideLoad(Activity activity, String url, int placeholderOfRequestOptions, ImageView target,
                          int errorOfRequestOptions) {
        // The activity must not be null, since isDestroyed is called on it directly; Glide.with
        // rejects a destroyed activity, which this check avoids.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(placeholderOfRequestOptions)
                    .centerCrop()
                    .error(errorOfRequestOptions)
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");

        }
    }

    public void glideLoad(Fragment fragment, String url, int placeholderOfRequestOptions, ImageView target,
                          int errorOfRequestOptions) {
        // getActivity is null while the fragment is detached, and Glide.with refuses a detached
        // fragment, so that case logs as well, with the same "is null" message.
        if (fragment != null&&fragment.getActivity()!=null) {
            Glide.with(fragment)
                    .load(url)
                    .placeholder(placeholderOfRequestOptions)
                    .centerCrop()
                    .error(errorOfRequestOptions)
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }
    public void glideLoad(android.app.Fragment fragment, String url, int placeholderOfRequestOptions, ImageView target,
                          int errorOfRequestOptions) {
        if (fragment != null&&fragment.getActivity()!=null) {
            Glide.with(fragment)
                    .load(url)
                    .placeholder(placeholderOfRequestOptions)
                    .centerCrop()
                    .error(errorOfRequestOptions)
                    .into(target);
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }

    /**
     * Corners are rounded by 10 px and the bitmap is decoded at most at 300x300; asBitmap means an
     * animated source shows only its first frame. Because App.appContext is used, the request is
     * not cleared when a screen closes.
     */
    public void glideSmallRound(String url, ImageView bigImagePosterIv) {


        RequestOptions sharedOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(10)).override(300, 300);

        Glide.with(App.appContext)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(url))
                .apply(sharedOptions)
                .error(R.mipmap.big_placeholder)
                .placeholder(R.mipmap.big_placeholder)
                .into(bigImagePosterIv);
    }

    /**
     * Same as the two-argument version, except that the corner radius in pixels comes from the
     * caller.
     */
    public void glideSmallRound(String url, ImageView bigImagePosterIv, int Raius) {


        RequestOptions sharedOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(Raius)).override(300, 300);

        Glide.with(App.appContext)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(url))
                .apply(sharedOptions)
                .error(R.mipmap.big_placeholder)
                .placeholder(R.mipmap.big_placeholder)
                .into(bigImagePosterIv);
    }

    /**
     * MultiTransformation applies its steps in order, so the image is cropped first and the
     * corners are then cut on the cropped result; for example, a 600x400 source is cropped to fill
     * the 300x300 size before its corners are rounded by 10 px.
     */
    public void glideBigRound(String url, ImageView bigImagePosterIv) {


        // centerCrop is combined with the rounded corners in the shared options, unlike the other
        // round loaders.
        RequestOptions sharedOptions = RequestOptions
                .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                .override(300, 300);

        Glide.with(App.appContext)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(url))
                .apply(sharedOptions)
                .error(R.mipmap.big_placeholder)
                .placeholder(R.mipmap.big_placeholder)
                .into(bigImagePosterIv);
    }

    /**
     * These options are the same as in glideSmallRound with a radius: rounded corners and the
     * 300x300 size, with no crop.
     */
    public void glideBigRound(String url, ImageView bigImagePosterIv, int radius) {


        RequestOptions sharedOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(radius)).override(300, 300);

        Glide.with(App.appContext)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(url))
                .apply(sharedOptions)
                .error(R.mipmap.big_placeholder)
                .placeholder(R.mipmap.big_placeholder)
                .into(bigImagePosterIv);
    }

    /**
     * No transformation or size override: the bitmap is scaled according to Glide's defaults for
     * the view, with the same url conversion and placeholder as the round loaders.
     */
    public void glideNormal(String url, ImageView bigImagePosterIv) {
        Glide.with(App.appContext)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(url))
                .error(R.mipmap.big_placeholder)
                .placeholder(R.mipmap.big_placeholder)
                .into(bigImagePosterIv);
    }

    public void loadImage(ImageView imageView, String url, boolean isGif) {
        // The GIF path turns off both memory and disk caching, so every call decodes the animation
        // again from its source.
        if (isGif) {//加载动画
            Glide.with(imageView.getContext())
                    .asGif()
                    .skipMemoryCache(true)
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, which then shows
                            // whatever error handling the request has; none is set here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            resource.setLoopCount(1); // 设置循环播放次数
                            // Returning false does not consume the event, so Glide still puts the
                            // GIF into the view; the loop count set just before makes it play
                            // once.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } else {//加载静态图
            // 先停止之前的动画
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            }
            // asBitmap with centerCrop and default caching; a GIF url given here shows as a still
            // first frame.
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
