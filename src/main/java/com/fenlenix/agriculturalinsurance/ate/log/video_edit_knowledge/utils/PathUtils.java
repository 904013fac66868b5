/*
 * Builds the path of fileName inside dir under the app's external path, creating dir and its
 * parents first. The result of mkdirs is ignored, so the path is returned even when the directory
 * could not be made.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.utils;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.io.File;

/**
 * 视频编辑输出文件的路径
 */
public class PathUtils {
    /**
     * 应用外部存储下 dir 目录中的 fileName，目录不存在时创建
     */
    public static String buildPath(String dir, String fileName) {
        File folder = new File(MyApplication.getExternalPath(), dir);
        folder.mkdirs();
        return new File(folder, fileName).getPath();
    }
}
