/*
 * Holds one DataBean that describes the button: an on flag, its size, a logo, an address, a title,
 * and a video or news item it can open. Every value is read-only here, so an absent field returns
 * 0 or null.
 */
package com.talvotia.android.bean;

/** Floating menu button on the main screen. */
public class FloatingMenu {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * isOpen is an int flag rather than a boolean, so callers compare it as a number;
         * isOuterUrl below works the same way.
         */
        private int isOpen;
        /**
         * width and height are plain ints, and this type states no unit for them.
         */
        private int width;
        private int height;
        private String logoUrl;
        private String url;
        private String title;
        private String videoUrl;
        private String newsUrl;
        private int newsType;
        private int isOuterUrl;

        public int getIsOpen() {
            return isOpen;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getIsOuterUrl() {
            return isOuterUrl;
        }
    }
}
