/*
 * Drives the scanner opened from the me tab through three cases: an album picture with no code, an
 * album picture whose QR code names a page of the test server, and a camera preview frame whose
 * code holds plain text. The helpers at the end build a ZXing QR matrix. They then draw it either
 * as an RGB picture to save as PNG or as a greyscale NV21 frame sized to the camera's preview.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvotia.StartApp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.scanlibrary.android.CaptureActivity;
import com.talvotia.android.ui.activity.ScanActivityDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.eastday.android.R;

/**
 * Native graphics mode gives bitmaps real pixels, which decoding the picked PNG files depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends MeTabBase {

    /**
     * Job 49: "扫一扫" (camera allowed) opens the scanner; a picked picture without a code is
     * reported; a QR code in a picture picked from the album naming a web page opens it in
     * ScanActivityDetail; a code in a camera frame holding plain
     * text is shown, and "复制" copies it.
     */
    @Test
    public void codesFromAPictureAndACameraFrameAreDecoded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String page = server.baseUrl() + "/page/news/n1002";
        meTab();
        tap(main, "扫一扫");
        // The grant comes before the dialog's button, so the permission check that follows the
        // answer already passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);   // allowed in the system dialog
        tap(dialog(), "允许");
        Activity scanner = next(main);
        assertEquals(CaptureActivity.class, scanner.getClass());

        // a picture without a code first
        File blank = new File(app.getExternalFilesDir(null), "blank.png");
        // A new TYPE_INT_RGB image has all pixels zero, so this is a plain black square that holds
        // no code.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
        tap(scanner, "相册");
        // The album button starts a pick intent; answering it with a file Uri stands in for the
        // gallery's reply.
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        // The wait only gives the toast time to appear; the assert below is what reports a miss.
        StartApp.waitFor(() -> "未识别到二维码".equals(toast()), 10000);
        assertEquals("未识别到二维码", toast());

        tap(scanner, "相册");
        pick = shadowOf(scanner).getNextStartedActivity();
        File png = new File(app.getExternalFilesDir(null), "qr.png");
        // The matrix is drawn at its own size, so each matrix cell becomes exactly one pixel.
        ImageIO.write(image(qr(page, 400), 400, 400), "png", png);
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        StartApp.waitFor(() -> started(scanner), 10000);
        Activity detail = next(scanner);
        assertEquals(ScanActivityDetail.class, detail.getClass());
        assertEquals(page, ((BaseListBean) detail.getIntent().getSerializableExtra("baseListBean")).getUrl());
        assertEquals(page, shadowOf((WebView) detail.findViewById(R.id.webView_scan)).getLastLoadedUrl());
        // the app's own page is told who reads it, a page of another site opened in its place is not
        WebView web = detail.findViewById(R.id.webView_scan);
        // A getuserinfo message from the page is answered by loading a javascript: URL that calls
        // the page's callback.
        ArticleTest.js(detail, "{\"action\":\"getuserinfo\",\"content\":{}}");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:callback_getuserinfo"));
        ArticleTest.anotherSiteIsNotTold(detail, web);
        // the page's "addcomment" opens the comment box
        ((ScanActivityDetail) detail).webViewApp("{\"action\":\"addcomment\",\"content\":{}}");
        assertEquals(true, dialog().findViewById(R.id.et_comment_input).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        detail.finish();

        // again, now straight to the camera: its preview frame holds a code of plain text
        tap(main, "扫一扫");
        Activity camera = next(main);
        SurfaceView preview = camera.findViewById(R.id.sv_capture_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface's callbacks are called by hand so the scanner reacts as it would to a
        // newly created surface.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Camera cam = ReflectionHelpers.getField(camera, "camera");
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The frame takes the camera's preview size, so its byte length matches what the preview
        // callback carries.
        shadowOf(cam).invokePreviewCallback(frame(qr("市民热线 12345", 300), size.width, size.height));
        StartApp.waitFor(() -> dialog() != null, 10000);
        assertEquals(true, StartApp.texts(dialog()).contains("市民热线 12345"));
        tap(dialog(), "复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("市民热线 12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static BitMatrix qr(String text, int side) throws WriterException {
        // The UTF-8 hint makes the Chinese text encode as UTF-8 bytes inside the code.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    private static BufferedImage image(BitMatrix code, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A set matrix bit is drawn black and a clear one white, the usual dark-on-light
                // QR look.
                img.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return img;
    }

    /** An NV21 preview frame with the code in its centre. */
    private static byte[] frame(BitMatrix code, int width, int height) {
        // NV21 holds a full Y plane of width*height bytes and then an interleaved VU plane half
        // that size; at 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // A value of 128 leaves the colour planes neutral; the Y plane is overwritten by the loop
        // below.
        java.util.Arrays.fill(nv21, (byte) 128);
        // These offsets centre the code: a 300-wide code in a 640-wide frame starts at x = 170.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left;
                int cy = y - top;
                // Pixels outside the code count as not black, so they become white and form a
                // quiet border around it.
                boolean black = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                // Only luminance is written, at row-major index y*width+x, which is all a
                // greyscale decoder reads.
                nv21[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return nv21;
    }
}
