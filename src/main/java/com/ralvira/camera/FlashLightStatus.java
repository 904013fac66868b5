/*
 * Cycles the flash between on and off, skipping any state whose name appears in
 * UnsupportedFlashModes.modes.
 */
package com.ralvira.camera;

import com.ralvira.camera.widget.UnsupportedFlashModes;

public enum FlashLightStatus {
    LIGHT_ON,
    LIGHT_OFF;

    public FlashLightStatus nextAvailable() {
        int next = (this.ordinal() + 1) % (FlashLightStatus.values().length);
        FlashLightStatus status = FlashLightStatus.values()[next];
        // For example, from LIGHT_ON the next state is LIGHT_OFF; if "LIGHT_OFF" is listed, the
        // search continues from it and returns LIGHT_ON.
        if (UnsupportedFlashModes.modes.contains(status.name())) {
            // skip the unsupported mode and continue from it
            return status.nextAvailable();
        }
        return status;
    }

    public static FlashLightStatus fromIndex(int id) {
        FlashLightStatus status = FlashLightStatus.values()[id];
        return status;
    }
}
