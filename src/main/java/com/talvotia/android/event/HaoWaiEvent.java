/*
 * Carries a message string and two string lists, selectlist and selechottlist, and the constructor
 * fills all three. The lists are stored as the references passed in, so changes made to them
 * elsewhere show through the getters.
 */
package com.talvotia.android.event;

import java.util.List;

public class HaoWaiEvent {
    String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    private List<String> selectlist;

    public List<String> getSelectlist() {
        return selectlist;
    }

    /**
     * Setter for selectlist; its name has an underscore that the getter getSelectlist does not.
     */
    public void setSelect_list(List<String> selectlist) {
        this.selectlist = selectlist;
    }

    public List<String> getSelechottlist() {
        return selechottlist;
    }

    public void setSelechottlist(List<String> selechottlist) {
        this.selechottlist = selechottlist;
    }

    private List<String> selechottlist;


    public HaoWaiEvent(String msg, List<String> keepList,List<String> keepHotList) {
        Msg = msg;
        this.selectlist = keepList;
        this.selechottlist = keepHotList;
    }
}
