/*
 * Tables indexed by CameraPreview.FlashMode ordinal that map each mode to a small integer case
 * key. Modes without an entry read 0, so AUTO reads 0 in flashModeMapAlt.
 */
package com.dorvalia.golden.ui.camera;

public final class FlashModeSwitchMap {
    public static final int[] flashModeMap = new int[CameraPreview.FlashMode.values().length];
    public static final int[] flashModeMapAlt;

    static {
        flashModeMap[CameraPreview.FlashMode.ON.ordinal()] = 1;
        flashModeMap[CameraPreview.FlashMode.OFF.ordinal()] = 2;
        flashModeMap[CameraPreview.FlashMode.AUTO.ordinal()] = 3;

        flashModeMapAlt = new int[CameraPreview.FlashMode.values().length];
        flashModeMapAlt[CameraPreview.FlashMode.ON.ordinal()] = 1;
        flashModeMapAlt[CameraPreview.FlashMode.OFF.ordinal()] = 2;
    }
}
