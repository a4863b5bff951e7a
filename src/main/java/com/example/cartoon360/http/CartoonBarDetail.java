package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;
import com.google.gson.annotations.SerializedName;

/**
 * One community post, in the same form as a row of the post list. The has* flags are for the user asking.
 */
@Keep
public class CartoonBarDetail extends BaesHttpResponse {

    @SerializedName("data")
    private CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO data;

    public CartoonBarPostResponse.DataDTO.TieZiDTO.RecordsDTO getData() {
        return data;
    }
}
