package com.talvotia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.DeviceUtil;

public class MyAboutActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llAboutBack;
    LinearLayout llAboutMiddle;
    TextView tvAboutVersion;
    LinearLayout llAboutUsScore;


    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        llAboutBack = (LinearLayout) findViewById(R.id.ll_about_back);
        llAboutMiddle = (LinearLayout) findViewById(R.id.ll_about_middle);
        tvAboutVersion = (TextView) findViewById(R.id.tv_about_version);
        llAboutUsScore = (LinearLayout) findViewById(R.id.ll_about_us_score);
        tvAboutVersion.setText("版本 " + DeviceUtil.getVersionName(this));
        setOnClickListener();
        // Font changes are applied only to the middle section and the rating row.
        ChangeFont.changeFontAll(context, llAboutMiddle);
        ChangeFont.changeFontAll(context, llAboutUsScore);
    }

    @Override
    protected void getData() {

    }

    private void setOnClickListener() {

        llAboutBack.setOnClickListener(this);
        llAboutUsScore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_back://返回按钮
                finish();
                break;


            case R.id.ll_about_us_score://评分
                // The same package name is passed as both the app to show and the handler package.
                // If starting the intent with that handler throws, goAppShop retries with no
                // handler package set.
                goAppShop(this, context.getPackageName(), context.getPackageName());
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_about;
    }

    /**
     * 跳转商店
     */
    public static void goAppShop(final Context context, final String packageName, final String shopPackage) {
        // A null or empty package name returns without launching anything, because the market link
        // needs an id.
        if (TextUtils.isEmpty(packageName)) return;
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(shopPackage)) {
                goMarket.setPackage(shopPackage);
            }
            // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the given context is not an
            // Activity.
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goMarket);
        } catch (Exception e) {
            // This retries once with an empty shopPackage so the system can choose any app for the
            // link. On that second call this check is false, so a further exception is swallowed
            // and the recursion stops.
            if (!TextUtils.isEmpty(shopPackage)) {
                goAppShop(context, packageName, "");
            }
        }
    }


}
