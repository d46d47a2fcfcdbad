/*
 * Keeps the audio playlist for a news list and hands it to the RadioPlayerUtil player. The single
 * instance holds two sets of state: the active list, channel and position, and a staged Temp copy
 * of each. addToListAndPlay fills the active set and starts playback, while addToListNotPlay fills
 * only the staged set. tempListAndPlay later copies the staged set into the active one. addToPlay
 * plays one detail item by itself and changes neither set.
 */
package com.talvotia.android.utils;

import android.text.TextUtils;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.DetailAudioRsp;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.radio.RadioPlayerUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayHelper {
    private static AudioPlayHelper audioPlayHelper;
    /**
     * datalist is the full news list and audioKvList holds only its entries that have audio.
     * audioIndex is a position in audioKvList, not in datalist.
     */
    private List<MainNewsReq.DataBean.ListBeanX> datalist;
    /**
     * The Temp fields are filled by addToListNotPlay and become active only through
     * tempListAndPlay.
     */
    private List<MainNewsReq.DataBean.ListBeanX> Tempdatalist;
    private String ChannelType;
    private int audioIndex = 0;
    private String TempChannelType;
    private int TempaudioIndex = 0;
    private List<DetailAudioKv> audioKvList;
    private List<DetailAudioKv> TempaudioKvList;

    public List<DetailAudioKv> getAudioKvList() {
        return audioKvList;
    }

    public void setAudioKvList(List<DetailAudioKv> audioKvList) {
        this.audioKvList = audioKvList;
    }

    public List<DetailAudioKv> getTempaudioKvList() {
        return TempaudioKvList;
    }

    public void setTempaudioKvList(List<DetailAudioKv> tempaudioKvList) {
        TempaudioKvList = tempaudioKvList;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public void init() {

    }

    private AudioPlayHelper() {

    }

    public int getTempaudioIndex() {
        return TempaudioIndex;
    }

    public void setTempaudioIndex(int tempaudioIndex) {
        TempaudioIndex = tempaudioIndex;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }

    public String getTempChannelType() {
        return TempChannelType;
    }

    public void setTempChannelType(String tempChannelType) {
        TempChannelType = tempChannelType;
    }

    public List<MainNewsReq.DataBean.ListBeanX> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<MainNewsReq.DataBean.ListBeanX> datalist) {
        this.datalist = datalist;
    }

    public List<MainNewsReq.DataBean.ListBeanX> getTempdatalist() {
        return Tempdatalist;
    }

    public void setTempdatalist(List<MainNewsReq.DataBean.ListBeanX> tempdatalist) {
        Tempdatalist = tempdatalist;
    }

    /**
     * Creates the single instance on first use, checking again under the class lock.
     */
    public static AudioPlayHelper getInstance() {
        if (audioPlayHelper == null) {
            synchronized (AudioPlayHelper.class) {
                if (audioPlayHelper == null) {
                    audioPlayHelper = new AudioPlayHelper();
                }
            }
        }
        return audioPlayHelper;
    }

    /**
     * The audioIndex argument is a position in datalist and is converted to the matching position
     * in the filtered list. A new list object is built, so lists handed to the player earlier are
     * not changed here.
     */
    public void addToListAndPlay(List<MainNewsReq.DataBean.ListBeanX> datalist, int audioIndex, String channelType) {
        setChannelType(channelType);
        setDatalist(datalist);
        audioKvList=new ArrayList<>();
        audioKvList.clear();
        // Only items with at least one of the two audio URLs are kept. A missing URL is stored as
        // "" so later reads get a non-null string, and newsIndex records each item's original
        // position.
        for (int i = 0; i < datalist.size(); i++) {
            if (!TextUtils.isEmpty(datalist.get(i).getShanghaineseAudioes()) || !TextUtils.isEmpty(datalist.get(i).getMandarinAudioes())) {
                DetailAudioKv detailAudioKv=new DetailAudioKv();
                detailAudioKv.setNewsIndex(i);
                detailAudioKv.setNewsTitle(datalist.get(i).getTitle());
                detailAudioKv.setNewsUrl(datalist.get(i).getNewsUrl());
                if (!TextUtils.isEmpty(datalist.get(i).getShanghaineseAudioes())) {
                    detailAudioKv.setHyUrl(datalist.get(i).getShanghaineseAudioes());

                } else {
                    detailAudioKv.setHyUrl("");
                }
                if (!TextUtils.isEmpty(datalist.get(i).getMandarinAudioes())) {
                    detailAudioKv.setPthUrl(datalist.get(i).getMandarinAudioes());
                } else {
                    detailAudioKv.setPthUrl("");
                }
                audioKvList.add(detailAudioKv);
            }
        }
        LogUtils.info("FFF56", "addToListAndPlay||json:" + GsonUtils.getJson(audioKvList));

        // Example: with four items where only 0 and 2 have audio and audioIndex is 2, the list
        // holds newsIndex 0 and 2 at positions 0 and 1, and the URL match sets audioIndex to 1. If
        // the chosen item has no audio, nothing matches and the previous audioIndex stays. If
        // several entries share its URL, the last one wins.
        for (int i = 0; i < audioKvList.size(); i++) {
            audioKvList.get(i).setAudioIndex(i);
            if (datalist.get(audioIndex).getNewsUrl().equals(audioKvList.get(i).getNewsUrl())) {
                this.audioIndex = i;
                setAudioIndex(i);
            }
        }
        // The player receives this list object, and the start index passed next refers to a
        // position in it.
        RadioPlayerUtil.getMediaPlayer().setDetailAudioKvList(audioKvList);
        RadioPlayerUtil.getMediaPlayer().listplayAudioKv(App.appContext, this.audioIndex, 0, channelType);
    }

    /**
     * Uses the same filtering and index matching as addToListAndPlay, but writes to the Temp
     * fields. The player only receives them as its temp list, so current playback and the active
     * fields stay unchanged.
     */
    public void addToListNotPlay(List<MainNewsReq.DataBean.ListBeanX> datalist, int audioIndex, String channelType) {
        LogUtils.info("lalapa","index:"+audioIndex);
        LogUtils.info("lalapa","size:"+datalist.size());
        setTempChannelType(channelType);
        setTempdatalist(datalist);
        TempaudioKvList= new ArrayList<>();
        TempaudioKvList.clear();
        for (int i = 0; i < datalist.size(); i++) {
            if (!TextUtils.isEmpty(datalist.get(i).getShanghaineseAudioes()) || !TextUtils.isEmpty(datalist.get(i).getMandarinAudioes())) {
                DetailAudioKv detailAudioKv=new DetailAudioKv();
                detailAudioKv.setNewsIndex(i);
                detailAudioKv.setNewsTitle(datalist.get(i).getTitle());
                detailAudioKv.setNewsUrl(datalist.get(i).getNewsUrl());
                if (!TextUtils.isEmpty(datalist.get(i).getShanghaineseAudioes())) {
                    detailAudioKv.setHyUrl(datalist.get(i).getShanghaineseAudioes());

                } else {
                    detailAudioKv.setHyUrl("");
                }
                if (!TextUtils.isEmpty(datalist.get(i).getMandarinAudioes())) {
                    detailAudioKv.setPthUrl(datalist.get(i).getMandarinAudioes());
                } else {
                    detailAudioKv.setPthUrl("");
                }
                TempaudioKvList.add(detailAudioKv);
            }
        }

        LogUtils.info("lalapa","Tempsize:"+TempaudioKvList.size());
        for (int i = 0; i < TempaudioKvList.size(); i++) {
            TempaudioKvList.get(i).setAudioIndex(i);
            if (datalist.get(audioIndex).getNewsUrl().equals(TempaudioKvList.get(i).getNewsUrl())) {
                this.TempaudioIndex = i;
                setTempaudioIndex(i);
            }
        }
        LogUtils.info("lalapa","TempIndex:"+TempaudioIndex);
        RadioPlayerUtil.getMediaPlayer().setTempdetailAudioKvList(TempaudioKvList);
        LogUtils.info("lalapa","TempIndex:"+TempaudioIndex);
        LogUtils.info("lalapa","TempIndex:"+TempaudioIndex);
    }


    /**
     * Promotes the staged list to the active one without starting playback. With no staged list,
     * or an empty one, the active state is left as it was.
     */
    public void tempListAndPlay() {
        if (TempaudioKvList!=null&&TempaudioKvList.size()>0){
            LogUtils.info("FFF56","有列表");
            setChannelType(TempChannelType);
            setDatalist(Tempdatalist);
            audioKvList=new ArrayList<>();
            audioKvList.clear();
            // audioKvList gets its own list, so clear() does not empty the staged list, although
            // both lists hold the same DetailAudioKv objects.
            audioKvList.addAll(TempaudioKvList);
            setAudioIndex(TempaudioIndex);
            RadioPlayerUtil.getMediaPlayer().setDetailAudioKvList(audioKvList);
        }else {
            LogUtils.info("FFF56","无列表");
        }
    }

    /**
     * Builds a one-entry item at index 0 from the detail response's URLs and the list bean's title
     * and news URL. It plays the item directly under the fixed channel value "99878", and datalist
     * and audioKvList are not changed.
     */
    public void addToPlay(DetailAudioRsp detailAudioRsp, BaseListBean baseListBean) {
        LogUtils.info("详情音频0210", "单条音频播放");
        DetailAudioKv detailAudioKv=new DetailAudioKv();
        detailAudioKv.setNewsIndex(0);
        detailAudioKv.setAudioIndex(0);
        detailAudioKv.setNewsTitle(baseListBean.getTitle());
        detailAudioKv.setNewsUrl(baseListBean.getNewsUrl());
        if (!TextUtils.isEmpty(detailAudioRsp.getData().getPthUrl())) {
            detailAudioKv.setPthUrl(detailAudioRsp.getData().getPthUrl());
        } else {
            detailAudioKv.setPthUrl("");
        }
        if (!TextUtils.isEmpty(detailAudioRsp.getData().getHyUrl())) {
            detailAudioKv.setHyUrl(detailAudioRsp.getData().getHyUrl());
        }else {
            detailAudioKv.setHyUrl("");
        }
        LogUtils.info("详情音频0210", "Title:" + detailAudioKv.getNewsTitle());

        RadioPlayerUtil.getMediaPlayer().listplayDetailAudio(App.appContext, detailAudioKv, 0, "99878");

    }

    /**
     * audioKvList is null until addToListAndPlay or tempListAndPlay has built it, so call this
     * only after one of them.
     */
    public void clear() {
        audioKvList.clear();
    }
}
