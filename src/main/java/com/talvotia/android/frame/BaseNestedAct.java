/*
 * Hosts one content fragment inside a shared frame with a back button and an optional title,
 * chosen by the NestType extra. Through BaseActivity's order, getData first reads NestType and
 * KeyWord from the intent. initView then sets a light immersion bar, binds views and calls
 * initNest. initNest picks a fragment by matching the type name and passes KeyWord and a search
 * type to the two search fragments. An unknown or empty type adds nothing and leaves the title
 * hidden.
 */
package com.talvotia.android.frame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.eastday.android.R;

import com.talvotia.android.ui.fragment.NewHaoWaiFragment;
import com.talvotia.android.ui.fragment.SearchFragment;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS;
import com.talvotia.android.ui.fragment.VideoSearchFragment;

public class BaseNestedAct extends BaseActivity{
    private FrameLayout fragment_out;
    private LinearLayout nav_back;
    private TextView title_nest;
    private Bundle bundle;
    /**
     * The empty defaults keep name.equals in initNest from seeing null when the extras lack these
     * keys.
     */
    private String NestType = "";
    private String KeyWord = "";


    @Override
    protected void initView() {
        this.setImmersionBar(ImmersionBar_Light);
        findView();
        initNest(NestType);
    }

    @Override
    protected void getData() {
        // getExtras returns null for an intent without extras, and the next line would then throw,
        // so this activity must be started with a bundle.
        bundle=getIntent().getExtras();
        if (bundle.getString("NestType")!=null) {
            NestType = bundle.getString("NestType");
        }
        if (bundle.getString("KeyWord")!=null) {
            KeyWord = bundle.getString("KeyWord");
        }
    }

    public void findView(){
        nav_back=(LinearLayout) findViewById(R.id.nav_back);
        title_nest=(TextView) findViewById(R.id.title_nest);
        // Hidden until initNest shows it for a recognised type.
        title_nest.setVisibility(View.GONE);
        fragment_out=(FrameLayout) findViewById(R.id.fragment_out);

        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initNest(String name){
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already put the old fragment back into
        // fragment_out, so each branch below adds only when nothing is there, while the title is
        // still set each time.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.fragment_out) != null;
        if (name.equals("快讯")){
            title_nest.setVisibility(View.VISIBLE);
            title_nest.setText("快讯");
            NewHaoWaiFragment fragment_newhaowai = new NewHaoWaiFragment();
            // When restored, commit is never reached, so the new fragment is dropped along with
            // the uncommitted transaction.
            if (!restored) mFragmentTransaction.add(R.id.fragment_out,
                    fragment_newhaowai).commit();
        }else if (name.equals("热搜")){
            title_nest.setVisibility(View.VISIBLE);
            title_nest.setText("热搜榜");
            TopicWebFragmentRS topicFragment = new TopicWebFragmentRS();
            if (!restored) mFragmentTransaction.add(R.id.fragment_out,
                    topicFragment).commit();
        }else if (name.equals("搜索")){
            title_nest.setVisibility(View.VISIBLE);
            // With an empty KeyWord the title is shown but keeps the layout's own text.
            if (!TextUtils.isEmpty(KeyWord)) {
                title_nest.setText(KeyWord);
            }
            Bundle mBundel = new Bundle();
            mBundel.putString("KeyWord", KeyWord);
            mBundel.putString("SearchType", "0"); // 搜索频道新闻
            SearchFragment fragment=new SearchFragment();
            fragment.setArguments(mBundel);
            if (!restored) mFragmentTransaction.add(R.id.fragment_out, fragment).commit();
        }else if (name.equals("标搜")){
            title_nest.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(KeyWord)) {
                title_nest.setText(KeyWord);
            }
            Bundle mBundel = new Bundle();
            mBundel.putString("KeyWord", KeyWord);
            // This branch differs from the 搜索 one only in the fragment class and SearchType "2".
            mBundel.putString("SearchType", "2");
            VideoSearchFragment fragment = new VideoSearchFragment();
            fragment.setArguments(mBundel);
            if (!restored) mFragmentTransaction.add(R.id.fragment_out, fragment).commit();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_nest_frame2;
    }
}
