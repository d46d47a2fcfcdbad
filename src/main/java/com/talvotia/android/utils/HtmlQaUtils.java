/*
 * Downloads and caches HTML pages and a zipped resource bundle under the app cache directory,
 * using OkHttp callbacks that run off the caller's thread. ReadJsFile fetches the bundle into
 * CssDir, and writeJsToLocal checks its MD5 against the bean's QA hash before unzipping it through
 * a temp directory into unCompressDir. ReadFile and ReadFileX download a page into unCompressDir
 * when no cached file named by Url2Name exists. When a cached page exists, ReadFile asks the
 * server through requestHtmlCode for its version. If that version differs from the one stored in
 * SpUtils, requestHtmlCode deletes the file, stores the new version and calls ReadFile again to
 * re-download. The remaining helpers trim the cache by file count and delete files or directories.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talvotia.android.app.App;
import com.talvotia.android.app.JsBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.HtmlCodeBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.productFlavors.app.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HtmlQaUtils {
    public static final String zipResourceName = "resourceQa";
    /**
     * Built once at class initialization from App.appContext, so the app context must be set
     * before this class is first touched. The final paths below concatenate the value htmlDir
     * holds at that moment, so reassigning htmlDir later does not move them.
     */
    public static String htmlDir = App.appContext.getCacheDir().getAbsolutePath() + "/htmlQa/";
    public final static String unCompressDir = htmlDir + "EastnewHtml2/";
    public final static String unCompressDirTemp = htmlDir + "EastnewHtml2Temp/";
    /**
     * Same path that writeJsToLocal writes when ReadJsFile passes CssDir and zipResourceName, so
     * the MD5 check and unzip read the freshly written bundle.
     */
    public final static String unCompressFileName = htmlDir + "EastnewCss/" + zipResourceName;
    public final static String CssDir = htmlDir + "EastnewCss/";

    /**
     * Enqueues an asynchronous GET; a network failure is only logged, and mjsBean supplies the
     * expected hash and version used after the file is written.
     */
    public static void ReadJsFile(String urlPath, final JsBean mjsBean, final Context context) {
        LogUtils.info(">>js下载<<", zipResourceName);
        Request.Builder builder = new Request.Builder().url(urlPath);
        Request request = builder.method("GET", null).build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(">>>js下载---->失败<<<", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 writes the bundle; any other status closes the response without
                // touching the cached files.
                if (response.code() == 200) {
                    LogUtils.info(">>>js下载<<<", ">>业务正常<<");
                    InputStream inputStream = response.body().byteStream();
                    //读取、写入本地资源压缩包
                    writeJsToLocal(CssDir, zipResourceName, inputStream, mjsBean, context);
                    inputStream.close();
                } else {
                    LogUtils.info(">>>js下载<<<", ">>业务失败<<" + response.code() + "===" + response.toString());
                    response.close();
                }
            }


        });
    }

    /**
     * Copies the stream to destFileDir + destFileName, then verifies and unpacks it. Copy errors
     * are caught and logged, so the hash check still runs, and a truncated file will normally fail
     * it and skip the unzip.
     */
    private static void writeJsToLocal(String destFileDir, String destFileName, InputStream inputStream, JsBean mjsBean, Context context) throws IOException {
        int byteread = 0;
        byte[] buffer = new byte[1024 * 4];
        FileOutputStream fos = null;
        File rootFile = new File(destFileDir);
        if (!rootFile.exists()) {
            LogUtils.info(">>js保存解压<<", "---->>不存在");
            // A failed mkdirs is only logged; the FileOutputStream below then throws and lands in
            // the catch block.
            if (rootFile.mkdirs()) {
                LogUtils.info(">>js保存解压<<", "---->>创建成功");
            } else {
                LogUtils.info(">>js保存解压<<", "---->>创建失败");
            }
        }
        LogUtils.info("js保存解压===", destFileDir + destFileName);
        try {
            fos = new FileOutputStream(destFileDir + destFileName);
            //保存文件
            while ((byteread = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, byteread);
                fos.flush();
            }
            fos.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("解压失败：" + e.getMessage());
            if (fos != null) {
                fos.close();
            }
        }
        LogUtils.info("解压开始unCompressFileName00=" + unCompressFileName + ";unCompressDir=" + unCompressDir);

        // The MD5 of the written file must equal getQazipHash exactly; on any mismatch nothing is
        // unzipped and the previous unCompressDir contents stay in use.
        String newMd5 = Utils.getMD5(unCompressFileName);
        LogUtils.info("解压开始unCompressFileName01=" + newMd5 + ";unCompressDir=" + mjsBean.getZipHash());
        if (newMd5.equals(mjsBean.getQazipHash())) {
            // The staging directory is emptied first so the unzip starts from a clean temp tree
            // rather than merging with leftovers from an earlier attempt.
            File tempfile = new File(unCompressDirTemp);
            if (tempfile.exists()) {
                LogUtils.info("TestdeletePath3==" + unCompressDirTemp);
                deleteFileDir(tempfile);
            }
            // Unzips into the temp directory with the target directory, version and hash; a false
            // result gets exactly one retry, whose result is not checked.
            boolean isSuccess = ZipUtils.UnZipFolderQa(unCompressFileName, unCompressDirTemp, unCompressDir, mjsBean.getQaversion(), mjsBean.getQazipHash(), context);
            if (!isSuccess) {
                ZipUtils.UnZipFolderQa(unCompressFileName, unCompressDirTemp, unCompressDir, mjsBean.getQaversion(), mjsBean.getQazipHash(), context);
            }

        }

    }


    /**
     * Downloads the page for the bean's URL when the host check passes and no cached copy exists.
     * When a copy exists, it triggers the server version check instead.
     */
    public static void ReadFile(final BaseListBean videolistBean, final Context context) {
        final String urlPath = videolistBean.getUrl();
        LogUtils.info("走走-->" + urlPath + "<--");
        LogUtils.info("走走-->" + ContainHostUtil.isContain(videolistBean));
        LogUtils.info("走走-->" + ContainHostUtil.isCheckPer(context));
        if (ContainHostUtil.isContain(videolistBean)) {
            LogUtils.info("走走--> ReadFile <--");
            final String finalHtmlDir = unCompressDir;
            // The cache name is the last path segment plus ".html"; for example, a URL ending in
            // "/news/123" is looked up as "123.html" in unCompressDir.
            if (new File(finalHtmlDir, Url2Name(urlPath + ".html")).exists()) {
                // Without a news URL there is nothing to ask the server about, so an existing
                // cached file is kept as is.
                if (!TextUtils.isEmpty(videolistBean.getNewsUrl())) {
                    requestHtmlCode(videolistBean, context);
                }
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");
                try {
                    // The download asks for the preload variant of the page and replaces the
                    // User-Agent, so the request carries a single value for that header.
                    Request.Builder builder = new Request.Builder().url(urlPath + "?preload=1");
                    builder.removeHeader("User-Agent").addHeader("User-Agent", "eastapp_android");
                    Request request = builder.method("GET", null).build();
                    OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogUtils.info(">>>html下载---->失败<<<", e.toString());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                                InputStream inputStream = response.body().byteStream();
                                //读取、写入本地html文件
                                writeToLocal(finalHtmlDir, Url2Name(urlPath + ".html"), inputStream);
                                inputStream.close();
                            } else {
                                LogUtils.info(">>>html下载<<<", ">>业务失败<<" + response.code());
                                response.close();
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        } else {
            LogUtils.info("走走-->不走");
        }
    }

    /**
     * Same download path as ReadFile, but it also requires isCheckPer, never triggers the version
     * check for cached pages, and picks one of two User-Agent values from App.isEast().
     */
    public static void ReadFileX(final BaseListBean videolistBean, final Context context) {
        final String urlPath = videolistBean.getUrl();
        if (ContainHostUtil.isContain(videolistBean) && ContainHostUtil.isCheckPer(context)) {
            LogUtils.info("走走--> ReadFile <--");
            LogUtils.info("ReadFile==" + urlPath);
            final String finalHtmlDir = unCompressDir;
            // This commoncss probe only logs whether the file exists and is readable; it does not
            // affect what happens next.
            File file = new File(unCompressDir + "commoncss");
            if (file.exists()) {
                LogUtils.info("走走--commoncss存在" + unCompressDir + "commoncss");
                if (file.canRead()) {
                    LogUtils.info("走走--commoncss可读" + unCompressDir + "commoncss");
                } else {
                    LogUtils.info("走走--commoncss不可读" + unCompressDir + "commoncss");
                }
            } else {
                LogUtils.info("走走--commoncss不存在" + unCompressDir + "commoncss");
            }
            if (new File(finalHtmlDir, Url2Name(urlPath + ".html")).exists()) {
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");
                Request.Builder builder = new Request.Builder().url(urlPath + "?preload=1");
                if (App.isEast()) {
                    builder.removeHeader("User-Agent").addHeader("User-Agent", "eastapp_android");
                } else {
                    builder.removeHeader("User-Agent").addHeader("User-Agent", "aoxiangapp_android");
                }
                Request request = builder.method("GET", null).build();
                OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info(">>>html下载---->失败<<<", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() == 200) {
                            LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                            InputStream inputStream = response.body().byteStream();
                            //读取、写入本地html文件
                            writeToLocal(finalHtmlDir, Url2Name(urlPath + ".html"), inputStream);
                            inputStream.close();
                        } else {
                            LogUtils.info(">>>html下载<<<", ">>业务失败<<" + response.code());
                            response.close();
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the directory if needed and streams the input into the file. If reading or writing
     * throws, the finally block closes and deletes the partial file so the cache-exists checks do
     * not treat it as complete, and the exception reaches the caller.
     */
    public static void writeToLocal(String destFileDir, String destFileName, InputStream inputStream) throws IOException {
        int byteread = 0;
        byte[] buffer = new byte[1024];
        FileOutputStream fos = null;
        File rootFile = new File(destFileDir);
        if (!rootFile.exists()) {
            LogUtils.info(">>html下载保存<<", "---->>不存在");
            rootFile.mkdirs();
            LogUtils.info(">>html下载保存<<", "---->>创建");
        }
        fos = new FileOutputStream(destFileDir + destFileName);
        boolean done = false;
        try {
            //保存文件
            while ((byteread = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, byteread);
                fos.flush();
                LogUtils.info("走走--> ReadFile <--html下载" + byteread);
            }
            // Set only after the whole stream has been copied, which is how the finally block
            // tells a complete file from a partial one.
            done = true;
        } finally {
            fos.close();
            if (!done) {
                new File(destFileDir + destFileName).delete();
            }
        }
        inputStream.close();
    }

    //取URL最后/后面的字符,如”http://www.baidu.com/js.php” 取得js.php;
    public static String Url2Js(String url) {
        String FileName = "";
        int idx = url.lastIndexOf("/");
        LogUtils.info("--转义--", "into");
        FileName = url.substring(idx + 1, url.length());
        LogUtils.info("--转义--", "" + FileName);
        return FileName;
    }

    //取URL最后/后面的字符作为文件名
    public static String Url2Name(String url) {
        LogUtils.info("--转义--", "原始:" + url);
        String FileName = "";
        int idx = url.lastIndexOf("/");
        FileName = url.substring(idx + 1, url.length());
        LogUtils.info("--转义--", "文件名:" + FileName);
        String cUrl1 = url.replaceAll("://", "");
        LogUtils.info("--转义--", "[1]:" + cUrl1);
        String cUrl2 = cUrl1.replaceAll("/", "");
        LogUtils.info("--转义--", "[2]:" + cUrl2);
        return FileName;
    }

    //目录下文件超过1000个时删除以http开头的文件
    public static void removeFileByTime(String dirPath) {
        List<File> allFiles = getDirAllFile(new File(dirPath));
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = new Date(System.currentTimeMillis());
        try {
            // Formatting and parsing back truncates the current time to whole minutes, matching
            // the truncation applied to each file's timestamp below.
            nowDate = simpleFormat.parse(simpleFormat.format(new Date(System.currentTimeMillis())));
        } catch (Exception e) {
            Log.d("removeHtml", "dataformat exeption e " + e.toString());
        }

        Log.d("removeHtml", "getNeedRemoveFile  dirPath = " + dirPath);
        for (File file : allFiles) {
            try {
                Date createDate = simpleFormat.parse(simpleFormat.format(new Date(file.lastModified())));
                long days = (nowDate.getTime() - createDate.getTime()) / (24 * 60 * 60 * 1000);
                if (allFiles.size() > 1000) {
                    LogUtils.info("filename==", file.getName());
                    if (file.getName().startsWith("http")) {
                        deleteFile(file);
                    }
                }
            } catch (Exception e) {
                Log.d("removeHtml", "dataformat exeption e " + e.toString());
            }
        }
    }


    //html文件超过num个时按修改时间删除最旧的多余文件
    public static void removeFileByNum(String dirPath, final int num) {
        // Sets a process-wide system property that is never restored after this method returns.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        if (new File(dirPath).exists()) {
            List<File> allFile = getDirAllFile(new File(dirPath));
            List<File> htmlFile = new ArrayList<>();//装载所有html
            for (int i = 0; i < allFile.size(); i++) {
                if (allFile.get(i).getName().endsWith(".html")) {
                    //html文件
                    htmlFile.add(allFile.get(i));
                    LogUtils.info("排序前文件的创建时间：" + DateUtils.getStrTime(Long.valueOf(allFile.get(i).lastModified())));
                }
            }
            // Files are sorted oldest first by lastModified, and the first size minus num are
            // deleted; for example, with num 50 and 60 pages the 10 oldest go. Files not ending in
            // ".html" are listed but never deleted here.
            if (htmlFile.size() > num) {
                //按照时间将文件排序
                Collections.sort(htmlFile, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        return Long.valueOf(file1.lastModified()).compareTo(file2.lastModified());
                    }
                });
                //删除多余的文件
                for (int i = 0; i < (htmlFile.size() - num); i++) {
                    LogUtils.info("排序后文件的创建时间：" + DateUtils.getStrTime(Long.valueOf(htmlFile.get(i).lastModified())));
                    deleteFile(htmlFile.get(i));
                }
            }
            LogUtils.info("allFile文件数量：" + allFile.size());
            LogUtils.info("html文件数量：" + htmlFile.size());
        } else {
            LogUtils.info("文件不存在");
        }
    }

    //删除文件
    public static boolean deleteFile(File file) {
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    // 递归方式 删除文件夹
    public static void deleteFileDir(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int j = 0; j < files.length; j++) {
                deleteFileDir(files[j]);
            }
            dir.delete();
        } else {
            if (dir.exists()) {
                dir.delete();
            }
        }
    }

    //获取目录下所有文件
    public static List<File> getDirAllFile(File path) {
        List<File> list = new ArrayList<File>();
        File[] files = path.listFiles();
        if (files == null) {
            return list;
        }
        for (File f : files) {
            list.add(f);
        }
        return list;
    }

    /**
     * Sorts in place, oldest first; Collections.sort is stable, so files with equal timestamps
     * keep their relative order.
     */
    public static void fileSortByTime(List<File> list) {
        Collections.sort(list, new Comparator<File>() {

            @Override
            public int compare(File file1, File file2) {
                if (file1.lastModified() < file2.lastModified()) {
                    return -1;
                } else if (file1.lastModified() > file2.lastModified()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * When the host check fails or there is no connection, the callback fires synchronously before
     * returning; otherwise it fires later from the request callback, and the response body is only
     * logged.
     */
    public static void downHtml(BaseListBean listBean, Context mContext, DownHtmlInterface downHtmlInterface) {
        LogUtils.info("downHtml=isOuterUrl=" + listBean.isOuterUrl() + "downHtml=getNewsType=" + listBean.getNewsType() + "=url=" + listBean.getUrl());
        if (!ContainHostUtil.isContain(listBean) || !NetworkUtil.isConn(mContext)) {
            LogUtils.info("不用下载。。。");
            downHtmlInterface.onGetSuccess();
            return;
        }
        // The bean's news URL is sent under the key "newsId".
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("newsId", listBean.getNewsUrl());
        NetReqUtils
                .getInstance(mContext)
                .ReqGetAsynParams("", stringMap, false, "downHtml", new NetRespCallBack() {
                    @Override
                    public void onNetResponse(String response) throws IOException {
                        LogUtils.info("getHtmlCode=" + response);
                        downHtmlInterface.onGetSuccess();
                    }

                    @Override
                    public void onNetFailure(String errmsg) {
                        downHtmlInterface.onGetSuccess();
                    }

                    // Every path of the request notifies the caller.
                    @Override
                    public void onResponseError(int code) {
                        downHtmlInterface.onGetSuccess();
                    }
                });
    }

    /**
     * Used as a completion signal: onGetSuccess is called whether the request succeeded, failed or
     * was skipped.
     */
    public interface DownHtmlInterface {
        void onGetSuccess();
    }

    /**
     * Asks the server for the page's current version and removal flag, then deletes or refreshes
     * the cached HTML file to match the version recorded in SpUtils.
     */
    public static void requestHtmlCode(final BaseListBean videolistBean, Context mContext) {
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("newsUrl", videolistBean.getNewsUrl());
        NetReqUtils
                .getInstance(mContext)
                .ReqGetAsynParams(Urls.GETNEWSSAMEVERSION, stringMap, false, "downHtml", new NetRespCallBack() {
                    @Override
                    public void onNetResponse(String response) throws IOException {
                        HtmlCodeBean data = GsonUtils.jsonToBean(response, HtmlCodeBean.class);
                        LogUtils.info("getHtmlCode=" + GsonUtils.getJson(data));
                        int version = data.getData().getVersion();
                        // The SpUtils key and the file name both come from Url2Name of the final
                        // URL returned by UrlTranferUtil, not of the raw bean URL.
                        String downHtmlUrl = UrlTranferUtil.getFinalUrl(videolistBean.getUrl());
                        LogUtils.info("downHtmlUrl==" + downHtmlUrl);
                        String INTF_URL_STRING = Url2Name(downHtmlUrl);
                        LogUtils.info("downHtmlUrl==name=" + INTF_URL_STRING + ";code=" + SpUtils.getInt(mContext, INTF_URL_STRING));
                        // A removal flag deletes the cached file and stores -1 as its version,
                        // then returns without downloading again.
                        if (data.getData().isIsRemove()) {
                            if (new File(unCompressDir + INTF_URL_STRING + ".html").exists()) {
                                FileUtils.deleteFileOrDir(unCompressDir + INTF_URL_STRING + ".html");
                            }
                            SpUtils.putInt(mContext, INTF_URL_STRING, -1);
                            return;
                        }

                        // For example, with version 3 stored and 4 returned, the file is deleted,
                        // 4 is stored and ReadFile runs again. It now finds no file and downloads,
                        // so the check does not loop.
                        if (version != SpUtils.getInt(mContext, INTF_URL_STRING)) {
                            if (new File(unCompressDir + INTF_URL_STRING + ".html").exists()) {
                                FileUtils.deleteFileOrDir(unCompressDir + INTF_URL_STRING + ".html");
                            }
                            SpUtils.putInt(mContext, INTF_URL_STRING, version);
                            ReadFile(videolistBean, mContext);
                        }
                    }

                    // Failures and error codes are ignored, so the cached file and the stored
                    // version stay unchanged.
                    @Override
                    public void onNetFailure(String errmsg) {

                    }

                    @Override
                    public void onResponseError(int code) {

                    }
                });
    }

    /**
     * Modifies the given bundle in place, adding the "origintype" key with the same string as its
     * value, and returns that same instance.
     */
    public static Bundle setBundle(Bundle bundle) {
        bundle.putString("origintype", "origintype");
        return bundle;
    }
}
