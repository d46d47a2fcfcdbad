package com.talvotia.android.bean;

/**
 * The signed-in user of a sign-in or status reply; Utils.saveLoginInfo stores each field under its
 * own key.
 */
public class LoginSuccessBean {
    private String token;
    private String uid;
    private String mobile;
    private String nickName;
    private String checkNickName;
    private String portrait;
    private String checkPortrait; // portrait waiting for review
    private String gender;
    private String address;
    private String location;
    private String wechatName;
    private String qqName;
    private String sinaName;
    private boolean hasQuestion;
    private boolean realauth;

    public String getPortrait() {
        return portrait;
    }

    public String getCheckPortrait() {
        return checkPortrait;
    }
}
