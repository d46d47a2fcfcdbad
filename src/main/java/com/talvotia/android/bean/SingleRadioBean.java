/*
 * Pairs one HaoWaiListBean.DataBean item with a play state and an index, all public and also
 * reachable through accessors.
 */
package com.talvotia.android.bean;

public class SingleRadioBean {


    /**
     * Playstate : 5
     */

    public HaoWaiListBean.DataBean data;
    public int Playstate;
    /**
     * Nothing here checks this position against any list size.
     */
    public int index;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public HaoWaiListBean.DataBean getData() {
        return data;
    }

    public void setData(HaoWaiListBean.DataBean data) {
        this.data = data;
    }

    public int getPlaystate() {
        return Playstate;
    }

    public void setPlaystate(int playstate) {
        Playstate = playstate;
    }

}
