/*
 * Gson fills data with the user's id, nickname, avatar URL, coin count and youthModel flag; data
 * is null when the reply carries no data key, so check it before calling its getters.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user. Code -1 means the token is no longer valid.
 */
@Keep
public class UserInfoResponse extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Serializable, so the profile can go into a Bundle or Intent whole; fields missing from the
     * JSON stay 0, null or false.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("headimageurl")
        private String headimageurl;
        @SerializedName("coin")
        private int coin;
        /**
         * Reads false both when the reply sends false and when the key is absent.
         */
        @SerializedName("youthModel")
        private boolean youthModel;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimageurl() {
            return headimageurl;
        }

        public int getCoin() {
            return coin;
        }

        public boolean isYouthModel() {
            return youthModel;
        }
    }
}
