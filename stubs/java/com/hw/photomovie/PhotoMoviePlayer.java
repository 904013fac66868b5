// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the movie player type (plain: the app only declares a field of it).
package com.hw.photomovie;

public class PhotoMoviePlayer {
}
