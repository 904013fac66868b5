// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; asks a QWeather-style web service (GET /v2/city/lookup, /v7/weather/now) at the base URL set with setBaseUrl, parses its JSON with gson and answers on the main thread; no base URL = onError.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Mode;
import interfaces.heweather.com.interfacesmodule.bean.base.Range;
import interfaces.heweather.com.interfacesmodule.bean.base.Unit;
import interfaces.heweather.com.interfacesmodule.bean.geo.GeoBean;
import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherNowBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HeWeather {

    public interface OnResultGeoListener {
        void onError(Throwable throwable);

        void onSuccess(GeoBean geoBean);
    }

    public interface OnResultWeatherNowListener {
        void onError(Throwable throwable);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    private interface Answer<T> {
        T parse(JsonObject json);

        void onSuccess(T bean);

        void onError(Throwable throwable);
    }

    private static final Gson GSON = new Gson();
    private static OkHttpClient client;
    private static volatile String baseUrl = "";

    /** Where the weather service is, e.g. "http://127.0.0.1:8080/weather"; empty = every call fails. */
    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url.trim();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void getGeoCityLookup(Context context, String location, Mode mode, Range range, int number,
                                        Lang lang, final OnResultGeoListener listener) {
        HttpUrl url = url("v2/city/lookup");
        if (url != null) {
            url = url.newBuilder()
                    .addQueryParameter("location", location)
                    .addQueryParameter("mode", mode.getCode())
                    .addQueryParameter("range", range.getCode())
                    .addQueryParameter("number", String.valueOf(number))
                    .addQueryParameter("lang", lang.getCode())
                    .build();
        }
        get(url, new Answer<GeoBean>() {
            @Override
            public GeoBean parse(JsonObject json) {
                return GSON.fromJson(json, GeoBean.class);
            }

            @Override
            public void onSuccess(GeoBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit,
                                     final OnResultWeatherNowListener listener) {
        HttpUrl url = url("v7/weather/now");
        if (url != null) {
            url = url.newBuilder()
                    .addQueryParameter("location", location)
                    .addQueryParameter("lang", lang.getCode())
                    .addQueryParameter("unit", unit.getCode())
                    .build();
        }
        get(url, new Answer<WeatherNowBean>() {
            @Override
            public WeatherNowBean parse(JsonObject json) {
                JsonObject basic = new JsonObject();
                if (json.has("fxLink")) {
                    basic.add("fxLink", json.get("fxLink"));
                }
                json.add("basic", basic);
                return GSON.fromJson(json, WeatherNowBean.class);
            }

            @Override
            public void onSuccess(WeatherNowBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    private static HttpUrl url(String path) {
        String base = baseUrl;
        if (base.isEmpty()) {
            return null;
        }
        return HttpUrl.parse(base.endsWith("/") ? base + path : base + "/" + path);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static <T> void get(HttpUrl url, final Answer<T> answer) {
        if (url == null) {
            post(answer, null, new IllegalStateException("HeWeather: no valid base URL set (HeWeather.setBaseUrl): '"
                    + baseUrl + "'"));
            return;
        }
        client().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HeWeather: HTTP " + response.code() + " from " + call.request().url());
                    }
                    JsonObject json = GSON.fromJson(body.string(), JsonObject.class);
                    if (json == null) {
                        throw new IOException("HeWeather: empty answer from " + call.request().url());
                    }
                    post(answer, answer.parse(json), null);
                } catch (Exception e) {
                    post(answer, null, e);
                }
            }
        });
    }

    private static <T> void post(final Answer<T> answer, final T bean, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    answer.onError(error);
                } else {
                    answer.onSuccess(bean);
                }
            }
        });
    }
}
