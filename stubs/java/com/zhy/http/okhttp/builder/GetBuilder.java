// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; builds a GET whose parameters go into the query string.
package com.zhy.http.okhttp.builder;

import android.net.Uri;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Object tag = this.tag;
        final Map<String, String> headers = this.headers;
        final Map<String, String> params = this.params;
        return new RequestCall(() -> {
            // Here the null-url check runs only when the RequestCall runs this lambda. In
            // OkHttpUtils, build() itself throws this exception.
            if (url == null) {
                throw new IllegalArgumentException("url can not be null.");
            }
            Uri.Builder uri = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is left out rather than sent as the text "null".
                if (entry.getKey() != null && entry.getValue() != null) {
                    uri.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(uri.build().toString()).tag(tag).get();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            return builder.build();
        });
    }
}
