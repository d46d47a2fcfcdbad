/*
 * Reply envelope with a code, a message and a list of questions, each an id and the question text,
 * both settable.
 */
package com.talvotia.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Security questions (passed on in a Bundle). */
public class RequestQuestionList {
    private int code;
    private String message;
    /**
     * Declared as ArrayList and holding Serializable entries, so the list itself can be put into a
     * Bundle as a Serializable value.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
