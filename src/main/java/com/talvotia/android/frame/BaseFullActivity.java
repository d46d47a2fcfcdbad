/*
 * Abstract base for full-screen activities. onCreate hides the title and status bars and applies a
 * transparent ImmersionBar, then inflates the subclass layout and calls getData before initView.
 * It carries the same launch helpers as BaseActivity but has no greyscale or status bar switching.
 */
package com.talvotia.android.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFullActivity extends AppCompatActivity  {
    // context上下文对象
    protected Context context;
    // activity快捷引用对象
    protected BaseFullActivity activity;


    /**
     * 设置layout布局 activity中需要
     *
     * @return layout布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图 放在最后执行
     */
    protected abstract void initView();

    /**
     * 初始化data，在setContentView之后执行。
     *
     */
    protected abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // requestWindowFeature must come before setContentView or the platform throws, which is
        // why all window setup happens before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐去状态栏
        // The instance stays in immersionBar so subclasses can adjust it later.
        immersionBar = ImmersionBar.with(this);//沉倒
        immersionBar.transparentStatusBar().init();

        setContentView(getLayoutId());
        getData();
        initView();
    }



    public ImmersionBar immersionBar;
    /**一些界面跳转方法 start*/
    public void launch(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void launch(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * resultCode is used as the request code delivered back to onActivityResult.
     */
    public void launchForResult(Class<?> cls, int resultCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, resultCode);
    }

    public void launchForResult(Class<?> cls, int resultCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }

    public void launch(Class<?> cls, String id) {
        Intent intent = new Intent(this, cls);
        // Fixed extra name "key", as in BaseActivity.
        intent.putExtra("key", id);
        startActivity(intent);
    }
    public void launch(Class<?> cls, String key, String id) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, id);
        startActivity(intent);
    }
    /**一些界面跳转方法 end*/

}
