/*
 * Shows the comment list for one news item, which arrives as a serialized BaseListBean under the
 * extra key baseListBean, with the item's title, source tag, icon and publish time as a header.
 * Comments are fetched page by page, pageSize entries at a time, keyed by the item's newsUrl.
 * Pull-to-refresh clears the list and starts again from page 1, and load-more asks for the page
 * after currentPage. Each response is parsed in the network callback and applied through
 * runOnUiThread, where refreshGeneration and currentPage filter out stale or repeated pages.
 * EventBus events add a just-posted comment to the top of the list, or rebuild the screen after a
 * font-size change.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.adapter.CommentListAdapter;
import com.talvotia.android.bean.ActivityListBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CommentListBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.WordSetPop;
import com.talvotia.android.customView.WrapContentLinearLayoutManager;
import com.talvotia.android.event.CommentSuccessUpdateList;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailCommentActivity extends BaseActivity implements View.OnClickListener {

    Bundle bundle;
    /**
     * The news item whose comments are shown; its newsUrl keys both the list request and new
     * comments, and its title, tag, icon and time fill the header.
     */
    BaseListBean baseListBean;
    LinearLayout llNewsDetailCommentBack, llCommentDetailBack, llCommentDetailComment, ll_comment_num;

    SmartRefreshLayout mSmartRefreshLayout;

    CommonDailog commonDailog;

    private CommentListAdapter commentListAdapter;
    /**
     * Backing list for CommentListAdapter; this activity appends to it, inserts into it and clears
     * it, then calls notifyDataSetChanged.
     */
    private List<CommentListBean.DataBean.ListBean> commentList;

    TextView tv_comment_head_title, tv_comment_head_tag, tv_comment_head_time, tv_comment_num_all_service, tv_comment_num;
    WordSetPop wordSetPop;

    CircleImageView civ_comment_head_icon;

    RecyclerView rv_comment;

    /**
     * Last page whose entries were appended; it advances only in the response handler, never when
     * a request is sent.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Bumped on each pull-to-refresh; a response is applied only if the value captured when its
     * request was sent still matches.
     */
    private int refreshGeneration;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshFontSize) {
        // Rebuilds the whole activity instead of resizing views in place, so the new sizes come
        // from setFontSize reading the stored fontSize factor again.
        recreate();
    }

    /**
     * Puts a just-posted comment at the top without refetching: the entry is built locally from
     * the stored nickName and portrait, stamped with a friendly form of the current time, and the
     * comment count text is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentSuccessUpdateList commentSuccessUpdateList) {

        CommentListBean.DataBean.ListBean newDtaBean= new CommentListBean.DataBean.ListBean();
        newDtaBean.setNickName(SpUtils.getString(context, "nickName", ""));
        newDtaBean.setCreateTime(DateUtils.friendly_time(DateUtils.getCurrentTime()));
        newDtaBean.setPortrait(SpUtils.getString(context, "portrait", ""));
        newDtaBean.setComment(commentSuccessUpdateList.getCommentContent());
        commentList.add(0,newDtaBean);
        commentListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // The adapter built in initView and the response handler in loadData both work on this
        // same list reference.
        commentList = new ArrayList<>();
        bundle = getIntent().getExtras();
        // Requires a baseListBean extra; if the activity is started with no extras, bundle is null
        // and this line throws.
        baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
        loadData(currentPage);
        LogUtils.error("commenttimes======" + GsonUtils.getJson(baseListBean));
    }


    /**
     * Requests page i of the current item's comments; the list changes only in the runOnUiThread
     * block, so failures and error codes just log and leave the list as it is.
     */
    private void loadData(int i){
        HashMap<String, Object> loadCommentListMap = new HashMap<>();
        loadCommentListMap.put("currentPage", i);
        loadCommentListMap.put("pageSize", pageSize);
        loadCommentListMap.put("newsUrl", baseListBean.getNewsUrl());
        // Captured now so that a response returning after a refresh can be recognised as stale.
        final int generation = refreshGeneration;

        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.USERCOMMNETLIST, loadCommentListMap, false, "commentList", new NetRespCallBack() {
            @Override
            public void onNetFailure(String error) {
                LogUtils.error("commmentList1==" + error);
            }

            @Override
            public void onNetResponse(String result) throws IOException {
                try {
                    LogUtils.error("commmentList==" + result);
                    final CommentListBean commentListBean = GsonUtils.jsonToBean(result, CommentListBean.class);
                    LogUtils.error("commmentList==" + GsonUtils.getJson(commentListBean));
                    // Page 1 is filtered only by generation, while a later page must be exactly
                    // one past currentPage. Example: two load-more swipes both send page 3 while
                    // currentPage is 2; the first response sets currentPage to 3, the second then
                    // has i = 3 against an expected 4 and is dropped instead of appending the same
                    // entries twice.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or missing page hides the count row only when nothing has
                            // been loaded.
                            if (generation != refreshGeneration || (i > 1 && i != currentPage + 1)) {
                                return;
                            }
                            // A non-empty page is appended and currentPage moves to i; an empty
                            // page leaves currentPage alone, so the next load-more asks for the
                            // same page again.
                            if (commentListBean.getData() != null && commentListBean.getData().getList().size() > 0) {
                                currentPage = i;
                                commentList.addAll(commentListBean.getData().getList());
                                if (commentListBean.getData().getCount() > 0){
                                    ll_comment_num.setVisibility(View.VISIBLE);
                                    // Shows the total count reported by the server.
                                    tv_comment_num.setText(String.valueOf(commentListBean.getData().getCount()));
                                }else {
                                    // A total of zero hides the row even though entries were just
                                    // appended.
                                    ll_comment_num.setVisibility(View.GONE);

                                }
                                commentListAdapter.notifyDataSetChanged();
                            } else if (commentList.isEmpty()) {
                                ll_comment_num.setVisibility(View.GONE);
                            }
                        }
                    });

                } catch (Exception e) {
                    // Parse errors end here and are only logged, and nothing is posted to the UI
                    // thread.
                    LogUtils.error("commmentList3==" + e);
                }
            }

            @Override
            public void onResponseError(int errno) {
                LogUtils.error("commmentList2==" + errno);
            }
        });


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_comment;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when a subscriber that is already registered is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setImmersionBar(ImmersionBar_Light);
        llNewsDetailCommentBack = findViewById(R.id.ll_news_detail_comment_back);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        llCommentDetailBack = findViewById(R.id.ll_comment_detail_back);
        llCommentDetailComment = findViewById(R.id.ll_comment_detail_comment);

        tv_comment_head_title = findViewById(R.id.tv_comment_head_title);
        civ_comment_head_icon = findViewById(R.id.civ_comment_head_icon);
        tv_comment_head_tag = findViewById(R.id.tv_comment_head_tag);
        tv_comment_head_time = findViewById(R.id.tv_comment_head_time);
        ll_comment_num = findViewById(R.id.ll_comment_num);

        tv_comment_num_all_service = findViewById(R.id.tv_comment_num_all_service);
        tv_comment_num = findViewById(R.id.tv_comment_num);

        rv_comment = findViewById(R.id.rv_comment);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_comment.setLayoutManager(linearLayoutManager);
        setOnClickListener();
        setFontSize();

        commentListAdapter = new CommentListAdapter(context, commentList);
        rv_comment.setAdapter(commentListAdapter);

        tv_comment_head_title.setText(baseListBean.getTitle());

        tv_comment_head_tag.setText(baseListBean.getPreferenceTitle());
        //Glide 加载图片简单用法
        Glide.with(context)
                .load(baseListBean.getPreferenceIcon())
                .placeholder(R.mipmap.d_user)
                .centerCrop()
                .error(R.mipmap.d_user)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(civ_comment_head_icon);

        tv_comment_head_time.setText(baseListBean.getPublishTime());
        // The page number advances only when the next page arrives. The footer closes after 1000 ms
        // whether or not the response has arrived.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(currentPage + 1);
                // A response that arrives after the footer has closed is still appended, provided
                // it passes the generation and page checks.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Order matters: bumping refreshGeneration before the new request marks every
                // response still in flight as stale, and clearing and notifying first keeps old
                // rows from showing beside the new page 1.
                currentPage = 1;
                refreshGeneration++;
                commentList.clear();
                commentListAdapter.notifyDataSetChanged();
                loadData(currentPage);
                // Closes the header at once rather than waiting for page 1 to arrive.
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }


    private void setOnClickListener() {
        llNewsDetailCommentBack.setOnClickListener(this);
        llCommentDetailBack.setOnClickListener(this);
        llCommentDetailComment.setOnClickListener(this);
        // The dialog is created once here and reused by every tap on the comment button.
        commonDailog = new CommonDailog(NewsDetailCommentActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_news_detail_comment_back:
            case R.id.ll_comment_detail_back:
                finish();
                break;
            case R.id.ll_comment_detail_comment:

                // Without a stored token the dialog is dismissed and one-key login starts instead,
                // so a comment can only be written on a later tap.
                if (TextUtils.isEmpty(SpUtils.getString(activity, "token", ""))) {
                    commonDailog.dismiss();
                    OneKeyLoginUtils.oneKeyLogin(context);
                    return;
                }
                // Each tap replaces the previous send listener; every listener sends to the same
                // item's newsUrl and title.
                commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                    @Override
                    public void sendComment(String commentInfo) {
                        CommentUtil.commitCommentList(activity, baseListBean.getNewsUrl(), commentInfo, baseListBean.getTitle());


                    }
                });

                commonDailog.show();
                break;
        }
    }

    private void setFontSize() {
        // Base sizes are in dp and scaled by the stored fontSize factor, with
        // Constants.fontSizePercent2 used when none is stored; a factor of 1.2 gives a 25.2 dp
        // title and a 21 dp count (17.5 x 1.2).
        final float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);

        //设置字体大小
        tv_comment_head_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21 * fontSizePercent);
        tv_comment_head_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * fontSizePercent);
        tv_comment_head_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSizePercent);
        tv_comment_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSizePercent));
    }


    public void Refresh(ActivityListBean listBean) {

    }

}
