/*
 * Album reply: data holds a title and the album items, which subclass DujialistBean's item type
 * without adding fields, so they carry the same data.
 */
package com.talvotia.android.bean;

import java.util.List;

/** A photo album. */
public class TujiRsq {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<AlbumItemsBean> albumItems;

        public String getTitle() {
            return title;
        }

        public List<AlbumItemsBean> getAlbumItems() {
            return albumItems;
        }

        public static class AlbumItemsBean extends DujialistBean.AlbumListBean.AlbumItemsBean {
        }
    }
}
