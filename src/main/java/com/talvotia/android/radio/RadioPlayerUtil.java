/*
 * Plays network audio through one shared IjkMediaPlayer, from a list of HaoWaiListBean.DataBean
 * entries, a list of DetailAudioKv entries, a single DetailAudioKv, or a bare URL. The URL is
 * picked by Language: 2 selects the second-language URL (getShVoiceUrl or getHyUrl), and any other
 * value selects the plain one. Each play method stops and resets the player, checks the network,
 * sets the data source, prepares asynchronously, and installs listeners that start playback and
 * post EventBus events. The two list completion listeners call their list method again for the
 * next index, so entries chain until the list runs out. INDEX, ID, Refresh, Language and
 * CurrentUrl are shared by every method, so the list and language must be set before a list play
 * call.
 */
package com.talvotia.android.radio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.AudioKvListPlayEvent2;
import com.talvotia.android.event.LanguagePlayEvent;
import com.talvotia.android.event.MediaEventMsg2;
import com.talvotia.android.event.RadioRefreshEvent;
import com.talvotia.android.feedbackaddimage.uploadUtils.NetUtils;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 媒体播放工具类
 * 说明：
 * 1、判断源文件路径是否为空
 * 2、准备MediaPlayer对象
 * 3、是否正在播放
 * 4、设置资源
 * 5、准备播放
 * 6、响应事件
 */

public class RadioPlayerUtil {
    //网络不可用时的错误码
    private static final int NET_ERROR = 404;
    //自身句柄
    private static volatile RadioPlayerUtil mediaPlayer;
    //媒体资源播放实例
    private IjkMediaPlayer mPlayer;
    //player 准备成功标识
    private int Prepared=-1;
    //播放链接
    private String CurrentUrl="";
    //判断当前是否正在播放 用于刷新接口及下一条
    public boolean isRefresh() {
        // Completion listeners read this flag together with ID. ID keeps the value 1717 for the
        // next entry only when both are set. Every completion then clears the flag.
        return Refresh;
    }
    //true :正在播放 1717 刷新 播放完毕不刷新 到下一条
    private boolean Refresh=false;

    /**
     * Set this true while ID is 1717 so that the next completion keeps ID at 1717 and takes the
     * isplaylistchange branch. The flag covers one completion only, because each completion
     * listener resets it to false.
     */
    public void setRefresh(boolean refresh) {
        Refresh = refresh;
    }
    //上一个播放索引
    private int INDEX=-1;
    //上一个播放id
    private int ID=0;

    //语言
    private int Language=1;


    /**
     * 播放链接获取
     */
    public String getCurrentUrl() {
        // Holds the URL most recently given to setDataSource by any play method. It keeps its old
        // value when a play attempt returns early or setDataSource throws.
        return  CurrentUrl ;
    }

    public void setCurrentUrl(String currentUrl) {
        CurrentUrl = currentUrl;
    }

    public String getChannelType() {
        // Set by listplayAudioKv and listplayDetailAudio. stop, dtstop and AudioKvstart read it
        // back to tag their events, so it reflects the last of those calls rather than the entry
        // now playing.
        return mChannelType;
    }

    public void setChannelType(String channelType) {
        mChannelType = channelType;
    }

    private  String mChannelType;

    /**
     播放索引获取
     */
    public int getINDEX() {
        // INDEX is the position in the active list of the entry being prepared or played. It is -1
        // until a list play runs, and the completion listeners advance it from here.
        return  INDEX ;
    }

    public void setINDEX(int INDEX) {
        // Changing INDEX between plays changes which entry stop(), getContent() and the completion
        // listeners refer to, because all of them index the list with this field.
        this.INDEX = INDEX;
    }

