// Stand-in for the com.ralvira.camera module (absent types, no public artifact): names of the FlashLightStatus constants the camera cannot use (empty: nothing is known to be unsupported).
package com.ralvira.camera.widget;

import java.util.ArrayList;
import java.util.List;

public class UnsupportedFlashModes {
    public static final List<String> modes = new ArrayList<>();
}
