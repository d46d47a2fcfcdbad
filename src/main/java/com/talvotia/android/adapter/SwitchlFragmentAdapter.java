/*
 * Pages through search results, one SearchResultFragment per channel, each given the channel's
 * query type, its title and the shared search text. Page identity is the title.
 * notifyDataSetChanged first numbers any new titles, then lets the pager refresh, then records the
 * current title order in preIds. During that refresh getItemPosition compares each live fragment's
 * title with the old order and the new list to report it unchanged, moved or removed.
 */
package com.talvotia.android.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvotia.android.bean.SearchChannel;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.frame.BaseOldFragment;
import com.talvotia.android.ui.fragment.SearchResultFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchlFragmentAdapter extends FragmentStatePagerAdapter {
    private List<SearchChannel> channels;
    private String searchContent;

    int id = 1;
    /**
     * Each title gets the next number from id the first time it appears, so a title keeps its
     * first number across later refreshes.
     */
    Map<String, Integer> IdsMap = new HashMap<String, Integer>();
    /**
     * Title order as of the last notifyDataSetChanged; it stays empty until the first call, so
     * every lookup in it returns -1 until then.
     */
    List<String> preIds=new ArrayList<>();
    public SwitchlFragmentAdapter(FragmentManager fm, List<SearchChannel> channels, String searchContent) {
        super(fm);
        this.channels = channels;
        this.searchContent = searchContent;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        Bundle bundle = new Bundle();
        // Concatenating with "" stores the query type as a String argument.
        bundle.putString("channelType", channels.get(position).getQueryType() + "");
        bundle.putString("channelTitle", channels.get(position).getTitle());
        bundle.putString("searchContent", searchContent);
        fragment = new SearchResultFragment();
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
        // Example: preIds [A, B, C] and channels now [B, C]; fragment B finds prePos 1 and pos 0
        // and reports 0, while fragment A finds no match and is reported as POSITION_NONE.
        if (object instanceof BaseAdapterFragment) {
            BaseAdapterFragment baseFragment = (BaseAdapterFragment) object;
            int prePos = preIds.indexOf(baseFragment.getTitle());
            int pos = -1;
            for (int i = 0; i < getCount(); ++i) {
                // Both this loop and indexOf take the first match, so with duplicate titles every
                // such fragment resolves to the earliest one.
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
        // Fragments of any other type are reported as removed, so the pager recreates them on each
        // refresh.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        for(SearchChannel act : channels){
            if(!IdsMap.containsKey(act.getTitle())){
                IdsMap.put(act.getTitle(), id++);
            }
        }
        // The pager asks getItemPosition during this call, so preIds must still hold the old order
        // here and is rebuilt only afterwards.
        super.notifyDataSetChanged();
        preIds.clear();
        for (int i = 0; i < getCount(); ++i) {
            preIds.add((String) getPageTitle(i));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // FragmentStatePagerAdapter saves the fragment's state before removing it.
        super.destroyItem(container, position, object);
    }
}
