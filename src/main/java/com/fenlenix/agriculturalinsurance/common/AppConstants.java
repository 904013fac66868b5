package com.fenlenix.agriculturalinsurance.common;

/**
 * 常量
 */
public class AppConstants {

    /**
     * 阅读文章奖励是否已达上限（SpUtils 的 key）
     */
    public static final String articleBonusNumLimitKey = "articleBonusNumLimit";

    /**
     * 累计阅读文章奖励是否已达上限（SpUtils 的 key）
     */
    public static final String totalTimeArticleBonusNumLimitKey = "totalTimeArticleBonusNumLimit";

    /**
     * 观看视频奖励是否已得（SpUtils 的 key）
     */
    public static final String KEY_WATCH_VIDEO_SCORED = "watchVideoScored";

    /**
     * 累计观看视频奖励是否已得（SpUtils 的 key）
     */
    public static final String KEY_TOTAL_WATCH_VIDEO_SCORED = "totalWatchVideoScored";
}
