package com.talvotia.android.feedbackaddimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Opens the PictureSelector gallery for the feedback pictures. The result comes back to the
 * activity's onActivityResult with request code PictureConfig.CHOOSE_REQUEST (188).
 */
public class PictureSelectorConfig {

    /**
     * Lets the user pick up to maxSelectNum images. The chain fills the selector's shared config;
     * the gallery is then started as forResult(int) would start it (that method is not called
     * because its overloads need androidx.activity's ActivityResultLauncher to compile).
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum);
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class),
                PictureConfig.CHOOSE_REQUEST);
    }

    /** Loads the gallery's thumbnails and previews with Glide. */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
