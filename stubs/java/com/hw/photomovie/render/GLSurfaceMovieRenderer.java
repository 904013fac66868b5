// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the movie renderer (plain: remembers the movie, draws nothing).
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;

public class GLSurfaceMovieRenderer {

    private PhotoMovie photoMovie;

    protected GLSurfaceMovieRenderer() {
    }

    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer base) {
        if (base != null) {
            photoMovie = base.photoMovie;
        }
    }

    public void setPhotoMovie(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
    }
}
