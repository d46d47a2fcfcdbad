/*
 * Shows a full-screen bottom popup for picking male or female, writes the chosen label into the
 * caller's TextView and posts a ModifySexEvent on the default EventBus. showPopwindow must run
 * first: it stores the context and target view that mHandler, dissmissTransparent and the click
 * listener rely on, and that context must be a BaseActivity for their casts. While the popup
 * opens, a worker thread sends mHandler growing dim amounts that lower the activity window's
 * alpha. Closing through any listened view dismisses the popup and then resets alpha to 1.
 */
package com.talvotia.android.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.event.ModifySexEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public class SexSelectPop extends PopupWindow {
    /**
     * Null until showPopwindow sets it.
     */
    private Context mContext;
    TextView tv_slector_sex;
    /**
     * Handles dimming steps from the worker thread. This Handler is bound to the looper of the
     * thread that built the popup, so window attributes are changed there and not on the worker
     * thread. Steps that arrive after the popup is dismissed are dropped, so they cannot undo the
     * restore.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && isShowing()) {
                LogUtils.info("背景", "变" + (Float) msg.obj);
                lp = ((BaseActivity) mContext).getWindow().getAttributes();
                // A step carrying 0.3 gives window alpha 0.7, so the last steps leave the activity
                // at about half opacity.
                lp.alpha = 1f - (Float) msg.obj;
                ((BaseActivity) mContext).getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((BaseActivity) mContext).getWindow().setAttributes(lp);
            }
        }


    };
    /**
     * Shared by mHandler and dissmissTransparent; each reloads it from the window before changing
     * alpha.
     */
    WindowManager.LayoutParams lp ;

    /**
     * Callers run this after dismiss(), so isShowing() is already false and any dim steps still
     * queued are dropped by mHandler instead of dimming the window again.
     */
    public void dissmissTransparent() {

        lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((BaseActivity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((BaseActivity) mContext).getWindow().setAttributes(lp);

    }


    public void showPopwindow(final Context mContext, final TextView tv_slector_sex) {
        this.mContext = mContext;
        this.tv_slector_sex = tv_slector_sex;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root params are not applied; the size comes from
        // setWidth and setHeight below.
        View contentView = inflater.inflate(R.layout.sex_select_pop, null);
        // Gradually dim the window behind the popup
        new Thread() {
            @Override
            public void run() {
                super.run();
                float i = 0;
                // i grows by 0.02 every 10 ms, so about 25 messages carry 0.02, 0.04 and so on up
                // to roughly 0.5 over some 250 ms.
                while (i < 0.5f) {
                    try {
                        // An interrupt is only logged; the loop keeps sending steps.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    i += 0.02f;
                    // The float is boxed here and cast back to Float by the handler.
                    message.obj = i;
                    mHandler.sendMessage(message);
                }
            }
        }.start();

        LinearLayout ll_sex_phone_content = (LinearLayout) contentView.findViewById(R.id.ll_sex_phone_content);
        LinearLayout ll_sex_phone_cancel = (LinearLayout) contentView.findViewById(R.id.ll_sex_phone_cancel);

        TextView tv_cancel_share = (TextView) contentView.findViewById(R.id.tv_cancel_share_popview);


        LinearLayout ll_male = (LinearLayout) contentView.findViewById(R.id.ll_male);
        TextView tv_male = (TextView) contentView.findViewById(R.id.tv_male);
        LinearLayout ll_female = (LinearLayout) contentView.findViewById(R.id.ll_female);
        TextView tv_female = (TextView) contentView.findViewById(R.id.tv_female);
        Button btn_sex_cancel = (Button) contentView.findViewById(R.id.btn_sex_cancel);


        ll_male.setEnabled(true);
        tv_male.setText("男");
        tv_female.setText("女");
        tv_female.setTextColor(mContext.getColor(R.color.newtitlecolor));

        ll_sex_phone_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sex_select_cancel_background));
        ll_sex_phone_cancel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_sex_select_cancel_background));

        // One listener serves all four views and branches on the clicked view's id.
        View.OnClickListener popClick = new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_sex_cancel:
                        SexSelectPop.this.dismiss();
                        dissmissTransparent();
                        break;
                    case R.id.ll_female:
                        // The female choice posts code "2"; the male case below posts "1".
                        tv_slector_sex.setText("女");

                        EventBus.getDefault().post(new ModifySexEvent("2"));
                        SexSelectPop.this.dismiss();
                        dissmissTransparent();
                        break;
                    case R.id.ll_male:
                        tv_slector_sex.setText("男");
                        EventBus.getDefault().post(new ModifySexEvent("1"));
                        SexSelectPop.this.dismiss();
                        dissmissTransparent();
                        break;
                    default:
                        break;
                }

                // Runs after every click, including tv_cancel_share, whose id has no case, so any
                // listened view closes the popup and restores full alpha.
                SexSelectPop.this.dismiss();
                dissmissTransparent();
                LogUtils.info("popClick", "11111");
            }
        };

        tv_cancel_share.setOnClickListener(popClick);
        ll_male.setOnClickListener(popClick);
        ll_female.setOnClickListener(popClick);
        btn_sex_cancel.setOnClickListener(popClick);

        setContentView(contentView);
        // MATCH_PARENT in both directions makes the popup fill the window; the gravity passed to
        // showAtLocation places it bottom-centre.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  //设置弹出窗体的高
        setAnimationStyle(R.style.sharePopuStyle);      //设置弹出窗体的动画
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置弹出窗体的位置
    }
}
