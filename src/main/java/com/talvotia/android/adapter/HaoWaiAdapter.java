/*
 * Lists flash-news items in a RecyclerView and lets the user play each item's audio, open a
 * follow-up reading screen, view its images full screen or share it. getItemViewType sends every
 * row to the NORMAL layout, and onBindViewHolder then calls the ViewHolderSmall overload of inital
 * to fill in the text, time and image grid. The play button toggles the isplay flag on the bean
 * and drives the shared RadioPlayerUtil player. It also writes the shared play state in App and
 * posts a FlashRadioEvent, using playIndex (set from outside) to decide whether to resume or
 * restart. Title clicks record the clicked view so that getViewHolder and move can later report
 * its position through the MoveCallBack given to the constructor.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.Interface.MoveCallBack;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.bean.SelectBean;
import com.talvotia.android.event.FlashRadioEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.WebPicAct;
import com.talvotia.android.ui.activity.YanduActivity;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GlideLoadUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.RoundBackgroundColorSpan;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.productFlavors.app.Constants;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over a caller-owned list of HaoWaiListBean.DataBean; the list object is kept by
 * reference, so refreshData appends to the caller's own list.
 */
public class HaoWaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * item的类型，一共三种
     */
    public static final int NOTU = 0;
    public static final int NORMAL = 1;
    public static final int VIDEO = 2;
    /**
     * Image height in pixels from the most recent ViewHolderSmall bind; stays -1 until a row has
     * been bound.
     */
    private  int picHeight=-1;
    private  int flag_bf=-1;
    private String DeBugTAG="延读效率调试";
    /**
     * Position of the item the player is currently on, as set by the caller; compared with the
     * bound position to choose between resuming and starting playback.
     */
    private  int playIndex=-1;
    /**
     * Sort mode set by the caller; only the value 2 adds the "最新" badge to the first row's title.
     */
    private  int paixu=0;
    private Context mContext;
    private final LayoutInflater mInflater;
    private List<HaoWaiListBean.DataBean> mData;
    private SelectBean  selectList;
    OnListItemClick mOnListItemClick;
    private List<String> dt_list;
    private boolean Flagplay = false;
    private PopupWindow popupWindow;
    /**
     * Title view of the row whose body was last clicked; null until the first click, which
     * getViewHolder depends on.
     */
    private View clickedTitleView;
    App app;
    private MoveCallBack moveCallBack;
    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * Only stores the index; the play-click handler reads it but never changes it, so the caller
     * must keep it current.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getPaixu() {
        return paixu;
    }

    /**
     * Takes effect on the next bind, so callers need a notify call for the first-row badge to
     * change.
     */
    public void setPaixu(int paixu) {
        this.paixu = paixu;
    }
    /**
     * Keeps the list reference rather than a copy and caches the App singleton, whose
     * radio-playing state is read and written by the play handler.
     */
    public HaoWaiAdapter(Context context, List<HaoWaiListBean.DataBean> data, MoveCallBack moveCallBack) {
        mContext = context;
        mData = data;
        this.moveCallBack = moveCallBack;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app=App.getInstance();
    }

    /**
     * Maps each of the three view-type constants to its own layout and holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View viewCache = null;
        switch (viewType) {
            case NOTU:
                viewCache = mInflater.inflate(R.layout.item_nottu, null);
                holder=new ViewHolderNo(viewCache);
                break;
            case NORMAL:
                viewCache = mInflater.inflate(R.layout.item_hao_wai, null);
                holder=new ViewHolderSmall(viewCache);
                break;
            case VIDEO:
                viewCache = mInflater.inflate(R.layout.item_small_video, null);
                holder=new ViewHolderVideo(viewCache);
                break;
            // Any view type other than the three constants yields no holder.
            default:
              return null;
        }
        return holder;
    }

    /**
     * Dispatches on the holder class; for ViewHolderSmall it sets the play button's look from the
     * bean, wires the click handlers using the bind-time position, and finally fills content
     * through inital.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderNo){
            final ViewHolderNo holderNo = (ViewHolderNo) holder;
            // The play strip is hidden for this row type; its click only logs.
            holderNo.ll_bf.setVisibility(View.GONE);
            holderNo.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.info("Move","into--notu");
                }
            });


        }else if (holder instanceof ViewHolderSmall){
            final ViewHolderSmall holderSmall = (ViewHolderSmall) holder;
            HaoWaiListBean.DataBean dataBean = mData.get(position);
            holderSmall.ll_bf.setVisibility(View.GONE);
            // A playing item shows the pause icon and the "暂停" label in the selected colour; every
            // other case shows the listen icon and the "收听" label.
            if (dataBean.isIsplay()){

                holderSmall.iv_bf.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.item_zt));
                holderSmall.tv_bf.setText("暂停");
                holderSmall.tv_bf.setTextColor(mContext.getResources().getColor(R.color.kx_tab_tv_select));
                holderSmall.haowaiout.setBackground(mContext.getResources().getDrawable(R.drawable.hao_wai_bg));
            }
            else{
                if (playIndex==position){
                    // State 2 is the value the pause branch below writes, so it stands for
                    // "paused".
                    if (app.getIsRadioPlaying()==2){
                        holderSmall.iv_bf.setImageDrawable(mContext.getResources().getDrawable(R.drawable.item_bf));
                        holderSmall.tv_bf.setText("收听");

                        holderSmall.tv_bf.setTextColor(mContext.getResources().getColor
                                (R.color.newtitlecolor));
                        holderSmall.haowaiout.setBackground(mContext.getResources().getDrawable(R.drawable.hao_wai_bg));
                    }else {
                        holderSmall.iv_bf.setImageDrawable(mContext.getResources().getDrawable(R.drawable.item_bf));

                        holderSmall.tv_bf.setText("收听");

                        holderSmall.tv_bf.setTextColor(mContext.getResources().getColor
                                (R.color.newtitlecolor));
                        holderSmall.haowaiout.setBackground(mContext.getResources().getDrawable(R.drawable.hao_wai_bg));
                    }

                }
                else{
                    holderSmall.iv_bf.setImageDrawable(mContext.getResources().getDrawable(R.drawable.item_bf));
                    holderSmall.tv_bf.setText("收听");
                    holderSmall.tv_bf.setTextColor(mContext.getResources().getColor
                            (R.color.newtitlecolor));
                    holderSmall.haowaiout.setBackground(mContext.getResources().getDrawable(R.drawable.hao_wai_bg));
                }

            }
            
            // A click on the row body opens YanduActivity with the item's content, id and
            // keywords, unless NoDoubleClickUtils reports a repeated click.
            holderSmall.haowaiout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
              if(!NoDoubleClickUtils.isDoubleClick()){
                  View haowai_title=((RelativeLayout)view).findViewById(R.id.tv_title);
                  // Saved so that getViewHolder can hand this title view to code that animates
                  // from it.
                  clickedTitleView=haowai_title;
                  Intent intent = new Intent(mContext, YanduActivity.class);
                  Bundle bundle = new Bundle();
                  String keywords_s="";
                  // Joins the keywords with a leading space before each one, for example ["a","b"]
                  // becomes " a b"; an empty list leaves the string empty.
                  for(int i=0;i<mData.get(position).getKeywords().size();i++){
                      keywords_s=keywords_s+" "+mData.get(position).getKeywords().get(i);
                  }


                  LogUtils.info("跳转延读","关键字-->"+keywords_s);
                  LogUtils.info("跳转延读","Content-->"+mData.get(position).getContent());
                  // YanduActivity reads these extras under the keys content, id, keywords and
                  // keywordshow; id is sent as a string and keywordshow is always empty here.
                  bundle.putString("content",mData.get(position).getContent());
                  bundle.putString("id",""+mData.get(position).getId());
                  bundle.putString("keywords",keywords_s);
                  bundle.putString("keywordshow","");
                  intent.putExtras(bundle);
                  mContext.startActivity(intent);
                  LogUtils.info(DeBugTAG,"-点击跳转-"+DateUtils.getCurrentTime(null));
              }
             }
            });
            // Toggles playback for this item: a playing item is paused, otherwise it is resumed or
            // started, and the list is redrawn each time so that every row's button matches the
            // bean flags.
            holderSmall.ll_bf.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                                 //修改播放状态
                                  if (mData.get(position).isIsplay()) {

                                   // Pausing clears the bean flag and sets the App state to 2,
                                   // which a later click on the same playIndex row reads as
                                   // "resume instead of restart".
                                   mData.get(position).setIsplay(false);
                                      RadioPlayerUtil.getMediaPlayer().pause();
                                      app.setIsRadioPlaying(2);
                                      LogUtils.info("适配器--连播","点击ask暂停");
                                      LogUtils.info("适配器--连播","播放状态-->"+app.getIsRadioPlaying());
                                      LogUtils.info("波听","暂停");
                                      EventBus.getDefault().post(new FlashRadioEvent(false,mData.get(position),true));
                                               notifyDataSetChanged();
                                  }
                                  else{

                                   // The flag is set before the player call so the
                                   // notifyDataSetChanged below draws this row as playing.
                                   mData.get(position).setIsplay(true);
                                       LogUtils.info("外面--连播","点击ask播放--->"+position);
                                   // On the row the player is already on, a paused player (state
                                   // 2) continues from where it stopped, while any other state
                                   // restarts the list from this position with 0 as the third
                                   // argument.
                                   if (playIndex==position) {
                                             LogUtils.info("适配器--连播","playIndex-->"+playIndex);
                                             LogUtils.info("适配器--连播","播放状态-->"+app.getIsRadioPlaying());
                                          //根据播放状态
                                          if (app.getIsRadioPlaying()==2) {
                                                  LogUtils.info("适配器--连播","要续播");
                                                  LogUtils.info("波听","要续播");
                                                  RadioPlayerUtil.getMediaPlayer().start();//继续播放
                                              }
                                              else {
                                                  LogUtils.info("适配器--连播","重新播");
                                              RadioPlayerUtil.getMediaPlayer().listplay(mContext,position,0);
                                             }
                                    }
                                  else{
                                      LogUtils.info("适配器--连播","直接播");
                                      // A different row starts the list at this position with 1717
                                      // as the third argument instead of 0.
                                      RadioPlayerUtil.getMediaPlayer().listplay(mContext,position,1717);
                                  }
                                  EventBus.getDefault().post(new FlashRadioEvent(true,mData.get(position),true));

                                      LogUtils.info("适配器--连播","刷新");
                                      notifyDataSetChanged();
                                      //选中时,加入用户动作日志
                                          if(RadioPlayerUtil.getMediaPlayer().getLanguage()==1) {
                                              // The audio-type tag in the user action log depends
                                              // on the player's language: 1 logs AudioType_HY and
                                              // any other value logs AudioType_PTH.
                                              UserActionLogUtils.userActionFlashNewsAudio(mContext, "" + mData.get(position).getId(),
                                                        UserActionLogUtils.AudioType_HY);
                                          }else{
                                                UserActionLogUtils.userActionFlashNewsAudio(mContext,""+mData.get(position).getId(),
                                                        UserActionLogUtils.AudioType_PTH);
                                          }
                               }

                     }
                 });
                 holderSmall.ll_image.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                     }
                 });
                 // Each image tile opens WebPicAct with the full image list and the tile's own
                 // start index as a string ("0", "1", "2"), so all three tiles share one gallery.
                 holderSmall.ll_image.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         Bundle bundle = new Bundle();
                         bundle.putSerializable("DETAIL", null);
                         // Copies the bean's image URLs into an array because the bundle takes a
                         // String[].
                         String[] imagelist = new String[mData.get(position).getImages().size()];
                         for (int i = 0; i < mData.get(position).getImages().size(); i++) {
                             imagelist[i] = mData.get(position).getImages().get(i);
                         }
                         bundle.putStringArray("imagelist", imagelist);
                         bundle.putString("index", "0");
                         Intent img_intent = new Intent(mContext, WebPicAct.class);
                         img_intent.putExtras(bundle);
                         mContext.startActivity(img_intent);
                     }
                 });
                 holderSmall.image2.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         Bundle bundle = new Bundle();
                         bundle.putSerializable("DETAIL", null);
                         String[] imagelist = new String[mData.get(position).getImages().size()];
                         for (int i = 0; i < mData.get(position).getImages().size(); i++) {
                             imagelist[i] = mData.get(position).getImages().get(i);
                         }
                         bundle.putStringArray("imagelist", imagelist);
                         bundle.putString("index", "1");
                         Intent img_intent2 = new Intent(mContext, WebPicAct.class);
                         img_intent2.putExtras(bundle);
                         mContext.startActivity(img_intent2);
                     }
                 });
                 holderSmall.image3.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Bundle bundle = new Bundle();
                         bundle.putSerializable("DETAIL", null);
                         String[] imagelist = new String[mData.get(position).getImages().size()];
                         for (int i = 0; i < mData.get(position).getImages().size(); i++) {
                             imagelist[i] = mData.get(position).getImages().get(i);
                         }
                         bundle.putStringArray("imagelist", imagelist);
                         bundle.putString("index", "2");
                         Intent img_intent3 = new Intent(mContext, WebPicAct.class);
                         img_intent3.putExtras(bundle);
                         mContext.startActivity(img_intent3);
                     }
                 });
              // Sharing is passed to the listener registered through setOnListItemClick, which
              // must be set before the first click.
              holderSmall.ll_share.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                  //分享
                      mOnListItemClick.onShareItemClick(position);

                  }
              });
            // Content fill runs after the listeners so that the layout and text reflect the same
            // bean whose position the handlers captured.
            inital(mData.get(position),holderSmall);
        }
        else if (holder instanceof ViewHolderVideo){
            ((ViewHolderVideo) holder).convertView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                // Video rows report any click through the same listener, by position.
                mOnListItemClick.onListItemClick(position);
             }
            });
        }
    }

    /**
     * Fills a ViewHolderNo from a BaseListBean: title, source, a friendly form of the "yyyy-MM-dd
     * HH:mm:ss" time, and the duration when the layout has that view.
     */
    public void inital(BaseListBean baseListBean, HaoWaiAdapter.ViewHolderNo holder){
        holder.tvTitle.setText(baseListBean.getTitle());
        holder.tv_unit.setText(baseListBean.getInfoSource());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtils.info("getShowTime",baseListBean.getTime());
        // An empty or null time clears the field instead of parsing.
        if(!TextUtils.isEmpty(baseListBean.getTime())) {
            Date publishTime = null;
            try {
                // On a ParseException publishTime stays null and is still passed to friendly_time.
                publishTime = formatter.parse(baseListBean.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tv_createtime.setText(DateUtils.friendly_time(publishTime));
        }else{
            holder.tv_createtime.setText("");
        }
        // The duration view is optional in the layout, so it is only set when findViewById found
        // it.
        if (holder.tv_duration!=null){
            if(!TextUtils.isEmpty(baseListBean.getDuration())) {
                holder.tv_duration.setText(baseListBean.getDuration());
            }else{
                holder.tv_duration.setText("");
            }
        }
    }

    /**
     * Binds one news row: sizes the image grid from the screen width, styles the title (with the
     * "最新" badge on the first row when paixu is 2), colours the title by play state, shows the
     * HH:mm time and picks how many image tiles to show.
     */
    public void inital(HaoWaiListBean.DataBean eItemBean, HaoWaiAdapter.ViewHolderSmall holderSmall){
        // User-chosen font scale, defaulting to Constants.fontSizePercent2; both the title and the
        // time sizes are multiplied by it.
        float fontSize = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);
        LinearLayout.LayoutParams image0_t = (LinearLayout.LayoutParams) holderSmall.image1.getLayoutParams();
        LinearLayout.LayoutParams image1_t = (LinearLayout.LayoutParams) holderSmall.image2.getLayoutParams();
        RelativeLayout.LayoutParams image2_t = (RelativeLayout.LayoutParams) holderSmall.image3.getLayoutParams();
        LinearLayout.LayoutParams last_t=(LinearLayout.LayoutParams)holderSmall.lastimg.getLayoutParams();
        // Three tiles share the screen width minus 90 dp; for example, with a 1080 px screen and
        // dp2px(90) returning 270, each tile is 810 / 3 = 270 px wide.
        image0_t.width = (App.screenWidth - SizeUtils.dp2px(mContext, 90)) / 3;
        // Tiles are 3:2, so a 270 px wide tile is 180 px high; integer division rounds down.
        image0_t.height = image0_t.width*2/3;
        image1_t.width = image0_t.width;
        image1_t.height = image0_t.height;
        image2_t.width = image0_t.width;
        image2_t.height = image0_t.height;
        last_t.width=image0_t.width;
        last_t.height=image0_t.height;
        // Recorded for move, where an item's height minus this value gives the height without its
        // image row.
        picHeight=image0_t.height;
        LogUtils.info("三图的高"+image0_t.height+"三图的宽"+image0_t.width);
        holderSmall.image1.setLayoutParams(image0_t);
        holderSmall.image2.setLayoutParams(image1_t);
        holderSmall.image3.setLayoutParams(image2_t);
        holderSmall.lastimg.setLayoutParams(last_t);
        LogUtils.info("getPosition="+holderSmall.getPosition()+";getAdapterPosition="+holderSmall.getAdapterPosition()+";getLayoutPosition="+holderSmall.getLayoutPosition());
        LinearLayout.LayoutParams iv_eye_params=(LinearLayout.LayoutParams)holderSmall.iv_eye.getLayoutParams();
        // Only the row at position 0 loses its top divider and gets a 17 dp top margin on the eye
        // icon; other rows get the divider back and a zero margin, which recycled holders need.
        if(holderSmall.getPosition()==0){
          holderSmall.view_line.setVisibility(View.GONE);
          int paddingtop=SmartUtil.dp2px(17);
          iv_eye_params.setMargins(0,paddingtop,0,0);
          holderSmall.iv_eye.setLayoutParams(iv_eye_params);
          // The badge text is drawn at 0.67 of the title size.
          RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.67);
             String all="最新"+eItemBean.getContent();
          SpannableString mSpannableString = new SpannableString(all);
          // All three spans cover only the two badge characters, indexes 0 to 2 of the combined
          // string, so the content after them keeps the normal style.
          mSpannableString.setSpan(sizeSpan,0,"最新".length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          mSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.sheca.auth.h5.R.color.white)), 0,
                  "最新".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          RoundBackgroundColorSpan backgroundSpan = new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.kx_new),
                  mContext.getResources().getColor(com.sheca.auth.h5.R.color.white));
          mSpannableString.setSpan(backgroundSpan,  0, "最新".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          LogUtils.info("最新","什么序-->"+paixu);
          // With any paixu other than 2 the first row shows the plain content without the badge.
          if(paixu==2){
              holderSmall.tvTitle.setText(mSpannableString);
              LogUtils.info("最新","最新");
          }else{
              holderSmall.tvTitle.setText(eItemBean.getContent());
              LogUtils.info("最新","不要");
          }
          // Title size is the 16 dp base scaled by the stored font factor and set in pixels, so
          // the scale is applied exactly once.
          holderSmall.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * SizeUtils.dp2px2(mContext, 16));
        }else{
          holderSmall.view_line.setVisibility(View.VISIBLE);
          iv_eye_params.setMargins(0,0,0,0);
          holderSmall.iv_eye.setLayoutParams(iv_eye_params);
          holderSmall.tvTitle.setText(eItemBean.getContent());
          holderSmall.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * SizeUtils.dp2px2(mContext, 16));
        }
        // The playing item gets the selected title colour and the eye2 icon; all others are reset
        // to the normal colour and eye1, which recycled holders need.
        if(eItemBean.isIsplay()){
            holderSmall.tvTitle.setTextColor(mContext.getResources().getColor(R.color.kx_tab_tv_select));
            holderSmall.iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eye2));
        }else{
            holderSmall.tvTitle.setTextColor(mContext.getResources().getColor(R.color.normalTitle));
            holderSmall.iv_eye.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eye1));
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtils.info("getShowTime",eItemBean.getPublishTime());
        // An empty or null publish time clears the time view.
        if(!TextUtils.isEmpty(eItemBean.getPublishTime())) {
            String  shorttime = eItemBean.getPublishTime();
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are the hour and minute, so
            // HH:mm is shown; a string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            shorttime = shorttime.substring(11, 16);
            holderSmall.tv_time2.setText(shorttime);
            holderSmall.tv_time2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * SizeUtils.dp2px2(mContext, 12));
            try {
                formatter.parse(eItemBean.getPublishTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            holderSmall.tv_time2.setText("");
        }
        List<String> keywords=eItemBean.getKeywords();
        StringBuffer topicList=new StringBuffer();
        if(holderSmall.image1!=null){
            // A null or empty image list hides all tiles, the "more" label and the lastimg
            // container.
            if (eItemBean.getImages()!=null&&eItemBean.getImages().size()!=0&&eItemBean.getImages()!=null) {
                LogUtils.info("ttttt",eItemBean.getImages().size()+"");
                holderSmall.lastimg.setVisibility(View.VISIBLE);
                // One, two or three images show that many tiles; each branch also hides the unused
                // tiles because the holder may be recycled from a row with more images.
                if (eItemBean.getImages().size() == 1) {
                    holderSmall.image1.setVisibility(View.VISIBLE);
                    holderSmall.image2.setVisibility(View.GONE);
                    holderSmall.image3.setVisibility(View.GONE);
                    holderSmall.duotu.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(0), holderSmall.image1);
                } else if (eItemBean.getImages().size() == 2) {
                    holderSmall.image1.setVisibility(View.VISIBLE);
                    holderSmall.image2.setVisibility(View.VISIBLE);
                    holderSmall.image3.setVisibility(View.GONE);
                    holderSmall.duotu.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(0), holderSmall.image1);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(1),holderSmall.image2);
                }  else if (eItemBean.getImages().size() == 3) {
                    holderSmall.image1.setVisibility(View.VISIBLE);
                    holderSmall.image2.setVisibility(View.VISIBLE);
                    holderSmall.image3.setVisibility(View.VISIBLE);
                    holderSmall.duotu.setVisibility(View.GONE);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(0), holderSmall.image1);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(1), holderSmall.image2);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(2), holderSmall.image3);
                } else if (eItemBean.getImages().size() > 3) {
                    LogUtils.info("ttttt","da 3333");
                    holderSmall.image1.setVisibility(View.VISIBLE);
                    holderSmall.image2.setVisibility(View.VISIBLE);
                    holderSmall.image3.setVisibility(View.VISIBLE);
                    holderSmall.duotu.setVisibility(View.VISIBLE);
                    holderSmall.duotu.setText(eItemBean.getImages().size()+"图");
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(0), holderSmall.image1);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(1),holderSmall.image2);
                    GlideLoadUtils.getInstance().glideSmallRound(eItemBean.getImages().get(2),holderSmall.image3);
                }
            }else {
                holderSmall.image1.setVisibility(View.GONE);
                holderSmall.image2.setVisibility(View.GONE);
                holderSmall.image3.setVisibility(View.GONE);
                holderSmall.duotu.setVisibility(View.GONE);
                holderSmall.lastimg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same text fill as the ViewHolderNo overload, plus a thumbnail from the first imgUrl entry
     * when the layout has the image view and the list is non-empty.
     */
    public void inital(BaseListBean baseListBean, HaoWaiAdapter.ViewHolderVideo holder){
        holder.tvTitle.setText(baseListBean.getTitle());
        holder.tv_unit.setText(baseListBean.getInfoSource());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtils.info("getShowTime",baseListBean.getTime());
        if(!TextUtils.isEmpty(baseListBean.getTime())) {
            Date publishTime = null;
            try {
                publishTime = formatter.parse(baseListBean.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tv_createtime.setText(DateUtils.friendly_time(publishTime));
        }else{
            holder.tv_createtime.setText("");
        }
        if (holder.tv_duration!=null){
            if(!TextUtils.isEmpty(baseListBean.getDuration())) {
                holder.tv_duration.setText(baseListBean.getDuration());
            }else{
                holder.tv_duration.setText("");
            }
        }
        if(holder.iv_small!=null){
            if (baseListBean.getImgUrl()!=null&&baseListBean.getImgUrl().size()!=0&&baseListBean.getImgUrl()!=null) {
                GlideLoadUtils.getInstance().glideSmallRound(baseListBean.getImgUrl().get(0),holder.iv_small);
            }
        }


    }

    /**
     * Every path returns NORMAL, whatever the list size, so only ViewHolderSmall rows are created.
     */
    @Override
    public int getItemViewType(int position) {
        //判断一下类型，然后返回
        if (mData!=null) {
            int dataType = mData.size();
            if (dataType == 0 || 2 % dataType == 0) {
                return NORMAL;
            }
        }
        return NORMAL ;
    }
    @Override
    public int getItemCount() {
        // Gives 0 for a null list, so the adapter can be built before data arrives.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    /**
     * Needed before any share or video-row click, both of which call this listener without a null
     * check.
     */
    public void setOnListItemClick(OnListItemClick onItemClick) {
        mOnListItemClick = onItemClick;
    }

    /**
     * Callback for row-level clicks (video rows) and share clicks, each identified by adapter
     * position.
     */
    public interface OnListItemClick {
        void onListItemClick(int position);
        void onShareItemClick(int position);
    }

    /**
     * Holder for the text-only layout; if the layout has a thumbnail, the constructor sizes it and
     * narrows the title to fit beside it.
     */
    class ViewHolderNo extends RecyclerView.ViewHolder {
        View convertView;
        TextView tvTitle;
        TextView tv_unit;
        TextView tv_createtime;
        RelativeLayout haowaiout;
        ImageView iv_small;
        TextView tv_duration;
        ImageView iv_bf;
        LinearLayout ll_bf;
        TextView tv_bf;
        public ViewHolderNo(View itemView) {
            super(itemView);
            convertView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            haowaiout=(RelativeLayout)itemView.findViewById(R.id.haowaiout);
            iv_bf=(ImageView)itemView.findViewById(R.id.iv_bf);
            ll_bf=(LinearLayout)itemView.findViewById(R.id.ll_bf);
            tv_bf=(TextView)itemView.findViewById(R.id.tv_bf);
            tv_unit=(TextView)itemView.findViewById(R.id.tv_unit);
            tv_createtime=(TextView)itemView.findViewById(R.id.tv_createtime);
            iv_small=(ImageView)itemView.findViewById(R.id.iv_small);
            tv_duration=(TextView)itemView.findViewById(R.id.tv_duration);
            if(iv_small!=null){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv_small.getLayoutParams();
                // Thumbnail width is a third of the screen minus two 13 dp and two 3 dp gaps; for
                // example, 1080 px with 39 px and 9 px gives (1080 - 78 - 18) / 3 = 328 px, and
                // the height is 328 * 2 / 3 = 218 px.
                int image_w = (App.screenWidth - SizeUtils.dp2px(mContext,13)*2 - SizeUtils.dp2px(mContext,3)*2)/3;
                int image_h=image_w*2/3;
                params.width = image_w;
                params.height = image_h;
                iv_small.setLayoutParams(params);
                LinearLayout.LayoutParams title_params = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
                // The title takes the rest of the row after the thumbnail and a further 30 dp; in
                // the same example that is 1080 - 78 - 328 - 90 = 584 px.
                title_params.width = App.screenWidth - SizeUtils.dp2px(mContext,13)*2 - image_w-SizeUtils.dp2px(mContext,30);
                tvTitle.setLayoutParams(title_params);
            }

        }


    }

    /**
     * Holder for the news row with the play strip, share button, up to three image tiles and the
     * image-count label; filled by the ViewHolderSmall overload of inital.
     */
    class ViewHolderSmall extends RecyclerView.ViewHolder {
        View convertView;
        TextView tvTitle;
        RelativeLayout haowaiout,lastimg;
        ImageView iv_bf;
        LinearLayout ll_bf;
        TextView tv_bf;
        View view_line;
        LinearLayout ll_share;
        LinearLayout ll_image;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView duotu;
        ImageView iv_eye;
        TextView tv_share;
        TextView tv_time2;
        TextView tv_topic;
        public ViewHolderSmall(View itemView) {
            super(itemView);
            convertView = itemView;
            haowaiout=(RelativeLayout)itemView.findViewById(R.id.haowaiout);
            lastimg=(RelativeLayout)itemView.findViewById(R.id.lastimg);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iv_bf=(ImageView)itemView.findViewById(R.id.iv_bf);
            ll_bf=(LinearLayout)itemView.findViewById(R.id.ll_bf);
            tv_bf=(TextView)itemView.findViewById(R.id.tv_bf);
            view_line=itemView.findViewById(R.id.view_line);

            ll_share=(LinearLayout)itemView.findViewById(R.id.ll_share);
            ll_image=(LinearLayout)itemView.findViewById(R.id.ll_image);
            image1=(ImageView)itemView.findViewById(R.id.image1);
            image2=(ImageView)itemView.findViewById(R.id.image2);
            image3=(ImageView)itemView.findViewById(R.id.image3);
            duotu=(TextView)itemView.findViewById(R.id.duotu);
            iv_eye=(ImageView)itemView.findViewById(R.id.iv_eye);
            tv_share=(TextView)itemView.findViewById(R.id.tv_share);
            tv_time2=(TextView)itemView.findViewById(R.id.tv_time2);
            tv_topic=(TextView)itemView.findViewById(R.id.tv_topic);
    }
    }

    /**
     * Holder for the video layout; its thumbnail uses the same width rule as ViewHolderNo but a
     * 16:9 shape.
     */
    class ViewHolderVideo extends RecyclerView.ViewHolder {
        View convertView;
        TextView tvTitle;
        TextView tv_unit;
        TextView tv_createtime;
        ImageView iv_small;
        TextView tv_duration;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            convertView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tv_unit=(TextView)itemView.findViewById(R.id.tv_unit);
            tv_createtime=(TextView)itemView.findViewById(R.id.tv_createtime);
            iv_small=(ImageView)itemView.findViewById(R.id.iv_small);
            tv_duration=(TextView)itemView.findViewById(R.id.tv_duration);
            if(iv_small!=null){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv_small.getLayoutParams();
                int image_w = (App.screenWidth - SizeUtils.dp2px(mContext,13)*2 - SizeUtils.dp2px(mContext,3)*2)/3;
                // The 16:9 shape gives a 328 px wide thumbnail a height of 328 * 9 / 16 = 184 px
                // after integer division.
                int image_h=image_w*9/16;
                params.width = image_w;
                params.height = image_h;
                iv_small.setLayoutParams(params);
                RelativeLayout.LayoutParams title_params = (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
                title_params.width = App.screenWidth - SizeUtils.dp2px(mContext,13)*2 - image_w-SizeUtils.dp2px(mContext,30);
                tvTitle.setLayoutParams(title_params);
            }

        }


    }

    /**
     * Appends the new page to the shared list, redraws every row and returns the same list object.
     */
    public List refreshData(List<HaoWaiListBean.DataBean> data,int flag) {
        mData.addAll(data);
        notifyDataSetChanged();
        return mData;
    }
    /**
     * Reports a view's on-screen position and size to the MoveCallBack, trimming the image height
     * from the reported height unless height is -1.
     */
    public void move(View view,final HaoWaiListBean.DataBean Item,int commentCount,int height){
        int[] location = new int[2];
        // Window coordinates are what the callback receives; the parent-relative getX/getY values
        // are only logged.
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        float x1 = location[0];    //该view的X轴坐标
        float y1 = location[1];    //该view的Y轴坐标
        //获取view相对父布局的坐标
        float x0 = view.getX();
        float y0 = view.getY();
        Log.d("动画", "屏幕定位--> x：" + location[0] + " , y：" + location[1]);
        Log.d("动画", "控件取的--> x：" + x0 + " , y：" + y0);
        int width=view.getWidth();
        int itemheight=view.getHeight();
        Log.d("动画","控件取的--> width："+width+" , height："+itemheight);
        Log.d("动画","调整高度:"+height);
            // A height of -1 marks an item without images, so the view's full height is passed on.
            if (height==-1) {//无图
                Log.d("动画","无图");
                moveCallBack.Move(x1, y1, width, itemheight, 1,Item,commentCount);
            }else{
                Log.d("动画","有图");
                // Otherwise the image height is subtracted, for example a 500 px row with 180 px
                // images reports 320 px.
                moveCallBack.Move(x1, y1, width, itemheight - height, 1,Item,commentCount);
            }
        LogUtils.info("字字字",Item.getContent());

    }

    /**
     * Returns the title view stored by the last row-body click; calling it before any such click
     * throws NullPointerException in the log line.
     */
    public View getViewHolder(){
        LogUtils.info("BugG",clickedTitleView.toString());
        return clickedTitleView;
    }
}
