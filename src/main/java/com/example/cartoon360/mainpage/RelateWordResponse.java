package com.example.cartoon360.mainpage;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Titles that contain the typed word, as plain strings.
 */
@Keep
public class RelateWordResponse extends BaesHttpResponse {

    @SerializedName("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
