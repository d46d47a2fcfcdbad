/*
 * Holds the app's endpoint addresses and a few settings as mutable static strings, nearly all
 * starting empty. ConfigUtils.SetConfig fills most of them from a parsed config string, one field
 * at a time, so they stay empty until it runs and any reader must allow for that. SetConfig never
 * writes TEST_CONFIGURL, USERLOCATION, VIDEO_NEWS_LIST, RECOMMEND_NEWS_LIST, KUAIXUN_LIST,
 * searchHotWordByKeyword, SERVICEULR or SERVICEDETAILULR. reportType alone starts non-empty, as
 * ten comma-separated report categories; the slash inside one entry does not split it. SetConfig
 * replaces that list.
 */
package com.talvotia.productFlavors.app;

/**
 * 配置 应用数据
 */
public class Urls {


    /**
     * Read from the system property news.configUrl only once, when Urls initializes, with the
     * built-in default as fallback. Setting the property later does not change this field, though
     * the field can be reassigned directly.
     */
    public static String TEST_CONFIGURL = System.getProperty("news.configUrl", "https://config.example/apiplus/Config/list");

    public static String PRIVACYVER = "";

    public static String PRIVACY = "";

    public static String USERLOCATION = "";

    public static String STATICRESOURCELIST = "";

    public static String VIDEO_NEWS_LIST = "";

    /**
     * NewsVideoList is set by SetConfig from getFnewsvideolist, while VIDEO_NEWS_LIST above is
     * not.
     */
    public static String NewsVideoList = "";

    public static String RECOMMEND_NEWS_LIST = "";

    public static String KUAIXUN_LIST = "";

    public static String MAINNEWS = "";

    /**
     * Set from getPreferencehomepage, not from the news-list getter used for MAINNEWS.
     */
    public static String MAINNEWS_LIKE = "";

    //热点关键词
    public static String H5_HOTSEARCH = "";

    //推荐服务数据
    public static String RECOMMEND_SERVICE = "";

    //天气数据
    public static String WEATHER = "";

    //广告
    public static String OPENPAGE_AD = "";

    //查询搜索关键词地址
    public static String searchHotWordByKeyword = "";

    //获取热词关键字
    public static String getHotWordList = "";

    public static String remarklist = "";

    //获取定制用户热词
    public static String customUserHotWordList = "";

    public static String getFlashList = "";

    //为您推荐关键字搜索地址
    public static String searchApi = "";

    /**
     * getPreferenceByid and getMyLike are fields, not methods; SetConfig sets them from
     * getPreferencegetbyid and getPreferencemylist.
     */
    public static String getPreferenceByid = "";

    public static String getMyLike = "";


    //查询得到小程序
    public static String appletGetById = "";

    //查询得到详情页音频
    public static String detailAudio = "";

    public static String navbargetnavbarservices = "";

    //查询搜索关键词地址
    public static String hotSearch = "";

    //查询搜索关键词地址
    public static String videoSearch = "";


    //查询要闻关键词地址
    public static String haowaiSearchkey = "";

    //查询搜索关键词地址V2
    public static String searchlistV2 = "";

    public static String GreyTheme = "";

    //获取坐标 gps
    public static String DomainNameGPS = "";

    //悬浮功能图标
    public static String FloatingMenu1 = "";

    //是否飘动图标
    public static String Fluttering = "";

    //底部导航栏
    public static String BottomMenuList = "";

    /**
     * SetConfig stores the result of UrlTranferUtil.getFinalUrl here rather than the raw config
     * value, unlike every other field.
     */
    public static String NAVBARLIST = "";

    public static String EASTPLUSINFOMATIONLIST = "";//获取隐私清单信息接口

    public static String EASTPLUSSHARELIST = "";//获取分享管理信息接口

    public static String EASTPLUSPERMISSTIONLIST = "";//获取权限管理信息接口

    public static String EASTPLUSSDKLIST = "";//获取三方信息管理接口

    //APP是否更新
    public static String FORCEUPDATE = "";

    //地域获取
    public static String REGION = "";

    //活动地域获取
    public static String ACTIVITY_REGION = "";

    //获取活动列表
    public static String ACTIVITY_URL = "";

    //发送验证码
    public static String SENDCODE = "";

