// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the list of photos a movie is made from.
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSource {

    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = new ArrayList<>(photos);
    }
}
