package com.example.cartoon360.mainpage;

/**
 * Entry shown by CartoonItemDelegate, which does not display count.
 */
public class CartoonItem {
    private int id;
    private int count;
    private String subtitle;
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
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

    public void setCount(int count) {
        this.count = count;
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
