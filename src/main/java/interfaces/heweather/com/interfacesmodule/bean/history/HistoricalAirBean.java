/*
 * Holds a historical air-quality result: a status code string, a Basic, a Refer and a list of
 * hourly readings. Like the other result holders it only stores and returns references, so unset
 * fields read as null and the list is shared with whoever set it. Its nested AirHourlyBean differs
 * from AirBean.AirHourlyBean: it is stamped with pubTime rather than fxTime and carries the six
 * pollutant amounts.
 */
package interfaces.heweather.com.interfacesmodule.bean.history;

import interfaces.heweather.com.interfacesmodule.bean.Basic;
import interfaces.heweather.com.interfacesmodule.bean.Refer;

import java.util.List;

public class HistoricalAirBean {

    private String code;
    private Basic basic;
    private Refer refer;
    /**
     * This type is the nested HistoricalAirBean.AirHourlyBean, not the AirBean one of the same
     * simple name; importing the other would not change it here, since the member class takes
     * precedence inside this class.
     */
    private List<AirHourlyBean> airHourlyBeans;

    public List<AirHourlyBean> getAirHourlyBeans() {
        return airHourlyBeans;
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

    public void setAirHourlyBeans(List<AirHourlyBean> airHourlyBeans) {
        this.airHourlyBeans = airHourlyBeans;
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


    public static class AirHourlyBean {

        /**
         * These fields have no private modifier, so classes in the same package can read or change
         * them directly without going through the accessors.
         */
        String pubTime;
        /**
         * AQI kept as text; parse it with care, since it is null until set.
         */
        String aqi;
        String category;
        String level;
        String primary;
        String pm10;
        String pm2p5;
        String no2;
        String so2;
        String co;
        String o3;

        public String getAqi() {
            return aqi;
        }

        public String getCategory() {
            return category;
        }

        public String getCo() {
            return co;
        }

        public String getLevel() {
            return level;
        }

        public String getNo2() {
            return no2;
        }

        public String getO3() {
            return o3;
        }

        public String getPm10() {
            return pm10;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public String getPrimary() {
            return primary;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getSo2() {
            return so2;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setPm2p5(String pm2p5) {
            this.pm2p5 = pm2p5;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }
    }
}
