/*
 * Reply whose data is a plain list of services, each only a name, an icon address and a target
 * address; no status code is kept.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Recommended services. */
public class RecommendServiceRsp {
    private List<ServiceBean> data;

    public List<ServiceBean> getData() {
        return data;
    }

    public static class ServiceBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
