/*
 * Plain data holder with getters and setters and no validation.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.bean;

/**
 * 本地音频文件：名称、扩展名、大小（已格式化的文字）、时长（毫秒）
 */
public class AudioItem {

    private String name;
    private String path;
    private String extension;
    /**
     * Text for display, not a byte count, so it cannot be compared numerically.
     */
    private String size;
    /**
     * Milliseconds; TimeUtils.formatDuration turns this into minutes and seconds.
     */
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
