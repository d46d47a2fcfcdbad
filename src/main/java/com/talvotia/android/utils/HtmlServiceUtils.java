/*
 * Keeps a local cache of HTML pages and an unpacked resource bundle under the app's cache
 * directory. ReadJsFile downloads the bundle with OkHttp, and writeJsToLocal saves it under
 * CssDir. When the Utils.getMD5 result for the saved path matches the bean's service zip hash,
 * writeJsToLocal unpacks it through ZipUtils into the folder the pages are read from. ReadFile and
 * ReadFileX download a page into unCompressDir when it is not cached yet, and requestHtmlCode
 * compares the server's page version with the one kept per file name in SpUtils, deleting and
 * refetching stale pages. The remaining helpers trim or clear that folder by count, by age or
 * recursively.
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
import java.net.HttpURLConnection;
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

public class HtmlServiceUtils {
    /**
     * Built in the static initializer from App.appContext, so App.appContext must be set before
     * this class is first used; otherwise class loading fails with a NullPointerException. Every
     * other path below is derived from it.
     */
    public static String htmlDir = App.appContext.getCacheDir().getAbsolutePath() + "/htmlService/";
    public static final String zipResourceName = "resourceService";
    /**
     * Holds the unpacked bundle and the cached pages; ReadFile, ReadFileX and requestHtmlCode all
     * look pages up in this folder.
     */
    public static final String unCompressDir = htmlDir + "EastnewHtml2/";
    /**
     * Scratch folder the bundle is unpacked into; writeJsToLocal empties it before each unpack.
     */
    public static final String unCompressDirTemp = htmlDir + "EastnewHtml2Temp/";
    /**
     * Equals CssDir plus zipResourceName, which is exactly where ReadJsFile's download is written,
     * so writeJsToLocal can hash and unzip the bundle by this name.
     */
    public static final String unCompressFileName = htmlDir + "EastnewCss/" + zipResourceName;
    public static final String CssDir = htmlDir + "EastnewCss/";

    /**
     * Starts an asynchronous GET for the bundle and returns at once, with the body handled on an
     * OkHttp callback thread. Failures and non-200 codes are only logged, which leaves any earlier
     * bundle in place.
     */
    public static void ReadJsFile(String Url, final JsBean jsBean, Context mContext) {
        LogUtils.info(">>js下载<<", zipResourceName);
        final Request request2 = new Request.Builder().url(Url).method("GET", null).build();
        Call call2 = OkHttpUtils.getInstance().newCall(request2);
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(">>>js下载---->失败<<<", e.toString());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.code() == (HttpURLConnection.HTTP_OK)) {
                    LogUtils.info(">>>js下载<<<", ">>业务正常<<");
                    // The stream goes to writeJsToLocal, which also unpacks it, so the whole save
                    // and unzip runs on this callback thread.
                    InputStream is = response.body().byteStream();
                    writeJsToLocal(CssDir, zipResourceName, is, jsBean, mContext);
                    is.close();
                } else {
                    LogUtils.info(">>>js下载<<<", ">>业务失败<<" + response.code() + "===" + response.toString());
                    response.close();

                }
            }
        });
    }

    /**
     * Writes the stream to dir + fileName and then unpacks it only if the hash check passes. dir
     * must end with a separator because the name is joined by plain concatenation. A failed mkdirs
     * is only logged: the FileOutputStream then throws, the error is caught, and the hash check
     * below still runs on whatever file is present.
     */
    private static void writeJsToLocal(String dir, String fileName, InputStream
            in, JsBean jsBean, Context mContext) throws IOException {
        byte[] buffer = new byte[4096];
        int len = -1;
        File destFile = new File(dir);
        if (!destFile.exists()) {
            LogUtils.info(">>js保存解压<<", "---->>不存在");
            boolean mkdirs = destFile.mkdirs();
            if (mkdirs) {
                LogUtils.info(">>js保存解压<<", "---->>创建成功");
            } else {
                LogUtils.info(">>js保存解压<<", "---->>创建失败");
            }

        }
        LogUtils.info("js保存解压===", dir + fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dir + fileName);
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("解压失败：" + e.getMessage());
        } finally {
            if (out != null) {
                out.close();
            }
        }


        LogUtils.info("解压开始unCompressFileName00=" + unCompressFileName + ";unCompressDir=" + unCompressDir);
        // Utils.getMD5 is given the saved bundle's path. Its result must equal the bean's service
        // zip hash, or nothing is unpacked.
        String unCompressFileName01 = Utils.getMD5(unCompressFileName);
        LogUtils.info("解压开始unCompressFileName01=" + unCompressFileName01 + ";unCompressDir=" + jsBean.getZipHash());
        if (unCompressFileName01.equals(jsBean.getServicezipHash())) {
            File unCompFile = new File(unCompressDirTemp);
            boolean isSuccess = false;
            // Clears leftovers from an earlier unpack so the temp folder starts empty.
            if (unCompFile.exists()) {
                LogUtils.info("TestdeletePath3==" + unCompressDirTemp);
                deleteFileDir(unCompFile);
            }
            // Unpacks through the temp folder into unCompressDir using the bean's version and
            // hash. A false result leads to exactly one more attempt, and a second failure is not
            // reported.
            isSuccess = ZipUtils.UnZipFolderService(unCompressFileName, unCompressDirTemp, unCompressDir, jsBean.getServiceversion(), jsBean.getServicezipHash(), mContext);
            if (!isSuccess) {
                isSuccess = ZipUtils.UnZipFolderService(unCompressFileName, unCompressDirTemp, unCompressDir, jsBean.getServiceversion(), jsBean.getServicezipHash(), mContext);
            }
        }
    }

    public static void ReadFile(final BaseListBean videolistBean, final Context mContext) {
        final String Url = videolistBean.getUrl();
        LogUtils.info("走走-->" + Url + "<--");
        LogUtils.info("走走-->" + ContainHostUtil.isContain(videolistBean));
        // Here isCheckPer is only logged and does not gate the download, unlike in ReadFileX.
        LogUtils.info("走走-->" + ContainHostUtil.isCheckPer(mContext));
        if (ContainHostUtil.isContain(videolistBean)) {
            LogUtils.info("走走--> ReadFile <--");
            final String finalHtmlDir = unCompressDir;
            File mFile = new File(finalHtmlDir, Url2Name(Url + ".html"));
            if (mFile.exists()) {
                if (!TextUtils.isEmpty(videolistBean.getNewsUrl()))
                    requestHtmlCode(videolistBean, mContext);
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");
                try {
                    // The User-Agent header is replaced rather than appended, so the request
                    // carries only this value.
                    final Request request = new Request.Builder().url(Url + "?preload=1")
                            .removeHeader("User-Agent").addHeader("User-Agent", "eastapp_android")
                            .method("GET", null).build();
                    Call call = OkHttpUtils.getInstance().newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            LogUtils.info(">>>html下载---->失败<<<", e.toString());

                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            if (response.code() == (HttpURLConnection.HTTP_OK)) {
                                LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                                InputStream is = response.body().byteStream();
                                writeToLocal(finalHtmlDir, Url2Name(Url + ".html"), is);
                                is.close();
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
     * Does the same download as ReadFile, but also requires ContainHostUtil.isCheckPer and picks
     * the User-Agent from App.isEast(). When the page is already cached it only logs and runs no
     * version check. The commoncss checks below only log.
     */
    public static void ReadFileX(BaseListBean videolistBean, final Context mContext) {
        final String Url = videolistBean.getUrl();

        if (ContainHostUtil.isContain(videolistBean) && ContainHostUtil.isCheckPer(mContext)) {
            LogUtils.info("走走--> ReadFile <--");

            LogUtils.info("ReadFile==" + Url);
            final String finalHtmlDir = unCompressDir;
            File commoncss = new File(unCompressDir + "commoncss");
            if (commoncss.exists()) {
                LogUtils.info("走走--commoncss存在" + unCompressDir + "commoncss");
                if (commoncss.canRead()) {
                    LogUtils.info("走走--commoncss可读" + unCompressDir + "commoncss");
                } else {
                    LogUtils.info("走走--commoncss不可读" + unCompressDir + "commoncss");
                }
            } else {
                LogUtils.info("走走--commoncss不存在" + unCompressDir + "commoncss");
            }
            File mFile = new File(finalHtmlDir, Url2Name(Url + ".html"));
            if (mFile.exists()) {
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");
                Request.Builder builder = new Request.Builder().url(Url + "?preload=1");
                if (App.isEast()) {
                    builder.removeHeader("User-Agent").addHeader("User-Agent", "eastapp_android");
                } else {
                    builder.removeHeader("User-Agent").addHeader("User-Agent", "aoxiangapp_android");
                }
                final Request request = builder.method("GET", null).build();
                Call call = OkHttpUtils.getInstance().newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info(">>>html下载---->失败<<<", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.code() == (HttpURLConnection.HTTP_OK)) {
                            LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                            InputStream is = response.body().byteStream();
                            writeToLocal(finalHtmlDir, Url2Name(Url + ".html"), is);
                            is.close();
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
     * Copies the stream into dir + fileName in 1 KB chunks and overwrites any file of the same
     * name. The done flag marks a complete copy: if a read or write throws, the finally block
     * closes the output and deletes the partial file before the exception reaches the caller, so
     * no half-written page stays in the cache.
     */
    public static void writeToLocal(String dir, String fileName, InputStream
            in) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        File destFile = new File(dir);
        if (!destFile.exists()) {
            LogUtils.info(">>html下载保存<<", "---->>不存在");
            destFile.mkdirs();
            LogUtils.info(">>html下载保存<<", "---->>创建");
        }
        FileOutputStream out = new FileOutputStream(dir + fileName);
        boolean done = false;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
                LogUtils.info("走走--> ReadFile <--html下载" + len);
            }
            done = true;
        } finally {
            out.close();
            if (!done) {
                new File(dir + fileName).delete();
            }
        }
        // Reached only after a full copy; when an exception is thrown, closing the input is left
        // to the caller.
        in.close();
    }


    public static String Url2Js(String Url) {
        int pos = Url.lastIndexOf("/");
        LogUtils.info("--转义--", "into");
        String ret = Url.substring(pos + 1, Url.length());
        LogUtils.info("--转义--", ret);
        return ret;
    }

    /**
     * 转换一个URL到文件名字
     *
     * @return 文件名
     */
    public static String Url2Name(String Url) {
        LogUtils.info("--转义--", "原始:" + Url);
        int pos = Url.lastIndexOf("/");
        String sub = Url.substring(pos + 1, Url.length());
        LogUtils.info("--转义--", "文件名:" + sub);
        String sub1 = Url.replaceAll("://", "");
        LogUtils.info("--转义--", "[1]:" + sub1);
        String sub2 = sub1.replaceAll("/", "");
        LogUtils.info("--转义--", "[2]:" + sub2);
        return sub;
    }

    /**
     * 目录下文件超过1000个时，删除以http开头的文件
     *
     * @param dirPath 目录
     */
    public static void removeFileByTime(String dirPath) {
        // The listing is taken once, so the size check below is the same for every file: either
        // every name starting with http is deleted or none is, and deleteFile skips
        // subdirectories.
        List<File> allFiles = getDirAllFile(new File(dirPath));
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = new Date(System.currentTimeMillis());
        try {
            // Formatting and parsing with the minute-level pattern truncates the current time to
            // the minute; the file times below are truncated the same way.
            nowDate = dataformat.parse(dataformat.format(new Date(System.currentTimeMillis())));
        } catch (Exception e) {
            Log.d("removeHtml", "dataformat exeption e " + e.toString());
        }
        Log.d("removeHtml", "getNeedRemoveFile  dirPath = " + dirPath);
        for (File file : allFiles) {
            try {
                Date fileDate = dataformat.parse(dataformat.format(new Date(file.lastModified())));
                long timeBetween = (nowDate.getTime() - fileDate.getTime()) / (1000 * 60 * 60 * 24);
                if (allFiles.size() > 1000) {
                    LogUtils.info("filename==", file.getName());
                    if (file.getName().startsWith("http")) {
                        deleteFile(file);
                    }
                }
            } catch (Exception e) {
                // A parse or delete failure for one file is logged and the loop moves on to the
                // next.
                Log.d("removeHtml", "dataformat exeption e " + e.toString());
            }
        }
    }

    /**
     * 按照html文件的数量进行删除，只保留最新的keepNum个
     *
     * @param dirPath 目录
     * @param keepNum 保留数量
     */
    public static void removeFileByNum(String dirPath, int keepNum) {
        // Asks the JDK sort to use its legacy merge sort instead of TimSort. TimSort can throw
        // IllegalArgumentException when comparisons are inconsistent, as file timestamps changing
        // during the sort could make them.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        File file = new File(dirPath);
        if (file.exists()) {

            List<File> allFiles = getDirAllFile(new File(dirPath));
            List<File> allHtmlFile = new ArrayList<>();
            //筛选出目录下的html文件
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getName().endsWith(".html")) {
                    allHtmlFile.add(allFiles.get(i));
                    LogUtils.info("排序前文件的创建时间：" + DateUtils.getStrTime(allFiles.get(i).lastModified()));
                }

            }
            // Only names ending in .html are counted or removed. For example, 12 pages with
            // keepNum 10 are sorted oldest first and the loop deletes indexes 0 and 1, the two
            // oldest; at or below keepNum nothing is deleted.
            if (allHtmlFile.size() > keepNum) {
                //按修改时间升序排列，最旧的在前
                Collections.sort(allHtmlFile, new Comparator<File>() {
                    @Override
                    public int compare(File file, File file2) {
                        return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
                    }
                });

                for (int i = 0; i < allHtmlFile.size() - keepNum; i++) {
                    LogUtils.info("排序后文件的创建时间：" + DateUtils.getStrTime(allHtmlFile.get(i).lastModified()));
                    deleteFile(allHtmlFile.get(i));

                }
            }
            LogUtils.info("allFile文件数量：" + allFiles.size());
            LogUtils.info("html文件数量：" + allHtmlFile.size());
        } else {
            LogUtils.info("文件不存在");
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 是否删除成功
     */
    public static boolean deleteFile(File file) {
        // Returns false for directories and missing paths; otherwise it returns File.delete's
        // result.
        boolean bResult = false;
        if (file.isFile() && file.exists()) {
            bResult = file.delete();
        }
        return bResult;
    }

    /**
     * 删除文件夹以及文件夹下面的文件
     *
     * @param file 文件或者文件夹
     */
    public static void deleteFileDir(File file) {
        // Deletes depth first because File.delete removes a directory only when it is empty. A
        // path that does not exist is ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();//声明目录下所有的文件 files[];
            for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                deleteFileDir(files[i]);//把每个文件用这个方法进行迭代
            }
            file.delete();//删除文件夹
        } else if (file.exists()) {
            file.delete();//删除文件
        }
    }

    /**
     * 获取目录下的所有文件
     *
     * @param dirPath 目录
     * @return 文件集合
     */
    public static List<File> getDirAllFile(File dirPath) {
        // Lists only direct children, not the contents of subfolders. When the path is missing or
        // not a directory, listFiles gives null and an empty list is returned.
        List<File> dirFiles = new ArrayList<File>();
        File[] files = dirPath.listFiles();
        if (files == null) {
            return dirFiles;
        }
        for (File file : files) {
            dirFiles.add(file);
        }
        return dirFiles;
    }

    /**
     * 根据时间进行排序 按最后修改时间最旧在前
     *
     * @param listFiles 文件集合
     */
    public static void fileSortByTime(List<File> listFiles) {

        // Sorts the given list in place, oldest first, with the same comparison that
        // removeFileByNum uses inline.
        Collections.sort(listFiles, new Comparator<File>() {// 将文件进行升序排列
            @Override
            public int compare(File f1, File f2) {

                return Long.valueOf(f1.lastModified()).compareTo(Long.valueOf(f2.lastModified()));
            }
        });
    }


    /**
     * Every branch ends in onGetSuccess: after a response, an error code or a failure, and
     * straight away when the bean is not accepted or there is no connection. The response body is
     * only logged, so the callback works as a completion signal and carries no result.
     */
    public static void downHtml(BaseListBean videolistBean, final Context mContext, final DownHtmlInterface downHtmlInterface) {
        LogUtils.info("downHtml=isOuterUrl=" + videolistBean.isOuterUrl() + "downHtml=getNewsType=" + videolistBean.getNewsType() + "=url=" + videolistBean.getUrl());
        if (ContainHostUtil.isContain(videolistBean) && NetworkUtil.isConn(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("newsId", videolistBean.getNewsUrl());
            NetReqUtils.getInstance(mContext).ReqGetAsynParams("", params, false, "downHtml", new NetRespCallBack() {
                @Override
                public void onNetResponse(String response) throws IOException {
                    String htmlCode = response;
                    LogUtils.info("getHtmlCode=" + htmlCode);
                    downHtmlInterface.onGetSuccess();
                }

                @Override
                public void onResponseError(int code) {
                    downHtmlInterface.onGetSuccess();
                }

                @Override
                public void onNetFailure(String error) {
                    downHtmlInterface.onGetSuccess();
                }
            });

        } else {
            LogUtils.info("不用下载。。。");
            downHtmlInterface.onGetSuccess();
        }
    }

    /**
     * Completion signal from downHtml; it fires whether or not the request succeeded.
     */
    public interface DownHtmlInterface {
        void onGetSuccess();
    }

    /**
     * Fetches the server's version for the bean's page and reconciles it with the version stored
     * in SpUtils under the page's file name. Error codes and network failures are ignored and
     * leave the cache unchanged.
     */
    public static void requestHtmlCode(final BaseListBean videolistBean, final Context mContext) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrl", videolistBean.getNewsUrl());
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.GETNEWSSAMEVERSION, params, false, "downHtml", new NetRespCallBack() {
            @Override
            public void onNetResponse(String response) throws IOException {
                String htmlCode = response;

                HtmlCodeBean htmlCodeBean = GsonUtils.jsonToBean(htmlCode, HtmlCodeBean.class);

                LogUtils.info("getHtmlCode=" + GsonUtils.getJson(htmlCodeBean));
                int version = htmlCodeBean.getData().getVersion();
                // The SpUtils key and the cached file are both named from the URL after
                // UrlTranferUtil.getFinalUrl, using Url2Name's last-segment rule.
                String downHtmlUrl = UrlTranferUtil.getFinalUrl(videolistBean.getUrl());
                LogUtils.info("downHtmlUrl==" + downHtmlUrl);
                String fileName = HtmlServiceUtils.Url2Name(downHtmlUrl);

                LogUtils.info("downHtmlUrl==" + "name=" + fileName + ";code=" + SpUtils.getInt(mContext, fileName));
                // A removed page is deleted and its stored version is set to -1, so any later real
                // version will differ from it.
                if (htmlCodeBean.getData().isIsRemove()) {

                    File dstFile = new File(unCompressDir + fileName + ".html");
                    if (dstFile.exists()) {
                        FileUtils.deleteFileOrDir(unCompressDir + fileName + ".html");
                    }
                    SpUtils.putInt(mContext, fileName, -1);
                } else if (version == SpUtils.getInt(mContext, fileName)) {

                } else {
                    // The version differs from the stored one: the cached page is dropped, the new
                    // version is recorded, and then ReadFile runs. When ReadFile derives the same
                    // name, it finds no file and takes its download branch instead of calling back
                    // into this method.
                    File dstFile = new File(unCompressDir + fileName + ".html");
                    if (dstFile.exists()) {
                        FileUtils.deleteFileOrDir(unCompressDir + fileName + ".html");
                    }
                    SpUtils.putInt(mContext, fileName, version);
                    ReadFile(videolistBean, mContext);
                }
            }

            @Override
            public void onResponseError(int code) {


            }

            @Override
            public void onNetFailure(String error) {


            }
        });

    }


    /**
     * 设置bundle返回跳转类型
     */

    public static Bundle setBundle(Bundle bundle) {
        // Adds the origintype flag, using its own name as the value, and returns the same Bundle
        // that was passed in.
        bundle.putString("origintype", "origintype");
        return bundle;

    }
}
