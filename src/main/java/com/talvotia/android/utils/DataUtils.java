/*
 * Removes duplicate news entries from lists. The one-list form deletes repeats in place, treating
 * two entries as equal if their titles or URLs match. The two-list form builds a new list of
 * entries from the first list whose URL is absent from the second and which have a non-empty title
 * and URL. Both log under the same tag and return their input list if an exception occurs.
 */
package com.talvotia.android.utils;

import android.text.TextUtils;

import com.talvotia.android.bean.MainNewsReq;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * 去除List中重复对象
     * @param list
     * @return
     */
    public static List removeDuplicate(List<MainNewsReq.DataBean.ListBeanX> list)
    {
        // On an exception the list may already be partly deduplicated, because removals happen in
        // place.
        try {
        for(int i=0;i<list.size()-1;i++){
            // j walks down from the end, so a removal shifts only entries already checked and
            // index i stays valid. For titles A, B, A, the entry at index 2 is removed, leaving A,
            // B.
            for(int j=list.size()-1;j>i;j--)
            {
                // An entry whose title or URL is null is never compared, so it is never removed.
                if(null!=list.get(i).getTitle()&&null!=list.get(j).getTitle()&&null!=list.get(i).getNewsUrl()&&null!=list.get(j).getNewsUrl()){
                    // Either a matching title or a matching URL is enough; the earlier entry is
                    // kept.
                    if(list.get(j).getTitle().equals(list.get(i).getTitle())||list.get(j).getNewsUrl().equals(list.get(i).getNewsUrl()))
                        list.remove(j);
                }
            }
        }
        }catch (Exception e){
            LogUtils.info("数据去重","报错:"+e.toString());
            return list;
        }

        return list;
    }

    /**
     * 去除list中与list1重复的对象
     * @param list
     * @param list1
     * @return
     */

  public static List removeDuplicate(List<MainNewsReq.DataBean.ListBeanX> list,List<MainNewsReq.DataBean.ListBeanX> list1) {

      // A new list is returned, so neither input is changed.
      List<MainNewsReq.DataBean.ListBeanX> list3=new ArrayList<>();
      try {
          for (int i = 0; i < list.size(); i++) {
              LogUtils.info("数据去重", "表1:" + list.get(i).getTitle());
          }
          for (int i = 0; i < list1.size(); i++) {
              LogUtils.info("数据去重", "表2:" + list1.get(i).getTitle());
          }

          // O(n·m) scan that compares URLs only; titles play no part in the match.
          for (int i = 0; i < list.size(); i++) {
              boolean is = false;
              for (int j = 0; j < list1.size(); j++) {

                  if (null != list.get(i).getNewsUrl() && null != list1.get(j).getNewsUrl()) {
                      if (list.get(i).getNewsUrl().equals(list1.get(j).getNewsUrl())) {
                          is = true;
                      }
                  }
              }
              // Entries with an empty title or URL are dropped even when their URL is not in
              // list1.
              if (!is&&!TextUtils.isEmpty(list.get(i).getTitle())&&!TextUtils.isEmpty(list.get(i).getNewsUrl())) {
                  list3.add(list.get(i));
              }

          }

          for (int i = 0; i < list3.size(); i++) {
              LogUtils.info("数据去重", "表3:" + list3.get(i).getTitle() + list3.get(i).getNewsUrl());
          }
          return list3;
      }catch (Exception e){
          LogUtils.info("数据去重","报错:"+e.toString());
          // On failure the unfiltered first list is returned instead of the partial result.
          return list;
      }
  }
}
