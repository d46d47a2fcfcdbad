/*
 * Keeps a most-recently-used list of services in ACache under "usedService", stored as the JSON of
 * a DataBean wrapper; this method never lets the list grow past 30. saveUsedService reads and
 * parses the stored list, then either puts a new entry at the front or moves an already stored
 * match to the front. When a new entry is added to a list of 30 or more, the last entry is evicted
 * first. Every path writes the result back and posts a UserServiceEvent on EventBus. isSameService
 * and findBeanIndex share one matching rule, equal id and equal name, and the move step depends on
 * both.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.event.UserServiceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceSaveUtils {
    /**
     * 保存使用的服务
     */
    public static void saveUsedService(Context context, int id, String url, String icon, String name) {
        // Starts empty so that an empty cache entry behaves as an empty history. The stored
        // services are copied into this list, which is then edited and written back.
        List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean>servicesBeans = new ArrayList<>();
        String usedServiceJson = ACache.get(context).getAsString("usedService");
        if (!TextUtils.isEmpty(usedServiceJson)){
            LogUtils.info("存服务", "json:" + usedServiceJson);
            ServiceRsp.DataBeanX.BlocksBean.DataBean dataBean = GsonUtils.jsonToBean(usedServiceJson, ServiceRsp.DataBeanX.BlocksBean.DataBean.class);
            servicesBeans.addAll(dataBean.getServices());
        }
        LogUtils.info("存服务", "size:" + servicesBeans.size());
        // The arguments form a candidate entry. It is stored only when no entry with the same id
        // and name exists; otherwise the existing entry, with its own url and icon, moves to the
        // front and these arguments are dropped.
        ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean servicesBean = new ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean();
        servicesBean.setId(id);
        servicesBean.setUrl(url);
        servicesBean.setIcon(icon);
        servicesBean.setName(name);
        // Below 30 entries a new service is simply prepended, growing the list by one. At 30 or
        // more, the branch below evicts before prepending.
        if (servicesBeans.size() < 30) {
            LogUtils.info("存服务", "-->" + servicesBeans.size() + "<--");
            if (!isSameService(servicesBeans, servicesBean)) {
                LogUtils.info("存服务", "-->!contains<--");
                servicesBeans.add(0, servicesBean);
                ServiceRsp.DataBeanX.BlocksBean.DataBean data = new ServiceRsp.DataBeanX.BlocksBean.DataBean();
                data.setName("");
                data.setServices(servicesBeans);
                String json = GsonUtils.getJson(data);
                ACache.get(context).put("usedService", json);
                EventBus.getDefault().post(new UserServiceEvent("刷新",1));
            } else {
                LogUtils.info("存服务", "-->contains相同<--");
                // For example, with [A, B, C] stored and B saved again, B is found at index 1 and
                // the add gives [B, A, B, C].
                servicesBeans.add(0, servicesBeans.get(findBeanIndex(servicesBeans, servicesBean)));//将找到的重复数据加入到顶部
                // The second lookup returns 2 because findBeanIndex returns the last match, which
                // after the insert at 0 is the old copy, so [B, A, C] remains. If it returned the
                // first match, the copy just added would be removed instead.
                servicesBeans.remove(findBeanIndex(servicesBeans,servicesBean));//移除
                ServiceRsp.DataBeanX.BlocksBean.DataBean data = new ServiceRsp.DataBeanX.BlocksBean.DataBean();
                data.setName("");
                data.setServices(servicesBeans);
                String json = GsonUtils.getJson(data);
                ACache.get(context).put("usedService", json);
                EventBus.getDefault().post(new UserServiceEvent("刷新",1));
            }

        } else {
            LogUtils.info("存服务", "-->" + servicesBeans.size() + "<--");
            if (!isSameService(servicesBeans, servicesBean)) {
                LogUtils.info("存服务", "-->!contains<--");
                // The last, oldest entry is dropped first, so a full list keeps its size: 30
                // stored plus one new still gives 30.
                servicesBeans.remove(servicesBeans.size() - 1);
                servicesBeans.add(0, servicesBean);
                ServiceRsp.DataBeanX.BlocksBean.DataBean data = new ServiceRsp.DataBeanX.BlocksBean.DataBean();
                data.setName("");
                data.setServices(servicesBeans);
                String json = GsonUtils.getJson(data);
                ACache.get(context).put("usedService", json);
                EventBus.getDefault().post(new UserServiceEvent("刷新",1));
            } else {
                LogUtils.info("存服务", "-->contains相同<--");
                // A match is moved the same way as in the branch above, so nothing is evicted and
                // the size is unchanged.
                servicesBeans.add(0, servicesBeans.get(findBeanIndex(servicesBeans, servicesBean)));//将找到的重复数据加入到顶部
                servicesBeans.remove(findBeanIndex(servicesBeans,servicesBean));//移除
                ServiceRsp.DataBeanX.BlocksBean.DataBean data = new ServiceRsp.DataBeanX.BlocksBean.DataBean();
                data.setName("");
                data.setServices(servicesBeans);
                String json = GsonUtils.getJson(data);
                ACache.get(context).put("usedService", json);
                EventBus.getDefault().post(new UserServiceEvent("刷新",1));
            }
        }
    }


    /**
     * 判断是否相同
     */
    private static boolean isSameService( List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean>servicesBeans, ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean servicesBean ) {
        // Matches on both id and name, so an entry with the same id but a different name counts as
        // a different service. The loop does not stop at the first match, and an empty list gives
        // false.
        boolean contains = false;
        if (servicesBeans.size() > 0) {
            for (int i = 0; i < servicesBeans.size(); i++) {
                if (servicesBeans.get(i).getId() == servicesBean.getId()){
                    if (servicesBeans.get(i).getName().equals(servicesBean.getName())){
                        contains = true;
                    }
                }
            }
        } else {
            LogUtils.info("存服务", "-->false<--");
            contains = false;
        }
        return contains;
    }


    /**
     * 查询重复数据的position
     */
    private static int findBeanIndex( List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean>servicesBeans, ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean servicesBean ) {
        // Returns the last index whose entry has the same id and name, or 0 when nothing matches
        // or the list is empty. Because 0 is also a real index, saveUsedService calls this only
        // after isSameService has returned true.
        int contains = 0;
        if (servicesBeans.size() > 0) {
            for (int i = 0; i < servicesBeans.size(); i++) {
                if (servicesBeans.get(i).getId() == servicesBean.getId()){
                    if (servicesBeans.get(i).getName().equals(servicesBean.getName())){
                        contains = i;
                    }
                }
            }
        } else {
            LogUtils.info("存服务", "-->false<--");
            contains = 0;
        }
        return contains;
    }


}
