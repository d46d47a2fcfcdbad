/*
 * Models one message from a page as an action string plus a ContentBean. ContentBean gathers the
 * fields of many kinds of content in one flat type: news, video, share, followed topic, service
 * and pictures. Nothing here is settable, so every field a message leaves out stays null, 0 or
 * false. The two nested types, PreferenceBean and ServiceDataBean, are null unless the message
 * carries them.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Call from a page's JS bridge: an action and its content. */
public class GetInfoBean {
    /**
     * action is a read-only string; content is null when the message carries none, so check it
     * before reading.
     */
    private String action;
    private ContentBean content;

    public String getAction() {
        return action;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * A single flat type serves every action, so callers must null-check any string, list or
     * nested object they read.
     */
    public static class ContentBean {
        private String title;
        private String newsUrl;
        /**
         * newsType is a String here, while JpushBean and FloatingMenu.DataBean hold an int
         * newsType, so passing the value between them needs parsing.
         */
        private String newsType;
        private String url;
        private String time;
        /**
         * Three picture fields coexist: imageUrl as a list, and img and imgUrl as single strings.
         * This type does not fix which one a message fills.
         */
        private List<String> imageUrl;
        private String img;
        private String imgUrl;
        private String videoUrl;
        /**
         * Duration and size are strings, so any arithmetic on them needs parsing first, with null
         * and non-numeric text handled.
         */
        private String videoDuration;
        private String videoSize;
        private String tags;
        private String poster;
        private String shareUrl;
        /**
         * The field is spelled descripiton, and getDescripiton matches that spelling, so renaming
         * only one of the two breaks the pair.
         */
        private String descripiton;
        private String message;
        /**
         * newsid is a long here, wider than the int newsid of HotSearchTitleActionBean.
         */
        private long newsid;
        private boolean outerUrl;
        private PreferenceBean preference;
        /**
         * The underscore name is exposed as getService_data.
         */
        private ServiceDataBean service_data;
        /** getcontentimg: the article's pictures and the one tapped, handed on as GetContentImgBean. */
        private List<String> imgList;
        private int index;

        public String getTitle() {
            return title;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public String getImg() {
            return img;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public String getTags() {
            return tags;
        }

        public String getPoster() {
            return poster;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getDescripiton() {
            return descripiton;
        }

        public String getMessage() {
            return message;
        }

        public long getNewsid() {
            return newsid;
        }

        public boolean isOuterUrl() {
            return outerUrl;
        }

        public PreferenceBean getPreference() {
            return preference;
        }

        public ServiceDataBean getService_data() {
            return service_data;
        }

        /**
         * A followed topic carried inside a message; height is an int with no unit stated.
         */
        public static class PreferenceBean {
            private String preferenceid;
            private String icon;
            private String title;
            private int height;

            public String getPreferenceid() {
                return preferenceid;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public int getHeight() {
                return height;
            }
        }

        /**
         * A service entry inside a message. Its id is an int, while MainNewsReq's ServicesBean
         * keeps its id as a String.
         */
        public static class ServiceDataBean {
            private int id;
            private String url;
            private String icon;
            private String name;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
