/*
 * Tracks device orientation, snapping each valid sensor reading to 0, 90, 180 or 270 degrees as
 * the current rotation. commitRotation copies that value into a saved slot that getSavedRotation
 * returns, so the value stays fixed until the next commit. Readings arrive only while the listener
 * is enabled.
 */
package com.dorvalia.golden.ui.camera;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    public static final Companion companion = new Companion();
    private int currentRotation;
    private int savedRotation;

    public static final class Companion {
        private Companion() {
        }
    }

    public OrientationTracker(Context context) {
        super(context, 3);
    }

    // Snaps a sensor reading in degrees to the nearest right angle.
    private final int toRightAngle(int degrees) {
        // Boundaries: 45 and 316 give 0, 46 gives 90, 225 gives 180 and 226 gives 270.
        if (degrees > 315 || degrees <= 45) {
            return 0;
        }

        if (46 <= degrees && 135 >= degrees) {
            return 90;
        }

        if (136 <= degrees && 225 >= degrees) {
            return 180;
        }
        else if (226 <= degrees && 315 >= degrees) {
            return 270;
        } else {
            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }
    }

    public final void commitRotation() {
        this.savedRotation = this.currentRotation;
    }

    public final int getSavedRotation() {
        return this.savedRotation;
    }

    @Override
    public void onOrientationChanged(int i) {
        // -1 is the listener's unknown-orientation value, for example a device lying flat; the
        // last rotation is kept.
        if (i != -1) {
            this.currentRotation = toRightAngle(i);
        }
    }
}
