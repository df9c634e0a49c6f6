package com.dorvalia.golden.ui.reading;

import android.net.Uri;
import android.view.View;

import b.b.i;

/**
 * Turns a rendered view into a saved image or a shareable Uri; both results are delivered
 * asynchronously through i.
 */
public interface ReadingActions {

    i<Boolean> saveImage(View view);

    i<Uri> createShareUri(View view);

}
