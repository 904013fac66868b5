/*
 * Describes one recording as a file path and an int length. It is Serializable, and both fields
 * are a String and an int, so Java serialization handles them with no extra code.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.io.Serializable;

/**
 * 一段录音：文件路径和时长
 */
public class RecordingItem implements Serializable {
    private String filePath;
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
