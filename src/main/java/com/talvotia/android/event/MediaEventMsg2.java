/*
 * Carries a message string and an index, plus optional int fields: three tab values, an id and
 * nowindex. Each constructor fills message and index and then its own subset of the rest; any
 * field it does not set stays 0. Receivers should read only the fields that the chosen constructor
 * fills.
 */
package com.talvotia.android.event;

public class MediaEventMsg2 {

    private String message;
    private int index;
    int TabSelected;
    int TabUnselected;
    int TabUnselectedId;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTabSelected() {
        return TabSelected;
    }

    public void setTabSelected(int tabSelected) {
        TabSelected = tabSelected;
    }

    public int getTabUnselected() {
        return TabUnselected;
    }

    public void setTabUnselected(int tabUnselected) {
        TabUnselected = tabUnselected;
    }

    public int getTabUnselectedId() {
        return TabUnselectedId;
    }

    public void setTabUnselectedId(int tabUnselectedId) {
        TabUnselectedId = tabUnselectedId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * id and nowindex are package-private like the tab fields, unlike message and index, which are
     * private.
     */
    int id;
    int nowindex;

    public int getNowindex() {
        return nowindex;
    }

    public void setNowindex(int nowindex) {
        this.nowindex = nowindex;
    }

    public MediaEventMsg2(String message, int index) {
        this.message = message;
        this.index = index;
    }
    /**
     * Fills nowindex along with message and index; the tab fields and id stay 0.
     */
    public MediaEventMsg2(String message, int index,int nowindex,String title) {
        this.message = message;
        this.index = index;
        this.nowindex = nowindex;
    }
    /**
     * Fills id along with message and index; the tab fields and nowindex stay 0.
     */
    public MediaEventMsg2(String message, int index, int id) {
        this.message = message;
        this.index = index;
        this.id = id;
    }
    /**
     * The last argument is stored in TabUnselectedId and id stays 0; for example, ("m", 2, 5, 6,
     * 7) gives TabSelected 5, TabUnselected 6 and TabUnselectedId 7.
     */
    public MediaEventMsg2(String message, int index, int tabSelected, int tabUnselected,int id) {
        this.message = message;
        this.index = index;
        TabSelected = tabSelected;
        TabUnselected = tabUnselected;
        TabUnselectedId = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
