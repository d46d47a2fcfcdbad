/*
 * Checks a server for a newer app build, asks the user whether to update, and either hands the
 * download to UpdateService or streams the APK itself and opens the system installer.
 * getNewVersion starts FileConsants on a worker thread; FileConsants compares the installed
 * versionCode with the one readXML parses from the server's XML, then posts NewVersionDialog to a
 * Handler. Accepting the prompt goes through showUpdate, an optional mobile-data confirmation, and
 * the storage-permission steps in isPermission, showDialog and getPermission.
 * downloadFileWithProgress drives progressDialogHandler with messages that end in an install
 * intent. Both handlers bind to the thread that builds the object or calls getNewVersion, so that
 * thread needs a Looper, and isloadok blocks repeat checks until a dialog has been answered.
 */
package com.talvotia.productFlavors.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talvotia.android.bean.UpdateApkXmlBean;
import com.talvotia.android.customView.CustomUpdateDialog;
import com.talvotia.android.feedbackaddimage.uploadUtils.FileUtils;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VersionManager {
    Context context = null;
    /**
     * 0 marks a check the user asked for: only then does NewVersionDialog report that no update
     * exists; any other value stays silent when the server version is not newer.
     */
    int where = -1;
    Handler handler = null;
    int newVersion = -1; //服务器版本号
    /**
     * Static copy of newVersion, set after each successful parse, so it holds the result of the
     * last check made by any instance.
     */
    public static int newVersionCode; //服务器版本号
    int oldVersion = -1; //本地版本号
    /**
     * Raw response body of the last check, which readXML parses.
     */
    String xml = null;
    /**
     * Download URL from the location element; the download methods and UpdateService use it, so it
     * must be set by a successful check first.
     */
    String location = null;
    /**
     * Comma-joined versionCode,verionName,size,updateContent; NewVersionDialog splits it back, so
     * only the last field can hold commas without shifting the others.
     */
    String versionInfo = null;
    ProgressDialog myDialog = null;
    private ProgressDialog progressDialog;
    /**
     * Base file name for the temporary download (with a tmp suffix), the finished APK and the
     * install intent.
     */
    String apkName = "eastnews+.apk";
    /**
     * Set true once the user answers an update or no-update dialog; getNewVersion ignores every
     * call after the first until then.
     */
    private boolean isloadok = false;
    private boolean isfirst = true;
    /**
     * Bytes expected from Content-Length (-1 when the server sends none) and bytes read so far;
     * the download thread writes them and progressDialogHandler reads them.
     */
    private int totalSize = 0;
    private int downloadSize = 0;
    /**
     * Message codes for progressDialogHandler: create the dialog, refresh it, close it, or close
     * it and launch the installer.
     */
    private static final int CREATE_ProgressDialog = 0;
    private static final int UPDATE_ProgressDialog = 1;
    private static final int CLOSE_ProgressDialog = 2;
    private static final int INSTALL_ProgressDialog = 3;
    /**
     * Cleared by cancelling the progress dialog; the download loop checks it after each chunk and
     * stops reading.
     */
    private boolean isContinueDownload = true;
    UpdateApkXmlBean baseBean;

    /**
     * Created during construction with the no-argument Handler, so it runs on the constructing
     * thread's Looper; downloadFileWithProgress sends it empty messages from its worker thread, so
     * every dialog call happens on that Looper thread.
     */
    private Handler progressDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_ProgressDialog:
                    progressDialog = new ProgressDialog(
                            context);
                    progressDialog.setTitle("正在下载新版本，请稍后...");
                    // totalSize has to be set before CREATE is sent; downloadFileWithProgress
                    // assigns it just before.
                    progressDialog.setMax(totalSize);
                    progressDialog.setProgress(0);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.show();
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // 设置不继续下载
                            isContinueDownload = false;
                        }
                    });
                    break;

                case UPDATE_ProgressDialog:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setProgress(downloadSize);
                        // Shows megabytes to one decimal: 5,242,880 of 15,728,640 bytes reads "5.0
                        // Mb /15.0 Mb".
                        progressDialog.setProgressNumberFormat(String.format("%.1f",
                                (downloadSize * 1f) / 1024f / 1024f) + " Mb /" + String.format("%.1f",
                                (totalSize * 1f) / 1024f / 1024f) + " Mb");
                    }
                    break;
                case CLOSE_ProgressDialog:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case INSTALL_ProgressDialog:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        LogUtils.info("版本", "小于等于9.0");
                        if (!FileUtils.isSdcardAvailable()) {
                            LogUtils.info("版本", "sd卡不可用");
                        } else {
                            LogUtils.info("版本", "sd卡可用");

                            // Same path that downloadFileWithProgress renames its temporary file
                            // to; if the file is missing or storage is unavailable, only a log
                            // line is written and no installer opens.
                            File newPath = new File(context.getExternalFilesDir(null), apkName);
                            String filePath = "";
                            if (newPath.exists()) {
                                LogUtils.info("版本", "文件存在");
                                filePath = newPath.getAbsolutePath();
                                LogUtils.info("版本", "路径New:" + filePath);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse("file://"
                                        + filePath), "application/vnd.android.package-archive");
                                context.startActivity(intent);
                            } else {
                                LogUtils.info("版本", "文件不存在");
                            }

                        }
                    } else {
                        LogUtils.info("版本", "大于等于9.0");
                        File apkFile = new File(context.getExternalFilesDir(null), apkName);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        //FileProvider 的 authority
                        String authority = context.getPackageName();
                        // getUriForFile needs a provider declared with the package name as its
                        // authority and paths that cover the external files directory, otherwise
                        // it throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);  //以默认的方式启动
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//不加没有权限解析包
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //临时授权
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }
                    break;

            }
        }
    };

    /**
     * Must be called on a thread with a Looper, because the progressDialogHandler field
     * initializer creates its Handler here.
     */
    public VersionManager(Context context, int where) {
        this.context = context;
        this.where = where;
    }

    /**
     * The first call always starts a check; later calls start one only if isloadok has been set.
     * The Handler is created on the calling thread, which therefore needs a Looper, and
     * NewVersionDialog is later posted to it.
     */
    public void getNewVersion() {
        if (isfirst) {
            isfirst = false;
            handler = new Handler();
            new Thread(new FileConsants()).start();
        } else {
            if (isloadok) {
                handler = new Handler();
                new Thread(new FileConsants()).start();
            }

        }

    }

    /**
     * Reads the installed versionCode from PackageManager and returns -1 if the lookup throws, so
     * any server version of 0 or more then counts as newer.
     */
    public int getVerCode() {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Runs on its own thread but only issues the asynchronous OkGo request, so the thread ends
     * almost at once and the result arrives in onSuccess.
     */
    class FileConsants implements Runnable {
        @Override
        public void run() {
            LogUtils.info("更新配置", Urls.UPDATEURL);
            // With no URL configured or no connection the check ends silently; isloadok is not
            // touched, so if it was false, later getNewVersion calls start nothing.
            if (TextUtils.isEmpty(Urls.UPDATEURL)) {
                return;
            }
            LogUtils.info("版本", "检测新版本");
            oldVersion = getVerCode();
            HashMap<String, String> result = new HashMap<String, String>();
            if (!NetworkUtil.isConn(context)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The server is queried with an empty down_apk parameter.
            params.put("down_apk", "");
            OkGo.<String>get(Urls.UPDATEURL)
                    .tag(new Object())
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            HashMap<String, String> returns = new HashMap<String, String>();
                            LogUtils.info("down_apk111", response.body().toString() + "==");
                            xml = response.body().toString();
                            // An empty body is ignored and no dialog is posted.
                            if (xml != null && xml.length() != 0) {
                                InputStream inStream = new ByteArrayInputStream(xml.getBytes());
                                try {
                                    // If parsing fails, the method returns here, newVersion keeps
                                    // its old value and no dialog appears.
                                    baseBean = readXML(inStream, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                String versionCode = "";
                                // Missing elements become empty strings, so versionInfo keeps at
                                // least four comma-separated fields.
                                if (!TextUtils.isEmpty(baseBean.getVersionCode())) {
                                    versionCode = baseBean.getVersionCode();
                                }
                                String verionName = "";
                                if (!TextUtils.isEmpty(baseBean.getVerionName())) {
                                    verionName = baseBean.getVerionName();
                                }
                                String size = "";
                                if (!TextUtils.isEmpty(baseBean.getSize())) {
                                    size = baseBean.getSize();
                                }
                                location = baseBean.getLocation();
                                String updateContent = "";
                                if (!TextUtils.isEmpty(baseBean.getUpdateContent())) {
                                    updateContent = baseBean.getUpdateContent();
                                }
                                versionInfo = versionCode + "," + verionName + "," + size + "," + updateContent;
                                if (versionInfo != null && versionInfo.length() != 0) {
                                    // The first field must be a decimal integer:
                                    // "120,3.2.0,15M,notes" gives newVersion 120.
                                    newVersion = Integer
                                            .parseInt(versionInfo.split(",")[0]);
                                    newVersionCode = newVersion;
                                }
                                LogUtils.info("版本", "弹出是否更新的Dialog");
                                // Posted to handler so the dialog is built on the Looper thread
                                // that called getNewVersion, not on the OkGo callback.
                                handler.post(new NewVersionDialog());
                            }
                        }
                    });
        }
    }

    //与对话框对应的Runnable类，封装对话框相关操作，并传递给Handler执行
    class NewVersionDialog implements Runnable {
        private AlertDialog alertDialog;

        public NewVersionDialog() {
        }

        public void run() {
            LogUtils.info("版本", "AlertDialog --Runnable");
            // For example, server 120 against installed 118 shows the update prompt; an equal or
            // lower server version goes to the no-update branch.
            if (newVersion > oldVersion) {
                // getActivity unwraps context to confirm the hosting Activity is not finishing
                // before a dialog is attached to it.
                if (!getActivity(context).isFinishing()) {
                    // A split limit of 4 keeps commas inside the notes: "120,3.2.0,15M,fix a, b"
                    // gives the title "V3.2.0", the size "15M" and the notes "fix a, b".
                    showUpdate("V" + versionInfo.split(",", 4)[1], "-快来升级东方新闻", versionInfo.split(",", 4)[3], versionInfo.split(",", 4)[2]);
                }
            } else if (where == 0) {
                if (!NetworkUtil.isConn(context)) {
                    Toast.makeText(context, "网络不可用，请连接网络",
                            Toast.LENGTH_SHORT).show();
                    isloadok = true;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            context);
                    builder.setTitle("提示");
                    builder.setMessage("当前已经是最新版本，无需更新");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            isloadok = true;
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            isloadok = true;
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    class InstallRunnable implements Runnable {

        public InstallRunnable() {
        }

        @Override
        public void run() {
            myDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String filePath = FileUtils.getSDPATH()
                    + apkName;
            intent.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

    }

    /**
     * Moves downloadFileWithProgress off the calling thread, because it does blocking network I/O;
     * any exception that escapes it is discarded.
     */
    public void newVersionUpdate() {
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadFileWithProgress();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Downloads location without progress: FileUtils writes the body under apkName, and another
     * thread then renames the result to FileUtils.getSDPATH() plus apkName. Non-200 responses and
     * errors only print a stack trace, and finally closes the connection.
     */
    public void downloadApkFile() {
        URL url;
        HttpURLConnection con = null;
        try {
            url = new URL(location);
            con = (HttpURLConnection) url.openConnection();
            try {

                con.setDoInput(true);
                con.setRequestMethod("GET");
                con.connect();
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = con.getInputStream();
                    FileUtils.createUpdateFile(apkName);
                    File file = FileUtils.writeToSDFromInput(apkName, is);
                    new Thread() {
                        @Override
                        public void run() {
                            File saveFile = new File(FileUtils.getSDPATH()
                                    + apkName);
                            file.renameTo(saveFile);
                        }
                    }.start();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Streams location into a temporary file in the app's external files directory while posting
     * progress. On a full read it renames the file to apkName and sends INSTALL. It must run off
     * the main thread.
     */
    public void downloadFileWithProgress() {
        URL url;
        HttpURLConnection con = null;

        try {
            url = new URL(location);
            con = (HttpURLConnection) url.openConnection();
            try {
                con.setDoInput(true);
                con.setRequestMethod("GET");
                con.connect();
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the length is unknown, and that value also
                    // becomes the dialog maximum.
                    totalSize = con.getContentLength();
                    // Counters and the cancel flag are reset for each download, so a retry starts
                    // from zero.
                    downloadSize = 0;
                    isContinueDownload = true;
                    // 显示下载进度框
                    progressDialogHandler.sendEmptyMessage(CREATE_ProgressDialog);
                    InputStream is = con.getInputStream();
                    FileUtils.createUpdateFile(apkName);
                    File file = null;
                    OutputStream os = null;
                    boolean isComplete = false;
                    try{
                        // Writing to apkName plus "tmp" keeps a partial download away from the
                        // name the installer opens.
                        file = new File(context.getExternalFilesDir(null),apkName + "tmp");
                        LogUtils.info("版本","下载:" + file.getCanonicalPath());
                        os = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int len;
                        // Reads 1 KB per pass and posts one UPDATE message per chunk, so a 15 MB
                        // file posts about 15,360 messages.
                        do {
                            len = is.read(buf);
                            downloadSize += len;
                            if (len > 0) {
                                os.write(buf, 0, len);
                                progressDialogHandler.sendEmptyMessage(UPDATE_ProgressDialog);
                            } else {
                                // 下载完成，开始安装
                                break;
                            }
                        } while (isContinueDownload);
                        os.flush();
                        os.close();
                        // True only when the loop ended at end of stream (read returned -1). After
                        // a cancel the last read was positive, and after an exception this line is
                        // skipped, so in both cases nothing is renamed or installed.
                        isComplete = len <= 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (os != null) {
                            try { os.close(); } catch (IOException ignored) { }
                        }
                        try { is.close(); } catch (IOException ignored) { }
                    }
                    if (isComplete) {
                        File saveFile = new File(context.getExternalFilesDir(null),apkName);
                        LogUtils.info("版本","下载:" + saveFile.getAbsoluteFile());
                        file.renameTo(saveFile);
                        progressDialogHandler.sendEmptyMessage(INSTALL_ProgressDialog);
                    }
                }
            } catch (Exception e) {
                // A failure after connecting closes the progress dialog if it is showing; a
                // non-200 response sends nothing, since no dialog was created.
                progressDialogHandler.sendEmptyMessage(CLOSE_ProgressDialog);
            }

        } catch (Exception e) {
            progressDialogHandler.sendEmptyMessage(CLOSE_ProgressDialog);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Parses xml with SAX and fills returnItem through NewVersionXMLParser. The entity resolver
     * returns empty input for every external entity, so none is fetched, and errors only print a
     * stack trace.
     */
    public void NewVersionParser(HashMap<String, String> returnItem, String xml) {
        HashMap<String, String> hashMap = returnItem;
        xml.replace(" ", "");
        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            SAXParser saxParser = spf.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // 不解析外部实体
            xmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            NewVersionXMLParser newVersionXMLParser = new NewVersionXMLParser(hashMap);
            xmlReader.setContentHandler(newVersionXMLParser);
            InputSource is = new InputSource(new StringReader(xml));
            xmlReader.parse(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用PULL解析
     */
    public UpdateApkXmlBean readXML(InputStream inputStream, String encode) throws Exception {
        // Creates the bean at START_DOCUMENT, then fills one field for each start tag that matches
        // the versionCode, verionName, size or updateContent field values or "location". Matching
        // is case-sensitive, and a repeated tag overwrites the earlier value. nextText throws if a
        // matched element holds child elements, and the exception reaches the caller.
        UpdateApkXmlBean baseBean = null;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // 定位元素与属性
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(inputStream, encode);
        // 获取节点事件
        int eventType = xpp.getEventType();
        // 不是文档结尾就接着循环
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    baseBean = new UpdateApkXmlBean();
                    break;
                case XmlPullParser.START_TAG:
                    // 获得节点的名称
                    String name = xpp.getName();
                    if (name.equals(versionCode)) {
                        baseBean.setVersionCode(xpp.nextText());
                    }
                    if (name.equals(verionName)) {
                        baseBean.setVerionName(xpp.nextText());
                    }
                    if (name.equals(size)) {
                        baseBean.setSize(xpp.nextText());
                    }
                    if (name.equals(updateContent)) {
                        baseBean.setUpdateContent(xpp.nextText());
                    }
                    if (name.equals("location")) {
                        baseBean.setLocation(xpp.nextText());
                    }
                    break;
            }
            // 跳转到下一个节点
            eventType = xpp.next();

        }
        return baseBean;
    }

    /**
     * Element names that readXML compares start tags against.
     */
    final String versionCode = "versionCode";
    String verionName = "verionName";
    String size = "size";
    String updateContent = "updateContent";

    /**
     * Removes a file named apkName from the public Downloads directory if it exists; the result of
     * delete is ignored.
     */
    public static void deleteFile(String apkName) {
        File downloadFile = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/" + apkName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }

    /***
     * 创建更新文件
     */
    public static void createUpdateFile(String apkName) {
        // Only deletes an existing file of that name in the public Downloads directory; nothing is
        // created here.
        File downloadFile = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/" + apkName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }

    /**
     * Builds the update prompt with CustomUpdateDialog. In the notes, each newline followed by a
     * space becomes CRLF, so "a\n b" turns into "a\r\nb".
     */
    private void showUpdate(String title, String message, String content, String packageSize) {
        content = content.replace("\n ", "\r\n");
        CustomUpdateDialog.Builder builder = new CustomUpdateDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setTvVersionCode(content);
        builder.setTvUpdatePackageSize(packageSize);
        // The negative button is the upgrade action.
        builder.setNegativeButton("立即升级",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Off Wi-Fi the user must confirm mobile-data use before isPermission
                        // runs.
                        if (!NetworkUtil.checkWifi(context)) {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                                    context);
                            alertBuilder.setTitle("提示");
                            alertBuilder.setMessage("您使用的是流量是否更新？");
                            alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    isPermission();
                                    isloadok = true;
                                }
                            });
                            alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    isloadok = true;
                                }
                            });
                            alertBuilder.show();
                        } else
                            isPermission();
                        // The braceless else covers only isPermission, so this line sets isloadok
                        // on both paths, even before the data-usage prompt is answered.
                        isloadok = true;
                    }
                });
        builder.setPositiveButton("稍后处理", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When Urls.FORCEUPDATE is "1", the later button finishes the host, which must be
                // a MainActivity for the cast to work, and the dialog is not dismissed.
                if (Urls.FORCEUPDATE.equals("1")) {
                    LogUtils.info("版本", "不能取消");
                    ((MainActivity)context).finish();
                } else {
                    LogUtils.info("版本", "取消辣");
                    dialog.dismiss();
                    isloadok = true;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Follows ContextWrapper base contexts until it finds an Activity; for example, a
     * ContextThemeWrapper around an Activity yields that Activity. Returns null if the chain ends
     * without one.
     */
    private Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }

        return null;
    }

    /**
     * 判断存储权限。
     */
    public void isPermission() {
        // The stored answer decides, not the system permission state: "agree" starts UpdateService
        // directly, and anything else, including "reject", shows the explanation dialog again.
        String result = SpUtils.getString(context, "READ_EXTERNAL_permission");
        if (TextUtils.isEmpty(result) || !result.equals("agree")) {
            showDialog(context, "为了正常更新APP，请允许东方新闻使用您的存储权限。", "允许", "拒绝");
        } else {
            UpdateService.createUpdateFile(apkName);
            new UpdateService(context).download(location, apkName);
        }
    }

    private void getPermission() {
        try {
            // context must be an Activity; a failed cast is caught below and only logged.
            RxPermissions rxPermissions = new RxPermissions((Activity) context);
            // RxPermissions combines both requests into one Boolean that is true only when both
            // permissions are granted.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                UpdateService.createUpdateFile(apkName);
                                new UpdateService(context).download(location, apkName);

                                // The answer is stored so that isPermission can skip the
                                // explanation on the next update.
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "agree");
                                ZgToast.showZgToast("开始更新");
                            } else {
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "reject");
                                ZgToast.showZgToast("取消更新");
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.info("权限请求异常了===" + e.toString());
        }
    }

    /**
     * The left (negative) button starts the permission request, and the right one only dismisses.
     */
    public void showDialog(final Context context, String msg, String btnLeft, String btnRight) {
        CustomMessageDialog.Builder builder = new CustomMessageDialog.Builder(context);
        builder.setMessage(msg)
                .setNegativeButton(btnLeft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getPermission();
                    }
                });
        builder.setPositiveButton(btnRight, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomMessageDialog dialog = builder.create();
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is created before its window can be sized, and its width is 70% of the
        // display width, so 1080 px gives 756 px.
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }
}
