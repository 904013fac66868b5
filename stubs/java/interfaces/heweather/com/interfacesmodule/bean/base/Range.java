// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; country a city lookup is limited to, with the value sent to the weather service.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Range {
    CN("cn");

    private final String code;

    Range(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
