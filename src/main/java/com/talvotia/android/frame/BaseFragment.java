/*
 * Abstract base for fragments that inflates the subclass layout, runs init and loadData, and only
 * then returns the view from onCreateView. It logs view lifecycle steps under getFragmentName.
 * onAttach keeps the context and, when the host is a BaseActivity, a typed reference to it.
 * Subclasses opt into EventBus with initEvent, and onDestroy unregisters them. The status bar
 * helpers mirror BaseActivity's but act on the host activity.
 */
package com.talvotia.android.frame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment{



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

    public Context mContext;
    protected BaseActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
        // mActivity stays null when the host is not a BaseActivity, so subclasses must check it
        // before use.
        if (mContext instanceof BaseActivity){
            mActivity=((BaseActivity)mContext);
        }
    }

    protected View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.info(getFragmentName()+" onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layout = inflater.inflate(getLayoutResource(), container,false);
        // init and loadData run before onCreateView returns, when getView still gives null, so
        // they can reach views only through layout.
        init();
        loadData();
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.info(getFragmentName()+" onViewCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.info(getFragmentName()+" onDestroyView:");
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    protected abstract void loadData();

    protected abstract String getFragmentName();

    /**
     *  与Activity中相应
     * 注册 事件
     */
    public void initEvent(){
        // The isRegistered check makes repeated calls do nothing, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to a destroyed fragment; it does nothing if
        // initEvent was never called.
        destroyEvent();
    }

    public void destroyEvent(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param statusBarType type TRANSPARENT 纯色的状态栏<br>  type VIEW 手动的状态栏<br>
     *               <p>{type TRANSPARENT}:手动改变栏的颜色 对应的view为传入null即可
     *               <p>{type VIEW}  view是作为statusBar传入 状态栏钜伏在view之上
     * @param  isLightMode 状态栏亮色模式
     * @param view view
     */
    public void initStatusBar(StatusBarType statusBarType, boolean isLightMode, View view) {
        // Any exception, including requireActivity throwing when the fragment is detached, is
        // printed and swallowed.
        try {
            switch (statusBarType){
                case TRANSPARENT:
                    BarUtils.setStatusBarColor(requireActivity(), Color.argb(0x00,0x00,0x00,0x00));
                    break;
                case VIEW:
                    BarUtils.setStatusBarCustom(view);
                    break;
                default:
                    break;
            }
            setStatusBarLightMode(isLightMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 兼容6.0的白底黑字 true 为白底黑字 false 为黑底白字
     * @param isLightMode true为 白底黑字
     */
    public void setStatusBarLightMode(boolean isLightMode) {
        // Unlike initStatusBar, a direct call throws IllegalStateException if the fragment is not
        // attached.
        BarUtils.setStatusBarLightMode(requireActivity(), isLightMode);
    }

}
