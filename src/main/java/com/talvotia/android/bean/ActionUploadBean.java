/*
 * Carries a string code and a DataBean holding word size, font family and click state, all as
 * strings. Only setters exist, so Java code fills the object but never reads it back.
 */
package com.talvotia.android.bean;

/** Message posted to the page's JS bridge (font settings, click state). */
public class ActionUploadBean {
    private String code;
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String wordSize;
        private String fontFamily;
        private String isclick;

        public void setWordSize(String wordSize) {
            this.wordSize = wordSize;
        }

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public void setIsclick(String isclick) {
            this.isclick = isclick;
        }
    }
}
