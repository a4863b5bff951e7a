package com.example.cartoon360.manba;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the post actions (like, follow, vote): code 1 is success, otherwise message says why.
 */
@Keep
public class BasePostResponse implements Serializable {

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
