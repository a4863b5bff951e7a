/*
 * Holds one keyword group: a title plus the keyword items that KeywordSectionDelegate lays out in
 * a three-column grid.
 */
package com.example.cartoon360.mainpage;

import java.util.List;

public class KeywordSection {
    private String title;
    private List<CartoonClassifyItem> keywords;

    public List<CartoonClassifyItem> getKeywords() {
        return keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setKeywords(List<CartoonClassifyItem> keywords) {
        this.keywords = keywords;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
