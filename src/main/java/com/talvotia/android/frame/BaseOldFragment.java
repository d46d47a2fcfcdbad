package com.talvotia.android.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the older channel pages. onCreateView asks the subclass for its view, then runs
 * initView(view, state) and initData(). A view kept by the subclass across recreations is first
 * detached from its old parent.
 */
public abstract class BaseOldFragment extends Fragment {
    public Context mContext;
    protected FragmentActivity mActivity;

    protected abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getFragmentView(inflater, container, savedInstanceState);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    /**
     * The channel title the pager adapters match pages by.
     */
    public String getTitle() {
        Bundle args = getArguments();
        return args != null ? args.getString("channelTitle") : null;
    }

    public void launch(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
