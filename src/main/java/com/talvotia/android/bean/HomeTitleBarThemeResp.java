/*
 * The reply holds a success flag and a ThemeBean. color and image are independent booleans, each
 * paired with a string (fluColor and fluImg). Nothing stops both or neither being true, so the
 * order in which a caller tests them decides the result.
 */
package com.talvotia.android.bean;

/** Theme of the home title bar: a colour or an image. */
public class HomeTitleBarThemeResp {
    private boolean success;
    private ThemeBean data;

    public boolean isSuccess() {
        return success;
    }

    public ThemeBean getData() {
        return data;
    }

    public static class ThemeBean {
        private boolean color;
        private String fluColor;
        private boolean image;
        private String fluImg;

        public boolean isColor() {
            return color;
        }

        public String getFluColor() {
            return fluColor;
        }

        public boolean isImage() {
            return image;
        }

        public String getFluImg() {
            return fluImg;
        }
    }
}
