/*
 * Gesture kinds, each carrying a lowercase snake_case action string returned by getAction.
 */
package com.dorvalia.golden.ui.interaction;

public enum GestureType {
    TAP("tap"), LONG_TAP("long_tap"), DOUBLE_TAP("double_tap"), SWIPE("swipe");

    private final String action;

    GestureType(String action) {
        this.action = action;
    }

    public final String getAction() {
        return action;
    }
}
