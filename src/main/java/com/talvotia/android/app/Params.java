/*
 * Collects string constants used as parameter keys; each value is the exact, case-sensitive key
 * text, and it often differs from the constant's name.
 */
package com.talvotia.android.app;

/**
 * 网络请求参数
 */

public class Params {
    public static final String TYPE = "type";
    /**
     * The key text is ver, not the constant's name, so code that builds keys by hand must use this
     * value.
     */
    public static final String VERSION = "ver";
    public static final String TOKEN = "token";
    public static final String WECHATNAME = "wechatName";
    /**
     * UID and USERID are separate keys, uid and userid, and one cannot stand in for the other.
     */
    public static final String UID = "uid";
    public static final String NEWSID = "newsId";
    public static final String POSITION = "position";
    public static final String APPID = "appId";
    /**
     * Holds timestamp, not time.
     */
    public static final String TIME = "timestamp";
    public static final String SIGN = "sign";
    public static final String CAPTCHA = "captcha";
    public static final String DEVICEID = "deviceId";
    public static final String NICKNAME = "nickName";
    public static final String GENDER = "gender";
    /**
     * Holds portrait, without the url ending of the constant name.
     */
    public static final String PORTRAITURL = "portrait";
    public static final String QQNAME = "qqName";
    public static final String SINANAME = "sinaName";
    public static final String ADDRESS = "address";
    public static final String MOBILE = "mobile";
    public static final String FONTSIZE = "fontSize";
    public static final String DEVICETOKEN = "deviceToken";
    public static final String USERID = "userid";
    /**
     * The value is formToken, spelled differently from the constant name; lookups must use the
     * value.
     */
    public static final String FROMTOKEN = "formToken";
    public static final String REALAUTH = "realauth";
    public static final String REFRESHTIMES = "refreshTimes";
    public static final String READDAYS = "readDays";
    public static final String CHECKNICKNAME = "checkNickName";
    /**
     * LoginTOPIDLIST, TOPIDLIST and STATICRESOURCELIST hold exactly their own names, unlike most
     * keys here, which are camelCase.
     */
    public static final String LoginTOPIDLIST = "LoginTOPIDLIST";
    public static final String TOPIDLIST = "TOPIDLIST";
    public static final String NODEID = "nodeId";
    public static final String NEWSCOUNT = "newsCount";
    public static final String THIRDTOKEN = "thirdToken";
    public static final String THIRDUNIONID = "thirdUnionId";
    public static final String THIRDOPENID = "thirdOpenId";
    public static final String BINDTYPE = "bindType";
    public static final String UNBINDTYPE = "unbindType";
    public static final String STATICRESOURCELIST = "STATICRESOURCELIST";
    public static final String URL = "url";
    public static final String CHANNELTYPE = "channelType";
    public static final String CHANNELId = "channelId";
    public static final String LOCATION = "location";
    public static final String HOTNEWSID = "hotNewsId";
    public static final String NEWSTYPE = "newsType";
    public static final String PAGESIZE = "pageSize";
    public static final String CURRENTPAGE = "currentPage";
    public static final String TITLE = "title";
    public static final String CHANNELURL = "channelUrl";
    public static final String CHANNELTITLE = "channelTitle";
    public static final String HASQUESTION = "hasQuestion";
    /**
     * Holds fromPage, which has nothing in common with the constant's name.
     */
    public static final String MPOINT = "fromPage";
    /**
     * DETAIL, Relative and Jpush hold exactly their own names, including case.
     */
    public static final String DETAIL = "DETAIL";
    public static final String Relative = "Relative";
    public static final String Jpush = "Jpush";
    public static final String SPECIALID = "specialId";
    public static final String SpecialUrl = "specialUrl";
    public static final String shopUrl = "shopUrl";
    public static final String showXieyi = "showXieyi";
    public static final String shopTitle = "shopTitle";
    public static final String USEDSERVICE = "usedService";
    public static final String QUERY = "query";
    public static final String SearchContent = "SearchContent";
    /**
     * dl and weidl hold values equal to their names.
     */
    public static final String dl = "dl";
    public static final String weidl = "weidl";
    public static final String ORIGINTYPE = "origintype";
    public static final String ISFIRSTPLAY4G = "isfirstplay4g";

}
