package com.talvotia.android.bean;

import java.util.List;

/** Pictures of an article and the one tapped. */
public class GetContentImgBean {
    private List<String> imgList;
    private int index;

    public List<String> getImgList() {
        return imgList;
    }

    public int getIndex() {
        return index;
    }
}
