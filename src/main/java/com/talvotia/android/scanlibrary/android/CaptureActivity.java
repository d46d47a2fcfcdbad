/*
 * Scans one preview frame at a time. requestFrame registers a one-shot callback, and
 * onPreviewFrame hands the bytes to the single decoder thread. The outcome is posted back to the
 * main thread, which either handles the text or asks for the next frame. Album pictures use the
 * same thread and end in the same handleResult. The done flag, set on the first accepted result,
 * stops further frames and turns later results into no-ops.
 */
package com.talvotia.android.scanlibrary.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import cn.eastday.android.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.scanlibrary.bean.ZxingConfig;
import com.talvotia.android.scanlibrary.scandistinguish.DecodeImage;
import com.talvotia.android.ui.activity.ScanActivityDetail;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.uploadhead.ChangeBackgroundActivity;
import com.talvotia.android.utils.ZgToast;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanner. Camera preview frames are decoded with zxing (the centre square, or the whole frame
 * when ZxingConfig asks for full-screen scanning); "相册" decodes a picked picture instead. A
 * result is set as RESULT_OK with the text under CODED_CONTENT; a web address then opens in
 * ScanActivityDetail, other text is shown in a dialog.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_PICK = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so the shared reader is never used by two decodes at once and frames are
     * decoded in order.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean fullScreenScan;
    /**
     * Set only in handleResult on the main thread and never cleared, so the activity handles at
     * most one code.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Object config = getIntent().getSerializableExtra("zxingConfig");
        fullScreenScan = config instanceof ZxingConfig && ((ZxingConfig) config).isFullScreenScan();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.tv_capture_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_capture_album).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK);
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the null becomes an
            // exception so the same release and toast apply.
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no camera");
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            releaseCamera();
            ZgToast.showZgToast("无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void requestFrame() {
        // No frame is requested once the camera is released or a result is done, which ends the
        // scan loop.
        if (camera != null && !done) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decoder.execute(() -> {
            // The crop is a centred square 70% of the shorter side. For example, a 1280x720
            // preview gives side 504, left 388 and top 108. In full-screen mode the whole frame is
            // read and side is not used.
            int side = fullScreenScan ? 0 : Math.min(width, height) * 7 / 10;
            int left = fullScreenScan ? 0 : (width - side) / 2;
            int top = fullScreenScan ? 0 : (height - side) / 2;
            String text = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                        fullScreenScan ? width : side, fullScreenScan ? height : side, false);
                text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            } catch (ReaderException | IllegalArgumentException e) {
                // no code in this frame
            } finally {
                // The reader is reset after every attempt so that state from one frame does not
                // carry into the next.
                reader.reset();
            }
            final String found = text;
            // A found code is handled at once; a miss waits 200 ms before the next frame is
            // requested, which paces the decoding.
            mainHandler.postDelayed(() -> {
                if (found != null) handleResult(found); else requestFrame();
            }, found != null ? 0 : 200);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the album request that carries a picture address is
        // decoded.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Context context = getApplicationContext();
        decoder.execute(() -> {
            Bitmap bitmap = ChangeBackgroundActivity.loadScaledBitmap(context, data.getData(), 1024);
            Result result = DecodeImage.handleQRCodeFormBitmap(bitmap);
            mainHandler.post(() -> {
                if (result != null) handleResult(result.getText());
                else ZgToast.showZgToast("未识别到二维码");
            });
        });
    }

    private void handleResult(final String text) {
        // A later code, from a queued frame or from the album, arrives after done is set and is
        // ignored.
        if (done || isFinishing()) return;
        done = true;
        releaseCamera();
        // The result is set before either branch, so a caller that started this screen for a
        // result gets the text whether the address screen opens or the dialog closes.
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        if (text.startsWith("http://") || text.startsWith("https://")) {
            BaseListBean bean = new BaseListBean();
            bean.setUrl(text);
            bean.setTitle("");
            Bundle bundle = new Bundle();
            bundle.putSerializable("baseListBean", bean);
            startActivity(new Intent(this, ScanActivityDetail.class).putExtras(bundle));
            finish();
            return;
        }
        CustomMessageDialog dialog = new CustomMessageDialog.Builder(this)
                .setTitle("扫描结果")
                .setMessage(text)
                .setNegativeButton("复制", (d, which) -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("scan", text));
                    ZgToast.showZgToast("已复制");
                    d.dismiss();
                })
                .setPositiveButton("关闭", null)
                .create();
        // Any dismissal of the dialog finishes the scanner, so copying the text also ends the
        // scan.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before the preview stops. camera is then set to
            // null, so later calls to releaseCamera and requestFrame do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // shutdownNow interrupts a running decode and drops queued ones; a result posted just
        // before still meets the isFinishing check in handleResult.
        decoder.shutdownNow();
        super.onDestroy();
    }
}
