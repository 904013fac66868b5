// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; one built request: its timeouts, and execute() that runs it and calls back on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /** Makes the okhttp3 request; called at execute() so that a bad url reaches onError. */
    public interface RequestFactory {
        Request create();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RequestFactory factory;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        // The id is always 0 here, so every callback gets 0. In the library, the id is set through
        // the builder's id(int) and passed on to the callbacks.
        final int id = 0;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        final Request request;
        try {
            request = factory.create();
        } catch (RuntimeException e) {
            if (callback != null) {
                MAIN.post(() -> callback.onError(null, e, id));
            }
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    MAIN.post(() -> callback.onError(call, e, id));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback == null) {
                        return;
                    }
                    if (call.isCanceled()) {
                        IOException e = new IOException("Canceled");
                        MAIN.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                        MAIN.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    MAIN.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(call, e, id));
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}
