// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; city name matching mode, with the value sent to the weather service.
package interfaces.heweather.com.interfacesmodule.bean.base;

public enum Mode {
    EXACT("exact");

    private final String code;

    Mode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
