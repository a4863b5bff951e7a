package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Addresses of the user agreement and privacy pages.
 */
@Keep
public class AgreeMentResponse implements Serializable {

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
