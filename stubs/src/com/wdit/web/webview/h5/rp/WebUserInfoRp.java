// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5.rp;

/** getAccount's answer: {token, account: {id, mobile, nickname, address, gender, avatar: {sourceUrl, thumbUrl}}}. */
public class WebUserInfoRp {
    private String token;
    private AccountBean account;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public static class AccountBean {
        private String id;
        private String mobile;
        private String nickname;
        private String address;
        private String gender;
        private AvatarBean avatar;

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }
    }

    public static class AvatarBean {
        private String sourceUrl;
        private String thumbUrl;

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
