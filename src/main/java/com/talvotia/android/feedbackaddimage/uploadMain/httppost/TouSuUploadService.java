package com.talvotia.android.feedbackaddimage.uploadMain.httppost;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talvotia.android.bean.CommResp;
import com.talvotia.android.feedbackaddimage.uploadUtils.PhotoInfo;
import com.talvotia.android.ui.activity.MyFeedbackActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the pictures of a submitted feedback, one feedback after the other, in the background:
 * one multipart POST to Urls.FEEDBACKUPLOADFILE per feedback, with the groupNum the feedback reply
 * gave and each picture as a "file" part. Started and bound by MyFeedbackActivity, so an upload
 * outlives the form; it stops itself when nothing is left to send.
 */
public class TouSuUploadService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicInteger pending = new AtomicInteger();
    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        /** Queues the pictures of one feedback; callable from any thread. */
        public void addQueue(PhotoInfo info) {
            if (info == null || info.paths == null || info.paths.isEmpty()) {
                return;
            }
            pending.incrementAndGet();
            worker.execute(() -> {
                upload(info);
                if (pending.decrementAndGet() == 0) {
                    // the form may send the next feedback with pictures again
                    MyFeedbackActivity.uploadImage = true;
                    stopSelf();
                }
            });
        }
    }

    private void upload(PhotoInfo info) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("groupNum", info.groupNum == null ? "" : info.groupNum)
                .addFormDataPart("fileCount", String.valueOf(info.paths.size()));
        for (String path : info.paths) {
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile()) {
                body.addFormDataPart("file", file.getName(), RequestBody.create(mediaType(file.getName()), file));
            }
        }
        try {
            Request request = new Request.Builder().url(Urls.FEEDBACKUPLOADFILE).post(body.build()).build();
            try (Response response = NetReqUtils.getInstance(this).getClient().newCall(request).execute()) {
                CommResp resp = GsonUtils.jsonToBean(response.body() == null ? null : response.body().string(), CommResp.class);
                if (resp != null && resp.getCode() == 1) {
                    ZgToast.showZgToast("反馈图片上传完成");
                    return;
                }
                LogUtils.info("TouSuUploadService", "upload refused: HTTP " + response.code());
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.info("TouSuUploadService", "upload failed: " + e);
        }
        ZgToast.showZgToast("反馈图片上传失败");
    }

    private static MediaType mediaType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return MediaType.parse("image/png");
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        }
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
