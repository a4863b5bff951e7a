/*
 * Plain data holder for a cartoon entry with an id, chapter id, title, subtitle and picture URL.
 */
package com.example.cartoon360.mainpage;

/**
 * Entry shown by CartoonItemDelegate, which does not display chapterId.
 */
public class CartoonItem {
    private int id;
    private int chapterId;
    private String subtitle;
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * The value is accepted and dropped: no field stores it, so no getter can return it.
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
