/*
 * Turns a byte count into a short size string in B, K, M or G, using whole units for B and K and
 * two decimals for M and G.
 */
package com.talvotia.android.videolist;

public class VideoSizeUtil {

    /**
     * 根据单位返回字符串
     * @param videoSize 文件的字节大小
     * @return G M K B
     */
    public static String getPrintSize(long videoSize){
        //如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少无意义
        if (videoSize < 1024){
            return String.valueOf(videoSize) + "B";
        } else {
            videoSize = videoSize / 1024;
            //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
            if (videoSize < 1024){
                return String.valueOf(videoSize) + "K";
            } else if (videoSize / 1024 < 1024) {
                // 先乘以100再除以1024，保留两位小数
                videoSize = videoSize * 100 / 1024;
                // Example: 1536000 bytes gives 1500 K, then 1500*100/1024 = 146, so the result is
                // "1.46M". A remainder from 1 to 9 is padded with a leading "0".
                return String.valueOf(videoSize/100) + "." + (videoSize%100 > 0 && videoSize%100 < 10 ? "0" : "") + String.valueOf(videoSize%100) + "M";
            } else {
                videoSize = videoSize / 1024 * 100 / 1024;
                return String.valueOf(videoSize/100) + "." + (videoSize%100 > 0 && videoSize%100 < 10 ? "0" : "") + String.valueOf(videoSize%100) + "G";
            }
        }
    }
}
