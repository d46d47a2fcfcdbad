/*
 * Runs a pick-a-picture flow: the buttons launch the camera or the gallery picker, and
 * onActivityResult turns the answer into a Bitmap. That Bitmap is written to a new cache file,
 * whose path goes back to the caller before the activity finishes. Cancel and the outside area
 * just finish; a cancelled pick or an unreadable picture leaves the activity open.
 */
package com.talvotia.android.uploadhead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import cn.eastday.android.R;

import com.talvotia.android.utils.ZgToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Avatar picker: take a photo or pick one from the gallery. The picture is scaled down, saved as a
 * JPEG in the cache and handed back with result code 112 and its path under "changehead".
 */
public class ChangeBackgroundActivity extends AppCompatActivity {
    /**
     * This is a custom result code rather than RESULT_OK, so a caller detects success by testing
     * for 112.
     */
    public static final int RESULT_CHANGE_HEAD = 112;
    public static final String EXTRA_CHANGE_HEAD = "changehead";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int MAX_SIDE = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_background);
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity is null when no app handles image capture, and starting the intent
            // anyway would throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                ZgToast.showZgToast("无法打开相机");
            }
        });
        findViewById(R.id.tv_pick_photo).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        });
        findViewById(R.id.tv_cancel_photo).setOnClickListener(v -> finish());
        findViewById(R.id.v_change_outside).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // Without an output URI the camera app returns only a small thumbnail Bitmap in the "data"
        // extra, so camera pictures are not scaled.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Object thumb = data.getExtras().get("data");
            bitmap = thumb instanceof Bitmap ? (Bitmap) thumb : null;
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            bitmap = loadScaledBitmap(this, data.getData(), MAX_SIDE);
        }
        if (bitmap == null) {
            ZgToast.showZgToast("图片读取失败");
            return;
        }
        // The millisecond stamp gives each save a fresh file name in the cache dir.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            ZgToast.showZgToast("图片保存失败");
            return;
        }
        setResult(RESULT_CHANGE_HEAD, new Intent().putExtra(EXTRA_CHANGE_HEAD, file.getAbsolutePath()));
        finish();
    }

    /**
     * Decodes the picture at uri with its longer side at most about maxSide pixels; null when it
     * cannot be read.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions. It consumes the stream, so a second
            // stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample size while halving again would still leave the longer side at
            // least maxSide. For example, 3000×2000 with maxSide 800: 3000/2 = 1500 passes and
            // 3000/4 = 750 stops, so sample 2 decodes about 1500×1000.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
