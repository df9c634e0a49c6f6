/*
 * Base for interaction events that serialize themselves into an Android Bundle. formatTimestamp
 * gives subclasses the current time as year/month/day and 24-hour time with a numeric zone offset,
 * in English locale.
 */
package com.dorvalia.golden.ui.interaction;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class BaseEvent {
    public abstract Bundle toBundle();

    protected final String formatTimestamp() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        return df.format(c.getTime());
    }
}
