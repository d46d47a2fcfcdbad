/*
 * Holds a flat set of named text values as one mutable object: ninety-five private String fields,
 * each read and written only through its own public getter and setter pair. Nothing here parses,
 * checks or derives anything, so whatever text a caller stores is what every later reader gets
 * back. A fresh instance has every value null, and a getter keeps returning null until its
 * matching setter is called. The only state is the fields themselves, shared by all holders of the
 * same instance, and no call order is required beyond setting a value before expecting it back.
 */
package com.talvotia.productFlavors.bean;

/**
 * No constructor is declared, so Java supplies the implicit public no-argument one; it assigns
 * nothing, which is why each field below starts as null rather than as an empty string.
 */
public class ConfigBean {

    /**
     * Each field is independent text: no setter touches any other field and no getter computes
     * from a neighbour, so an empty string, null or any other value set here comes back unchanged
     * and affects nothing else.
     */
    private String navbargetnavbarservices;
    /**
     * Kept apart from searchlist further down; setting one never changes the other, so code that
     * reads both gets whatever each was last given on its own.
     */
    private String searchlistV2;
    /**
     * This field and DomainNameGPS, FloatingMenu1 and Fluttering begin with a capital letter,
     * while their accessors use the usual getX/setX form. JavaBeans introspection lowers only the
     * first letter of the accessor's suffix when the second letter is lower case. getDomainNameGPS
     * therefore names the property domainNameGPS, while anything that matches by field name sees
     * DomainNameGPS. Renaming either the field or its accessors changes only one of those two
     * spellings.
     */
    private String GreyTheme;
    private String DomainNameGPS;
    private String FloatingMenu1;
    private String userpreference;
    private String searchhotspotlist;
    private String userlogin;
    private String preferencehomepage;
    private String useractionlog;
    private String configlist;
    private String preferencegetnewscount;
    private String newsflashgetallhotwordlist;
    private String reportinsert;
    private String getqalist;
    private String searchget;
    private String userfavorite;
    private String recommendlist;
    private String userunbindthird;
    private String axactivityregionlist;
    private String usergtuserreadcount;
    private String fnewslist;
    private String articleaudiolist;
    private String usercomment;
    private String preferencelist;
    private String navbargetregion;
    private String specialspecialnewslistbyremark;
    private String axactivitygetactivitylist;
    private String navbarlist;
    /**
     * Held as text, not as a boolean. Values such as "true", "1" and "" are all stored as given,
     * and any yes-or-no reading of them happens in the caller.
     */
    private String forceupdate;
    private String usergetcode;
    private String useredituserportrait;
    private String usereditusernickname;
    private String useredituserother;
    private String userchangemobilephone;
    private String getstaticspecialnewsbydate;
    private String addQuestion;
    private String preferencedetail;
    private String searchlist;
    /**
     * Separate from userlogoutuser; the two names differ only by a suffix, so swapping their
     * accessors by mistake compiles and runs without error.
     */
    private String userlogout;
    private String opinioninsert;
    private String agreement;
    private String topcatalogs;
    private String newsflashsearchhotwordbykeyword;
    private String userbindthird;
    private String searchhotsearchresult;
    private String userfavoritestatus;
    private String getnewssameinfo;
    private String appletgetbynewsurl;
    private String recommendservicelist;
    private String usercommentpraise;
    private String userlogoutuser;
    private String manageadsads;
    /**
     * Independent of searchhotsearchlist and searchhotsearchresult; the shared word in the names
     * ties no values together.
     */
    private String hotsearch;
    private String Fluttering;
    /**
     * Stored as text, so no numeric order is implied. A caller that compares two values with
     * String.compareTo puts "10" before "9", because the comparison runs character by character
     * and '1' is less than '9'.
     */
    private String privacyVersion;
    private String newsflashcustomuserhotwordlist;
    private String usercreatesafequestion;
    private String usercheckphone;
    private String privacy;
    private String useronekeylogin;
    private String userthirdpartylogin;
    private String usergetsafequestion;
    private String usergetusersafequestion;
    private String searchhotsearchlist;
    private String userhistory;
    private String fnewsvideolist;
    private String userbindphone;
    private String usercheckstate;
    private String activitygetactivities;
    private String extraindex;
    private String historylist;
    /**
     * Mixed-case name whose accessor suffix matches it exactly, so field-name and accessor-name
     * matching both see staticResourceList.
     */
    private String staticResourceList;
    /**
     * Paired with eastnewsplusios; the class holds both values side by side and does no platform
     * selection, so the caller decides which getter applies.
     */
    private String eastnewsplusandroid;
    private String reportType;
    private String favoritelist;
    private String eastnewsplusios;
    /**
     * One of four related eastplus fields, each with its own accessors and no list structure
     * behind them; the text is kept whole and never split here.
     */
    private String eastplusinformationlist;
    private String eastplussharelist;
    private String eastpluspermissionlist;
    private String eastplussdklist;
    private String userweather;
    private String usernewspraise;
    private String usercommentlist;
    private String preferencegetbyid;
    private String videohotwordvideo;
    private String newsflashgetflashlist;
    private String userchecksafebychangephone;
    private String opinionuploadfile;
    private String preferencemylist;
    /**
     * Mixed case inside the name; introspection of getUserrealAuth gives userrealAuth, the same
     * spelling as the field.
     */
    private String userrealAuth;
    private String qahomepage;
    private String serviceshome;
    private String servicesmore;
    /**
     * Last field declared; declaration order carries no meaning, since each value is reached only
     * through its named accessors.
     */
    private String bottommenulist;

