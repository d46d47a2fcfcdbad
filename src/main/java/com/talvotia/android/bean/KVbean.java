/*
 * Three settable slots: key holds the title, value a long id and value2 an int id. The names do
 * not tell which id is which, so every caller must follow the same convention.
 */
package com.talvotia.android.bean;

/** Tab title with its ids. */
public class KVbean {
    private String key;
    private long value;
    private int value2;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }
}
