package com.example.cartoon360.detail;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Follow state of a user after a follow or unfollow.
 */
@Keep
public class AttentionInfo implements Serializable {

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

        @SerializedName("userId")
        private int userId;
        @SerializedName("hasGuanZhu")
        private boolean hasGuanZhu;

        public int getUserId() {
            return userId;
        }

        public boolean isHasGuanZhu() {
            return hasGuanZhu;
        }
    }
}
