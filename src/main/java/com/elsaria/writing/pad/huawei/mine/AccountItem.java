/*
 * Holds the display state of one account row: its title, subtitle, count, nesting level, a
 * selection flag and an attached UserAccountBean. Only the selection flag and the account can
 * change after construction. The no-argument constructor leaves the strings and the account null,
 * and the count and level zero.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.view.View;

import com.galrofen.base.data.bean.UserAccountBean;

public class AccountItem {
    private View view;
    private int position;
    private int count;
    private boolean selected;
    private String title;
    private String subtitle;
    private int level = 0;
    private UserAccountBean account;


    public AccountItem(){

    }

    public AccountItem(int position,boolean selected,int count,String title,String subtitle,int level){
        this.position = position;
        this.selected = selected;
        this.count = count;
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
    }

    public View getView() {
        return view;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public UserAccountBean getAccount() {
        return account;
    }

    public void setAccount(UserAccountBean account) {
        this.account = account;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection can be flipped in place on an existing item, so the list is not rebuilt when the
     * user picks another row.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
