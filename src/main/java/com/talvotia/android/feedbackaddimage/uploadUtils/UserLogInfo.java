/*
 * Holds one user behaviour log record as public string fields and renders it as a
 * semicolon-separated key=value line. The STATUS_ constants hold codes for the status field and
 * the ACTION_ constants hold codes for the action field. toString always writes action first, then
 * appends each other field in a fixed order, and only when that field is non-empty. The class is
 * Serializable so a record can be passed or stored as one object.
 */
package com.talvotia.android.feedbackaddimage.uploadUtils;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能：用户行为日志信息
 */

public class UserLogInfo implements Serializable {
    /**
     * Pins the serialization id; changing it makes records serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 动作记录标识
     */
    public final static String STATUS_FRONT = "1";//打开
    public final static String STATUS_BEHIND = "2";//后台
    public final static String STATUS_CLOSE = "3";//关闭
    public final static String STATUS_CREATE = "4";//创建
    public final static String STATUS_DELETE = "5";//删除
    public static final String STATUS_PUSH_ON = "6";//开启新闻推送
    public final static String STATUS_PUSH_OFF = "7";//关闭新闻推送

    public static final String ACTION_STATUS = "1";            // 程序打开或关闭
    public static final String ACTION_NODE = "3";            //频道统计用户自然行为
    public static final String ACTION_SORT = "4";            //用户自主行为，排序
    public static final String ACTION_NEWS = "5";               // 点击了一条新闻
    public static final String ACTION_MP3 = "6";                // 点击了一条新闻的mp3
    public static final String ACTION_ADD_MP3 = "7";        // 播放了一条新闻mp3
    public static final String ACTION_PUSH = "8";               // 用户点击push
    public static final String ACTION_SHARE = "9";              // 用户点击分享
    public static final String ACTION_NIGHT_MODE = "10";        // 用户点击夜间模式
    public static final String ACTION_REPLY_TIE = "11";         // 用户评论帖子
    public static final String ACTION_NEW_TIE = "12";           // 用户发布帖子
    public static final String ACTION_AD = "13";                // 用户请求广告
    public static final String ACTION_ALARM = "14";                // 用户唤醒
    public static final String ACTION_PUSH_ON_OFF = "15";                // 新闻推送的开关
    public static final String ACTION_SEARCH = "16";                // 热搜使用频率
    public static final String ACTION_CUSTOMIZE_PUSH = "17";                // 个性推送

    /**
     * Neither id nor devicetoken appears in the toString output.
     */
    public int id;//自动增长id
    public String action = "";//码
/**------------------------日志信息详解---------------------------*/
    public String userid = "-1";//用户Id
    public String devicetoken = "";//渠道号

    //频道相关（频道点击）
    public String nodeid = "";//点击频道
    //新闻点击
    public String newsid = "";//新闻id
    public String time = "";//时间戳
    public String iswifi = "";//是否工作在wifi下
    //排序（频道排序）
    public String listorder = "";//排序结构

    public String issuccess = "";//是否成功
    //分享
    public String sharetype = "";//分享类型
    //夜间模式
    public String isnightmode = "";//是否夜间模式
    //程序状态
    public String status = "";//app打开或关闭
    public String hastext = "";//有文字
    public String hasvoice = "";//有语音
    public String haspic = "";//有图片
    //个性推送使用情况
    public String isclick = "";   //确定填0或者1
    /**
     * Put in front of each appended field, never after the last one.
     */
    public final static String MARK = ";";

    @Override
    public String toString() {
        // Worked example: action "5", newsid "42", time "1700", the other fields empty and userid
        // left at -1 give action=5;userid=-1;newsid=42;time=1700.
        StringBuffer log = new StringBuffer();
        // action is written unconditionally, so an empty action still yields action= and a null
        // one prints action=null.
        log.append("action=" + action);
        // TextUtils.isEmpty treats null and "" alike, so a field set to null is skipped rather
        // than printed as null.
        if (!TextUtils.isEmpty(userid)) {
            log.append(MARK + "userid=" + userid);
        }
        if (!TextUtils.isEmpty(nodeid)) {
            log.append(MARK + "nodeid=" + nodeid);
        }
        if (!TextUtils.isEmpty(newsid)) {
            log.append(MARK + "newsid=" + newsid);
        }
        if (!TextUtils.isEmpty(time)) {
            log.append(MARK + "time=" + time);
        }
        if (!TextUtils.isEmpty(iswifi)) {
            log.append(MARK + "iswifi=" + iswifi);
        }
        if (!TextUtils.isEmpty(listorder)) {
            log.append(MARK + "listorder=" + listorder);
        }
        if (!TextUtils.isEmpty(issuccess)) {
            log.append(MARK + "issuccess=" + issuccess);
        }
        if (!TextUtils.isEmpty(sharetype)) {
            log.append(MARK + "sharetype=" + sharetype);
        }
        if (!TextUtils.isEmpty(isnightmode)) {
            log.append(MARK + "isnightmode=" + isnightmode);
        }
        if (!TextUtils.isEmpty(status)) {
            log.append(MARK + "status=" + status);
        }
        if (!TextUtils.isEmpty(hastext)) {
            log.append(MARK + "hastext=" + hastext);
        }
        if (!TextUtils.isEmpty(hasvoice)) {
            log.append(MARK + "hasvoice=" + hasvoice);
        }
        if (!TextUtils.isEmpty(haspic)) {
            log.append(MARK + "haspic=" + haspic);
        }
        if (!TextUtils.isEmpty(isclick)) {
            log.append(MARK + "isclick=" + isclick);
        }
        return log.toString();
    }
}
