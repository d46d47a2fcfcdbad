/*
 * Keeps one shared CountDownTimer that ticks every second and logs the remaining time under a tag.
 * The first call creates it, and each later call returns that same timer.
 */
package com.talvotia.android.utils;

import android.os.CountDownTimer;

public class CountDownUtils {

    /**
     * volatile keeps the double-checked creation in getInstance correct across threads.
     */
    private static volatile CountDownTimer countDownTimer;
    public static String TAG="倒计时";

    /**
     * futuretime and tag are used only on the first call; later calls ignore them and return the
     * existing timer. The caller must call start() itself.
     */
    public static CountDownTimer getInstance(long futuretime, final String tag){

        if (countDownTimer == null) {
            synchronized (CountDownUtils.class) {
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(futuretime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Breaks the remaining milliseconds into parts; 3,725,000 ms gives 0
                            // days, 1 hour, 2 minutes and 5 seconds.
                            long days = millisUntilFinished / (1000 * 60 * 60 * 24);     // 天
                            long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60); // 小时
                            long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);     // 分
                            long seconds = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;   // 秒
                            LogUtils.info(TAG+"||"+tag, String.format("剩余时间：%d时%d分%d秒",
                                    hours, minutes, seconds));
                        }

                        @Override
                        public void onFinish() {
                           LogUtils.info(TAG+"||"+tag, "倒计时结束");
                        }
                    };
                }
            }
        }
        return countDownTimer;
    }
}
