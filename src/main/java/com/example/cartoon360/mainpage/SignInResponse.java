/*
 * Gson reads data into DataDTO with the run of consecutive sign-in days and a coin value; data is
 * null when the reply has no data key.
 */
package com.example.cartoon360.mainpage;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of the daily sign-in. Code 0 means the user already signed in today.
 */
@Keep
public class SignInResponse extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {

        /**
         * Days signed in a row as sent; 0 when the key is missing.
         */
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
