/*
 * VideoPreviewView maps a list position to values()[position], so reordering these constants
 * changes which filter each position selects.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.gpufilter.helper;

/**
 * 视频滤镜，顺序与预览页的滤镜名称一致：正常、暖调、古风、历史、艺术、复古、油画、色彩、云端、童话、冷色调
 */
public enum MagicFilterType {
    NONE,
    WARM,
    ANTIQUE,
    HISTORY,
    ART,
    RETRO,
    OIL_PAINTING,
    COLORFUL,
    CLOUD,
    FAIRYTALE,
    COOL
}
