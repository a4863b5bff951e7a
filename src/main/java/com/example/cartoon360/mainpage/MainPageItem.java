/*
 * Plain data holder for a home page entry: id, chapter id, title, subtitle, cover URL and a
 * section tag.
 */
package com.example.cartoon360.mainpage;

/**
 * Entry shown by MainPageItemDelegate, which loads the picture from coverImageUrl.
 */
public class MainPageItem {
    /**
     * Stored and returned, but not read by MainPageItemDelegate.
     */
    private String sectionTag;
    private String coverImageUrl;
    private int chapterId;
    private int id;
    private String subtitle;
    private String title;

    public String getSectionTag() {
        return sectionTag;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSectionTag(String sectionTag) {
        this.sectionTag = sectionTag;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * The value is accepted and dropped; nothing stores or returns it.
     */
    public void setReserved(String reserved) {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
