/*
 * Service sections as a tree: the reply's data list holds sections, each with a title, a display
 * style, its shortcuts and a list of child sections of the same type, so sections can nest to any
 * depth. Walking them needs recursion or a stack, and children or shortcuts stay null where the
 * reply leaves them out.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Service sections; a section lists shortcuts and may hold child sections. */
public class ServiceListBean {
    private int code;
    /**
     * The message field is named msg here, unlike the message field of the other envelopes.
     */
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String displayStyle;
        private List<ShortcutsBean> shortcuts;
        private List<DataBean> children;

        public String getTitle() {
            return title;
        }

        public String getDisplayStyle() {
            return displayStyle;
        }

        public List<ShortcutsBean> getShortcuts() {
            return shortcuts;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public static class ShortcutsBean {
            private String serviceName;
            private String serviceIcon;
            private String requestUrl;
            private String serviceSummary;
            /**
             * head, headPosition and serviceSummary have setters, so a shortcut can be marked as a
             * section head, given a position and have its summary replaced after the reply is
             * read; the other shortcut fields are read-only.
             */
            private boolean head;
            private int headPosition;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceIcon() {
                return serviceIcon;
            }

            public String getRequestUrl() {
                return requestUrl;
            }

            public String getServiceSummary() {
                return serviceSummary;
            }

            public void setServiceSummary(String serviceSummary) {
                this.serviceSummary = serviceSummary;
            }

            public boolean isHead() {
                return head;
            }

            public void setHead(boolean head) {
                this.head = head;
            }

            public int getHeadPosition() {
                return headPosition;
            }

            public void setHeadPosition(int headPosition) {
                this.headPosition = headPosition;
            }
        }
    }
}
