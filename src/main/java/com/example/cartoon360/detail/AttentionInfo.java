/*
 * Gson maps the reply of a follow-state call: the code and message from BaesHttpResponse, plus a
 * data object with the user's id and the hasGuanZhu flag, which CartoonBarDetailActivity.unfollow
 * takes as the follow state.
 */
package com.example.cartoon360.detail;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Follow state of a user after a follow or unfollow.
 */
@Keep
public class AttentionInfo extends BaesHttpResponse {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {

        @SerializedName("userId")
        private int userId;
        @SerializedName("hasGuanZhu")
        private boolean hasGuanZhu;

        public int getUserId() {
            return userId;
        }

        public boolean isHasGuanZhu() {
            return hasGuanZhu;
        }
    }
}
