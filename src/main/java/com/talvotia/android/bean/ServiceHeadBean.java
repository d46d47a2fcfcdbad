/*
 * Reply with a status code and a data object holding the top catalogues, each a name, an icon
 * address and a target address.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Top service catalogues. */
public class ServiceHeadBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopCatalogsBean> topCatalogs;

        public List<TopCatalogsBean> getTopCatalogs() {
            return topCatalogs;
        }

        /**
         * Has the same three fields as ServiceRsp's CatalogBean but is a separate type, so the two
         * are not interchangeable.
         */
        public static class TopCatalogsBean {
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
}
