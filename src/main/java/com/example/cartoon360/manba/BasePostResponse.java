package com.example.cartoon360.manba;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;

/**
 * Reply of the post actions (like, follow, vote): code 1 is success, otherwise message says why.
 */
@Keep
public class BasePostResponse extends BaesHttpResponse {
}
