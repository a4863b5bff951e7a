package com.example.cartoon360.http;

/**
 * A row of the chapter reader: type 0 is a page image at url, type 1 an info-flow ad slot.
 */
public class DetailItem {
    private int type;
    private String url;

    public DetailItem(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
