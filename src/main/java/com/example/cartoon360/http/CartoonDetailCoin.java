package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coins given for reading a chapter to its end. Code -1 means this chapter was already rewarded.
 */
@Keep
public class CartoonDetailCoin implements Serializable {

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

        @SerializedName("coin")
        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
