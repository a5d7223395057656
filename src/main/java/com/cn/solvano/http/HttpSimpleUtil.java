/*
 * Sends one-off HTTP requests with OkHttp outside the Retrofit interface and hands the raw body
 * text to a callback on the main thread. The public send methods all funnel into sendHttp, which
 * builds the Request with getRequest, derives a client with 10-second connect and read timeouts,
 * and enqueues the call. OkHttp runs the call on a worker thread, and each outcome is posted to
 * the main-thread Handler. Failures reach onError as a fixed message chosen by exception type, and
 * a null callback receives nothing.
 */
package com.cn.solvano.http;

import android.os.Handler;
import android.os.Looper;

import com.cn.solvano.util.LogUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpSimpleUtil {

    /**
     * Bound to the main looper, so every Runnable posted from OkHttp's worker threads runs on the
     * UI thread. It is created once, when the class loads.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static int maxLoadTimes = 3;
    private static int serversLoadTimes = 0;

    /**
     * 简单post请求
     *
     * @param url    请求路径
     * @param params 参数
     */
    public static void sendPostHttp(String url, Map<String, String> params, HttpRequestCallback callback) {
        sendHttp(url, params, true, callback);
    }

    /**
     * Get请求
     * url    请求路径
     *           参数
     */
    public static void sendGetHttp(String url, Map<String, String> params, HttpRequestCallback callback) {
        sendHttp(url, params, false, callback);
    }

    /**
     * Get请求
     * url    请求路径
     *
     */
    public static void sendGetHttp(String url, HttpRequestCallback callback) {
        // Passing null params makes getRequest build a plain GET on the URL exactly as given.
        sendHttp(url, null, false, callback);
    }

    /**
     * 简单请求，结果回调在主线程
     *
     * @param url    请求路径
     * @param params 参数
     */
    public static void sendHttp(final String url, final Map<String, String> params, boolean isPost, final HttpRequestCallback callback) {
        // getRequest runs on the caller's thread, so a URL that is not valid http or https throws
        // IllegalArgumentException here, before anything is enqueued or any callback runs.
        Request request = getRequest(url, params, isPost);
        OkHttpClient httpClient = new OkHttpClient();
        // newBuilder derives a client that shares the fresh client's pool and dispatcher, with the
        // two timeouts applied. Exceeding either timeout arrives in onFailure as
        // SocketTimeoutException.
        OkHttpClient okHttpClient = httpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        //异步请求
        serversLoadTimes = 0;
        okHttpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

                // The branch order matters. ConnectException is a subclass of SocketException, so
                // it must be tested before the SocketException branch, or refused connections
                // would be reported as cancelled.
                if (e instanceof SocketTimeoutException) {
                    //判断超时异常
                    if (callback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("连接服务器超时，请稍后重试！");
                            }
                        });
                    }

                } else if (e instanceof ConnectException) {
                    //判断连接异常
                    if (callback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("网络连接异常，请稍后重试！");
                            }
                        });
                    }
                } else if (e instanceof SocketException) {
                    //判断主动取消请求
                    if (callback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("请求取消");
                                callback.onError("取消请求");
                            }
                        });
                    }
                } else {
                    //其他
                    if (callback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("请求异常,请稍后重试");
                            }
                        });
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // With no callback the response is dropped and its body is never read.
                if (callback == null) return;
                // The body is read here, on the OkHttp worker thread, because string() does
                // blocking I/O and must not run on the main thread. It can be read only once. The
                // body of a non-2xx response is read too, but only handed on for successful codes.
                // A read that fails part way is reported like a failed call.
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // Calling the enclosing onFailure reuses the same exception-to-message
                    // mapping. A timed-out read therefore shows the timeout message, and other
                    // read errors show the message for their type.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The try covers only the callback's own work. An exception thrown by
                        // onSuccess or onError is printed instead of crashing the main thread.
                        try {
                            if (!response.isSuccessful()) {
                                // For a 404 whose reason phrase is Not Found, this gives
                                // 请求失败：code=404msg=Not Found, with code and msg run together. The
                                // body read earlier is not passed on.
                                callback.onError("请求失败：code=" + response.code() + "msg=" + response.message());
                            } else {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }


    public static interface HttpRequestCallback {
        void onSuccess(String response);

        void onError(String msg);
    }

    private static Request getRequest(String url, Map<String, String> params, boolean isPost) {
        // A POST needs params. With isPost true and params null, the request falls through to the
        // branches below and goes out as a GET.
        if (isPost && params != null) {
            // Each entry becomes a separate part of a multipart/form-data body, not a url-encoded
            // form.
            MultipartBody.Builder requestBody = new MultipartBody.Builder();
            requestBody.setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestBody.addFormDataPart(entry.getKey(), entry.getValue());
            }
            Request request = new Request.Builder()
                    .post(requestBody.build())
                    .url(url)
                    .build();
            return request;
        } else {
            // An empty map is treated like null and leaves the URL untouched.
            if (params != null && !params.isEmpty()) {
                HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each key and value is percent-encoded, so "&", "=", "+" or "#" in a value
                    // reach the server as typed. For example, {page=1, type=2} gives
                    // "?page=1&type=2". Map iteration order decides the order of the pairs.
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }

                Request request = new Request.Builder()
                        .url(builder.build())
                        .build();

                return request;
            } else {
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                return request;
            }


        }


    }


}
