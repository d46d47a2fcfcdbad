/*
 * Holds a title and an integer styleType for one collect or history entry, read and written only
 * through its accessors, with no checks.
 */
package com.talvotia.android.bean;

public class TestCollectHistoryBean {

        /**
         * title : 天青色等烟雨
         * styleType : 4
         */

        private int styleType;
        private String title;


        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }




}
