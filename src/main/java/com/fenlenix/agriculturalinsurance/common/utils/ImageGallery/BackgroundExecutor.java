/*
 * Shares one cached thread pool: idle threads are reused, a new thread starts whenever all are
 * busy, and tasks run with no ordering.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片预览的后台任务（等待原图下载、拷贝文件）
 */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