    /**
     * Getters hand back the stored String reference. Strings are immutable, so a caller cannot
     * alter the held text through the returned value, only by calling the setter.
     */
    public String getNavbargetnavbarservices() {
        return navbargetnavbarservices;
    }

    /**
     * Setters overwrite the previous value without a check. Passing null returns the field to the
     * state a new instance starts in.
     */
    public void setNavbargetnavbarservices(String navbargetnavbarservices) {
        this.navbargetnavbarservices = navbargetnavbarservices;
    }

    /**
     * Introspection of getSearchlistV2 lowers only the leading s, giving searchlistV2, which
     * matches the field name exactly.
     */
    public String getSearchlistV2() {
        return searchlistV2;
    }

    public void setSearchlistV2(String searchlistV2) {
        this.searchlistV2 = searchlistV2;
    }

    public String getUserpreference() {
        return userpreference;
    }

    public void setUserpreference(String userpreference) {
        this.userpreference = userpreference;
    }

    public String getSearchhotspotlist() {
        return searchhotspotlist;
    }

    public void setSearchhotspotlist(String searchhotspotlist) {
        this.searchhotspotlist = searchhotspotlist;
    }

    public String getUserlogin() {
        return userlogin;
    }

    public void setUserlogin(String userlogin) {
        this.userlogin = userlogin;
    }

    public String getPreferencehomepage() {
        return preferencehomepage;
    }

    public void setPreferencehomepage(String preferencehomepage) {
        this.preferencehomepage = preferencehomepage;
    }

    public String getUseractionlog() {
        return useractionlog;
    }

    public void setUseractionlog(String useractionlog) {
        this.useractionlog = useractionlog;
    }

    public String getConfiglist() {
        return configlist;
    }

    public void setConfiglist(String configlist) {
        this.configlist = configlist;
    }

    public String getPreferencegetnewscount() {
        return preferencegetnewscount;
    }

    public void setPreferencegetnewscount(String preferencegetnewscount) {
        this.preferencegetnewscount = preferencegetnewscount;
    }

    public String getNewsflashgetallhotwordlist() {
        return newsflashgetallhotwordlist;
    }

    public void setNewsflashgetallhotwordlist(String newsflashgetallhotwordlist) {
        this.newsflashgetallhotwordlist = newsflashgetallhotwordlist;
    }

    public String getReportinsert() {
        return reportinsert;
    }

    public void setReportinsert(String reportinsert) {
        this.reportinsert = reportinsert;
    }

    /**
     * The field name already starts with get, so the accessor carries a doubled prefix.
     * Introspection strips just the first get, and the property name stays getqalist, matching the
     * field.
     */
    public String getGetqalist() {
        return getqalist;
    }

    public void setGetqalist(String getqalist) {
        this.getqalist = getqalist;
    }

    public String getSearchget() {
        return searchget;
    }