    //登录
    public static String SENDCODELOGIN = "";

    //获取安全问题列表
    public static String GETQUESTIONLIST = "";

    //获取用户安全问题
    public static String GETUSERQUESTION = "";

    //设置安全问题
    public static String SETQUESTION = "";

    //一键登录接口
    public static String ONE_KEY_LOGIN = "";

    //注销账号
    public static String LOGOUTPHONENUM = "";

    //绑定手机
    public static String BINDPHONENUM = "";

    //第三方登录
    public static String THIRDLOGIN = "";

    //判断登录状态
    public static String CHECKLOGINSTATE = "";

    //退出登录
    public static String LOGINOUT = "";

    //用户绑定第三方
    public static String BINDTHIRDPART = "";

    //用户解绑第三方
    public static String UNBINDTHIRDPART = "";

    //上传头像
    public static String UPLOADHEADICON = "";

    //用户修改昵称
    public static String MODIFYNICKNAME = "";

    //修改手机号码时判断手机号是否正确
    public static String MODIFYPHONENUMCHECK = "";

    //修改手机号码时校验安全问题
    public static String VERIFYQUESTION = "";

    //根据短信验证码修改手机号码
    public static String MODIFYPHONENUMBYCODE = "";

    //实名认证接口
    public static String LOGINFACEAUTH = "";

    //修改用户其他信息
    public static String MODIFYSEXADDRESS = "";

    //意见反馈
    public static String FEEDBACKCONTENT = "";

    //意见反馈上传文件
    public static String FEEDBACKUPLOADFILE = "";

    //搜索url
    public static String SEARCHURL = "";

    /**
     * Holds the same getSearchlist value as searchApi after SetConfig, but the two fields are
     * separate, so changing one does not change the other.
     */
    public static String SEARCHRESULTURL = "";

    /**
     * Set from getSearchhotsearchresult. This is separate from hotSearch, which comes from
     * getSearchhotspotlist.
     */
    public static String HOTSEARCHRESULTURL = "";

    //收藏或取消收藏文章
    public static String COLLECTUNCOLLECT = "";

    //收藏内容列表
    public static String collectList = "";

    //历史记录接口
    public static String historyList = "";

    //历史浏览记录或者清空浏览记录
    public static String HISTORYUNHISTORY = "";

    //点赞/取消点赞
    public static String ZANUNZAN = "";

    //评论
    public static String USERCOMMNET = "";

    //评论点赞/评论取消点赞
    public static String USERCOMMNETZANUNZAN = "";

    //评论列表
    public static String USERCOMMNETLIST = "";

    //点击上一条，下一条新闻的接口
    public static String NEXTNEWS = "";

    //举报接口
    public static String REPORTERROR = "";

    //举报类型列表
    public static String reportType = "广告,色情低俗,反动,谣言,欺诈或恶意营销,标题夸张/文不对题,内容过时,内容格式有误,错别字,抄袭";

    //获取用户阅读数
    public static String GETREADCOUNT = "";

    //点击栏目时返回的基本信息
    public static String CLICKPREFERENCE = "";

    //栏目列表接口
    public static String PREFERENCELSIT = "";

    //栏目个数及未刷数量接口
    public static String PREFERENCELSITUPDATE = "";

    //服务列表接口
    public static String NEWSERVICEURL = "";

    //活动列表
    public static String MYACTIVITY = "";

    //操作记录
    public static String USERACTIONLOG = "";

    /**
     * Set from getGetnewssameinfo.
     */
    public static String GETNEWSSAMEVERSION = "";

    //检查当前新闻的收藏状态
    public static String CHECKCOLLECTSTATUS = "";

    /**
     * Set from getGetqalist.
     */
    public static String GETGOASKNUM = "";

    //提交问题
    public static String GOASKCOMMITQUESTION = "";

    //问答首页
    public static String QAHOMEPAGE = "";

    //服务首页
    public static String SERVICESHOME = "";

    //更多服务
    public static String SERVICESMORE = "";

    public static String SERVICEULR = "";

    public static String SERVICEDETAILULR = "";

    /**
     * SetConfig sets this from getEastnewsplusandroid and logs it right after the assignment.
     */
    public static String UPDATEURL = "";

    //用户协议AGREEMENT
    public static String AGREEMENT = "";

}
