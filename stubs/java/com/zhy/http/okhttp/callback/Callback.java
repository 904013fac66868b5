// Stand-in for OkHttpUtils (com.zhy:okhttputils): not served by Maven Central; the result callback: the body is read off the main thread, the answers come on it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Progress of a download, 0 to 1, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns the response into the result; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
