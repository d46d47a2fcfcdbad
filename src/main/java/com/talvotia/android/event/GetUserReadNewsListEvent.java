/*
 * Carries two strings, Msg and Type. The only constructor sets both, in that argument order, and
 * each has its own getter and setter.
 */
package com.talvotia.android.event;

public class GetUserReadNewsListEvent {
    String Msg;
    String Type;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public GetUserReadNewsListEvent(String msg,String type) {
        Msg = msg;
        Type = type;
    }
}
