package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coins given for reading a chapter to its end. Code -1 means this chapter was already rewarded.
 */
@Keep
public class CartoonDetailCoin extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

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
