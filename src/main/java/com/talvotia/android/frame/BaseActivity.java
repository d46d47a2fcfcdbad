/*
 * Abstract base for activities that fixes the creation order and offers status bar and navigation
 * helpers. onCreate applies the optional greyscale filter before the superclass call and stores
 * this instance in context and activity. It then inflates the subclass layout and calls getData
 * before initView, so intent data is read before views are set up. Status bar appearance is set
 * through BarUtils in initStatusBar or through ImmersionBar in setImmersionBar, whose instance is
 * kept in immersionBar. The launch and launchForResult overloads wrap Intent creation with
 * optional extras.
 */
package com.talvotia.android.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.productFlavors.app.Urls;
import com.gyf.immersionbar.ImmersionBar;
import com.sheca.auth.h5.R;

public abstract class BaseActivity extends AppCompatActivity {
    // context上下文对象
    protected Context context;
    // activity快捷引用对象
    protected BaseActivity activity;
    public FrameLayout decor;
    /**
     * 状态栏的类型：纯色状态栏或者自定义状态栏
     */
    public enum StatusBarType {
        /**
         * 纯色状态栏
         *
         */
        TRANSPARENT,
        /**
         * 自定义状态栏
         */
        VIEW
    }


    /**
     * 设置layout布局 activity中需要
     *
     * @return layout布局id
     */
    protected abstract int getLayoutId();


    /**
     * 初始化视图
     * 放在最后执行
     */
    protected abstract void initView();

    /**
     * 初始化data，在setContentView之后执行。
     *
     */
    protected abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called ahead of super.onCreate and setContentView, so the filter sits on the decor view
        // that will host the layout.
        Gray();//变灰色

        super.onCreate(savedInstanceState);
        context = this;
        activity = this;

        // getLayoutId must give a valid layout here, because getData and initView both run after
        // inflation and may look up views.
        setContentView(getLayoutId());
        getData();
        initView();
    }

    /**
     * 变灰色
     */
    public void Gray() {
        // Only the exact string "1" turns greyscale on; a null, empty or any other value leaves
        // colors unchanged and differs only in what is logged.
        if(TextUtils.isEmpty(Urls.GreyTheme)){
            LogUtils.info("主题325","参数无");
        }else{
            LogUtils.info("主题325","参数有-->"+Urls.GreyTheme);
            if (Urls.GreyTheme.equals("1")){
                LogUtils.info("主题325","灰白主题-->"+ Urls.GreyTheme);
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 maps every color to its grey level, and using the filter as the
                // paint of a hardware layer greys everything drawn in the window.
                cm.setSaturation(0f);//设置饱和度
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }else{
                LogUtils.info("主题325","正常主题-->"+ Urls.GreyTheme);
            }
        }
    }

    /**
     * @param statusBarType type TRANSPARENT 纯色的状态栏<br>  type VIEW 手动的状态栏<br>
     *                      <p>{type TRANSPARENT}:手动改变栏的颜色 对应的view为传入null即可
     *                      <p>{type VIEW}  view是作为statusBar传入 状态栏钜伏在view之上
     * @param isLightMode   状态栏亮色模式
     * @param view          view
     */
    public void initStatusBar(StatusBarType statusBarType, boolean isLightMode, View view) {
        switch (statusBarType) {
            case TRANSPARENT:
                // Alpha 0 makes the status bar fully transparent; view is not used in this case.
                BarUtils.setStatusBarColor(this, Color.argb(0x00, 0x00, 0x00, 0x00));
                break;
            case VIEW:
                // The passed view is handed to BarUtils as the custom status bar. A null
                // statusBarType makes the switch throw NullPointerException.
                BarUtils.setStatusBarCustom(view);
                break;
            default:
                break;
        }
        // Runs after either branch, so text darkness is set whatever the type.
        setStatusBarLightMode(isLightMode);
    }

    /**
     * 兼容6.0的白底黑字 true 为白底黑字 false 为黑底白字
     *
     * @param isLightMode true为 白底黑字
     */
    public void setStatusBarLightMode(boolean isLightMode) {
        BarUtils.setStatusBarLightMode(this, isLightMode);
    }

    /**
     * 沉浸到状态栏，全屏
     */
    public void setWindowFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public ImmersionBar immersionBar;
    /**
     * Codes accepted by setImmersionBar; 22 is a separate value, not a bit flag.
     */
    public int ImmersionBar_No = -1;
    public int ImmersionBar_Normal = 0;
    public int ImmersionBar_Normal2 =22;
    public int ImmersionBar_Light = 1;
    public int ImmersionBar_Dark = 2;
    /**初始化沉倒式状态栏*/
    /*
     * -1  不初始化沉倒式状态栏
     * 0  初始化沉倒式状态栏，深色字体
     * 22  初始化沉倒式状态栏，亮色字体
     * 1  透明状态栏白色
     * 2  透明状态栏黑色
     * */
    public void setImmersionBar(int state){
        // -1 skips all setup; every other code replaces immersionBar.
        if(state!=ImmersionBar_No){
            if (state==ImmersionBar_Normal){
                immersionBar = ImmersionBar.with(this);
                // Codes 0 and 22 differ only in font darkness and set no bar color; here the chain
                // runs on a new ImmersionBar.with call rather than on the stored immersionBar.
                ImmersionBar.with(this).statusBarDarkFont(true).init();  //状态栏字体是深色，不写默认为亮色
            }else if(state==ImmersionBar_Normal2){
                immersionBar = ImmersionBar.with(this);
                ImmersionBar.with(this).statusBarDarkFont(false).init();
            }else if(state==ImmersionBar_Light){
                immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar()  //透明状态栏
                        .statusBarColor(R.color.white)  //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                        .init();
            }else if(state==ImmersionBar_Dark){
                immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar()  //透明状态栏
                        .statusBarColor(R.color.black)  //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(false)  //状态栏字体是亮色
                        .init();
            }else {
                // Fallback for any code other than -1, 0, 1, 2 and 22, so setImmersionBar(5) lands
                // here: a transparent bar tinted with a color resource from another package's R,
                // with dark font.
                immersionBar = ImmersionBar.with(this);
                immersionBar.transparentStatusBar()  //透明状态栏
                        .statusBarColor(cn.eastday.android.R.color.my_and_service_head_color)  //状态栏颜色，不写默认透明色
                        .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                        .init();
            }
        }

    }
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
     * The parameter named resultCode is passed as the request code that comes back in
     * onActivityResult.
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
        // This overload always uses the fixed extra name "key", so the started activity must read
        // it under that name.
        intent.putExtra("key", id);
        startActivity(intent);
    }

    public void launch(Class<?> cls, String key, String id) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, id);
        startActivity(intent);
    }
    /**一些界面跳转方法 end*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
