package com.talvotia.android.frame;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens. onCreate sets the layout from getLayoutId() (when it is not 0), then
 * runs initView() and getData(): WebPicAct's getData fills views that its initView binds.
 */
public abstract class BaseOldActivity extends AppCompatActivity {
    protected Context context;

    /**
     * 0 means the subclass sets its content view itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected abstract void getData();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        getData();
    }
}
