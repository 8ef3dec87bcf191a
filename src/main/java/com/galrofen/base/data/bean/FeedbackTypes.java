package com.galrofen.base.data.bean;

import java.util.List;

/**
 * The feedback types the user may pick from, in "data".
 */
public class FeedbackTypes extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
