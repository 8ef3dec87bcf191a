/*
 * Holds one article row's display type, its article, whether select mode is on and whether the row
 * is ticked. MyArticleAdapter reads the type to pick a layout, and it counts a row as chosen only
 * when selected is true and state is 1.
 */
package com.elsaria.writing.pad.huawei.myarticle;

import com.galrofen.base.data.bean.MyArRowsBean;

public class MyArticleItem {
    private int type = 0;   //0  display  list ;  1  display  card ; 2 add card
    private MyArRowsBean article;
    private boolean selected = false;
    private int state = 0;      //0 unselect ; 1 select

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyArRowsBean getArticle() {
        return article;
    }

    public void setArticle(MyArRowsBean article) {
        this.article = article;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
