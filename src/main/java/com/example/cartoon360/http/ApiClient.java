/*
 * Builds one shared Retrofit client for the cartoon service and gives callers one method per
 * endpoint. Each method turns its arguments into a CartoonApi call and enqueues it, so the call
 * runs off the calling thread and the reply or failure reaches the caller's Callback. Every
 * request passes the logging interceptor and then RequestHeaderInterceptor. Every reply is parsed
 * by Gson into the type named in the Callback. Some methods pass ints or strings straight to
 * CartoonApi; the rest pack values into a JSONObject sent through buildJsonBody. getInstance
 * creates the client once, and all calls share its CartoonApi proxy.
 */
package com.example.cartoon360.http;

import android.util.Log;

import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.detail.AttentionInfo;
import com.example.cartoon360.util.DeviceInfo;
import com.example.cartoon360.mainpage.RelateWordResponse;
import com.example.cartoon360.mainpage.SearchResponse;
import com.example.cartoon360.mainpage.SignInResponse;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private Retrofit retrofit;
    private RequestHeaderInterceptor interceptor;
    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees every field
     * the constructor wrote; the double check in getInstance depends on it.
     */
    private static volatile ApiClient instance;
    private CartoonApi api;
    /**
     * Zero-length array used only as the monitor for getInstance; it holds no data.
     */
    private static final byte[] lock = new byte[0];

    private ApiClient() {
        interceptor = new RequestHeaderInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and reply, so the serial2
        // values and chapter ids sent by the methods below appear in the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.addInterceptor(loggingInterceptor);
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request before RequestHeaderInterceptor runs and does not show what that
        // interceptor changes.
        clientBuilder.addInterceptor(interceptor);
        retrofit = builder
                .client(clientBuilder.build())
                .baseUrl(System.getProperty("cartoon.baseUrl", "https://app2.cartoon-service.example/cartoon360/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(CartoonApi.class);
    }

    /**
     * Serialises the object with toString() and sends it as UTF-8 JSON; every JSON-body method
     * below builds its body here.
     */
    private RequestBody buildJsonBody(JSONObject jsonObject) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    /**
     * The first null check skips the lock once the client exists; the second, inside the lock,
     * stops two threads that both saw null from each building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void cancelAccount(Callback<BaesHttpResponse> callback) {
        JSONObject object = new JSONObject();
        // DeviceInfo.getString gives "" for a missing key, so serial2 is always sent. Here and in the
        // other JSON-body methods, a JSONException means the request is never sent and the callback
        // is never invoked.
        try {
            object.put("serial2", DeviceInfo.getString("deviceId"));
            RequestBody body = buildJsonBody(object);
            api.cancelAccount(body).enqueue(callback);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public void setAttention(int userId, int type, Callback<BasePostResponse> callback) {
        api.setAttention(userId, type).enqueue(callback);
    }

    public void getAds(Callback<AdResponse> callback) {
        api.getAd().enqueue(callback);
    }

    public void getAgreement(Callback<AgreeMentResponse> callback) {
        api.getAgreement().enqueue(callback);
    }

    public void getCartoonBarDetail(int postId, Callback<CartoonBarDetail> callback) {
        api.getBarDetail(postId).enqueue(callback);
    }

    public void getCartoonBarPosts(int offset, Callback<CartoonBarPostResponse> callback) {
        api.getBarPosts(offset).enqueue(callback);
    }

    public void getChapterDetail(int chapterId, Callback<CartoonDetailResponse> callback) {
        JSONObject object = new JSONObject();
        try {
            // Logs each requested chapter id at info level under the tag myMessage, before the
            // body is built.
            Log.i("myMessage", "chapterID : " + chapterId);
            object.put("chapterId", chapterId);
            RequestBody body = buildJsonBody(object);
            api.getChapterDetail(body).enqueue(callback);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends the chapter id to CartoonApi.uploadChapterBrowseDone, not to getChapterDetail, and
     * hands the reply to the callback as a CartoonDetailCoin.
     */
    public void getChapterCoin(int chapterId, Callback<CartoonDetailCoin> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("chapterId", chapterId);
            RequestBody body = buildJsonBody(object);
            api.uploadChapterBrowseDone(body).enqueue(callback);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike cancelAccount and searchCartoons, this method takes the serial2 value from the caller
     * rather than from DeviceInfo.
     */
    public void getHomePage(String serialNumber, int type, Callback<CartoonHomePageResponse> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("serial2", serialNumber);
            object.put("type", type);
            RequestBody body = buildJsonBody(object);
            api.getHomePage(body).enqueue(callback);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public void getRelateWords(String key, Callback<RelateWordResponse> callback) {
        api.getRelateWords(key).enqueue(callback);
    }

    /**
     * For type 1, classifyId 7 and keyword "cat" the body carries serial2, type 1,
     * cartoonClassifyId 7 and condition "cat"; for any other type classifyId is ignored and no
     * cartoonClassifyId key is sent.
     */
    public void searchCartoons(int type, int classifyId, String keyword, Callback<SearchResponse> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("serial2", DeviceInfo.getString("deviceId"));
            object.put("type", type);
            // type 1 searches inside a classification
            if (type == 1) {
                object.put("cartoonClassifyId", classifyId);
            }
            // A null keyword drops "condition" from the body.
            object.put("condition", keyword);
            RequestBody body = buildJsonBody(object);
            api.search(body).enqueue(callback);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public void getUserInfo(Callback<UserInfoResponse> callback) {
        api.getUserInfo().enqueue(callback);
    }

    public void likeBarPost(int postId, int type, Callback<BasePostResponse> callback) {
        api.likeBarPost(postId, type).enqueue(callback);
    }

    public void getAttentionInfo(int userId, int type, Callback<AttentionInfo> callback) {
        api.getAttentionInfo(userId, type).enqueue(callback);
    }

    public void signIn(Callback<SignInResponse> callback) {
        api.signIn().enqueue(callback);
    }

    public void addVoteRecord(int code, int contentId, Callback<BasePostResponse> callback) {
        api.addVoteRecord(code, contentId).enqueue(callback);
    }

    public void logout(Callback<BaesHttpResponse> callback) {
        api.logout().enqueue(callback);
    }
}
