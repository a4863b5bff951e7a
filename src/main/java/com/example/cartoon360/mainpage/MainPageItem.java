package com.example.cartoon360.mainpage;

/**
 * Entry shown by MainPageItemDelegate, which loads the picture from link, not imageUrl.
 */
public class MainPageItem {
    private String imageUrl;
    private String link;
    private int type;
    private int id;
    private String subtitle;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts the value and discards it; nothing is stored.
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
