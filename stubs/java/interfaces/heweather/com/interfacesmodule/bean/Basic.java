// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; the web page link of an answer (top-level "fxLink" of the service's JSON).
package interfaces.heweather.com.interfacesmodule.bean;

public class Basic {

    private String fxLink;

    public String getFxLink() {
        return fxLink;
    }
}
