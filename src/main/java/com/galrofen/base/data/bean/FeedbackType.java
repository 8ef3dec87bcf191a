/*
 * Pairs a type flag string with a selection flag. The flag starts false and changes only through
 * setSelect; there is no other logic.
 */
package com.galrofen.base.data.bean;

public class FeedbackType {
    private String typeFlag;
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }
}
