/*
 * Holds a string code and a DataBean with the user's phone, flags, device id, portrait, token,
 * nickname, gender and third-party bindings. Every class here has setters only, so Java fills the
 * object and never reads it back.
 */
package com.talvotia.android.bean;

/** Signed-in user's info posted to the page's JS bridge. */
public class ActionUploadUserinfoBean {
    private String code;
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        /**
         * These are primitive flags: left unset they stay false, while the object fields stay
         * null.
         */
        private boolean hasQuestion;
        private boolean realAuth;
        private String deviceId;
        private String portrait;
        private String token;
        private String nickName;
        /**
         * Gender is a String, not a number or enum.
         */
        private String gender;
        /**
         * Stays null unless setThirdBindInfo is called; it groups the qq, wechat and weibo values.
         */
        private ThirdBindInfoBean thirdBindInfo;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setHasQuestion(boolean hasQuestion) {
            this.hasQuestion = hasQuestion;
        }

        public void setRealAuth(boolean realAuth) {
            this.realAuth = realAuth;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setThirdBindInfo(ThirdBindInfoBean thirdBindInfo) {
            this.thirdBindInfo = thirdBindInfo;
        }

        /**
         * Each of the three bindings is a separate String that stays null until its own setter
         * runs.
         */
        public static class ThirdBindInfoBean {
            private String qq;
            private String wechat;
            private String weibo;

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }
        }
    }
}
