package com.dorvalia.golden.ui.score;

import android.net.Uri;
import android.view.View;

import b.b.i;

/**
 * Turns a rendered View into an image result, either as a save outcome or as a Uri that can be
 * shared.
 */
public interface ViewExporter {
    /**
     * Saves a [View].
     *
     * @param view the [View] to save.
     * @return an observable with the result.
     */
    i<Boolean> saveView(View view);

    /**
     * Gets the share [Uri] of a [View].
     *
     * @param view the [View] to get the Uri.
     * @return an observable with the [Uri].
     */
    i<Uri> getShareUri(View view);
}
