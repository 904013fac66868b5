/*
 * Holds a daily air-quality result on its own: a status code string, a Basic, a Refer and a list
 * of DailyBean entries, with no current, station or hourly data. Setters store the given
 * references and getters return them unchanged, so unset fields read as null.
 */
package interfaces.heweather.com.interfacesmodule.bean.air;

import interfaces.heweather.com.interfacesmodule.bean.Basic;
import interfaces.heweather.com.interfacesmodule.bean.Refer;

import java.util.List;

public class AirDailyBean {

    private String code;
    /**
     * The getter and setter are named airDaily, not airDailyBeans, so mapping by accessor and
     * mapping by field see different property names.
     */
    private List<DailyBean> airDailyBeans;
    private Basic basic;
    private Refer refer;

    public List<DailyBean> getAirDaily() {
        return airDailyBeans;
    }

    public Basic getBasic() {
        return basic;
    }

    public String getCode() {
        return code;
    }

    public Refer getRefer() {
        return refer;
    }

    public void setAirDaily(List<DailyBean> airDailyBeans) {
        this.airDailyBeans = airDailyBeans;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRefer(Refer refer) {
        this.refer = refer;
    }

    /**
     * One day's AQI, level, category and primary pollutant keyed by fxDate, all as strings; same
     * fields as AirBean.AirDailyBean but a distinct type.
     */
    public static class DailyBean {

        private String fxDate;
        private String aqi;
        private String category;
        private String level;
        private String primary;

        public String getAqi() {
            return aqi;
        }

        public String getCategory() {
            return category;
        }

        public String getFxDate() {
            return fxDate;
        }

        public String getLevel() {
            return level;
        }

        public String getPrimary() {
            return primary;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setFxDate(String fxDate) {
            this.fxDate = fxDate;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }
    }
}
