/*
 * Process-wide key-value store that keeps each string value in its own file under the cache
 * directory. get lazily creates the single instance, and put, getAsString and remove map a key to
 * a file name through its hash code.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件缓存：每个 key 一个文件，存放在应用缓存目录的 CacheManager 子目录下（离线首页、提交失败的草稿等）。
 */
public class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager get(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no Activity.
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    private File file(String key) {
        // The file name is the decimal hash code; for example, key "a" becomes file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Recreated here because CacheUtils.clearAllCache deletes this directory along with the
        // rest of the cache.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops. If the file shrinks meanwhile,
            // only the bytes actually read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
