/*
 * Holds one category's id, title and image URL; populateItems builds one per classify entry and
 * groups them into the KeywordSection row.
 */
package com.example.cartoon360.mainpage;

public class CartoonClassifyItem {
    private int id;
    private String title;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
