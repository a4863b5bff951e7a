package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One community post. The has* flags are for the user asking.
 */
@Keep
public class CartoonBarDetail implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("userId")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("headImageUrl")
        private String headImageUrl;
        @SerializedName("content")
        private String content;
        @SerializedName("imageUrls")
        private List<String> imageUrls;
        @SerializedName("browseCount")
        private int browseCount;
        @SerializedName("loveCount")
        private int loveCount;
        @SerializedName("hasLiuLan")
        private boolean hasLiuLan;
        @SerializedName("hasDianZan")
        private boolean hasDianZan;
        @SerializedName("hasGuanZhu")
        private boolean hasGuanZhu;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getLoveCount() {
            return loveCount;
        }

        public boolean isHasLiuLan() {
            return hasLiuLan;
        }

        public boolean isHasDianZan() {
            return hasDianZan;
        }

        public boolean isHasGuanZhu() {
            return hasGuanZhu;
        }
    }
}
