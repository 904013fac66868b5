/*
 * Maps status strings found in responses to named constants, each pairing the raw code with a
 * Chinese message; toEnum is the lookup from a raw string to a constant.
 */
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Code {

    OK("200", "成功"),
    ANR("anr", "服务器内部错误"),
    DEAD("dead", "服务器内部错误"),
    VIP_OVER("vip over", "用户服务已过期"),
    INVALID_KEY("401", "错误的KEY，或签名算法错误"),
    INVALID_KEY_TYPE("470", "你输入的key不适用于当前获取数据的方式，即SDK的KEY不能用于Web API或通过接口直接访问"),
    UNKNOWN_LOCATION("271", "未知的城市"),
    UNKNOWN_CITY("unknown city", "未知的城市"),
    NO_MORE_REQUESTS("402", "用户的访问量已耗尽"),
    PERMISSION_DENIED("403", "无访问权限"),
    INVALID_PARAM_INVALID("400", "请求参数错误或缺失"),
    TOO_FAST("429", "超过限定的QPM（每分钟访问次数）"),
    NO_DATA("270", "该城市/地区没有你所请求的数据"),
    SDK_UNKNOWN_ERROR("sdk unknown error", "SDK 未知错误"),
    INTERNET_EXCEPTION("internet error", "网络异常, 数据获取失败, 请检查域名或网络状况"),
    SIGN_ERROR("sign error", "签名错误"),
    EXCEEDS_LIMIT("exceeds limit", "超出授权上限"),
    UNKNOWN_CODE("unknown code", "未知的错误代码"),
    INTERNET("500", "无响应或超时"),
    BAD_BIND("471", "错误的绑定，绑定的package name、bundle id或IP地址不一致"),
    NO_BALANCE("no balance", "1012"),
    EXPIRE("expired", "授权已过期"),;

    /**
     * Compared case-insensitively by toEnum, so codes must stay unique ignoring case, or later
     * constants with a clashing code become unreachable.
     */
    private String code;

    private String txt;

    Code(String code, String txt) {
        this.code = code;
        this.txt = txt;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * input ignoring case, so "Dead" gives DEAD while "OK" gives UNKNOWN_CODE because OK's code is
     * "200"; null also falls through to UNKNOWN_CODE.
     */
    public static Code toEnum(String code) {
        if (code != null) {
            Code[] values = Code.values();
            for (Code aValue : values) {
                if (code.equalsIgnoreCase(aValue.getCode())) {
                    return aValue;
                }
            }
        }

        return UNKNOWN_CODE;
    }

    public String getCode() {
        return code;
    }

    public String getTxt() {
        return txt;
    }
}
