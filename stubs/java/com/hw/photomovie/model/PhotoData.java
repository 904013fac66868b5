// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; one photo of a photo movie (plain: keeps its uri only).
package com.hw.photomovie.model;

public abstract class PhotoData {

    protected final String uri;

    protected PhotoData(String uri) {
        this.uri = uri;
    }
}
