package com.example.cartoon360.user;

import android.text.TextUtils;

import com.example.cartoon360.util.DeviceInfo;

/**
 * The logged-in user. The token is kept in DeviceInfo under "token", where the request headers
 * read it; the profile is held in memory and filled from the user info request.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    private String nickname;
    private String headImageUrl;
    private int coin;
    private int userId;
    private boolean youthModel;

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(DeviceInfo.getString("token"));
    }

    public void saveToken(String token) {
        DeviceInfo.put("token", token);
    }

    public void logout() {
        DeviceInfo.put("token", "");
        nickname = null;
        headImageUrl = null;
        coin = 0;
        userId = 0;
        youthModel = false;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYouthModel(boolean youthModel) {
        this.youthModel = youthModel;
    }
}
