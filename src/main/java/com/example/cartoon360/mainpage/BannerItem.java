/*
 * Holds one banner: its picture URL, the type code BannerAdapter switches on when the banner is
 * clicked, and an extras map passed unchanged to PageEventDispatcher.
 */
package com.example.cartoon360.mainpage;

import com.google.gson.internal.LinkedTreeMap;

public class BannerItem {
    private String imageUrl;
    private LinkedTreeMap extras;
    private int type;

    public String getImageUrl() {
        return imageUrl;
    }

    public LinkedTreeMap getExtras() {
        return extras;
    }

    public int getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setExtras(LinkedTreeMap extras) {
        this.extras = extras;
    }

    public void setType(int type) {
        this.type = type;
    }
}
