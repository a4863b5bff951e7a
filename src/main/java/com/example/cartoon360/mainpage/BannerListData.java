/*
 * Wraps the banner list; BannerSectionDelegate treats a null list as empty.
 */
package com.example.cartoon360.mainpage;

import java.util.List;

public class BannerListData {
    private List<BannerItem> banners;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
    }
}
