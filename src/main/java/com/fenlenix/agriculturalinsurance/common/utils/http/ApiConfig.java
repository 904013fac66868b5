/*
 * Holds the mutable base addresses that the HTTP layer joins with endpoint paths. baseUrl plus
 * PATH_PREFIX forms the main API root, and separate roots serve pest recognition, media, images,
 * chat, live streaming and files.
 */
package com.fenlenix.agriculturalinsurance.common.utils.http;

public class ApiConfig {
    /**
     * Ends with "/", so appending PATH_PREFIX gives the "mobile" root; because the fields are not
     * final, URLs built at class load keep whatever value was set at that time.
     */
    public static String baseUrl = "http://203.0.113.38/";
    public static String BACKUP_URL = "http://203.0.113.105/";
    public static String PATH_PREFIX = "mobile";
    /**
     * 病虫害识别服务（不以 / 结尾，路径以 / 开头）
     */
    public static String PEST_BASE_URL = "http://203.0.113.38";
    /**
     * 媒体文件（图片、视频）与价格行情服务
     */
    public static String MEDIA_BASE_URL = "http://203.0.113.10/";
    /**
     * 供需详情图片
     */
    public static String IMAGES_BASE_URL = "http://images.example/";
    /**
     * 智能问答机器人
     */
    public static String CHAT_URL = "http://203.0.113.18/faqcommon/";
    /**
     * 直播间页面与直播图片
     */
    public static String LIVE_BASE_URL = "http://agri-service.example/";
    /**
     * 直播封面文件
     */
    public static String FILES_BASE_URL = "http://files.example/";
}
