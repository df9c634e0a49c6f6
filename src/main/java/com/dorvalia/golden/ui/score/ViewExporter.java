package com.dorvalia.golden.ui.score;

import android.net.Uri;
import android.view.View;

import io.reactivex.Single;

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
    Single<Boolean> saveView(View view);

    /**
     * Gets the share [Uri] of a [View].
     *
     * @param view the [View] to get the Uri.
     * @return an observable with the [Uri].
     */
    Single<Uri> getShareUri(View view);
}
