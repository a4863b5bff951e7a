/*
 * Rewrites every outgoing OkHttp request to carry a fixed set of headers plus device and token
 * values read from DeviceInfo, logs the rebuilt request, then passes it down the chain.
 */
package com.example.cartoon360.http;

import android.util.Log;

import com.example.cartoon360.util.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器
 * 添加请求头request headers
 */
public class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so a header the request already carries, such as
        // Content-Type, is sent twice.
        requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8");
        requestBuilder.addHeader("Connection", "keep-alive");
        requestBuilder.addHeader("Accept", "*/*");
        requestBuilder.addHeader("Access-Control-Allow-Origin", "*");
        requestBuilder.addHeader("Access-Control-Allow-Headers", "X-Requested-With");
        requestBuilder.addHeader("Vary", "Accept-Encoding");
        // DeviceInfo is read on every call, so a token or device value stored later applies from
        // the next request on.
        requestBuilder.addHeader("phoneModel", DeviceInfo.getString("deviceModel"));
        requestBuilder.addHeader("version", "2.2.1");
        requestBuilder.addHeader("device", "Android");
        requestBuilder.addHeader("deviceId", DeviceInfo.getString("deviceId"));
        requestBuilder.addHeader("phoneModelDetail", DeviceInfo.getString("phoneModelDetail"));
        requestBuilder.addHeader("token", DeviceInfo.getString("token"));
        // 转换成新的request
        Request newRequest = requestBuilder.build();
        // 打印请求信息（请求头含token，不打印）
        Log.v("RequestInterceptor","request:"+newRequest.toString());
        return chain.proceed(newRequest);
    }
}