    /**
     播放id获取
     */
    public int getID() {
        // ID steers list playback. 7768 makes a skipped entry step backward. 1717 makes the start
        // event be posted as Insert. Completion and error listeners set it back to 0 except in the
        // Refresh case.
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     语言获取
     */
    public int getLanguage() {
        // A value of 2 makes every play method pick the second-language URL. Any other value picks
        // the plain URL. The value is read only when a play call starts.
        return Language;
    }



    //数据Bean
    public List<HaoWaiListBean.DataBean> dataBeanList ;

    /**
     * Used by listplay and getContent. The reference is stored as given, so changes the caller
     * makes to the list are seen by the next index lookups.
     */
    public List<HaoWaiListBean.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public List<DetailAudioKv> detailAudioKvList ;

    /**
     * Used by listplayAudioKv, its completion listener and stop(). All of them index it with
     * INDEX, so the list must stay at least INDEX+1 long while playback runs.
     */
    public List<DetailAudioKv> getDetailAudioKvList() {
        return detailAudioKvList;
    }

    public void setDetailAudioKvList(List<DetailAudioKv> detailAudioKvList) {
        this.detailAudioKvList = detailAudioKvList;
    }

    public List<DetailAudioKv> TempdetailAudioKvList ;

    public List<DetailAudioKv> getTempdetailAudioKvList() {
        return TempdetailAudioKvList;
    }

    public void setTempdetailAudioKvList(List<DetailAudioKv> tempdetailAudioKvList) {
        TempdetailAudioKvList = tempdetailAudioKvList;
    }

    /**
     * Set to the entry passed to listplayAudioKv or listplayDetailAudio before that entry is
     * validated. It can therefore be null after listplayDetailAudio(null).
     */
    public DetailAudioKv CurrentAudioKv;

    public DetailAudioKv getCurrentAudioKv() {
        return CurrentAudioKv;
    }

    public void setCurrentAudioKv(DetailAudioKv currentAudioKv) {
        CurrentAudioKv = currentAudioKv;
    }

    /**
     * Lazy singleton with double-checked locking. The volatile field lets the second null check
     * inside the lock see a fully built instance, so every caller shares one player and one set of
     * playback state.
     */
    public static RadioPlayerUtil getMediaPlayer() {
        if (mediaPlayer == null) {
            synchronized (RadioPlayerUtil.class) {
                if (mediaPlayer == null) {
                    mediaPlayer = new RadioPlayerUtil();
                }
            }
        }
        return mediaPlayer;
    }

    /**
     * The private constructor leaves getMediaPlayer as the only way to obtain the instance.
     */
    private RadioPlayerUtil() {
    }

    private static String UtilName="电台播放工具";

    /**
     * Returns the content of entry INDEX in dataBeanList, or an empty string when the list is
     * null. INDEX must lie inside the list: with the initial -1 the get call throws
     * IndexOutOfBoundsException.
     */
    public String getContent() {
        String Content="";
        if (dataBeanList!=null){
            Content=dataBeanList.get(INDEX).getContent();
        }
        return  Content;
    }



    /**
     * 设置列表数据
     */
    public void setDataBeanList(List<HaoWaiListBean.DataBean> dataBeanList) {
        // The log line calls size() on the stored list, so the argument must be non-null. The list
        // is not copied.
        this.dataBeanList = dataBeanList;
        LogUtils.info("电台", "里面数据跟新-->" + this.dataBeanList.size());

    }

    /**
     * 设置语言
     */
    public void setLanguage(int language) {
        // Only stored. The new value takes effect at the next play call; the item now playing
        // keeps its URL.
        Language = language;
    }

    /** 列表顺序播放尤其默认打开应用
     * 请求列表接口后默认调用
     * @param index 列表播放的索引--> 列表倒序 默认从0开始index
     * @param id 列表播放的id
     */
    public void listplay(Context context,int index,int id) {

        // INDEX and ID are assigned before validation so that the skip branches and the completion
        // listener work from this call's values. They stay changed even when the method returns
        // early.
        INDEX=index;
        ID=id;
        LogUtils.info(UtilName, "最初INDEX=" + INDEX);
        LogUtils.info(UtilName, "--listplay()列表自动播放--");
        LogUtils.info(UtilName, "【ID】-->" + ID);
        //判断列表数据是否有效
        boolean isNull = dataBeanList == null;
        // A null or empty list returns here before the player is created or touched, and no event
        // is posted.
        if(isNull || dataBeanList.size() <= 0) {
            LogUtils.info(UtilName, "--列表长度-->" + (isNull ? 0 : dataBeanList.size()));
            LogUtils.info(UtilName, "--列表数据有误--");
            return;
        }

        //如果出现问题就释放掉再去重新播放
        if (mPlayer == null) {
            LogUtils.info(UtilName, "MediaPlayer对象--空");
            // A newly built player is stopped and reset like an old one. Either branch leaves the
            // player idle, which setDataSource requires.
            mPlayer = new IjkMediaPlayer();
            mPlayer.stop();
            mPlayer.reset();

        }else {
            LogUtils.info(UtilName, "MediaPlayer对象--有");
            mPlayer.stop();
            mPlayer.reset();
        }
        if (mPlayer.isPlaying()){
            LogUtils.info(UtilName, "是否占用");
            mPlayer.stop();
            mPlayer.reset();
        }

        //检查网络是否畅通
        if (!NetUtils.isNetworkAvailable(context)) {
            // Without a network, posts MEDIA_ERROR with index -1 and the caller's id. The player
            // is left reset but not released, and no listeners are installed.
            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_ERROR", -1, id));
            return;
        }

        mPlayer.stop();
        mPlayer.reset();

        LogUtils.info(UtilName, "列表播放-->语言-->" + Language);

        // Asks for more data when exactly four entries remain from INDEX to the end. For example,
        // size 20 and INDEX 16 gives 20-16=4 and posts PopLoadMore. INDEX 15 or 17 posts nothing,
        // so a jump past 16 never triggers the request.
        if (dataBeanList.size()-INDEX==4){
            LogUtils.info(UtilName, "要加载更多-->"+INDEX);
            EventBus.getDefault().post(new RadioRefreshEvent("PopLoadMore",2));
        }

        try {

            // Language 2 uses getShVoiceUrl. The else branch uses getVoiceUrl with the same skip
            // and prepare steps.
            if (Language==2) {//设置语言为真
                // An entry without this URL is not played. NO_HY is posted for it, and the method
                // recurses to a neighbouring entry chosen by ID.
                if (TextUtils.isEmpty(dataBeanList.get(index).getShVoiceUrl())) {
                    LogUtils.info(UtilName, "列表播放-->【沪语】无");
                    LogUtils.info(UtilName, "没有的时候||【ID】-->" + ID);
                    EventBus.getDefault().post(new LanguagePlayEvent("NO_HY", index, id));

                    mPlayer.stop();
                    mPlayer.reset();

                    // ID 7768 steps backward. For example, index 5 calls listplay(4). From index 1
                    // the new INDEX is 0, which meets INDEX<=0, so MEDIA_NO_More is posted and
                    // entry 0 is never tried on this path.
                    if (ID==7768) { //上一条情况
                        int I=index - 1;
                        LogUtils.info(UtilName, "上一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+dataBeanList.size());
                        if (INDEX<=0){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NO_More", -1,ID));
                        }else{
                            //调用处理方法
                            listplay(context,INDEX,id);
                        }
                    }else {
                        // Any other ID steps forward. For example, with size 10 and index 9 the
                        // new INDEX is 10, which equals size, so MEDIA_STOP is posted. A run of
                        // entries without URLs nests one recursive call per entry.
                        int I=index + 1;
                        LogUtils.info(UtilName, "下一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+dataBeanList.size());
                        if (INDEX>=dataBeanList.size()){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_STOP", -1,ID));
                        }else{
                            //调用处理方法
                            listplay(context,INDEX,id);
                        }
                    }
                    // Returns without installing listeners, because the recursive call has already
                    // installed its own on the same player.
                    return;

                } else {
                    LogUtils.info(UtilName, "列表播放-->【沪语】有");
                    mPlayer.stop();
                    mPlayer.reset();
                    LogUtils.info(UtilName, "ID-->"+ID);
                    LogUtils.info(UtilName, "就这条-->"+index);
                    LogUtils.info(UtilName, "INDEX-->"+INDEX);
                    LogUtils.info(UtilName, "size-->"+dataBeanList.size());
                    // The DNS options are set after the reset and before setDataSource, the same
                    // order every prepare in this class uses.
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    // setDataSource can throw IOException. That jumps to the catch below before
                    // CurrentUrl, prepareAsync or the listeners are reached.
                    mPlayer.setDataSource(context, Uri.parse(dataBeanList.get(index).getShVoiceUrl()));
                    //获取播放路径
                    CurrentUrl = dataBeanList.get(index).getShVoiceUrl();
                    setCurrentUrl(dataBeanList.get(index).getShVoiceUrl());
                    LogUtils.info(UtilName, "列表播放-->【沪语】路径:" +dataBeanList.get(index).getShVoiceUrl());
                    //给一个准备的提示
                    LogUtils.info(UtilName, "准备ing");
                    // prepareAsync returns at once and playback starts in onPrepared. The duration
                    // passed in the start event below is therefore read before preparation has
                    // finished.
                    mPlayer.prepareAsync();
                    // Keeps INDEX on the entry now being prepared. The completion listener adds
                    // one to this value to find the next entry.
                    INDEX=index;
                    LogUtils.info(UtilName, "-->"+ID+"<--");
                    // With ID 1717 the start is posted as Insert instead of MEDIA_START. The index
                    // and duration payload is the same in both cases.
                    if (ID==1717){
                        LogUtils.info(UtilName, "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new LanguagePlayEvent("Insert", index, (int) mPlayer.getDuration()));
                    }else {
                        LogUtils.info(UtilName, "-->正常播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_START", index, (int) mPlayer.getDuration()));
                    }

                }
            } else {
                //是否拥有普通话路径
                if (TextUtils.isEmpty(dataBeanList.get(index).getVoiceUrl())) {
                    LogUtils.info(UtilName, "列表播放-->【普通话】无");
                    // Mirror of the second-language branch for the plain URL: posts NO_PT, then
                    // moves backward when ID is 7768 or forward otherwise, with the same range
                    // limits.
                    EventBus.getDefault().post(new LanguagePlayEvent("NO_PT", index, id));
                    mPlayer.stop();
                    mPlayer.reset();

                    // Same backward rule: it stops with MEDIA_NO_More once the new index is 0 or
                    // below.
                    if (ID==7768) { //上一条情况
                        int I=index - 1;
                        LogUtils.info(UtilName, "上一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+dataBeanList.size());
                        if (INDEX<=0){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NO_More", -1,ID));
                        }else{
                            //调用处理方法
                            listplay(context,INDEX,id);
                        }
                    }else {
                        int I=index + 1;
                        LogUtils.info(UtilName, "下一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+dataBeanList.size());
                        // Same forward rule: reaching the list size posts MEDIA_STOP instead of
                        // recursing.
                        if (INDEX>=dataBeanList.size()){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_STOP", -1,ID));
                        }else{
                            //调用处理方法
                            listplay(context,INDEX,id);
                        }
                    }
                    return;
                } else {
                    LogUtils.info(UtilName, "列表播放-->【普通话】有");
                    mPlayer.stop();
                    mPlayer.reset();
                    LogUtils.info(UtilName, "就这条-->"+index);
                    LogUtils.info(UtilName, "INDEX-->"+INDEX);

                    // Same option, data source and prepare order as the second-language branch,
                    // but using getVoiceUrl.
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    mPlayer.setDataSource(context, Uri.parse(dataBeanList.get(index).getVoiceUrl()));
                    //获取播放路径
                    CurrentUrl = dataBeanList.get(index).getVoiceUrl();
                    setCurrentUrl(dataBeanList.get(index).getVoiceUrl());
                    LogUtils.info(UtilName, "列表播放-->【普通话】路径:" + dataBeanList.get(index).getVoiceUrl());
                    //给一个准备的提示
                    LogUtils.info(UtilName, "准备ing");
                    mPlayer.prepareAsync();
                    INDEX=index;
                    if (ID==1717){
                        LogUtils.info(UtilName, "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new LanguagePlayEvent("Insert", index, (int) mPlayer.getDuration()));
                    }else {
                        LogUtils.info(UtilName, "-->正常播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_START", index, (int) mPlayer.getDuration()));
                    }

                }
            }


            //音频准备异步回调，此时播放预先画面和声音
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                // Each listener is installed after prepareAsync and replaces any listener left on
                // the shared player by an earlier play call.
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    LogUtils.info(UtilName, "进");
                    // Prepared becomes 1 here and 0 on completion. Playback starts only in this
                    // callback, and MEDIA_Prepared carries the index captured from this call's
                    // parameter.
                    Prepared = 1;
                    LogUtils.info(UtilName, "列表播放-->准备回调-->时长:" + mPlayer.getDuration());
                    iMediaPlayer.start();
                    //EventBus消息
                    EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_Prepared", index, (int) mPlayer.getDuration()));
                }
            });

            //播放完成回调 播放器播放完成，会回调此函数
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    LogUtils.info(UtilName, "列表播放-->完成回调-->");
                    // ID stays 1717 only when it is 1717 and Refresh is set; otherwise it becomes
                    // 0. Refresh is cleared in both cases, so the insert state lasts for a single
                    // completion.
                    Prepared = 0;
                    //下一个播放
                    if (ID==1717&&isRefresh()){
                        ID=1717;
                        Refresh=false;
                    }else{
                        ID=0;
                        Refresh=false;
                    }
                    LogUtils.info(UtilName, "完成的时候||【ID】-->"+ID);
                    // idex is the entry after the one that just finished. The player is stopped
                    // and reset before the next listplay call prepares it again.
                    int idex= INDEX +1;
                    iMediaPlayer.stop();
                    iMediaPlayer.reset();
                    // For example, size 10 and INDEX 9 gives idex 10, which is not below size.
                    // MEDIA_NO_More is posted and the chain stops.
                    if (idex<dataBeanList.size()){
                        if (ID==1717){
                            INDEX = INDEX;
                            LogUtils.info(UtilName, "1717-->索引"+INDEX);

                            LogUtils.info("插完", "1717-->ID"+ID);
                            LogUtils.info("插完", "1717-->索引"+INDEX);
                            LogUtils.info("插完", "1717-->url"+dataBeanList.get(INDEX));
                            // Reads the cached isplaylistchange value, which is null when the key
                            // is absent. The "1".equals comparison handles that without a null
                            // check.
                            String S= ACache.get(context).getAsString("isplaylistchange");

                            LogUtils.info("插完", "1717-->换否"+S);
                            // When the cached value is "1", the same INDEX is played again: INDEX
                            // 3 calls listplay(3). Otherwise the next one is played: listplay(4).
                            if ("1".equals(S)){
                                LogUtils.info(UtilName, "插ortherNext-->"+INDEX);
                                //EventBus消息
                                EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NEXT", -1,ID));
                                listplay(context,INDEX,ID);
                            }else{
                                LogUtils.info(UtilName, "继续next-->"+INDEX);
                                //EventBus消息
                                EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NEXT", -1,ID));
                                listplay(context,idex,ID);
                            }
                        }else{
                            // The non-1717 path moves INDEX forward and continues with ID 0, so
                            // insert mode does not carry over.
                            INDEX=idex;
                            LogUtils.info(UtilName, "继续next-->"+INDEX);
                            //EventBus消息
                            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NEXT", -1,ID));
                            listplay(context,idex,ID);
                        }
                    }else{
                        //处理播放结束后回调
                        EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NO_More", -1,ID));
                        LogUtils.info(UtilName, "结束INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "列表播放-->完成回调-->超出");
                    }

                }
            });

            //播放发生错误回调
            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // ID becomes 0 and MEDIA_ERROR is posted. Returning false reports the error as
                    // unhandled; under the MediaPlayer-style contract this is followed by the
                    // completion callback, which then moves the list on.
                    ID=0;
                    LogUtils.info(UtilName, "报错的时候||【ID】-->"+ID);
                    LogUtils.info(UtilName, "列表播放-->错误回调-->code:" + i);
                    //EventBus消息
                    EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_ERROR", -1,ID));
                    return false;
                }
            });

        } catch(IOException e) {
            // The IOException comes from setDataSource. MEDIA_ERROR is posted with the current ID,
            // and no listeners are installed for this attempt.
            e.printStackTrace();
            LogUtils.info(UtilName, "列表播放-->抛出异常-->" + e.toString());
            //EventBus消息
            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_ERROR", -1,ID));
        }
    }



    /** 列表顺序自动播放
     * 接口后默认调用 准备播放
     * 接口后默认调用 第一条播完再播第二条
     * @param index 列表播放的索引--> 默认从0开始index
     */
    public void listplayAudioKv(Context context,int index,int id,String channelType) {
        // INDEX, ID, channel type and CurrentAudioKv are set first. The get on the next lines
        // needs a non-null detailAudioKvList with index in range, or it throws before the
        // emptiness check runs.
        INDEX=index;
        ID=id;
        setChannelType(channelType);
        setCurrentAudioKv(detailAudioKvList.get(index));
        LogUtils.info(UtilName, "最初INDEX=" + INDEX);
        LogUtils.info(UtilName, "--listplayAudioKv()列表自动播放--");
        LogUtils.info(UtilName, "【ID】-->" + ID);
        //判断列表数据是否有效
        boolean isNull = detailAudioKvList == null;
        boolean isEmpty = detailAudioKvList.size() <= 0;
        if(isNull|isEmpty) {
            LogUtils.info(UtilName, "--列表长度-->" + detailAudioKvList.size());
            LogUtils.info(UtilName, "--列表数据有误--");
            return;
        }

        //如果出现问题就释放掉再去重新播放
        if (mPlayer == null) {
            LogUtils.info(UtilName, "MediaPlayer对象333--空");
            mPlayer = new IjkMediaPlayer();
            mPlayer.stop();
            mPlayer.reset();

        }else {
            LogUtils.info(UtilName, "MediaPlayer对象--有");
            mPlayer.stop();
            mPlayer.reset();
        }
        // Only this list method sets the music stream type. It is applied after the reset and
        // before the data source is set.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if (mPlayer.isPlaying()){
            LogUtils.info(UtilName, "是否占用");
            mPlayer.stop();
            mPlayer.reset();
        }

        //检查网络是否畅通
        if (!NetUtils.isNetworkAvailable(context)) {
            // The network error event carries NET_ERROR (404) as its third value, together with
            // the channel type, so receivers can tell it apart from player errors, which carry ID.
            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_ERROR", -1, NET_ERROR,channelType));
            return;
        }

        mPlayer.stop();
        mPlayer.reset();

        if (Language==1){
            LogUtils.info(UtilName, "列表播放:语言-->普通话");
        }else{
            LogUtils.info(UtilName, "列表播放:语言-->沪语");
        }

        // Same four-remaining threshold as listplay. For example, size 12 and INDEX 8 posts
        // PopLoadMore, and the event also carries the channel type.
        if (detailAudioKvList.size()-INDEX==4){
            LogUtils.info(UtilName, "预加载||阀值==[4]||加载更多-->索引:"+INDEX);
            EventBus.getDefault().post(new RadioRefreshEvent("PopLoadMore",2,channelType));
        }

        try {

            // Language 2 uses getHyUrl and any other value uses getPthUrl. Empty URLs skip to a
            // neighbour exactly as in listplay.
            if (Language==2) {//设置语言为真
                //沪语
                if (TextUtils.isEmpty(detailAudioKvList.get(index).getHyUrl())) {
                    LogUtils.info(UtilName, "列表播放-->【沪语】无");

                    LogUtils.info(UtilName, "没有的时候||【ID】-->" + ID);
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent("NO_HY", index, id,channelType));

                    mPlayer.stop();
                    mPlayer.reset();

                    // ID 7768 steps backward and gives up with MEDIA_NO_More once the new index is
                    // 0 or below.
                    if (ID==7768) { //上一条情况
                        int I=index - 1;
                        LogUtils.info(UtilName, "上一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+detailAudioKvList.size());
                        if (INDEX<=0){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NO_More", -1,ID,channelType));
                        }else{
                            //调用处理方法
                            listplayAudioKv(context,INDEX,id,channelType);
                        }
                    }else {
                        int I=index + 1;
                        LogUtils.info(UtilName, "下一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+detailAudioKvList.size());
                        // Stepping forward onto the list size posts MEDIA_STOP instead of
                        // recursing.
                        if (INDEX>=detailAudioKvList.size()){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_STOP", -1,ID,channelType));
                        }else{
                            //调用处理方法
                            listplayAudioKv(context,INDEX,id,channelType);
                        }
                    }
                    return;

                } else {
                    LogUtils.info(UtilName, "列表播放-->【沪语】有");
                    mPlayer.stop();
                    mPlayer.reset();

                    LogUtils.info(UtilName, "ID-->"+ID);
                    LogUtils.info(UtilName, "就这条-->"+index);
                    LogUtils.info(UtilName, "INDEX-->"+INDEX);
                    LogUtils.info(UtilName, "size-->"+detailAudioKvList.size());
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    mPlayer.setDataSource(context, Uri.parse(detailAudioKvList.get(index).getHyUrl()));
                    //获取正在播放音频 url
                    CurrentUrl =detailAudioKvList.get(index).getHyUrl();
                    setCurrentUrl(detailAudioKvList.get(index).getHyUrl());
                    LogUtils.info(UtilName, "列表播放-->【沪语】路径:" +detailAudioKvList.get(index).getHyUrl());
                    //给一个准备的提示
                    LogUtils.info("audio20220215", "准备ing");
                    LogUtils.info(UtilName, "准备ing");
                    // Playback begins in onPrepared. INDEX is reasserted afterwards so the
                    // completion listener advances from this entry.
                    mPlayer.prepareAsync();
                    INDEX=index;
                    LogUtils.info(UtilName, "-->"+ID+"<--");
                    // Unlike listplay, the start and Insert events carry the entry's getNewsIndex
                    // as the third value, not the duration.
                    if (ID==1717){
                        LogUtils.info(UtilName, "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent("Insert", index, detailAudioKvList.get(index).getNewsIndex(),channelType));
                    }else {
                        LogUtils.info(UtilName, "-->正常播1<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_START", index, detailAudioKvList.get(index).getNewsIndex(),channelType));
                    }

                }
            } else {
                //是否拥有普通话路径
                if (TextUtils.isEmpty(detailAudioKvList.get(index).getPthUrl())) {
                    LogUtils.info(UtilName, "列表播放-->【普通话】无");
                    EventBus.getDefault().post(new AudioKvListPlayEvent("NO_PT", index, id,channelType));
                    mPlayer.stop();
                    mPlayer.reset();

                    if (ID==7768) { //上一条情况
                        int I=index - 1;
                        LogUtils.info(UtilName, "上一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+detailAudioKvList.size());
                        if (INDEX<=0){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NO_More", -1,ID,channelType));
                        }else{
                            //调用处理方法
                            listplayAudioKv(context,INDEX,id,channelType);
                        }
                    }else {
                        int I=index + 1;
                        LogUtils.info(UtilName, "下一条");
                        INDEX =I;
                        LogUtils.info(UtilName, "下一条-->"+I);
                        LogUtils.info(UtilName, "INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "size-->"+detailAudioKvList.size());
                        if (INDEX>=detailAudioKvList.size()){
                            LogUtils.info(UtilName, "防止数组越界");
                            //处理播放结束后回调
                            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_STOP", -1,ID,channelType));
                        }else{
                            //调用处理方法
                            listplayAudioKv(context,INDEX,id,channelType);
                        }
                    }
                    return;
                } else {
                    // Plain-URL branch: same order of options, data source, CurrentUrl update and
                    // prepareAsync as the branch above.
                    LogUtils.info(UtilName, "列表播放-->【普通话】有");
                    mPlayer.stop();
                    mPlayer.reset();
                    LogUtils.info(UtilName, "就这条-->"+index);
                    LogUtils.info(UtilName, "INDEX-->"+INDEX);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    mPlayer.setDataSource(context, Uri.parse(detailAudioKvList.get(index).getPthUrl()));
                    //获取正在播放音频 url
                    CurrentUrl =detailAudioKvList.get(index).getPthUrl();
                    setCurrentUrl(detailAudioKvList.get(index).getPthUrl());
                    LogUtils.info(UtilName, "列表播放-->【普通话】路径:" + detailAudioKvList.get(index).getPthUrl());
                    //给一个准备的提示
                    LogUtils.info(UtilName, "普通话准备ing");
                    LogUtils.info("audio20220215", "普通话准备");
                    mPlayer.prepareAsync();
                    INDEX=index;
                    if (ID==1717){
                        LogUtils.info(UtilName, "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent("Insert", index,detailAudioKvList.get(index).getNewsIndex(),channelType));
                    }else {
                        LogUtils.info(UtilName, "-->正常播2<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_START", index,detailAudioKvList.get(index).getNewsIndex(),channelType));
                    }

                }
            }

            //音频准备异步回调，此时播放预先画面和声音
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    LogUtils.info(UtilName, "列表播放-->准备回调-->into");
                    // Marks the player prepared, starts it, and posts MEDIA_Prepared with the
                    // index captured from this call and the duration now known.
                    Prepared = 1;
                    LogUtils.info(UtilName, "列表播放-->准备回调-->时长:" + mPlayer.getDuration());

                    iMediaPlayer.start();
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_Prepared", index, (int) mPlayer.getDuration(),channelType));
                }
            });

            //播放完成回调 播放器播放完成，会回调此函数 处理下一个播放
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // MEDIA_Completion is posted first, using the getNewsIndex of entry INDEX and
                    // the mChannelType field, before ID, Refresh or INDEX change.
                    LogUtils.info(UtilName, "列表播放-->完成回调-->");
                    //EventBus消息

                    EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_Completion",detailAudioKvList.get(INDEX).getNewsIndex(),-1,mChannelType));

                    // Prepared goes back to 0. ID keeps 1717 only when Refresh was set, and
                    // Refresh is always cleared here.
                    Prepared = 0;
                    //下一个播放
                    if (ID==1717&&isRefresh()){
                        ID=1717;
                        Refresh=false;
                    }else{
                        ID=0;
                        Refresh=false;
                    }
                    LogUtils.info(UtilName, "完成的时候||【ID】-->"+ID);
                    // Next index. For example, with size 6 and INDEX 5, idex is 6 and
                    // MEDIA_NO_More ends the chain.
                    int idex= INDEX +1;
                    iMediaPlayer.stop();
                    iMediaPlayer.reset();
                    if (idex<detailAudioKvList.size()){
                        if (ID==1717){
                            INDEX = INDEX;
                            LogUtils.info(UtilName, "1717-->索引"+INDEX);

                            LogUtils.info("插完", "1717-->ID"+ID);
                            LogUtils.info("插完", "1717-->索引"+INDEX);
                            LogUtils.info("插完", "1717-->url"+detailAudioKvList.get(INDEX));
                            // A cached isplaylistchange value of "1" replays INDEX; any other
                            // value, including a missing key, moves to idex.
                            String S= ACache.get(context).getAsString("isplaylistchange");

                            LogUtils.info("插完", "1717-->换否"+S);

                            if ("1".equals(S)){
                                LogUtils.info(UtilName, "插ortherNext-->"+INDEX);
                                //EventBus消息
                                EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NEXT",-1,ID,channelType));
                                listplayAudioKv(context,INDEX,ID,channelType);
                            }else{
                                LogUtils.info(UtilName, "继续next-->"+INDEX);
                                //EventBus消息
                                EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NEXT",-1,ID,channelType));
                                listplayAudioKv(context,idex,ID,channelType);
                            }
                        }else{
                            // The normal path advances INDEX and recurses with ID 0 and the
                            // channel type captured when this listener was built.
                            INDEX=idex;
                            LogUtils.info(UtilName, "继续next-->"+INDEX);
                            //EventBus消息
                            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NEXT",-1,ID,channelType));
                            listplayAudioKv(context,idex,ID,channelType);
                        }
                    }else{
                        //当前播放结束后回调
                        EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_NO_More", -1,ID,channelType));
                        LogUtils.info(UtilName, "结束INDEX-->"+INDEX);
                        LogUtils.info(UtilName, "列表播放-->完成回调-->超出");
                    }
                }
            });

            //播放发生错误回调
            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Resets ID to 0 and posts MEDIA_ERROR with the captured channel type. The
                    // false return leaves the error unhandled.
                    ID=0;
                    LogUtils.info(UtilName, "报错的时候||【ID】-->"+ID);
                    LogUtils.info(UtilName, "列表播放-->错误回调-->code:" + i);
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_ERROR", -1,ID,channelType));
                    return false;
                }
            });

            // Info events are only logged. Returning false reports them as not consumed.
            mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    LogUtils.info(UtilName, "列表播放-->信息回调-->i1:" + i + "||i2:" + i1);
                    return false;
                }
            });

            // Logs the buffered amount as a percentage. Nothing else depends on it.
            mPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                    LogUtils.info(UtilName, "列表播放-->OnBuffering-->" + i + "%");
                }
            });

        } catch(IOException e) {
            e.printStackTrace();
            LogUtils.info(UtilName, "列表播放-->抛出异常-->" + e.toString());
            //EventBus消息
            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_ERROR", -1,ID,channelType));
        }
    }

    /**
     * Holds the last item given to listplayDetailAudio. It is stored before the null check, so it
     * can be null.
     */
    private DetailAudioKv detailAudioKv ;

    public DetailAudioKv getDetailAudioKv() {
        return detailAudioKv;
    }

    public void setDetailAudioKv(DetailAudioKv detailAudioKv) {
        this.detailAudioKv = detailAudioKv;
    }

    //    AudioKv 详情单条播放
    public void listplayDetailAudio(Context context,DetailAudioKv content,int id,String type) {
        // Plays one item with no list chaining. ID, channel type and both stored items are set
        // before content is validated, so a null content still overwrites them.
        ID=id;
        setChannelType(type);
        setDetailAudioKv(content);
        setCurrentAudioKv(content);
        LogUtils.info("详情音频0210", "listplayDetailAudio单条音频播放");
        LogUtils.info("详情音频0210", "【ID】-->" + ID);
        if(content==null) {
            LogUtils.info("详情音频0210", "--数据有误--");
            return;
        }

        //如果出现问题就释放掉再去重新播放
        if (mPlayer == null) {
            LogUtils.info("详情音频0210", "MediaPlayer对象--空");
            // The same reset sequence as the list methods leaves the player idle before the
            // network check.
            mPlayer = new IjkMediaPlayer();
            mPlayer.stop();
            mPlayer.reset();

        }else {
            LogUtils.info("详情音频0210", "MediaPlayer对象--有");
            mPlayer.stop();
            mPlayer.reset();
        }
        if (mPlayer.isPlaying()){
            LogUtils.info("详情音频0210", "是否占用");
            mPlayer.stop();
            mPlayer.reset();
        }

        //检查网络是否畅通
        if (!NetUtils.isNetworkAvailable(context)) {
            // The network failure is reported as AudioKvListPlayEvent2 MEDIA_ERROR with -1, and
            // the player stays reset but unreleased.
            EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_ERROR", -1));
            return;
        }

        mPlayer.stop();
        mPlayer.reset();

        if (Language==1){
            LogUtils.info("详情音频0210", "详情单播:语言-->普通话");
        }else{
            LogUtils.info("详情音频0210", "详情单播:语言-->沪语");
        }

        try {

            // A missing URL posts NO_HY or NO_PT with 0 and prepares nothing. Unlike the list
            // methods there is no move to another entry, but the listeners below are still
            // installed.
            if (Language==2) {//设置语言为真
                LogUtils.info("详情音频0210", "单条播-->是【沪语】");
                if (!TextUtils.isEmpty(content.getHyUrl())) {
                    LogUtils.info("详情音频0210", "单条播-->【沪语】有");
                    mPlayer.stop();
                    mPlayer.reset();
                    LogUtils.info("详情音频0210", "ID-->"+ID);

                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    mPlayer.setDataSource(context, Uri.parse(content.getHyUrl()));
                    //获取播放路径
                    CurrentUrl =content.getHyUrl();
                    setCurrentUrl(content.getHyUrl());
                    LogUtils.info("详情音频0210", "列表播放-->【沪语】路径:" +content.getHyUrl());
                    //给一个准备的提示
                    LogUtils.info("详情音频0210", "准备ing");
                    // INDEX is not changed by single-item play, so stop() and getContent still use
                    // the last list position.
                    mPlayer.prepareAsync();

                    LogUtils.info("详情音频0210", "-->"+ID+"<--");
                    // ID 1717 turns the start event into Insert. The duration value is read before
                    // preparation completes.
                    if (ID==1717){
                        LogUtils.info("详情音频0210", "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("Insert", (int) mPlayer.getDuration()));
                    }else {
                        LogUtils.info("详情音频0210", "-->正常播3<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_START", (int) mPlayer.getDuration()));
                    }

                }else{
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("NO_HY", 0));
                        LogUtils.info("详情音频0210", "列表播放:【沪语】空");
                }
            } else {
                //普通路径
                LogUtils.info("详情音频0210", "详情单播:【普通】");
                // Plain-URL path, used for any Language other than 2, with the same option and
                // prepare order.
                if (!TextUtils.isEmpty(content.getPthUrl())) {
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                    mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
                    mPlayer.setDataSource(context, Uri.parse(content.getPthUrl()));
                    //获取播放路径
                    CurrentUrl =content.getPthUrl();
                    setCurrentUrl(content.getPthUrl());
                    LogUtils.info("详情音频0210", "准备ing");
                    mPlayer.prepareAsync();

                    if (ID==1717){
                        LogUtils.info("详情音频0210", "-->插播<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("Insert", (int) mPlayer.getDuration()));
                    }else {
                        LogUtils.info("详情音频0210", "-->正常播4<--");
                        //EventBus消息
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_START", (int) mPlayer.getDuration()));
                    }
                }else{
                        EventBus.getDefault().post(new AudioKvListPlayEvent2("NO_PT", 0));
                        LogUtils.info("详情音频0210", "详情单播:【普通】空");
                }
            }

            //音频准备异步回调，此时播放预先画面和声音
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    LogUtils.info("详情音频0210", "进");
                    // Prepared becomes 1, playback starts, and MEDIA_Prepared carries the duration
                    // as its only value.
                    Prepared = 1;
                    LogUtils.info("详情音频0210", "列表播放-->准备回调-->时长:" + mPlayer.getDuration());
                    iMediaPlayer.start();
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_Prepared", (int) mPlayer.getDuration()));
                }
            });

            //播放完成回调 播放器播放完成，会回调此函数
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    LogUtils.info("详情音频0210", "列表播放-->完成回调-->");
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_Completion", ID));
                    Prepared = 0;
                    // Same rule as the list listeners: ID stays 1717 only together with Refresh,
                    // and Refresh is cleared.
                    if (ID==1717&&isRefresh()){
                        ID=1717;
                        Refresh=false;
                    }else{
                        ID=0;
                        Refresh=false;
                    }
                    LogUtils.info("详情音频0210", "完成的时候||【ID】-->"+ID);
                    int idex=INDEX;
                    iMediaPlayer.stop();
                    iMediaPlayer.reset();

                }
            });

            //播放发生错误回调
            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // ID becomes 0 before MEDIA_ERROR is posted, so the event always carries 0.
                    ID=0;
                    LogUtils.info("详情音频0210", "报错的时候||【ID】-->"+ID);
                    LogUtils.info("详情音频0210", "列表播放-->错误回调-->code:" + i);
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_ERROR", ID));

                    return false;
                }
            });

        } catch(IOException e) {
            e.printStackTrace();
            LogUtils.info("详情音频0210", "列表播放-->抛出异常-->" + e.toString());
            //EventBus消息
            EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_ERROR", ID));

        }

    }



    /** 继续播放
     *
     */
    public void start() {
        // Resumes the shared player. If stop or pause had released it, a new player with no data
        // source is built before start is called.
        LogUtils.info(UtilName, "继续-->11");
        if(mPlayer==null) {
            LogUtils.info("Attach新闻音", "mPlayer-->无了");
            mPlayer = new IjkMediaPlayer();
        }
        // start_Refresh with 0 is posted after start regardless of whether a source is loaded.
        mPlayer.start();
        LogUtils.info("波听", "开始");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new AudioKvListPlayEvent("start_Refresh", 0));

    }
    /** AudioKv继续播放
     *
     */
    public void AudioKvstart() {
        // Resumes the same way as start(), but posts MEDIA_START with INDEX, the current duration
        // and the stored channel type.
        LogUtils.info(UtilName, "继续-->22");
        if(mPlayer==null) {
            LogUtils.info("Attach新闻音", "mPlayer-->无了");
            mPlayer = new IjkMediaPlayer();
        }
        mPlayer.start();
        LogUtils.info("波听", "开始");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_START", INDEX,(int) mPlayer.getDuration(),getChannelType()));
    }

    /** 单条 详情继续播放
     *
     */
    public void dtstart() {
        // Unlike start(), this never creates a player. When none exists it only logs and posts
        // nothing.
        LogUtils.info(UtilName, "单条 继续-->11");
        if (mPlayer==null){
            LogUtils.info("Attach新闻音", "mPlayer-->无了-->");
        }else {
            // MEDIA_START is posted as MediaEventMsg2 with INDEX and the duration.
            mPlayer.start();
            //发布事件消息 EventBus消息
            EventBus.getDefault().post(new MediaEventMsg2("MEDIA_START", INDEX, (int) mPlayer.getDuration()));
        }
    }

    /** 暂停播放
     */
    public void pause() {
        // PAUSE_Refresh is posted before the player is examined, so receivers get it even when no
        // player exists.
        LogUtils.info(UtilName, "暂停-->");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new AudioKvListPlayEvent("PAUSE_Refresh", 0));
        if(mPlayer != null) {
            // A playing player is paused. A player that is not playing is paused when App reports
            // a nonzero radio state; otherwise it is stopped, released and set to null, so the
            // next start() builds a new one.
            if(mPlayer.isPlaying()) {
                mPlayer.pause();//暂停播放
                LogUtils.info("Attach新闻音", "mPlayer-->11-->");
            }else{
                if (App.getInstance().getIsRadioPlaying()!=0){
                    mPlayer.pause();//暂停播放
                    LogUtils.info("Attach新闻音", "mPlayer-->99-->");
                }else{
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer.release();
                    mPlayer=null;
                }
                LogUtils.info("Attach新闻音", "mPlayer-->22-->");
            }
        }

    }
    /** AudioKv 暂停
     */
    public void AudioKvpause() {
        // Same pause or release logic as pause(). Only the event differs: MEDIA_PAUSE with INDEX,
        // posted first.
        LogUtils.info(UtilName, "暂停-->");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_PAUSE", INDEX));
        if(mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.pause();//暂停播放
                LogUtils.info("Attach新闻音", "mPlayer-->11-->");
            }else{
                if (App.getInstance().getIsRadioPlaying()!=0){
                    mPlayer.pause();//暂停播放
                    LogUtils.info("Attach新闻音", "mPlayer-->99-->");
                }else{
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer.release();

                    mPlayer=null;
                }
                LogUtils.info("Attach新闻音", "mPlayer-->22-->");
            }
        }
    }

    //单条暂停
    public void dtpause() {
        // Posts MEDIA_PAUSE as MediaEventMsg2 first. A player that is not playing is always
        // released here, with no App state check.
        LogUtils.info(UtilName, "单条暂停-->");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new MediaEventMsg2("MEDIA_PAUSE", INDEX));

        if(mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.pause();//暂停播放
            }else{

                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }
        }
    }



    /**
     * 播放快进和快退
     * @param index 1快退 其他快进
     */
    public void seek(int index){
        // Moves the playhead 5000 ms back when index is 1 and forward for any other value, but
        // only while playing. For example, a position of 12000 gives 7000 or 17000. Values are
        // passed to seekTo without clamping.
        if(mPlayer == null) {
            //EventBus消息
            EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_ERROR", -1));
        }else{
            if(mPlayer.isPlaying()) {
                LogUtils.info(UtilName, "现在位置:"+mPlayer.getCurrentPosition());
                //退快进5秒
                LogUtils.info(UtilName, "是否快进"+index);
                // With no player, MEDIA_ERROR is posted; a stopped or paused player is left
                // untouched.
                if (index==1){
                    mPlayer.seekTo(mPlayer.getCurrentPosition()-5*1000);
                }else{
                    mPlayer.seekTo(mPlayer.getCurrentPosition()+5*1000);
                }
            }
        }
    }

    /** 停止播放
     * 停止并释放播放器，再次使用时需重建实例
     */
    public void stop() {
        // The player is always released and set to null; both branches do the same. With a
        // non-empty list and INDEX not -1 and inside the list, the event carries that entry's
        // getNewsIndex. With a null or empty list it carries 0. With a non-empty list and INDEX -1
        // or past its end, no event is posted.
        LogUtils.info(UtilName, "停止-->");
        //发布事件消息 EventBus消息
        //利用索引拿到了id
        if (detailAudioKvList!=null&&detailAudioKvList.size()>0){
            if (INDEX !=-1 && INDEX < detailAudioKvList.size()) {
                EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_STOP",
                        detailAudioKvList.get(INDEX).getNewsIndex(), -1,mChannelType));
            }
        }else{
            //列表为空时从0开始
            EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_STOP", 0, -1,mChannelType));
        }

        if(mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }else{
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;

            }
        }
    }

    /** 详情停止播放
     */
    public void dtstop() {
        // Posts MEDIA_STOP as AudioKvListPlayEvent2 with 0, -1 and the channel type, then releases
        // the player in both branches, so the next play builds a new one.
        LogUtils.info(UtilName, "停止-->");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_STOP", 0, -1,mChannelType));
        if(mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }else{
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }
        }
    }
    /** 单条停止播放
     */
    public void dtstop(int position) {
        // Posts MEDIA_STOP as MediaEventMsg2 carrying the caller's position, then always releases
        // the player.
        LogUtils.info(UtilName, "停止-->");
        //发布事件消息 EventBus消息
        EventBus.getDefault().post(new MediaEventMsg2("MEDIA_STOP", -1,position, "ss"));

        if(mPlayer != null) {
            if(mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }else{
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer=null;
            }
        }
    }


    /**
     *        播放速度
     */
    public void setSpeed(float speed) {
        // Creates a player when none exists, then sets its rate.
        if (mPlayer == null) {
            mPlayer=new IjkMediaPlayer();
        }
        mPlayer.setSpeed(speed);
    }

    /** 播放结束回调
     */
    public void CompletStop() {
        // Only while playing, this replaces the list completion listener, so the current item ends
        // with stop and MEDIA_NO_More instead of chaining. The next play call installs its own
        // listener again.
        LogUtils.info("播完","停止--->nomore");
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer impl) {
                    // The replacement listener only stops the player. It does not reset it or
                    // update Prepared, INDEX or ID.
                    mPlayer.stop();
                    //EventBus消息
                    EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_NO_More", -1));
                }
            });
        }
    }
    /** AudioKv播放结束回调
     */
    public void AudioKvCompletStop() {
        // Same one-shot replacement as CompletStop, but the end is reported as
        // AudioKvListPlayEvent MEDIA_Complet with -1.
        LogUtils.info("播完","停止");
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer impl) {
                    mPlayer.stop();
                    //EventBus消息
                    EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_Complet", -1));
                }
            });
        }
    }

    /**
     * 单条播放结束回调
     */
    public void CompletDtStop(int Nowindex) {
        // While playing, the current item's completion stops the player and posts MEDIA_STOP with
        // the Nowindex captured here. Nothing happens when the player is idle.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer impl) {
                    mPlayer.stop();
                    //EventBus消息
                    EventBus.getDefault().post(new MediaEventMsg2("MEDIA_STOP", -1, Nowindex, "ss"));

                }
            });
        }
    }

    /**
     * 新闻单条自动播放
     * @param content 媒体文件的资源路径
     */

    public void play(Context context,String content,int positon) {
        // Plays one URL and reports through MediaEventMsg2 with the caller's position. INDEX, ID
        // and Language are neither read nor changed.
        LogUtils.info("音Au0208", "单条播放");
        LogUtils.info(UtilName, "--play()单条播放--");
        //判断资源文件路径是否正确
        if(TextUtils.isEmpty(content)) {
            // An empty or null URL returns at once, and the current player is left as it was.
            LogUtils.info(UtilName, "--资源文件为空--");
            return;
        }

        // A new or existing player is stopped here and reset below, leaving it idle before
        // setDataSource.
        if (mPlayer == null) {
            mPlayer = new IjkMediaPlayer();
            mPlayer.stop();
        } else {
            mPlayer.stop();
        }
        if (mPlayer.isPlaying()){
            mPlayer.stop();
            mPlayer.reset();
        }

        mPlayer.stop();
        mPlayer.reset();
        try {
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1);
            // If this throws, the catch only prints the stack trace. No event is posted and
            // CurrentUrl keeps its old value.
            mPlayer.setDataSource(context, Uri.parse(content));
            LogUtils.info(UtilName, "音Au0208-->资源路径:" + content);

            //获取正在播放音频url
            CurrentUrl =content;
            setCurrentUrl(content);
            // Listeners are installed after this call; playback and the start event come from
            // onPrepared.
            mPlayer.prepareAsync();
            //音频准备异步回调
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    Prepared = 1;
                    LogUtils.info(UtilName, "音Au0208-->准备回调-->时长:" + mPlayer.getDuration());
                    //EventBus消息
                    EventBus.getDefault().post(new MediaEventMsg2("MEDIA_START", (int) mPlayer.getDuration(),positon,"ss"));
                    // Unlike the list methods, MEDIA_START is posted before start(), carrying the
                    // duration, the position and "ss".
                    LogUtils.info("音Au0208", "单条播放-->开始--");
                    iMediaPlayer.start();
                }
            });

            //播放完成回调
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    LogUtils.info(UtilName, "音Au0208-->完成回调--");
                    Prepared = 0;
                    // At completion the player is stopped and reset, and MEDIA_STOP reports the
                    // captured position. Nothing further plays.
                    iMediaPlayer.stop();
                    iMediaPlayer.reset();
                    //EventBus消息
                    EventBus.getDefault().post(new MediaEventMsg2("MEDIA_STOP", -1,positon,"ss"));
                }
            });

            //播放发生错误回调
            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Posts MEDIA_ERROR with -1 only; the position is not included.
                    LogUtils.info(UtilName, "音Au0208-->错误回调-->code:" + i);
                    //EventBus消息
                    EventBus.getDefault().post(new MediaEventMsg2("MEDIA_ERROR", -1));

                    return false;
                }
            });

        } catch(IOException e) {
            e.printStackTrace();
        }
    }






    /** 获取当前媒体文件的总时长
     * @return
     */
    public int getDuration() {
        // Returns 0 unless the player exists and is playing, so a paused item also reports a
        // duration of 0.
        if(mPlayer == null || !mPlayer.isPlaying()) {
            return 0;
        }
        return (int)mPlayer.getDuration();
    }

    /** 获取当前播放进度
     * @return
     */
    public int getCurrentPosition() {
        int current = 0;
        // Returns 0 for a missing or non-playing player, so a paused item reports position 0
        // rather than where it stopped.
        if(mPlayer == null || !mPlayer.isPlaying()) {
            return current;
        }
        current = (int)mPlayer.getCurrentPosition();
        int duration = (int)mPlayer.getDuration();
        return  current;
    }

    /**
     * 是否正在播放
     */
    public boolean isplay(){
        // False when there is no player, otherwise the player's isPlaying result.
        if (mPlayer==null){
            return  false;
        }else {
            if (mPlayer.isPlaying()){
                return true;
            }else{
                return  false;
            }
        }
    }




}
