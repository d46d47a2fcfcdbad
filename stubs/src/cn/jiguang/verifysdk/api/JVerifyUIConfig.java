// Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry serves:
// the auth page look, built with a fluent Builder that stores every value it is given.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A stored value by its setter name without "set" (e.g. "navText"), or null. */
    public Object get(String key) {
        return values.get(key);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    /** A view added to the navigation bar (inNavBar) or to the page body. */
    public static class CustomView {
        public final View view;
        public final boolean inNavBar;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean inNavBar, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.inNavBar = inNavBar;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String key, Object... value) {
            values.put(key, value.length == 1 ? value[0] : Arrays.asList(value));
            return this;
        }

        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavTransparent(boolean transparent) { return put("navTransparent", transparent); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavReturnImgPath(String path) { return put("navReturnImgPath", path); }
        public Builder setAuthBGImgPath(String path) { return put("authBGImgPath", path); }
        public Builder setLogoOffsetY(int offset) { return put("logoOffsetY", offset); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumFieldOffsetY(int offset) { return put("numFieldOffsetY", offset); }
        public Builder setNumberSize(Number size) { return put("numberSize", size); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return put("sloganTextSize", size); }
        public Builder setSloganOffsetY(int offset) { return put("sloganOffsetY", offset); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setLogBtnOffsetY(int offset) { return put("logBtnOffsetY", offset); }
        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", name, url); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", baseColor, linkColor); }
        public Builder setAppPrivacyNavTitle1(String title) { return put("appPrivacyNavTitle1", title); }
        public Builder setAppPrivacyNavTitle2(String title) { return put("appPrivacyNavTitle2", title); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return put("privacyCheckboxHidden", hidden); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyNavTitleTextColor(int color) { return put("privacyNavTitleTextColor", color); }
        public Builder setPrivacyNavColor(int color) { return put("privacyNavColor", color); }
        public Builder setPrivacyNavReturnBtn(View view) { return put("privacyNavReturnBtn", view); }
        public Builder setPrivacyOffsetY(int offset) { return put("privacyOffsetY", offset); }
        public Builder setPrivacyOffsetX(int offset) { return put("privacyOffsetX", offset); }
        public Builder setPrivacyText(String before, String after) { return put("privacyText", before, after); }
        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("hintToast", enable, toast); }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialogTheme", width, height, offsetX, offsetY, isBottom);
        }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, true, false, callback));
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, false, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
