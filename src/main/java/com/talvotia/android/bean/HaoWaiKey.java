/*
 * Holds a Name and seven boolean flags, all false by default. The fields are package-private, so
 * code in the same package can read or set them without the accessors.
 */
package com.talvotia.android.bean;

public class HaoWaiKey {

    String Name;
    boolean isSelect;
    boolean isCustom;
    boolean isFix;
    boolean isHot;
    boolean isRecm  ;
    boolean isAll;
    boolean  isFirst;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // Assigns without this because the parameter differs from the field only in case.
        Name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Each setter changes only its own flag; nothing here keeps the flags consistent with each
     * other.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public boolean isFix() {
        return isFix;
    }

    public void setFix(boolean fix) {
        isFix = fix;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isRecm() {
        return isRecm;
    }

    public void setRecm(boolean recm) {
        isRecm = recm;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public  boolean isFirst() {
        return isFirst;
    }

    public  void setFirst(boolean first) {
        isFirst = first;
    }
}
