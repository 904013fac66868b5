// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; a movie made of photos (plain: holds its source, renders nothing).
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovie {

    private final PhotoSource source;

    PhotoMovie(PhotoSource source) {
        this.source = source;
    }
}
