/*
 * Caches news HTML pages and a zipped script and style bundle in the app's cache directory, and
 * trims that cache. ReadJsFile downloads the bundle to a fixed archive path, and writeJsToLocal
 * saves it, checks its MD5 against the expected hash and only then unpacks it through ZipUtils.
 * ReadFile and ReadFileX download a page only when no cached copy exists. On a cache hit, ReadFile
 * instead asks the server for the page's version through requestHtmlCode. That method deletes a
 * stale or removed copy, records the version in SpUtils and calls ReadFile again so the page is
 * fetched anew. removeFileByNum and removeFileByTime trim the cache folder, and OkHttp downloads
 * run through enqueue, so their callbacks fire after the calling method has returned.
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

public class HtmlUtils {
    /**
     * Name of the saved archive inside CssDir; ReadJsFile passes it to writeJsToLocal, so the
     * downloaded bundle lands exactly at unCompressFileName.
     */
    public static final String zipResourceName = "resource";

    /**
     * Root of every cache path below; it is built when the class loads, so App.appContext must
     * already be set before HtmlUtils is first used.
     */
    public static String htmlDir=App.appContext.getCacheDir().getAbsolutePath() +"/htmlNew/";
    //解压目录
    public static final String unCompressDir=htmlDir+"EastnewHtml2/";//解压目录
    /**
     * Scratch folder for unpacking; writeJsToLocal deletes it recursively before each extraction
     * so files from an earlier run are not mixed in.
     */
    public static final String unCompressDirTemp=htmlDir+"EastnewHtml2Temp/";//解压目录

    /**
     * Full path of the saved archive, equal to CssDir plus zipResourceName; this is the file whose
     * MD5 is checked before unpacking.
     */
    public static final String unCompressFileName=htmlDir +"EastnewCss/"+zipResourceName;
    public static final String CssDir=htmlDir +"EastnewCss/";

    /**
     * Script, style and image folders sit under a separate EastnewHtml folder, not under
     * unCompressDir.
     */
    public static final String unCompressJsDir=htmlDir+"/EastnewHtml/scripts/";
    public static final String unCompressCssDir=htmlDir+"/EastnewHtml/styles/";
    public static final String unCompressImageDir=htmlDir+"/EastnewHtml/images/";

    /**
     * Queues an asynchronous GET for the bundle and returns at once; only a 200 response is
     * streamed to writeJsToLocal, with jsBean supplying the expected hash and version. Network
     * failures and other status codes are only logged, so the files already unpacked stay in
     * place.
     */
    public static void ReadJsFile(final String url, final JsBean jsBean, final Context mContext) {
        LogUtils.info(">>js下载<<", zipResourceName);
        Request request = new Request.Builder().url(url).method("GET", null).build();
        Call call = OkHttpUtils.getInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(">>>js下载---->失败<<<", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int i = response.code();
                if (i == 200) {
                    LogUtils.info(">>>js下载<<<", ">>业务正常<<");
                    InputStream inputStream = response.body().byteStream();
                    writeJsToLocal(CssDir, zipResourceName, inputStream,jsBean,mContext);
                    // writeJsToLocal has already closed this stream when its copy completed
                    // normally; closing it again here does no harm.
                    inputStream.close();
                } else {
                    LogUtils.info(">>>js下载<<<", ">>业务失败<<" + i + "===" + response.toString());
                    response.close();
                }
            }
        });
    }

    /**
     * Copies the stream into filePath + urlName in 4 KB chunks, then verifies and unpacks the
     * archive. A copy error is only logged and the hash check still runs on whatever reached the
     * disk, so a partial file is rejected only if its MD5 differs from the expected hash.
     */
    private static void writeJsToLocal(String filePath, String urlName, InputStream in,JsBean jsBean, Context mContext) throws IOException {
        byte[] temp = new byte[4096];
        File file = new File(filePath);
        // Creates missing parent folders; a failed mkdirs is logged but the write is still
        // attempted, and its failure is caught and logged inside the try below.
        if(!file.exists()) {
            LogUtils.info(">>js保存解压<<", "---->>不存在");
            //如果目录不存在，就建立目录
            boolean mkdir = file.mkdirs();
            if(mkdir) {
                LogUtils.info(">>js保存解压<<", "---->>创建成功");
            }  else{
                LogUtils.info(">>js保存解压<<", "---->>创建失败");
            }
        }
        LogUtils.info("js保存解压===", filePath + urlName);
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(filePath + urlName);
            int flag;
            while ((flag = in.read(temp)) != -1) {
                fos.write(temp, 0, flag);
                fos.flush();
            }
            fos.close();
            in.close();

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.info("解压失败："+e.getMessage());
        }finally {
            // Closes again in case the loop threw before the close inside the try; closing an
            // already closed FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        LogUtils.info("解压开始unCompressFileName00="+unCompressFileName+";unCompressDir="+unCompressDir);
        // The MD5 is taken from unCompressFileName, not from filePath + urlName, so it matches the
        // bytes just written only when called with CssDir and zipResourceName, as ReadJsFile does.
        String fileMd5=Utils.getMD5(unCompressFileName);
        LogUtils.info("解压开始unCompressFileName01="+fileMd5+";unCompressDir="+jsBean.getZipHash());
        File unCompressFile=null;
        LogUtils.info("TestdeletePath1=="+unCompressDir);
            // Only an archive whose MD5 equals the bean's zip hash is unpacked; on a mismatch the
            // method returns and the previously unpacked files stay untouched.
            if(fileMd5.equals(jsBean.getZipHash())) {
                LogUtils.info("TestdeletePath2=="+unCompressDir);
                unCompressFile=new File(unCompressDirTemp);
                if(unCompressFile.exists()){
                    LogUtils.info("TestdeletePath3=="+unCompressDirTemp);
                    deleteFileDir(unCompressFile);
                }
                // Unpacks into the scratch folder, also passing the final folder, version and hash
                // to ZipUtils; a false result triggers exactly one more attempt, and that
                // attempt's result is not checked.
                boolean success = ZipUtils.UnZipFolderJs(unCompressFileName, unCompressDirTemp,unCompressDir,jsBean.getVersion(),jsBean.getZipHash(),mContext);
                if(!success){
                    ZipUtils.UnZipFolderJs(unCompressFileName, unCompressDirTemp,unCompressDir,jsBean.getVersion(),jsBean.getZipHash(),mContext);
                }
            }
    }

    //本地已有数据读取并解析  否则下载
    public static void ReadFile(final BaseListBean videolistBean, final Context mContext) {

        final String url=videolistBean.getUrl();
        LogUtils.info("走走-->"+url+"<--");
        LogUtils.info("走走-->"+ ContainHostUtil.isContain(videolistBean));
        LogUtils.info("走走-->"+ ContainHostUtil.isCheckPer(mContext));
        // Only URLs accepted by ContainHostUtil.isContain are handled; the log lines above
        // evaluate the same checks separately just for logging.
        if (ContainHostUtil.isContain(videolistBean)) {
            LogUtils.info("走走-->" + " ReadFile <--");
            final String finalHtmlDir = unCompressDir;
            // The cache file name is the URL's last path segment plus .html, for example a/b/123
            // becomes 123.html, so two URLs ending in the same segment share one cache file.
            File filee = new File(finalHtmlDir, Url2Name(url + ".html"));
            if (filee.exists()) {
                // On a cache hit the copy is kept unless a news URL is present; in that case
                // requestHtmlCode asks the server whether the cached version is still current and
                // may delete and refetch it.
                if(!TextUtils.isEmpty(videolistBean.getNewsUrl())) {
                    requestHtmlCode(videolistBean, mContext);
                }
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");
                try {
                    // preload=1 is appended to the page URL, and the User-Agent is replaced with a
                    // fixed app value before the request is queued.
                    Request.Builder builder=new Request.Builder().url(url + "?preload=1");
                        builder.removeHeader("User-Agent").addHeader("User-Agent","eastapp_android");

                    Request request = builder.method("GET", null).build();
                    Call call = OkHttpUtils.getInstance().newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogUtils.info(">>>html下载---->失败<<<", e.toString());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            int i = response.code();
                            if (i == 200) {
                                LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                                InputStream inputStream = response.body().byteStream();
                                // Saved under the same name the existence check above looks for,
                                // so the next call finds it; writeToLocal deletes the file again
                                // if the copy fails partway.
                                writeToLocal(finalHtmlDir, HtmlUtils.Url2Name(url + ".html"), inputStream);
                                inputStream.close();
                            } else {
                                LogUtils.info(">>>html下载<<<", ">>业务失败<<" + i);
                                response.close();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }else{
            LogUtils.info("走走-->"+"不走");
        }
    }


    /**
     * Works like ReadFile but also requires ContainHostUtil.isCheckPer and picks the User-Agent
     * from App.isEast(). It only logs whether unCompressDir/commoncss exists and can be read. It
     * never calls requestHtmlCode, so a page that is already cached is not refreshed through this
     * path.
     */
    public static void ReadFileX(final BaseListBean videolistBean, final Context mContext) {

        final String url=videolistBean.getUrl();
        if (ContainHostUtil.isContain(videolistBean)&&ContainHostUtil.isCheckPer(mContext)) {
            LogUtils.info("走走-->" + " ReadFile <--");
            LogUtils.info("ReadFile==" + url);
            final String finalHtmlDir = unCompressDir;
            File filedmmon = new File(unCompressDir + "commoncss");
            if (filedmmon.exists()) {
                LogUtils.info("走走--commoncss存在" + unCompressDir + "commoncss");
                if (filedmmon.canRead()) {
                    LogUtils.info("走走--commoncss可读" + unCompressDir + "commoncss");
                } else {
                    LogUtils.info("走走--commoncss不可读" + unCompressDir + "commoncss");
                }

            } else {
                LogUtils.info("走走--commoncss不存在" + unCompressDir + "commoncss");
            }
            File filee = new File(finalHtmlDir, Url2Name(url + ".html"));
            if (filee.exists()) {
                LogUtils.info(">>文件<<", "---->>存在");
            } else {
                LogUtils.info(">>html下载<<", "---->>不存在");

                Request.Builder builder=new Request.Builder().url(url + "?preload=1");
                if(App.isEast()) {
                    builder.removeHeader("User-Agent").addHeader("User-Agent","eastapp_android");
                }else{
                    builder.removeHeader("User-Agent").addHeader("User-Agent","aoxiangapp_android");
                }
                Request request = builder.method("GET", null).build();
                Call call = OkHttpUtils.getInstance().newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info(">>>html下载---->失败<<<", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int i = response.code();
                        if (i == 200) {
                            LogUtils.info(">>>html下载<<<", ">>业务正常<<");
                            InputStream inputStream = response.body().byteStream();
                            writeToLocal(finalHtmlDir, HtmlUtils.Url2Name(url + ".html"), inputStream);
                            inputStream.close();
                        } else {
                            LogUtils.info(">>>html下载<<<", ">>业务失败<<" + i);
                            response.close();
                        }
                    }
                });
            }
        }
    }


    /**
     * Copies the stream into filePath + htmlName in 1 KB chunks. The done flag is set only after
     * the loop reaches end of stream, so if a read or write throws, the finally block closes and
     * deletes the partial file before the exception reaches the caller. That keeps ReadFile's
     * existence check from treating a truncated page as cached.
     */
    public static void writeToLocal(String filePath, String htmlName, InputStream in) throws IOException {
        byte[] temp = new byte[1024];
        File file = new File(filePath);
        if(!file.exists()) {
            LogUtils.info(">>html下载保存<<", "---->>不存在");
            //如果目录不存在，就建立目录
            file.mkdirs();
            LogUtils.info(">>html下载保存<<", "---->>创建");
        }
        FileOutputStream fos = new FileOutputStream(filePath + htmlName);
        boolean done = false;
        try {
            int flag;
            while ((flag = in.read(temp)) != -1) {
                fos.write(temp, 0, flag);
                fos.flush();
                LogUtils.info("走走-->" + " ReadFile <--html下载"+ flag);
            }
            done = true;
        } finally {
            fos.close();
            if (!done) {
                new File(filePath + htmlName).delete();
            }
        }
        // Reached only after a successful copy, so when the copy throws the input stream is left
        // for the caller to close.
        in.close();
    }

    /**
     * 链接转js
     */
    public static String Url2Js(String jsurl) {
        // Returns everything after the last slash; with no slash, lastIndexOf gives -1 and the
        // whole string comes back, while a trailing slash yields an empty string.
        int index;
        index=jsurl.lastIndexOf("/");
        LogUtils.info("--转义--","into");
        int len;
        len=jsurl.length();
        String jsname="";
        jsname=jsurl.substring(index + 1, len);
        LogUtils.info("--转义--",jsname);
        return  jsname;
    }

    /**
     * 链接转文件名称
     * @param url
     */
    public static String Url2Name (String url) {
        // Returns the text after the last slash, the same rule as Url2Js, so a/b/123.html gives
        // 123.html; requestHtmlCode uses the result both as the cache file name and as the SpUtils
        // key.
        LogUtils.info("--转义--","原始:"+url);
        int index;
        index=url.lastIndexOf("/");
        int len;
        len=url.length();
        String filename=url.substring(index+1,len);
        LogUtils.info("--转义--","文件名:"+filename);
        String target="://";
        String replacement ="";
        String a=url.replaceAll(target, replacement);
        LogUtils.info("--转义--","[1]:"+a);
        String target2="/";
        String replacement2="";
        String b=a.replaceAll(target2,replacement2);
        LogUtils.info("--转义--","[2]:"+b);
        return filename;
    }


    /**
     * 按时间删除
     * @param removeFileDir
     */
    public static void removeFileByTime(String removeFileDir) {
        // Lists only the folder's direct entries. Each timestamp is formatted and parsed again at
        // minute precision, and if parsing the current time fails, the unrounded time is used
        // instead.
        File file = new File(removeFileDir);
        List<File> allFile = getDirAllFile(file);
        SimpleDateFormat dataformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date dateNow = new Date(System.currentTimeMillis());
        try {
            dateNow = dataformat.parse(dataformat.format(new Date(System
                    .currentTimeMillis())));
        } catch (Exception e) {
            Log.d("removeHtml", "dataformat exeption e " + e.toString());
        }
        Log.d("removeHtml", "getNeedRemoveFile  dirPath = "
                + removeFileDir);
        for (File inFile : allFile) {
            try {
                Date date = dataformat.parse(dataformat.format(new Date(inFile
                        .lastModified())));
                long diff = dateNow.getTime() - date.getTime();
                long days = diff / (1000 * 60 * 60 * 24);

                // Whether to delete depends only on the entry count taken before the loop. With
                // more than 1000 entries, every regular file whose name starts with http is
                // deleted regardless of age; with 1000 or fewer nothing is removed.
                if(allFile.size()>1000){
                    LogUtils.info("filename==",inFile.getName());
                    if(inFile.getName().startsWith("http"))
                        deleteFile(inFile);
                }
            } catch (Exception e) {
                Log.d("removeHtml", "dataformat exeption e " + e.toString());
            }
        }
    }

/**
 * Keeps the count most recently modified .html files in unCompressDir and deletes the rest,
 * leaving other files uncounted and untouched. Example: count 3 with five pages sorts them oldest
 * first and deletes indexes 0 and 1, since 5 - 3 = 2. If count is at or above the page total,
 * nothing is deleted.
 */
static public void removeFileByNum(int count){
    String filePath = unCompressDir ;
    // Sets a process-wide system property that selects the legacy merge sort; it stays set after
    // this method returns.
    System.setProperty("java.util.Arrays.useLegacyMergeSort","true");
    File fileDir0 = new File(filePath);
    boolean fileDir0exist = fileDir0.exists();
    if(fileDir0exist){
        List<File> allFile = getDirAllFile(new File(filePath));
        List<File> htmlFiles = new ArrayList<>();
    for(int i=0;i<allFile.size();i++){
        if(allFile.get(i).getName().endsWith(".html")){
            htmlFiles.add(allFile.get(i));
            LogUtils.info("排序前文件的创建时间：" + DateUtils.getStrTime(allFile.get(i).lastModified()));
        }
    }

    if(count<htmlFiles.size()){
        //排序算法
        Collections.sort(htmlFiles, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {

                // Sorts ascending by lastModified, so the oldest pages come first and the delete
                // loop below removes them from the front.
                Long i1=Long.valueOf(file1.lastModified());
                Long i2=Long.valueOf(file2.lastModified());
                return  i1.compareTo(i2);
            }
        });
        for(int j=0;j<htmlFiles.size()-count;j++){
            LogUtils.info("排序后文件的创建时间：" + DateUtils.getStrTime(htmlFiles.get(j).lastModified()));
            deleteFile(htmlFiles.get(j));
        }
    }

        LogUtils.info("allFile文件数量：" + allFile.size());
        LogUtils.info("html文件数量：" + htmlFiles.size());

    }else {
        LogUtils.info("文件不存在");
    }

}

    /**
     * Deletes only regular files; for a directory or a missing path it returns false and does
     * nothing.
     */
    public static boolean deleteFile(File file) {
        boolean result = false;
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }
    /**
     * Deletes children before the folder itself, because File.delete fails on a non-empty
     * directory; individual delete results are ignored.
     */
    public static void deleteFileDir(File dir){
        if(dir.isDirectory()){
            File[] files = dir.listFiles();
            for(int i=0;i<files.length;i++){
                deleteFileDir(files[i]);
            }
            dir.delete();
        }else{
            if(dir.exists()){
                dir.delete();
            }

        }
    }

    /**
     * 此方法不遍历子文件夹里面的文件直接返回
     *
     * @param dir
     * @return
     */
    public static List<File> getDirAllFile(File dir) {
        // Returns an empty list rather than null when listFiles returns null, which happens for a
        // path that is not a readable directory.
        List<File> allFiles = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files == null) {
            return allFiles;
        }

        for (File file : files) {
            allFiles.add(file);
        }
        return allFiles;
    }
    /**
     * 按时间排序
     *
     * @param files
     */
    public static void fileSortByTime(List<File> files) {
        // Sorts in place, oldest modification time first; equal times compare as 0, and since
        // Collections.sort is stable they keep their input order.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File newFile) {
                if (file.lastModified() < newFile.lastModified()) {
                    return -1;
                } else if (file.lastModified() > newFile.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Sends the news id as a GET parameter and only logs the reply. downHtmlInterface.onGetSuccess
     * is called on every path shown: success, failure, an error code, or when the URL is not
     * accepted or there is no network. Callers can treat it as a completion signal, not a success
     * signal.
     */
    public static void downHtml(final BaseListBean listBean, Context mContext,DownHtmlInterface downHtmlInterface ){
        LogUtils.info("downHtml=isOuterUrl="+listBean.isOuterUrl()+"downHtml=getNewsType="+listBean.getNewsType()+"=url="+listBean.getUrl());
        if(ContainHostUtil.isContain(listBean)&& NetworkUtil.isConn(mContext)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("newsId", listBean.getNewsUrl());
            NetReqUtils.getInstance(mContext).ReqGetAsynParams( "", params, false, "downHtml", new NetRespCallBack() {
                @Override
                public void onNetResponse(String result) throws IOException {
                    LogUtils.info("getHtmlCode="+result);
                    downHtmlInterface.onGetSuccess();
                }

                @Override
                public void onNetFailure(String errorString) {
                    downHtmlInterface.onGetSuccess();

                }

                @Override
                public void onResponseError(int code) {
                    downHtmlInterface.onGetSuccess();
                }
            });

        }else{
            LogUtils.info("不用下载。。。");
            downHtmlInterface.onGetSuccess();
        }
    }

    /**
     * Fetches the server's version for a cached page and reconciles it with the version stored in
     * SpUtils under the page's file name.
     */
    public static void requestHtmlCode(final BaseListBean videolistBean, final Context mContext) {



        HashMap<String, Object> params = new HashMap<>();
        params.put("newsUrl", videolistBean.getNewsUrl());
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.GETNEWSSAMEVERSION, params, false, "downHtml", new NetRespCallBack() {
            @Override
            public void onNetResponse(String result) throws IOException {
                HtmlCodeBean bean= GsonUtils.jsonToBean(result, HtmlCodeBean.class);
                LogUtils.info("getHtmlCode="+GsonUtils.getJson(bean));
                int code=bean.getData().getVersion();
                // The key comes from the final form of the page URL, obtained through
                // UrlTranferUtil and then Url2Name.
                String downHtmlUrl= UrlTranferUtil.getFinalUrl(videolistBean.getUrl());
                LogUtils.info("downHtmlUrl=="+downHtmlUrl);
                String name=HtmlUtils.Url2Name(downHtmlUrl);
                LogUtils.info("downHtmlUrl=="+"name="+name+";code="+SpUtils.getInt(mContext,name));
                // A removal flag deletes the cached copy and stores -1, so any later response
                // carrying a real version differs from the stored value and triggers a refetch.
                if(bean.getData().isIsRemove()){
                    File htmlFile=new File(unCompressDir+name+".html");
                    if(htmlFile.exists()){
                        FileUtils.deleteFileOrDir(unCompressDir+name+".html");
                    }
                    SpUtils.putInt(mContext,name,-1);
                }else {
                    // A version mismatch deletes the cached copy, stores the new version and calls
                    // ReadFile, which looks for the page again and downloads it if it is absent.
                    // Example: stored 3 and server 4, so the file is deleted, 4 is stored and
                    // ReadFile runs; a later report of 4 leaves the cache alone.
                    if (code != SpUtils.getInt(mContext, name)) {
                        File htmlFile=new File(unCompressDir+name+".html");
                        if(htmlFile.exists()){
                            FileUtils.deleteFileOrDir(unCompressDir+name+".html");
                        }
                        SpUtils.putInt(mContext, name, code);

                        HtmlUtils.ReadFile(videolistBean, mContext);

                    }
                }
            }

            // Failures and error codes leave both the cached copy and the stored version
            // unchanged.
            @Override
            public void onNetFailure(String errorString) {


            }

            @Override
            public void onResponseError(int code) {

            }
        });
    }
    /**
     * Writes into the given Bundle and returns that same instance, so the call can be chained.
     */
    public static Bundle setBundle(Bundle bundle) {
        bundle.putString("origintype", "origintype");
        return bundle;
    }

    /**
     * Completion callback that downHtml invokes once the request ends or is skipped.
     */
    public interface DownHtmlInterface{
        void onGetSuccess();
    }
}
