package com.talvotia.android.bean;

/** User info posted to the page's JS bridge when nobody is signed in: only the device id. */
public class ActionUploadUserinfoNoLoginBean {
    private String code;
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String deviceId;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
