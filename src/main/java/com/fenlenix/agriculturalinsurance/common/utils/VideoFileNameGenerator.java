/*
 * Names cache files for video URLs. A URL whose last '.' lies beyond index 18 keeps the 18
 * characters before that dot plus the rest; any other URL gets its MD5 digest plus a short
 * extension.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class VideoFileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXT_LENGTH = 4;

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The dot must follow the last '/', and dotIndex + 6 > length allows at most four
        // extension characters, so "a.mp4" gives "mp4".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXT_LENGTH > url.length()
                ? url.substring(dotIndex + 1, url.length()) : "";
    }

    @Override
    public String generate(String imageUri) {
        String extension = getExtension(imageUri);
        int index = imageUri.lastIndexOf('.');
        if (imageUri.length() > 18 && index > 18) {
            return imageUri.substring(index - 18);
        } else {
            String videoUrl = ProxyCacheUtils.computeMD5(imageUri);
            return !TextUtils.isEmpty(extension) ? videoUrl + "." + extension : videoUrl;
        }

    }
}
