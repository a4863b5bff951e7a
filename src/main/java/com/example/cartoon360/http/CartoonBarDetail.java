package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.manba.CartoonBarPostResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One community post, in the same form as a row of the post list. The has* flags are for the user asking.
 */
@Keep
public class CartoonBarDetail implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO getData() {
        return data;
    }
}
