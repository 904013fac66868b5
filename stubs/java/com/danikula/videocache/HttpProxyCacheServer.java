// Stand-in for AndroidVideoCache (com.danikula:videocache): not served by Maven Central; no local proxy: getProxyUrl hands back the url it is given, so players stream it directly.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Kept for the caller's setup; nothing is cached, so no file is named. */
        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
