// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; units of the answers (metric), with the value sent to the weather service.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Unit {
    METRIC("m");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