    public void setSearchget(String searchget) {
        this.searchget = searchget;
    }

    public String getUserfavorite() {
        return userfavorite;
    }

    public void setUserfavorite(String userfavorite) {
        this.userfavorite = userfavorite;
    }

    public String getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(String recommendlist) {
        this.recommendlist = recommendlist;
    }

    public String getUserunbindthird() {
        return userunbindthird;
    }

    public void setUserunbindthird(String userunbindthird) {
        this.userunbindthird = userunbindthird;
    }

    public String getAxactivityregionlist() {
        return axactivityregionlist;
    }

    public void setAxactivityregionlist(String axactivityregionlist) {
        this.axactivityregionlist = axactivityregionlist;
    }

    public String getUsergtuserreadcount() {
        return usergtuserreadcount;
    }

    public void setUsergtuserreadcount(String usergtuserreadcount) {
        this.usergtuserreadcount = usergtuserreadcount;
    }

    public String getFnewslist() {
        return fnewslist;
    }

    public void setFnewslist(String fnewslist) {
        this.fnewslist = fnewslist;
    }

    public String getArticleaudiolist() {
        return articleaudiolist;
    }

    public void setArticleaudiolist(String articleaudiolist) {
        this.articleaudiolist = articleaudiolist;
    }

    public String getUsercomment() {
        return usercomment;
    }

    public void setUsercomment(String usercomment) {
        this.usercomment = usercomment;
    }

    public String getPreferencelist() {
        return preferencelist;
    }

    public void setPreferencelist(String preferencelist) {
        this.preferencelist = preferencelist;
    }

    public String getNavbargetregion() {
        return navbargetregion;
    }

    public void setNavbargetregion(String navbargetregion) {
        this.navbargetregion = navbargetregion;
    }

    public String getSpecialspecialnewslistbyremark() {
        return specialspecialnewslistbyremark;
    }

    public void setSpecialspecialnewslistbyremark(String specialspecialnewslistbyremark) {
        this.specialspecialnewslistbyremark = specialspecialnewslistbyremark;
    }

    public String getAxactivitygetactivitylist() {
        return axactivitygetactivitylist;
    }

    public void setAxactivitygetactivitylist(String axactivitygetactivitylist) {
        this.axactivitygetactivitylist = axactivitygetactivitylist;
    }

    public String getNavbarlist() {
        return navbarlist;
    }

