// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; a builder that takes request parameters.
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
