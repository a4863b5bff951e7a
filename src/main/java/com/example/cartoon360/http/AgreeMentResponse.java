/*
 * Gson maps the reply holding the two agreement page addresses under data. Each address getter
 * returns null when its key is absent, and getData returns null when data itself is missing, so
 * each level is checked before use.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Addresses of the user agreement and privacy pages.
 */
@Keep
public class AgreeMentResponse extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {

        @SerializedName("userAgreementUrl")
        private String userAgreementUrl;
        @SerializedName("privacyAgreementUrl")
        private String privacyAgreementUrl;

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }
    }
}
