// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; a current-weather answer: status code, Basic (web link) and the "now" readings.
package interfaces.heweather.com.interfacesmodule.bean.weather;

import interfaces.heweather.com.interfacesmodule.bean.Basic;

public class WeatherNowBean {

    private String code;
    private Basic basic;
    private NowBaseBean now;

    public String getCode() {
        return code;
    }

    public Basic getBasic() {
        return basic;
    }

    public NowBaseBean getNow() {
        return now;
    }

    public static class NowBaseBean {
        private String temp;
        private String feelsLike;
        private String text;
        private String windDir;
        private String windScale;

        public String getTemp() {
            return temp;
        }

        public String getFeelsLike() {
            return feelsLike;
        }

        public String getText() {
            return text;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }
    }
}
