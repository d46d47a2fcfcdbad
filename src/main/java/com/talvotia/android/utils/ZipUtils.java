/*
 * Unpacks ZIP archives into a staging directory, then moves that directory to its final path and
 * saves two hash strings through SpUtils. The three UnZipFolder methods share the same steps and
 * differ only in their preference keys and in the static success flag each one sets. Every
 * extracted entry path goes through entryFile, which rejects names that resolve outside the
 * staging directory. The remaining helpers zip a file or folder, open one entry as a stream that
 * also closes its ZipFile, list entry names as File objects, and delete a directory tree depth
 * first.
 */
package com.talvotia.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 日志TAG
     */
    public static final String TAG = "ZIP";

    /**
     * Result of the latest UnZipFolderJs call, kept as shared static state: each call overwrites
     * it, setting true after a full success and false after any caught exception.
     */
    public static boolean isHtmlUnZip = false;

    /**
     * 解析压缩档条目在目标目录下的文件，条目路径必须位于目标目录之内
     */
    private static File entryFile(String basePath, String entryName) throws IOException {
        // basePath is joined to entryName with no separator in between, so callers must pass a
        // tempPath that ends in one; with base /d/t and entry x the path becomes /d/tx, lies
        // outside the base, and is rejected.
        File file = new File(basePath + entryName);
        String base = new File(basePath).getCanonicalPath();
        // Canonical paths resolve .. segments and symbolic links, so the check judges where the
        // file really lands: with base /d/t, entry ../x resolves to /d/x and is rejected.
        String target = file.getCanonicalPath();
        // The trailing separator keeps a sibling directory from passing as a child: /d/t2/a starts
        // with /d/t but not with /d/t/.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // The base itself is also accepted, which is what an entry that resolves to the staging
        // directory produces.
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return file;
    }

    @SuppressWarnings("rawtypes")
    public static boolean UnZipFolderJs(String zipFilePath, String tempPath, String filePath, String nowhash, String hashzip, Context context) throws IOException {
        // Any exception in this block, including an entry rejected by entryFile or a failed
        // rename, is caught below and reported as false, so the stored hashes change only after a
        // full success.
        try {
            // 先指定压缩档的位置和档名，建立FileInputStream对象
            FileInputStream fins = new FileInputStream(zipFilePath);
            // 将fins传入ZipInputStream中
            ZipInputStream zins = new ZipInputStream(fins);
            try {
            ZipEntry ze = null;
            // This 1 KB buffer is reused for every entry in the archive.
            byte[] ch = new byte[1024];
            // getNextEntry moves the stream to the start of the next entry's data, which is why
            // the inner read loop sees only that entry's bytes.
            while ((ze = zins.getNextEntry()) != null) {
                String zipEntryName = ze.getName();
                // 判断是否需要创建文件夹
                if (ze.isDirectory()) {
                    // Strips the trailing slash of a directory entry, for example a/b/ becomes
                    // a/b, before the path check.
                    String name = zipEntryName.substring(0,
                            zipEntryName.length() - 1);// 去除文件夹名的/
                    File folder = entryFile(tempPath, name);
                    folder.mkdirs();
                } else {
                    // 加入日志
                    LogUtils.info(TAG, tempPath + zipEntryName);
                    // 新建一个File对象
                    File file = entryFile(tempPath, zipEntryName);
                    // 判断文件是否存在
                    if (!file.exists()) {
                        // 加入日志
                        LogUtils.info(TAG, "Create the file:" + tempPath + zipEntryName);
                        // 获取父目录，父目录不存在的话
                        file.getParentFile().mkdirs();
                        // 创建文件
                        file.createNewFile();
                    }
                    // 将压缩档内容写入到这个文件中
                    FileOutputStream fouts = new FileOutputStream(file);
                    try {
                        int b;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive, so the outer loop continues with the next entry.
                        while ((b = zins.read(ch)) != -1) {
                            fouts.write(ch, 0, b);
                            fouts.flush();
                        }
                    } finally {
                        // Only the output file is closed here; zins must stay open for the entries
                        // that follow.
                        fouts.close();
                    }
                }
            }// end while
            } finally {
                // Closing the ZipInputStream also closes the FileInputStream it wraps.
                zins.close();
            }
            File tmpFile = new File(filePath);
            // The old target is deleted before the rename; if the rename then fails, the old
            // folder is already gone and the saved hashes keep their previous values.
            if (tmpFile.exists()) {
                deleteFileDir(tmpFile);
            }
            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the catch block and skip saving the hashes.
            if (!new File(tempPath).renameTo(new File(filePath))) {
                throw new IOException("Rename failed: " + tempPath);
            }
            // The hashes are written only after the new folder is in place, under the keys this
            // variant uses.
            SpUtils.putString(context, "HtmlStyleCode", nowhash);
            SpUtils.putString(context, "HtmlStyleZipHash", hashzip);
            isHtmlUnZip = true;
        } catch (Exception e) {
            LogUtils.info("UnZipFolder：" + e.getMessage());
            isHtmlUnZip = false;
        }
        // Logged on both the success path and the failure path, just before the flag is returned.
        LogUtils.error("upZip11Js==" + isHtmlUnZip);
        return isHtmlUnZip;
    }


    /**
     * Result of the latest UnZipFolderService call, with the same overwrite rules as isHtmlUnZip.
     */
    public static boolean isServiceUpZip = false;

    @SuppressWarnings("rawtypes")
    public static boolean UnZipFolderService(String zipFilePath, String tempPath, String filePath, String nowhash, String hashzip, Context context) throws IOException {
        // Same steps as UnZipFolderJs: extract into tempPath, check each entry path, replace
        // filePath, and only then save the hashes.
        try {
            // 先指定压缩档的位置和档名，建立FileInputStream对象
            FileInputStream fins = new FileInputStream(zipFilePath);
            // 将fins传入ZipInputStream中
            ZipInputStream zins = new ZipInputStream(fins);
            try {
            ZipEntry ze = null;
            byte[] ch = new byte[1024];
            while ((ze = zins.getNextEntry()) != null) {
                String zipEntryName = ze.getName();
                // 判断是否需要创建文件夹
                if (ze.isDirectory()) {
                    // A directory name such as css/ becomes css before entryFile checks it.
                    String name = zipEntryName.substring(0, zipEntryName.length() - 1);// 去除文件夹名的/
                    File folder = entryFile(tempPath, name);
                    folder.mkdirs();
                } else {
                    // 加入日志
                    LogUtils.info(TAG, tempPath + zipEntryName);
                    // 新建一个File对象
                    File file = entryFile(tempPath, zipEntryName);
                    // 判断文件是否存在
                    if (!file.exists()) {
                        // 加入日志
                        LogUtils.info(TAG, "Create the file:" + tempPath + zipEntryName);
                        // 获取父目录，父目录不存在的话
                        file.getParentFile().mkdirs();
                        // 创建文件
                        file.createNewFile();
                    }
                    // 将压缩档内容写入到这个文件中
                    FileOutputStream fouts = new FileOutputStream(file);
                    try {
                        int b;
                        // Copies the current entry until read returns -1 at its end.
                        while ((b = zins.read(ch)) != -1) {
                            fouts.write(ch, 0, b);
                            fouts.flush();
                        }
                    } finally {
                        fouts.close();
                    }
                }
            }// end while
            } finally {
                zins.close();
            }
            File tmpFile = new File(filePath);
            if (tmpFile.exists()) {
                // An existing target is removed first, so the rename that follows targets a path
                // that no longer exists.
                deleteFileDir(tmpFile);
            }
            if (!new File(tempPath).renameTo(new File(filePath))) {
                throw new IOException("Rename failed: " + tempPath);
            }
            // This variant stores its hashes under the Service keys, leaving the keys of the other
            // two variants untouched.
            SpUtils.putString(context, "HtmlStyleServiceCode", nowhash);
            SpUtils.putString(context, "HtmlStyleServiceZipHash", hashzip);
            isServiceUpZip = true;
        } catch (Exception e) {
            LogUtils.info("UnZipFolder：" + e.getMessage());
            isServiceUpZip = false;
        }
        LogUtils.error("upZip11Service==" + isServiceUpZip);
        return isServiceUpZip;
    }

    /**
     * Result of the latest UnZipFolderQa call, with the same overwrite rules as the other two
     * flags.
     */
    public static boolean isQaUpZip = false;

    @SuppressWarnings("rawtypes")
    public static boolean UnZipFolderQa(String zipFilePath, String tempPath, String filePath, String nowhash, String hashzip, Context context) throws IOException {
        // Same steps as UnZipFolderJs; this variant differs only in its keys and in the flag it
        // sets.
        try {

            // 先指定压缩档的位置和档名，建立FileInputStream对象
            FileInputStream fins = new FileInputStream(zipFilePath);
            // 将fins传入ZipInputStream中
            ZipInputStream zins = new ZipInputStream(fins);
            try {
            ZipEntry ze = null;
            byte[] ch = new byte[1024];
            while ((ze = zins.getNextEntry()) != null) {
                String zipEntryName = ze.getName();
                // 判断是否需要创建文件夹
                if (ze.isDirectory()) {
                    String name = zipEntryName.substring(0, zipEntryName.length() - 1);// 去除文件夹名的/
                    File folder = entryFile(tempPath, name);
                    // mkdirs returns false when the folder already exists, and that result is
                    // ignored.
                    folder.mkdirs();
                } else {

                    // 加入日志
                    LogUtils.info(TAG, tempPath + zipEntryName);
                    // 新建一个File对象
                    File file = entryFile(tempPath, zipEntryName);
                    // 判断文件是否存在
                    if (!file.exists()) {
                        // 加入日志
                        LogUtils.info(TAG, "Create the file:" + tempPath + zipEntryName);
                        // 获取父目录，父目录不存在的话
                        file.getParentFile().mkdirs();
                        // 创建文件
                        file.createNewFile();
                    }
                    // 将压缩档内容写入到这个文件中
                    FileOutputStream fouts = new FileOutputStream(file);
                    try {
                        int b;
                        // The shared buffer carries at most 1024 bytes per write.
                        while ((b = zins.read(ch)) != -1) {
                            fouts.write(ch, 0, b);
                            fouts.flush();
                        }
                    } finally {
                        fouts.close();
                    }

                }
            }// end while
            } finally {
                zins.close();
            }
            File tmpFile = new File(filePath);
            if (tmpFile.exists()) {
                // deleteFileDir removes the whole old tree before tempPath is renamed into its
                // place.
                deleteFileDir(tmpFile);
            }
            if (!new File(tempPath).renameTo(new File(filePath))) {
                throw new IOException("Rename failed: " + tempPath);
            }
            // Saved only after the rename succeeds, under the Qa keys.
            SpUtils.putString(context, "HtmlStyleQaCode", nowhash);
            SpUtils.putString(context, "HtmlStyleQaZipHash", hashzip);

            isQaUpZip = true;
        } catch (Exception e) {
            LogUtils.info("UnZipFolder：" + e.getMessage());
            isQaUpZip = false;
        }
        LogUtils.error("upZip11Qa==" + isQaUpZip);
        return isQaUpZip;
    }


    /**
     * Writes a new archive at saveFilePath containing the file or folder at zipFilePath; the
     * source is split into its parent folder and its name before ZipFiles walks it.
     */
    public static void ZipFolder(String zipFilePath, String saveFilePath) throws Exception {
        // 提供了一个数据项压缩成一个ZIP归档输出流
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(
                saveFilePath));
        try {
            // 创建文件
            File file = new File(zipFilePath);
            LogUtils.info("compress", "---->" + file.getParent() + "===" + file.getAbsolutePath());
            // 压缩文件
            ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
            // 完成和关闭
            outZip.finish();
        } finally {
            outZip.close();
        }
    }

    /**
     * 压缩文件
     *
     * @param folderString
     * @param fileString
     * @param zipOutputSteam
     * @throws Exception
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws Exception {
        // Recurses through the tree: a regular file is copied into one entry, and a folder either
        // becomes an empty-folder entry or is walked child by child.
        LogUtils.error("folderString:" + folderString + "\n"
                + "fileString:" + fileString + "\n" + "==========================");
        if (zipOutputSteam == null)
            return;
        // folderString must already end in a separator, because the two strings are joined as they
        // are.
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];

                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                // closeEntry ends this entry so that the next putNextEntry can start a new one.
                zipOutputSteam.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            // 文件夹
            String fileList[] = file.list();
            // 没有子文件和压缩
            if (fileList.length <= 0) {
                // A folder with no children is stored as a name ending in a separator, so the
                // empty folder is kept in the archive.
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();

            }
            for (int i = 0; i < fileList.length; i++) {
                // Each child call gets the current folder with a slash added as its folderString,
                // so the recursion depth follows the depth of the tree.
                ZipFiles(folderString + fileString + "/", fileList[i], zipOutputSteam);
            }
        }
    }

    /**
     * 解压单个文件
     *
     * @param zipFile
     * @param folderPath
     * @throws Exception
     */
    public static InputStream UpZip(String zipFile, String folderPath) throws Exception {
        // The ZipFile stays open after this method returns and is closed only when the caller
        // closes the returned stream, so every caller must close it.
        final ZipFile zf = new ZipFile(zipFile);
        // folderPath names an entry inside the archive, not a folder on disk.
        ZipEntry ze = zf.getEntry(folderPath);
        InputStream in = new FilterInputStream(zf.getInputStream(ze)) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    // The finally block closes the ZipFile even if closing the entry stream
                    // throws.
                    zf.close();
                }
            }
        };
        return in;
    }

    /**
     * 得到ZIP档内的档名列表
     *
     * @param zipFilePath  ZIP档的路径
     * @param isContainDir 是否包含资料夹
     * @param isContainZip 是否包含文件
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static List<File> GetFileList(String zipFilePath,
                                         boolean isContainDir, boolean isContainZip) throws Exception {
        // Builds File objects from entry names only; nothing is extracted or created on disk, and
        // the paths are relative.
        List<File> fileList = new ArrayList<File>();
        FileInputStream fins = new FileInputStream(zipFilePath);
        ZipInputStream zins = new ZipInputStream(fins);
        try {
        ZipEntry ze = null;
        while ((ze = zins.getNextEntry()) != null) {
            String zipEntryName = ze.getName();
            if (ze.isDirectory()) {
                // Directory names lose their trailing slash, so entry img/ is listed as File img.
                String name = zipEntryName.substring(0,
                        zipEntryName.length() - 1);// 去除文件夹名的/
                File file = new File(name);
                // isContainDir keeps directory entries and isContainZip keeps file entries; with
                // both false the list comes back empty.
                if (isContainDir) {
                    fileList.add(file);
                }
            } else {
                File file = new File(zipEntryName);
                if (isContainZip) {
                    fileList.add(file);
                }
            }
        }
        } finally {
            zins.close();
        }
        return fileList;
    }


    /**
     * 通过文件夹path删除文件夹
     **/
    public static void deleteFileDir(File del) {
        // Children are deleted first, because File.delete fails on a directory that is not empty.
        if (del.isDirectory()) {
            File[] files = del.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFileDir(files[i]);
            }
            // The result of delete is ignored, so a file that cannot be removed leaves its folder
            // in place without any report.
            del.delete();
        } else {
            if (del.exists()) {
                del.delete();
            }
        }
        return;
    }
}
