// Stand-in for PhotoMovie (com.github.yellowcath:PhotoMovie): not served by Maven Central; the renderer bound to a GLTextureView (plain: draws nothing).
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {

    public GLTextureMovieRender(GLTextureView view) {
        // The view is not used here, while the library's renderer draws onto it.
        super();
    }
}
