/*
 * Builds the main screen's channel pages. getItem packs each channel's type, id, URL and title,
 * plus "Main", into arguments and picks the fragment class from the channel type. Page identity is
 * the title: notifyDataSetChanged lets the pager refresh and then records the title order in
 * preIds. During that refresh getItemPosition compares each live fragment's title with the old
 * order and the new list. It then keeps, moves or drops the fragment.
 */
package com.talvotia.android.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talvotia.android.bean.MyChannel;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.frame.BaseOldFragment;
import com.talvotia.android.ui.fragment.ActivityListFragment;
import com.talvotia.android.ui.fragment.AreaNewsFragment;
import com.talvotia.android.ui.fragment.NewHaoWaiFragment;
import com.talvotia.android.ui.fragment.NewsListFragment;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller mutates this list in place and then calls notifyDataSetChanged; getCount and
     * getPageTitle always read it live.
     */
    private List<MyChannel> channels;
    private String point;

    int id = 1;
    Map<String, Integer> IdsMap = new HashMap<String, Integer>();

    List<String> preIds = new ArrayList<>();

    public TitleFragmentAdapter(FragmentManager fm, List<MyChannel> channels, String point) {
        super(fm);
        this.channels = channels;
        this.point = point;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Every argument is stored as a String, so numeric fields are concatenated with "".
        bundle.putString("channelType", channels.get(position).getChannelType() + "");
        bundle.putString("channelId", channels.get(position).getId() + "");
        bundle.putString("channelUrl", channels.get(position).getUrl());
        bundle.putString("channelTitle", channels.get(position).getTitle());
        bundle.putString("fromPage", "Main");
        // Serializes the whole channel list on every page creation, so the cost grows with the
        // number of channels.
        LogUtils.i("TitleFragmentAdapter", " channels:" + GsonUtils.toJson(channels));
        // Type 9 gets NewsListFragment, 7 AreaNewsFragment, 6 a topic web page, 12
        // NewHaoWaiFragment, 14 ActivityListFragment, and 5 and 8 NewsListFragment with extra
        // arguments. Any other type falls through to NewsListFragment.
        if (channels.get(position).getChannelType() == 9) {
            BaseAdapterFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 7) {
            BaseAdapterFragment fragment = new AreaNewsFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 6) {
            // For type 6 the choice depends only on whether the title contains the literal 热搜: if
            // it does the page is TopicWebFragmentRS, otherwise TopicWebFragmentRS2.
            BaseOldFragment fragment = (channels.get(position).getTitle().contains("热搜")) ? new TopicWebFragmentRS() : new TopicWebFragmentRS2();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 12) {
            BaseOldFragment fragment = new NewHaoWaiFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 14) {
            BaseFragment fragment = new ActivityListFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 5) {
            // Type 5 adds the channel's special URL under the SSSID key on top of the common
            // arguments.
            bundle.putString("SSSID", channels.get(position).getSpecialUrl());
            BaseAdapterFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (channels.get(position).getChannelType() == 8) {
            // Bundle.putString replaces the earlier channelId, so type 8 pages receive the remark
            // id instead of the channel id.
            bundle.putString("channelId", channels.get(position).getRemarkId() + "");
            BaseAdapterFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        BaseAdapterFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof BaseAdapterFragment) {
            BaseAdapterFragment baseFragment = (BaseAdapterFragment) object;
            // prePos is -1 for a title missing from the snapshot, such as a newly added channel or
            // any title before the first refresh, so it never matches and the found index is
            // returned.
            int prePos = preIds.indexOf(baseFragment.getTitle());
            int pos = -1;
            for (int i = 0; i < getCount(); ++i) {
                // Titles are matched with equals against the current list; the first match wins.
                if (getPageTitle(i).equals(baseFragment.getTitle())) {
                    pos = i;
                    break;
                }
            }

            //还是同一位置
            if (pos != -1 && pos == prePos)
                return POSITION_UNCHANGED;

            //还在，位置变了
            if (pos != -1)
                return pos;

            //删除

            return POSITION_NONE;
        }   else if (object instanceof BaseOldFragment) {
            BaseOldFragment baseFragment = (BaseOldFragment) object;
            int prePos = preIds.indexOf(baseFragment.getTitle());
            int pos = -1;
            for (int i = 0; i < getCount(); ++i) {
                if (getPageTitle(i).equals(baseFragment.getTitle())) {
                    pos = i;
                    break;
                }
            }

            //还是同一位置
            if (pos != -1 && pos == prePos)
                return POSITION_UNCHANGED;

            //还在，位置变了
            if (pos != -1)
                return pos;

            //删除

            return POSITION_NONE;
        }
        // Only BaseAdapterFragment and BaseOldFragment are matched by title, so a page of any
        // other type, such as the one made for type 14, is reported as removed and recreated on
        // each refresh.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // New titles get the next number from id, starting at 1, and titles already present keep
        // theirs.
        for(MyChannel act : channels){
            if(!IdsMap.containsKey(act.getTitle())){
                IdsMap.put(act.getTitle(), id++);
            }
        }

        // The pager calls getItemPosition during this call, so preIds must still hold the previous
        // order here.
        super.notifyDataSetChanged();

        // Rebuilt from the live list so the next refresh compares against the order now on screen.
        preIds.clear();
        for (int i = 0; i < getCount(); ++i) {
            preIds.add((String) getPageTitle(i));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // FragmentStatePagerAdapter saves the fragment's state as it removes it.
        super.destroyItem(container, position, object);
    }
}
