// Stand-in for HeWeather SDK (interfaces.heweather.com.interfacesmodule, vendor jar): not served by Maven Central; the sources/licence part of an answer, which only the air-quality beans in src/main/java name as a type (nothing reads it).
package interfaces.heweather.com.interfacesmodule.bean;

public class Refer {
}