    public void setNavbarlist(String navbarlist) {
        this.navbarlist = navbarlist;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getUsergetcode() {
        return usergetcode;
    }

    public void setUsergetcode(String usergetcode) {
        this.usergetcode = usergetcode;
    }

    public String getUseredituserportrait() {
        return useredituserportrait;
    }

    public void setUseredituserportrait(String useredituserportrait) {
        this.useredituserportrait = useredituserportrait;
    }

    public String getUsereditusernickname() {
        return usereditusernickname;
    }

    public void setUsereditusernickname(String usereditusernickname) {
        this.usereditusernickname = usereditusernickname;
    }

    public String getUseredituserother() {
        return useredituserother;
    }

    public void setUseredituserother(String useredituserother) {
        this.useredituserother = useredituserother;
    }

    public String getUserchangemobilephone() {
        return userchangemobilephone;
    }

    public void setUserchangemobilephone(String userchangemobilephone) {
        this.userchangemobilephone = userchangemobilephone;
    }

    public String getGetstaticspecialnewsbydate() {
        return getstaticspecialnewsbydate;
    }

    public void setGetstaticspecialnewsbydate(String getstaticspecialnewsbydate) {
        this.getstaticspecialnewsbydate = getstaticspecialnewsbydate;
    }

    /**
     * Camel-case field; getAddQuestion maps back to addQuestion under introspection, so both
     * naming schemes agree here.
     */
    public String getAddQuestion() {
        return addQuestion;
    }

    public void setAddQuestion(String addQuestion) {
        this.addQuestion = addQuestion;
    }

    public String getPreferencedetail() {
        return preferencedetail;
    }

    public void setPreferencedetail(String preferencedetail) {
        this.preferencedetail = preferencedetail;
    }

    public String getSearchlist() {
        return searchlist;
    }

    public void setSearchlist(String searchlist) {
        this.searchlist = searchlist;
    }

    public String getUserlogout() {
        return userlogout;
    }

    public void setUserlogout(String userlogout) {
        this.userlogout = userlogout;
    }

    public String getOpinioninsert() {
        return opinioninsert;
    }

    public void setOpinioninsert(String opinioninsert) {
        this.opinioninsert = opinioninsert;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getTopcatalogs() {
        return topcatalogs;
    }

    public void setTopcatalogs(String topcatalogs) {
        this.topcatalogs = topcatalogs;
    }

    public String getNewsflashsearchhotwordbykeyword() {
        return newsflashsearchhotwordbykeyword;
    }

    public void setNewsflashsearchhotwordbykeyword(String newsflashsearchhotwordbykeyword) {
        this.newsflashsearchhotwordbykeyword = newsflashsearchhotwordbykeyword;
    }

    public String getUserbindthird() {
        return userbindthird;
    }

    public void setUserbindthird(String userbindthird) {
        this.userbindthird = userbindthird;
    }

    public String getSearchhotsearchresult() {
        return searchhotsearchresult;
    }

    public void setSearchhotsearchresult(String searchhotsearchresult) {
        this.searchhotsearchresult = searchhotsearchresult;
    }

    public String getUserfavoritestatus() {
        return userfavoritestatus;
    }

    public void setUserfavoritestatus(String userfavoritestatus) {
        this.userfavoritestatus = userfavoritestatus;
    }

    public String getGetnewssameinfo() {
        return getnewssameinfo;
    }

    public void setGetnewssameinfo(String getnewssameinfo) {
        this.getnewssameinfo = getnewssameinfo;
    }

    public String getAppletgetbynewsurl() {
        return appletgetbynewsurl;
    }

    public void setAppletgetbynewsurl(String appletgetbynewsurl) {
        this.appletgetbynewsurl = appletgetbynewsurl;
    }

    public String getRecommendservicelist() {
        return recommendservicelist;
    }

    public void setRecommendservicelist(String recommendservicelist) {
        this.recommendservicelist = recommendservicelist;
    }

    public String getUsercommentpraise() {
        return usercommentpraise;
    }

    public void setUsercommentpraise(String usercommentpraise) {
        this.usercommentpraise = usercommentpraise;
    }

    public String getUserlogoutuser() {
        return userlogoutuser;
    }

    public void setUserlogoutuser(String userlogoutuser) {
        this.userlogoutuser = userlogoutuser;
    }

    public String getManageadsads() {
        return manageadsads;
    }

    public void setManageadsads(String manageadsads) {
        this.manageadsads = manageadsads;
    }

    /**
     * Getter and setter for hotsearch are split by the Fluttering pair. Member order has no effect
     * in Java, so the two still read and write the same field.
     */
    public String getHotsearch() {
        return hotsearch;
    }

    public String getFluttering() {
        return Fluttering;
    }

    /**
     * Upper-case counterpart of the other accessors, with the same mapping rule described at the
     * GreyTheme field: the accessor-based name is fluttering, the field-based name Fluttering.
     */
    public void setFluttering(String fluttering) {
        // Assigns without this. because the parameter fluttering differs in case from the field
        // Fluttering, and Java names are case-sensitive, so nothing is shadowed. Renaming the
        // parameter to Fluttering would make this line assign the parameter to itself and leave
        // the field unchanged.
        Fluttering = fluttering;
    }

    public void setHotsearch(String hotsearch) {
        this.hotsearch = hotsearch;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public String getNewsflashcustomuserhotwordlist() {
        return newsflashcustomuserhotwordlist;
    }

    public void setNewsflashcustomuserhotwordlist(String newsflashcustomuserhotwordlist) {
        this.newsflashcustomuserhotwordlist = newsflashcustomuserhotwordlist;
    }

    public String getUsercreatesafequestion() {
        return usercreatesafequestion;
    }

    public void setUsercreatesafequestion(String usercreatesafequestion) {
        this.usercreatesafequestion = usercreatesafequestion;
    }

    public String getUsercheckphone() {
        return usercheckphone;
    }

    public void setUsercheckphone(String usercheckphone) {
        this.usercheckphone = usercheckphone;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getUseronekeylogin() {
        return useronekeylogin;
    }

    public void setUseronekeylogin(String useronekeylogin) {
        this.useronekeylogin = useronekeylogin;
    }

    public String getUserthirdpartylogin() {
        return userthirdpartylogin;
    }

    public void setUserthirdpartylogin(String userthirdpartylogin) {
        this.userthirdpartylogin = userthirdpartylogin;
    }

    public String getUsergetsafequestion() {
        return usergetsafequestion;
    }

    public void setUsergetsafequestion(String usergetsafequestion) {
        this.usergetsafequestion = usergetsafequestion;
    }

    public String getUsergetusersafequestion() {
        return usergetusersafequestion;
    }

    public void setUsergetusersafequestion(String usergetusersafequestion) {
        this.usergetusersafequestion = usergetusersafequestion;
    }

    /**
     * Distinct from both hotsearch and searchhotsearchresult; each of the three keeps its own
     * value.
     */
    public String getSearchhotsearchlist() {
        return searchhotsearchlist;
    }

    public void setSearchhotsearchlist(String searchhotsearchlist) {
        this.searchhotsearchlist = searchhotsearchlist;
    }

    public String getUserhistory() {
        return userhistory;
    }

    public void setUserhistory(String userhistory) {
        this.userhistory = userhistory;
    }

    public String getFnewsvideolist() {
        return fnewsvideolist;
    }

    public void setFnewsvideolist(String fnewsvideolist) {
        this.fnewsvideolist = fnewsvideolist;
    }

    public String getUserbindphone() {
        return userbindphone;
    }

    public void setUserbindphone(String userbindphone) {
        this.userbindphone = userbindphone;
    }

    public String getUsercheckstate() {
        return usercheckstate;
    }

    public void setUsercheckstate(String usercheckstate) {
        this.usercheckstate = usercheckstate;
    }

    public String getActivitygetactivities() {
        return activitygetactivities;
    }

    public void setActivitygetactivities(String activitygetactivities) {
        this.activitygetactivities = activitygetactivities;
    }

    public String getExtraindex() {
        return extraindex;
    }

    public void setExtraindex(String extraindex) {
        this.extraindex = extraindex;
    }

    public String getHistorylist() {
        return historylist;
    }

    public void setHistorylist(String historylist) {
        this.historylist = historylist;
    }

    /**
     * Returns null until setStaticResourceList is called, like every getter here; callers that use
     * the text directly must handle that first case.
     */
    public String getStaticResourceList() {
        return staticResourceList;
    }

    public void setStaticResourceList(String staticResourceList) {
        this.staticResourceList = staticResourceList;
    }

    /**
     * Returns only the android-named value; eastnewsplusios is never consulted as a fallback when
     * this one is null.
     */
    public String getEastnewsplusandroid() {
        return eastnewsplusandroid;
    }

    public void setEastnewsplusandroid(String eastnewsplusandroid) {
        this.eastnewsplusandroid = eastnewsplusandroid;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getFavoritelist() {
        return favoritelist;
    }

    public void setFavoritelist(String favoritelist) {
        this.favoritelist = favoritelist;
    }

    /**
     * Mirror of the android-named getter, with the same rule: no fallback between the two and no
     * default when unset.
     */
    public String getEastnewsplusios() {
        return eastnewsplusios;
    }

    public void setEastnewsplusios(String eastnewsplusios) {
        this.eastnewsplusios = eastnewsplusios;
    }

    public String getUserweather() {
        return userweather;
    }

    public void setUserweather(String userweather) {
        this.userweather = userweather;
    }

    public String getUsernewspraise() {
        return usernewspraise;
    }

    public void setUsernewspraise(String usernewspraise) {
        this.usernewspraise = usernewspraise;
    }

    public String getUsercommentlist() {
        return usercommentlist;
    }

    public void setUsercommentlist(String usercommentlist) {
        this.usercommentlist = usercommentlist;
    }

    public String getPreferencegetbyid() {
        return preferencegetbyid;
    }

    public void setPreferencegetbyid(String preferencegetbyid) {
        this.preferencegetbyid = preferencegetbyid;
    }

    public String getVideohotwordvideo() {
        return videohotwordvideo;
    }

    public void setVideohotwordvideo(String videohotwordvideo) {
        this.videohotwordvideo = videohotwordvideo;
    }

    public String getNewsflashgetflashlist() {
        return newsflashgetflashlist;
    }

    public void setNewsflashgetflashlist(String newsflashgetflashlist) {
        this.newsflashgetflashlist = newsflashgetflashlist;
    }

    /**
     * Reads back only what its own setter stored, even though the name overlaps
     * userchangemobilephone and usercheckphone; no value is shared among them.
     */
    public String getUserchecksafebychangephone() {
        return userchecksafebychangephone;
    }

    public void setUserchecksafebychangephone(String userchecksafebychangephone) {
        this.userchecksafebychangephone = userchecksafebychangephone;
    }

    public String getOpinionuploadfile() {
        return opinionuploadfile;
    }

    public void setOpinionuploadfile(String opinionuploadfile) {
        this.opinionuploadfile = opinionuploadfile;
    }

    public String getPreferencemylist() {
        return preferencemylist;
    }

    public void setPreferencemylist(String preferencemylist) {
        this.preferencemylist = preferencemylist;
    }

    public String getUserrealAuth() {
        return userrealAuth;
    }

    public void setUserrealAuth(String userrealAuth) {
        this.userrealAuth = userrealAuth;
    }

    public String getQahomepage() {
        return qahomepage;
    }

    public void setQahomepage(String qahomepage) {
        this.qahomepage = qahomepage;
    }

    public String getServiceshome() {
        return serviceshome;
    }

    public void setServiceshome(String serviceshome) {
        this.serviceshome = serviceshome;
    }

    public String getServicesmore() {
        return servicesmore;
    }

    public void setServicesmore(String servicesmore) {
        this.servicesmore = servicesmore;
    }

    /**
     * First accessor of the eastplus group; each of the four getters reads only its own field, so
     * all four can hold different text or be null independently.
     */
    public String getEastplusinformationlist() {
        return eastplusinformationlist;
    }

    public void setEastplusinformationlist(String eastplusinformationlist) {
        this.eastplusinformationlist = eastplusinformationlist;
    }

    public String getEastplussharelist() {
        return eastplussharelist;
    }

    public void setEastplussharelist(String eastplussharelist) {
        this.eastplussharelist = eastplussharelist;
    }

    public String getEastpluspermissionlist() {
        return eastpluspermissionlist;
    }

    public void setEastpluspermissionlist(String eastpluspermissionlist) {
        this.eastpluspermissionlist = eastpluspermissionlist;
    }

    public String getEastplussdklist() {
        return eastplussdklist;
    }

    public void setEastplussdklist(String eastplussdklist) {
        this.eastplussdklist = eastplussdklist;
    }

    /**
     * Returns the capitalised field GreyTheme; under introspection this accessor pair names the
     * property greyTheme.
     */
    public String getGreyTheme() {
        return GreyTheme;
    }

    /**
     * The same case-difference assignment as setFluttering. An empty string stored here stays
     * distinct from null, so a caller can tell "set to empty" apart from "never set".
     */
    public void setGreyTheme(String greyTheme) {
        GreyTheme = greyTheme;
    }

    public String getDomainNameGPS() {
        return DomainNameGPS;
    }

    /**
     * Stores DomainNameGPS through a lower-case parameter, the same way the other capitalised
     * setters do; the value is kept exactly as passed, with no trimming or format check.
     */
    public void setDomainNameGPS(String domainNameGPS) {
        DomainNameGPS = domainNameGPS;
    }

    public String getFloatingMenu1() {
        return FloatingMenu1;
    }

    /**
     * The trailing digit is part of the name. The accessor-based property is floatingMenu1 and the
     * field-based name is FloatingMenu1, with the first letter as the only difference.
     */
    public void setFloatingMenu1(String floatingMenu1) {
        FloatingMenu1 = floatingMenu1;
    }

    /**
     * Last accessor pair in the class; like the rest it returns null until its setter runs and
     * otherwise the exact text last stored.
     */
    public String getBottommenulist() {
        return bottommenulist;
    }

    public void setBottommenulist(String bottommenulist) {
        this.bottommenulist = bottommenulist;
    }
}
