package com.example.cartoon360.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking GET of a web page; call it off the main thread.
 */
public class HtmlFetcher {
    private static final OkHttpClient client = new OkHttpClient();

    public static String fetch(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
