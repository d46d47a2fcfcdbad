/*
 * A read-only reply: a success flag and a data block with an icon URL, an icon timestamp and the
 * list of menu entries. Every value has a getter only.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Server-driven bottom menu. */
public class BottomMenuListResp {
    /**
     * Only a boolean; unlike CommResp, this reply has no numeric code or message.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String, not a number; nothing here parses it.
         */
        private String iconTimeStamp;
        private String iconUrl;
        private List<MenusBean> menus;

        public String getIconTimeStamp() {
            return iconTimeStamp;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        /**
         * One menu entry: name, type, keyword and url as Strings, plus three separate icon strings
         * (icon, iconChosen and iconDefault) that are never derived from one another.
         */
        public static class MenusBean {
            private String name;
            private String type;
            private String keyword;
            private String url;
            private String icon;
            private String iconChosen;
            private String iconDefault;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconChosen() {
                return iconChosen;
            }

            public String getIconDefault() {
                return iconDefault;
            }
        }
    }
}
