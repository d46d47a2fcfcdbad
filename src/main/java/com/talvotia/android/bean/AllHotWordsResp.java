package com.talvotia.android.bean;

/** All hot words: the HotWordRsp reply with a message. */
public class AllHotWordsResp extends HotWordRsp {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
