/*
 * Packs into one mutable object what opening or closing an assist article needs: status picks the
 * action and the other fields describe the article. Each field is set through its own setter. The
 * strings, the view and the list start as null, and status starts as 0.
 */
package com.elsaria.writing.pad.huawei.event;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Opens an assist article: status 1 related, 2 my list, 3 knowledge words; any other status
 * closes the detail.
 */
public class AssistArticleEvent {
    /**
     * 0 until setStatus runs, which matches none of the opening codes 1, 2 or 3.
     */
    private int status;
    private String articleId;
    private String articleTitle;
    private String source;
    private String publicTime;
    private String autoNewsId;
    /**
     * A reference to a live view, held as given, so the view stays reachable for as long as this
     * event is referenced.
     */
    private RecyclerView view;
    /**
     * The setter keeps the very list passed in, not a copy, so later changes to that list show
     * through getKnowlegeContents.
     */
    private ArrayList<String> knowlegeContents;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public String getAutoNewsId() {
        return autoNewsId;
    }

    public void setAutoNewsId(String autoNewsId) {
        this.autoNewsId = autoNewsId;
    }

    public RecyclerView getView() {
        return view;
    }

    public void setView(RecyclerView view) {
        this.view = view;
    }

    public ArrayList<String> getKnowlegeContents() {
        return knowlegeContents;
    }

    public void setKnowlegeContents(ArrayList<String> knowlegeContents) {
        this.knowlegeContents = knowlegeContents;
    }
}
