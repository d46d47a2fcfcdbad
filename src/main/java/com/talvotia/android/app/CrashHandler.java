/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it writes a
 * timestamped trace file with app and device details to external storage, uploads the exception
 * text, and then passes the exception on to the handler that was installed before it. init must
 * run first, because it saves that earlier handler and the application context that the file step
 * uses. dumpPhoneInfo fills the shared PhoneInfo string while writing the file, and every later
 * upload is prefixed with it. Uploads run only while App.isUpLog is true, and each one blocks the
 * crashing thread.
 */
package com.talvotia.android.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * When true, a crash while external storage is not mounted skips the file dump; when false,
	 * the dump is attempted whatever the storage state.
	 */
	public static final boolean DEBUG = true;
	private static final String TAG = "CrashHandler";
	public static final String FILE_NAME = "crash";
	private static final String FILE_NAME_SUFFIX = ".trace";
	private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/EastNews/Crash/";
	private static CrashHandler sInstance = new CrashHandler();
	/**
	 * This is the default handler that existed when init ran, or null if there was none; with
	 * null, the crash is only logged and uploaded.
	 */
	private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
	private Context mContext;
	/**
	 * Holds the key of the last crash whose full stack trace was uploaded; a crash with the same
	 * key gets only the short upload.
	 */
	private String tempCrashMessage = "";
	/**
	 * The log name is appended straight onto this string, so the value must end where that name
	 * belongs, as the default does with file_name.
	 */
	private String uploadCrashUrl = System.getProperty("news.crashUrl", "http://crashlog.example/api/file/upload?file_name=");
	private HashMap uploadCrashParam;
	/**
	 * Stays empty until dumpPhoneInfo completes, then stays set on the singleton and prefixes
	 * every later upload.
	 */
	private String PhoneInfo = "";

	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		mContext = context.getApplicationContext();
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The file dump runs first because it fills PhoneInfo for the uploads below; an
		// IOException here is printed and does not stop them.
		try {
			dumpExceptionToSDCard(ex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		uploadExceptionToServer(ex.toString());
		// The key joins toString, cause and message, for example X====null===m when the cause is
		// null; only a key that differs from the stored one sends the full trace.
		if (!tempCrashMessage.equals(ex.toString() + "====" + ex.getCause() + "===" + ex.getMessage())) {
			tempCrashMessage = ex.toString() + "====" + ex.getCause() + "===" + ex.getMessage();
			String CrashInfo = "=========[CrashInfo]=========\n" + ex.toString() + "\n";
			for (int i = 0; i < ex.getStackTrace().length; i++) {
				CrashInfo += ex.getStackTrace()[i].toString() + "\n";
			}
			LogUtils.info("CrashInfo", CrashInfo);
			uploadExceptionToServer(CrashInfo);
		}

		ex.printStackTrace();

		// Passing the exception on lets the earlier handler's normal crash behaviour run after the
		// report; with no earlier handler the method just returns.
		if (mDefaultCrashHandler != null) {
			mDefaultCrashHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 将异常信息写入SD卡中
	 * @param ex
	 * @throws IOException
	 */
	private void dumpExceptionToSDCard(Throwable ex) throws IOException {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// SD卡未挂载
			if (DEBUG) {
				Log.w(TAG, "sdcard unmounted,skip dump exception");
				return;
			}
		}

		File dir = new File(PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		long current = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(new Date(current));

		// The name is crash plus the formatted time plus .trace, so two crashes in the same second
		// share one file and the later write replaces the earlier one.
		File file = new File(PATH + FILE_NAME + time + FILE_NAME_SUFFIX);

		PrintWriter pw = null;
		try {
			// Writes, in order, the time line, the device block, a blank line and the stack trace.
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(time);
			dumpPhoneInfo(pw);
			pw.println();
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			if (DEBUG) {
				LogUtils.info(TAG, "dump crash info failed");
			}
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	/**
	 * Throws NameNotFoundException if the app's own package cannot be looked up, which stops the
	 * dump before any of these lines is written.
	 */
	private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
		pw.print("App Version: ");
		pw.print(pi.versionName);
		pw.print('_');
		pw.println(pi.versionCode);
		pw.print("OS Version: ");
		pw.print(Build.VERSION.RELEASE);
		pw.print("_");
		pw.println(Build.VERSION.SDK_INT);
		pw.print("Vendor: ");
		pw.println(Build.MANUFACTURER);
		pw.print("Model: ");
		pw.println(Build.MODEL);
		pw.print("CPU ABI: ");
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {// API21
			pw.println(Arrays.toString(Build.SUPPORTED_ABIS));
		} else {
			pw.println(Build.CPU_ABI);
		}
		PhoneInfo = "App Version:" + pi.versionName + "||" + "OS Version:" + Build.VERSION.RELEASE + "||" + "Vendor:" + Build.MANUFACTURER + "||" + "Model:" + Build.MODEL;
	}

	private void uploadExceptionToServer(Throwable ex) {
		LogUtils.info("testuploadCrash3", "3333");
		uploadCrashParam = new HashMap<>();
		uploadCrashParam.put("logObject", "eastnews");
		uploadCrashParam.put("logType", "Info");
		uploadCrashParam.put("searchKey", "");
		uploadCrashParam.put("info", ex.toString());
	}

	/**
	 * Joins PhoneInfo and the text with no separator, and names the log from the current seconds
	 * value, so 12345 gives android_12345.log.
	 */
	public void uploadExceptionToServer(String ex) {
		LogUtils.info("uploadExceptionToServer", ex);
		String exNew = PhoneInfo + ex;
		LogUtils.info("uploadExceptionToServer", "-in-");
		long time = DateUtils.getCurrentTimeSecond();
		String logName = time + ".log";
		// Only the static App.isUpLog flag is read here; the value returned by this call is
		// discarded.
		App.getInstance();
		if (App.isUpLog)
			uploadCrashMessage(exNew, "android_" + logName);
	}

	/**
	 * 上传崩溃日志
	 * @param exNew 崩溃信息
	 * @param logName 崩溃信息名称
	 */
	private void uploadCrashMessage(String exNew, String logName) {
		// This waits until the request has completed or failed, so the report is sent before the
		// previous handler ends the process. Both callbacks only log. string() reads the body once
		// and closes it.
		final CountDownLatch done = new CountDownLatch(1);
		NetReqUtils.getInstance(mContext).ReqPostAsyn23(uploadCrashUrl + logName, exNew, "uploadCrash", new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.info("uploadCrashMessage", e.toString());
				done.countDown();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The latch is released before the body is read, so the waiting crash thread may
				// go on while this logging is still running.
				done.countDown();
				String resposeStr = response.body().string();
				LogUtils.info("uploadCrashMessage", resposeStr);
			}
		});
		try {
			// No timeout is given, so the caller stays here until one of the two callbacks runs.
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}


}
