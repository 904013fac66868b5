// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; a city lookup answer: status code and the matching locations (JSON "code" and "location").
package interfaces.heweather.com.interfacesmodule.bean.geo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeoBean {

    @SerializedName("code")
    private String status;
    @SerializedName("location")
    private List<LocationBean> locationBean;

    public String getStatus() {
        return status;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean == null ? new ArrayList<LocationBean>() : locationBean;
    }

    public static class LocationBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
