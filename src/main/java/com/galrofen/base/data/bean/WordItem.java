package com.galrofen.base.data.bean;

/**
 * A name and its value in the knowledge graph.
 */
public class WordItem {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
