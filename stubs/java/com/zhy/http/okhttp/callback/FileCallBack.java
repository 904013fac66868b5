// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; saves the response body to destDir/destName, reporting progress on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        float lastReported = -1f;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The library's FileCallBack posts inProgress after every buffer it reads. This
                // one sends no progress when the length is not known, and thins the reports as the
                // next comment says.
                if (total > 0) {
                    final float progress = sum * 1.0f / total;
                    // At most one report per percent, so the main thread is not flooded.
                    if (progress - lastReported >= 0.01f || sum == total) {
                        lastReported = progress;
                        MAIN.post(() -> inProgress(progress, total, id));
                    }
                }
            }
            fos.flush();
        }
        return file;
    }
}
