/*
 * Gives the go-ask ViewPager one GoAskListFragment per channel, and each tab takes its title from
 * the channel. getItem builds a new fragment on every call and passes title, specialId, type and
 * url as string arguments. channels is held by reference, so setChannels alone does not rebuild
 * the pages; a notify call is still needed.
 */
package com.talvotia.android.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvotia.android.bean.GoAskNumBean;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.fragment.GoAskListFragment;

import java.util.List;

public class GoAskViewPagerAdapter extends FragmentStatePagerAdapter {

    List<GoAskNumBean.DataBean> channels;
    public void setChannels(List<GoAskNumBean.DataBean> channels) {
        this.channels = channels;
    }
    public GoAskViewPagerAdapter(FragmentManager fm, List<GoAskNumBean.DataBean> channels) {
        super(fm);
        this.channels = channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("title",channels.get(i).getTitle());
        bundle.putString("specialId",channels.get(i).getSpecialId());
        // type is turned into a string by concatenation, e.g. 3 becomes "3".
        bundle.putString("type",channels.get(i).getType()+"");
        bundle.putString("url",channels.get(i).getUrl());
        BaseFragment listFragment = new GoAskListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public int getCount() {
        // channels must be non-null here, since its size is read directly.
        return channels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int i) {
        return channels.get(i).getTitle();
    }

}
