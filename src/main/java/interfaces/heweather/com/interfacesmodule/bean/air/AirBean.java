/*
 * Holds one air-quality result as plain mutable fields: a status code string, a Basic and a Refer,
 * a current reading, per-station readings, and hourly and daily lists, each list element being a
 * nested static class. Every value is kept as a String, so numbers such as the AQI or pollutant
 * amounts have to be parsed by the caller. Nothing is computed or checked. Each setter stores the
 * reference it gets and each getter hands back that same reference, so any field left unset reads
 * as null and the lists are shared, not copied.
 */
package interfaces.heweather.com.interfacesmodule.bean.air;

import interfaces.heweather.com.interfacesmodule.bean.Basic;
import interfaces.heweather.com.interfacesmodule.bean.Refer;

import java.util.List;

public class AirBean {

    /**
     * Raw status string as given; it is not turned into a Code here, so a caller can map it with
     * Code.toEnum, which turns an unmatched or null value into UNKNOWN_CODE.
     */
    private String code;
    /**
     * Here the type name resolves to the nested AirBean.AirDailyBean, because a member class
     * shadows the top-level AirDailyBean of the same package; the two are different types with the
     * same five fields.
     */
    private List<AirDailyBean> airDailyBeans;
    private Basic basic;

    private Refer refer;
    private AirNowBean now;  //实时空气质量
    /**
     * One entry per monitoring station, each with its own name and id beside the same pollutant
     * fields as now.
     */
    private List<AirNowStationBean> airNowStationBean;
    private List<AirHourlyBean> airHourlyBeans;


    /**
     * Accessor names drop the Beans suffix of the fields, so code that maps by accessor sees
     * airDaily and airHourly, while code that maps by field sees airDailyBeans and airHourlyBeans.
     */
    public List<AirDailyBean> getAirDaily() {
        return airDailyBeans;
    }

    public List<AirHourlyBean> getAirHourly() {
        return airHourlyBeans;
    }

    public List<AirNowStationBean> getAirNowStationBean() {
        return airNowStationBean;
    }

    public Basic getBasic() {
        return basic;
    }

    public String getCode() {
        return code;
    }

    public AirNowBean getNow() {
        return now;
    }

    public Refer getRefer() {
        return refer;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAirDaily.
     */
    public void setAirDaily(List<AirDailyBean> airDailyBeans) {
        this.airDailyBeans = airDailyBeans;
    }

    public void setAirHourly(List<AirHourlyBean> airHourlyBeans) {
        this.airHourlyBeans = airHourlyBeans;
    }

    public void setAirNowStationBean(List<AirNowStationBean> airNowStationBean) {
        this.airNowStationBean = airNowStationBean;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNow(AirNowBean now) {
        this.now = now;
    }

    public void setRefer(Refer refer) {
        this.refer = refer;
    }

    /**
     * Current reading: pubTime, the AQI with its level and category, the primary pollutant, and
     * six pollutant amounts, all as strings; reading aqi with Integer.parseInt throws
     * NumberFormatException when it is null or not a whole number, so callers should guard it.
     */
    public static class AirNowBean {

        private String pubTime;
        private String aqi;
        private String level;
        private String category;
        private String primary;
        private String pm10;
        private String pm2p5;
        private String no2;
        private String so2;
        private String co;
        private String o3;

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

    /**
     * Same fields as AirNowBean plus name and id, so one station's reading can be told apart from
     * another in the list; the two classes share no supertype, so code handling both must treat
     * them separately.
     */
    public static class AirNowStationBean {

        private String pubTime;
        private String name;
        private String aqi;
        private String level;
        private String category;
        private String primary;
        private String pm10;
        private String pm2p5;
        private String no2;
        private String so2;
        private String co;
        private String o3;
        private String id;

        public String getAqi() {
            return aqi;
        }

        public String getCategory() {
            return category;
        }

        public String getCo() {
            return co;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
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

    /**
     * Hourly entry keyed by fxTime, with only the AQI, level, category and primary pollutant; it
     * has none of the pollutant amounts that AirNowBean and HistoricalAirBean.AirHourlyBean carry.
     */
    public static class AirHourlyBean {

        private String fxTime;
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

        public String getFxTime() {
            return fxTime;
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

        public void setFxTime(String fxTime) {
            this.fxTime = fxTime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }
    }

    /**
     * Daily entry keyed by fxDate with the same four AQI fields as AirHourlyBean; it matches
     * AirDailyBean.DailyBean field for field, but the two types are not interchangeable, so a list
     * of one cannot be passed where the other is expected.
     */
    public static class AirDailyBean {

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
