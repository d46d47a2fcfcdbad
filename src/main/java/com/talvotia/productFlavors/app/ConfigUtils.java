/*
 * Parses a JSON config string into a ConfigBean and copies each endpoint and setting into the
 * static fields of Urls, which hold the app's current configuration. Only the navigation-bar list
 * passes through UrlTranferUtil.getFinalUrl; every other value is stored as the getter returns it.
 * The copies run in sequence inside one try block, so Urls is overwritten field by field rather
 * than replaced as a whole. The boolean result tells the caller whether the whole copy finished.
 */
package com.talvotia.productFlavors.app;

import com.blankj.utilcode.util.LogUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.bean.ConfigBean;

public class ConfigUtils {
    /**
     * Returns true only when parsing and every assignment complete. Any exception is caught and
     * logged, and false is returned. Fields assigned before the failure keep their new values,
     * while later ones keep their previous values. If jsonToBean returns null, a
     * NullPointerException is thrown no later than the getNavbarlist call, so no Urls field
     * changes.
     */
    public static boolean SetConfig(String data) {
        try {
            // Anything jsonToBean throws goes to the catch below, before any Urls field is
            // written.
            ConfigBean configBean = GsonUtils.jsonToBean(data, ConfigBean.class);
            // The fully qualified GsonUtils here belongs to the utility library whose LogUtils is
            // imported. It is used only to re-serialize the parsed bean for this debug log, and
            // the full name avoids a clash with the project's imported GsonUtils.
            LogUtils.d("ConfigUtils", " SetConfig 配置文件:" + com.blankj.utilcode.util.GsonUtils.toJson(configBean));
            // NAVBARLIST is the only value rewritten by getFinalUrl before it is stored. It is
            // also the first write, so a failure inside that call leaves all of Urls untouched.
            Urls.NAVBARLIST = UrlTranferUtil.getFinalUrl(configBean.getNavbarlist());

            Urls.FORCEUPDATE = configBean.getForceupdate();
            Urls.REGION = configBean.getNavbargetregion();
            Urls.MAINNEWS = configBean.getFnewslist();
            Urls.MAINNEWS_LIKE = configBean.getPreferencehomepage();
            Urls.H5_HOTSEARCH = configBean.getHotsearch();
            Urls.RECOMMEND_SERVICE = configBean.getRecommendservicelist();
            Urls.WEATHER = configBean.getUserweather();
            Urls.OPENPAGE_AD = configBean.getManageadsads();
            Urls.getHotWordList = configBean.getNewsflashgetallhotwordlist();
            Urls.getFlashList = configBean.getNewsflashgetflashlist();
            // searchApi and SEARCHRESULTURL, which is set further down, both take getSearchlist,
            // so after a successful run they hold the same value.
            Urls.searchApi = configBean.getSearchlist();
            Urls.getPreferenceByid = configBean.getPreferencegetbyid();
            Urls.getMyLike = configBean.getPreferencemylist();
            Urls.detailAudio = configBean.getArticleaudiolist();
            Urls.hotSearch = configBean.getSearchhotspotlist();
            Urls.videoSearch = configBean.getVideohotwordvideo();
            Urls.haowaiSearchkey = configBean.getNewsflashsearchhotwordbykeyword();
            Urls.remarklist = configBean.getSpecialspecialnewslistbyremark();
            Urls.customUserHotWordList = configBean.getNewsflashcustomuserhotwordlist();
            Urls.STATICRESOURCELIST = configBean.getStaticResourceList();
            Urls.PRIVACYVER = configBean.getPrivacyVersion();
            Urls.PRIVACY = configBean.getPrivacy();
            Urls.appletGetById = configBean.getAppletgetbynewsurl();
            Urls.FORCEUPDATE = configBean.getForceupdate();

            Urls.ACTIVITY_REGION = configBean.getAxactivityregionlist();
            Urls.ACTIVITY_URL = configBean.getAxactivitygetactivitylist();

            // Field names and getter names do not line up in this block: SENDCODELOGIN takes
            // getUserlogin and LOGOUTPHONENUM takes getUserlogoutuser. Trace a field by its
            // getter, not by its name.
            Urls.SENDCODE = configBean.getUsergetcode();
            Urls.SENDCODELOGIN = configBean.getUserlogin();
            Urls.GETQUESTIONLIST = configBean.getUsergetsafequestion();
            Urls.GETUSERQUESTION = configBean.getUsergetusersafequestion();
            Urls.SETQUESTION = configBean.getUsercreatesafequestion();
            Urls.LOGOUTPHONENUM = configBean.getUserlogoutuser();
            Urls.BINDPHONENUM = configBean.getUserbindphone();
            Urls.THIRDLOGIN = configBean.getUserthirdpartylogin();
            Urls.LOGINOUT = configBean.getUserlogout();
            Urls.CHECKLOGINSTATE = configBean.getUsercheckstate();
            Urls.ONE_KEY_LOGIN = configBean.getUseronekeylogin();
            Urls.UPLOADHEADICON = configBean.getUseredituserportrait();
            Urls.MODIFYNICKNAME = configBean.getUsereditusernickname();
            Urls.MODIFYPHONENUMCHECK = configBean.getUsercheckphone();
            Urls.VERIFYQUESTION = configBean.getUserchecksafebychangephone();
            Urls.MODIFYPHONENUMBYCODE = configBean.getUserchangemobilephone();
            Urls.MODIFYSEXADDRESS = configBean.getUseredituserother();
            Urls.BINDTHIRDPART = configBean.getUserbindthird();
            Urls.UNBINDTHIRDPART = configBean.getUserunbindthird();

            Urls.FEEDBACKCONTENT = configBean.getOpinioninsert();
            Urls.FEEDBACKUPLOADFILE = configBean.getOpinionuploadfile();
            Urls.SEARCHURL = configBean.getSearchget();
            Urls.SEARCHRESULTURL = configBean.getSearchlist();
            Urls.HOTSEARCHRESULTURL = configBean.getSearchhotsearchresult();
            Urls.COLLECTUNCOLLECT = configBean.getUserfavorite();
            Urls.HISTORYUNHISTORY = configBean.getUserhistory();
            Urls.ZANUNZAN = configBean.getUsernewspraise();
            Urls.USERCOMMNET = configBean.getUsercomment();
            Urls.USERCOMMNETZANUNZAN = configBean.getUsercommentpraise();
            Urls.USERCOMMNETLIST = configBean.getUsercommentlist();
            Urls.NEXTNEWS = configBean.getRecommendlist();
            Urls.REPORTERROR = configBean.getReportinsert();
            // The config value replaces Urls.reportType's built-in comma-separated list outright.
            // There is no merge and no fallback, so a null from the getter is stored as null.
            Urls.reportType = configBean.getReportType();
            Urls.GETREADCOUNT = configBean.getUsergtuserreadcount();
            Urls.collectList = configBean.getFavoritelist();
            Urls.historyList = configBean.getHistorylist();
            Urls.CLICKPREFERENCE = configBean.getUserpreference();
            Urls.PREFERENCELSIT = configBean.getPreferencelist();
            Urls.PREFERENCELSITUPDATE = configBean.getPreferencegetnewscount();
            Urls.NEWSERVICEURL = configBean.getTopcatalogs();
            Urls.MYACTIVITY = configBean.getActivitygetactivities();
            Urls.USERACTIONLOG = configBean.getUseractionlog();
            Urls.GETNEWSSAMEVERSION = configBean.getGetnewssameinfo();
            Urls.CHECKCOLLECTSTATUS = configBean.getUserfavoritestatus();
            Urls.GETGOASKNUM = configBean.getGetqalist();
            Urls.GOASKCOMMITQUESTION = configBean.getAddQuestion();
            // UPDATEURL is logged right after assignment through the project's LogUtils.info, not
            // through the imported library's LogUtils used above.
            Urls.UPDATEURL = configBean.getEastnewsplusandroid();
            com.talvotia.android.utils.LogUtils.info("版本", "配置:" + Urls.UPDATEURL);
            Urls.LOGINFACEAUTH = configBean.getUserrealAuth();
            Urls.QAHOMEPAGE = configBean.getQahomepage();
            Urls.SERVICESHOME = configBean.getServiceshome();
            Urls.SERVICESMORE = configBean.getServicesmore();

            Urls.AGREEMENT = configBean.getAgreement();
            Urls.PRIVACY = configBean.getPrivacy();

            Urls.EASTPLUSINFOMATIONLIST = configBean.getEastplusinformationlist();
            Urls.EASTPLUSSHARELIST = configBean.getEastplussharelist();
            Urls.EASTPLUSPERMISSTIONLIST = configBean.getEastpluspermissionlist();
            Urls.EASTPLUSSDKLIST = configBean.getEastplussdklist();
            Urls.navbargetnavbarservices = configBean.getNavbargetnavbarservices();
            Urls.searchlistV2 = configBean.getSearchlistV2();
            Urls.GreyTheme = configBean.getGreyTheme();
            Urls.DomainNameGPS = configBean.getDomainNameGPS();
            Urls.FloatingMenu1 = configBean.getFloatingMenu1();
            Urls.Fluttering = configBean.getFluttering();
            Urls.BottomMenuList = configBean.getBottommenulist();
            Urls.NewsVideoList = configBean.getFnewsvideolist();

        } catch (Exception e) {
            // Only e.toString() is logged, with no stack trace, so the failing step must be worked
            // out from the exception type and message.
            com.talvotia.android.utils.LogUtils.info(
                    "配置", "配置文件报错:" + e.toString());
            return false;
        }
        // Reached only when no assignment above threw.
        return true;
    }
}
