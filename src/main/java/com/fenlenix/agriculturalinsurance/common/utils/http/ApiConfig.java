package com.fenlenix.agriculturalinsurance.common.utils.http;

public class ApiConfig {
    public static String baseUrl = "http://203.0.113.38/";
    public static String BACKUP_URL = "http://203.0.113.105/";
    public static String PATH_PREFIX = "mobile";
    /**
     * 病虫害识别服务
     */
    public static String PEST_BASE_URL = baseUrl;
}
