/*
 * Gson maps the start reply into nested objects, data then ad then the showOpenScreenBanner flag.
 * A missing data or ad object makes its getter return null, and a missing flag reads as false, the
 * Java default.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ad switches of the app start.
 */
@Keep
public class AdResponse extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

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
