package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ad switches of the app start.
 */
@Keep
public class AdResponse implements Serializable {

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

        @SerializedName("ad")
        private AdDTO ad;

        public AdDTO getAd() {
            return ad;
        }

        public static class AdDTO implements Serializable {

            @SerializedName("showOpenScreenBanner")
            private boolean showOpenScreenBanner;

            public boolean isShowOpenScreenBanner() {
                return showOpenScreenBanner;
            }
        }
    }
}
