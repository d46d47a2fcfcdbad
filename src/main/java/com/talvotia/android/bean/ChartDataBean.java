/*
 * A read-only holder whose content wraps three ints, allcount, index and pageHeight, which default
 * to 0; content itself stays null until filled.
 */
package com.talvotia.android.bean;

/** Chart paging info sent by a page. */
public class ChartDataBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int allcount;
        private int index;
        private int pageHeight;

        public int getAllcount() {
            return allcount;
        }

        public int getIndex() {
            return index;
        }

        public int getPageHeight() {
            return pageHeight;
        }
    }
}
