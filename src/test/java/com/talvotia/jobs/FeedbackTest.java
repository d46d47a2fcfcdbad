/*
 * Tests the feedback form reached from the 我的 tab. Each missing or malformed field is refused by a
 * toast before any opinioninsert call. Pictures are fed in as a gallery result, and a complete
 * commit is checked in the server's stored feedback and uploads. The first test binds a built
 * TouSuUploadService so that the form's bindService reaches it. The second points the static
 * Urls.FEEDBACKCONTENT at a closed port for one commit and restores it in finally. pick and
 * picture build the gallery input: small files beginning with the PNG signature, returned through
 * PictureSelector's result intent.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvotia.StartApp;
import com.talvotia.android.feedbackaddimage.uploadMain.httppost.TouSuUploadService;
import com.talvotia.android.ui.activity.MyFeedbackActivity;
import com.talvotia.productFlavors.app.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

public class FeedbackTest extends MeTabBase {

    /**
     * Job 48: an incomplete feedback is refused before anything is sent; a complete one with two
     * pictures from the gallery is stored by the server, then TouSuUploadService uploads both
     * pictures to it under the feedback's groupNum.
     */
    @Test
    public void feedbackWithPicturesIsStoredAndItsPicturesUploaded() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Android runs the upload service the form binds to
        TouSuUploadService service = Robolectric.buildService(TouSuUploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TouSuUploadService.class),
                service.onBind(new Intent(app, TouSuUploadService.class)));

        meTab();
        Activity form = openFromMe("意见反馈");
        assertEquals(MyFeedbackActivity.class, form.getClass());

        // A submit follows each field filled, so each toast names the first check still failing:
        // type, content, contact, then a contact format that 12345 fails.
        tap(form, "提交");
        assertEquals("请选择反馈类型", toast());
        tap(form, "功能建议");
        tap(form, "提交");
        assertEquals("请输入反馈内容", toast());
        type(form, R.id.et_feedback_content, "希望增加夜间模式");
        tap(form, "提交");
        assertEquals("请输入联系方式", toast());
        type(form, R.id.et_feedback_phone, "12345");
        tap(form, "提交");
        assertEquals("请输入正确的联系方式", toast());
        // None of the refused submits reached the server.
        assertEquals(0, answered("/api/opinioninsert"));

        // two pictures picked in the gallery, after allowing storage access
        File a = picture(app, "a.png", 300);
        File b = picture(app, "b.png", 500);
        GridView grid = pick(form, a, b);
        assertEquals(3, grid.getAdapter().getCount());   // two pictures and the add tile

        // With the contact corrected, the form is complete and the same submit posts it.
        type(form, R.id.et_feedback_phone, "13900000048");
        tap(form, "提交");
        assertTrue(awaitServer("/api/opinioninsert", 1));
        // The upload comes after the insert, through the bound service.
        assertTrue(awaitServer("/api/opinionuploadfile", 1));
        assertEquals(1, stored("feedback").size());
        JsonObject stored = stored("feedback").get(0);
        assertEquals("功能建议", stored.get("opnType").getAsString());
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
        assertEquals("13900000048", stored.get("contact").getAsString());
        // fileCount is stored as a string, hence getAsString.
        assertEquals("2", stored.get("fileCount").getAsString());
        JsonArray files = stored.getAsJsonArray("files");
        assertEquals(2, files.size());
        JsonObject uploads = server.state().getAsJsonObject("uploads");
        String group = stored.get("groupNum").getAsString();
        // uploads maps feedback/groupNum/file name to a byte count. The sizes 300 and 500 given to
        // picture show each file arrived whole under this feedback's group.
        assertEquals(300, uploads.get("feedback/" + group + "/a.png").getAsInt());
        assertEquals(500, uploads.get("feedback/" + group + "/b.png").getAsInt());
        assertEquals("", text(form, R.id.et_feedback_content));   // the form is cleared
        assertTrue(StartApp.waitFor(() -> MyFeedbackActivity.uploadImage, 5000));   // ready for the next one
    }

    /**
     * A commit with a picture whose post cannot reach the server tells the user, and the form
     * stays free: the next commit is sent rather than refused as busy.
     */
    @Test
    public void aPostThatCannotReachTheServerLeavesTheFormFreeForTheNextOne() throws IOException {
        meTab();
        Activity form = openFromMe("意见反馈");
        pick(form, picture(RuntimeEnvironment.getApplication(), "c.png", 400));
        tap(form, "功能建议");
        type(form, R.id.et_feedback_content, "希望增加夜间模式");
        type(form, R.id.et_feedback_phone, "13900000048");
        String url = Urls.FEEDBACKCONTENT;
        // Binding port 0 takes a free port. Closing it at the end of the try leaves a port with no
        // listener, so the post fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Urls.FEEDBACKCONTENT = "http://127.0.0.1:" + closed.getLocalPort() + "/api/opinioninsert";
        }
        try {
            tap(form, "提交");
            assertTrue("last toast: " + toast(), StartApp.waitFor(() -> "网络异常，提交失败，请稍后重试".equals(toast()), 10000));
        } finally {
            Urls.FEEDBACKCONTENT = url;
        }

        // The fields are typed again before the retry. One stored feedback shows the failed post
        // saved nothing and this one was not refused.
        type(form, R.id.et_feedback_content, "希望增加夜间模式");
        type(form, R.id.et_feedback_phone, "13900000048");
        tap(form, "提交");
        assertTrue("last toast: " + toast(), awaitServer("/api/opinioninsert", 1));
        assertEquals(1, stored("feedback").size());
    }

    /** Picks these pictures in the gallery from the form's add tile, allowing storage access. */
    private static GridView pick(Activity form, File... files) {
        GridView grid = form.findViewById(R.id.gridView);
        // With nothing picked yet, child 0 of the grid is the add tile.
        tap(grid.getChildAt(0).findViewById(R.id.iv_feedback_pic));
        // Permissions are granted on the shadow before 允许 is tapped, so the app's permission check
        // passes.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dialog(), "允许");
        // getNextStartedActivity consumes the picker intent. receiveResult then answers it as
        // though the gallery returned these files.
        Intent picker = shadowOf(form).getNextStartedActivity();
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            picked.add(m);
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        StartApp.idle(300);
        return grid;
    }

    private static File picture(Application app, String name, int size) throws IOException {
        // Files go under the app's external files dir in DCIM. mkdirs does nothing once the dir
        // exists.
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        byte[] bytes = new byte[size];
        // Only the first four bytes are set, the start of the PNG signature. The rest stay zero,
        // so the file length equals size.
        bytes[0] = (byte) 0x89;
        bytes[1] = 'P';
        bytes[2] = 'N';
        bytes[3] = 'G';
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }
}
