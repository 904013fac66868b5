/*
 * Builds a request signature by joining the parameters in key order, appending the timestamp and
 * hashing the result with Md5Util.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import java.util.Map;

/**
 * 请求签名：参数按键名升序拼成 key=value&...，再接上时间戳，取 MD5
 */
public class SignUtils {

    public static String sign(Map<String, String> params, String timestamp) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : MapEntrySorter.sortEntriesByKey(params)) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair ends with '&', so the timestamp closes the string: params {b=2, a=1} with
        // timestamp 100 give "a=1&b=2&timestamp=100", and empty params give "timestamp=100".
        // Values are appended raw, without URL encoding.
        sb.append("timestamp=").append(timestamp);
        return Md5Util.md5(sb.toString());
    }
}
