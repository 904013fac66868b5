// Stand-in for Umeng Share (com.umeng.umsdk:share-core): not served by Maven Central; a share thumbnail from a drawable (nothing is sent, so it is not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resourceId) {
    }
}
