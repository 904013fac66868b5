// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; makes a PhotoMovie from a PhotoSource (plain: the transition type is not rendered).
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    public enum PhotoMovieType {
        GRADIENT
    }

    public static PhotoMovie generatePhotoMovie(PhotoSource source, PhotoMovieType type) {
        // The type is ignored here, while the library builds the movie's transitions from it.
        return new PhotoMovie(source);
    }
}
