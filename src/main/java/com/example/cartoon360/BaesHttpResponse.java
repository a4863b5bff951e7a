package com.example.cartoon360;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bare reply of the calls that only report success: code 1 is success, otherwise message says why.
 */
@Keep
public class BaesHttpResponse implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
