/*
 * Pages through preference categories, making one LikeNewsFragment per key/value entry. The key
 * becomes the page title, and the value, prefixed with "Like", becomes the channel type.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager and finds them again by
 * getItemId, here the entry's value, so getItem runs only for ids with no existing fragment.
 * notifyDataSetChanged and getItemPosition track page identity by title, using the title snapshot
 * in preIds.
 */
package com.talvotia.android.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.android.bean.KVbean;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.frame.BaseOldFragment;
import com.talvotia.android.ui.fragment.LikeNewsFragment;
import com.talvotia.productFlavors.app.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleFragmentAdapterSlim extends FragmentPagerAdapter {

    private List<KVbean> kvs;
    private String point;

    int id = 1;
    Map<String, Integer> IdsMap = new HashMap<String, Integer>();

    List<String> preIds = new ArrayList<>();


    public TitleFragmentAdapterSlim(FragmentManager fm, List<KVbean> channels, String point) {
        super(fm);
        this.kvs = channels;
        this.point = point;
    }

    @Override
    public Fragment getItem(int position) {
        BaseAdapterFragment fragment;
        Bundle bundle = new Bundle();
        // E.g. an entry with value 3 gets channel type "Like3".
        bundle.putString("channelType", "Like" + kvs.get(position).getValue() + "");
        bundle.putString("channelId", kvs.get(position).getValue2() + "");
        // Every page gets the same URL; only the arguments differ between categories.
        bundle.putString("channelUrl", Urls.getPreferenceByid);
        bundle.putString("channelTitle", kvs.get(position).getKey());
        bundle.putString("fromPage", "LikeAct");
        fragment = new LikeNewsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return kvs.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return kvs.get(position).getKey();
    }

    @Override
    public long getItemId(int position) {
        // This value is the key under which FragmentPagerAdapter looks up an existing fragment, so
        // entries need distinct values to get distinct pages.
        return kvs.get(position).getValue();
    }


    @Override
    public int getItemPosition(Object object) {
        // Pages from getItem are LikeNewsFragment, held as BaseAdapterFragment, so they take this
        // branch.
        if (object instanceof BaseAdapterFragment) {
            BaseAdapterFragment baseFragment = (BaseAdapterFragment) object;
            // prePos is -1 when the title was not in the last snapshot, so a found title is then
            // returned as its new index.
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
        // Any other fragment type is reported as removed.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Numbers are keyed by the entry's key, which is the same string used as the page title.
        for(KVbean act : kvs){
            if(!IdsMap.containsKey(act.getKey())){
                IdsMap.put(act.getKey(), id++);
            }
        }


        // getItemPosition runs during this call against the previous preIds, which is replaced
        // only afterwards.
        super.notifyDataSetChanged();

        preIds.clear();
        for (int i = 0; i < getCount(); ++i) {
            preIds.add((String) getPageTitle(i));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // FragmentPagerAdapter detaches the fragment instead of removing it, so it stays in the
        // FragmentManager for reuse.
        super.destroyItem(container, position, object);
    }
}
