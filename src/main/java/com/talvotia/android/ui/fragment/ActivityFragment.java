package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.eastday.android.R;

/**
 * Activities page: hosts the activity list. isActivity is true while this page is in front;
 * screens that open over it for other purposes (e.g. the address picker) set it back to false.
 */
public class ActivityFragment extends Fragment {
    public static boolean isActivity = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.fl_activity_host) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_activity_host, new ActivityListFragment()).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivity = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivity = false;
    }
}
