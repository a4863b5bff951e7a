package com.example.cartoon360.mainpage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of the daily sign-in. Code 0 means the user already signed in today.
 */
@Keep
public class SignInResponse implements Serializable {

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

        @SerializedName("continueSignDay")
        private int continueSignDay;
        @SerializedName("coin")
        private int coin;

        public int getContinueSignDay() {
            return continueSignDay;
        }

        public int getCoin() {
            return coin;
        }
    }
}
