/*
 * Declares two operations on a View, each returning an RxJava Single: one emits a Boolean, the
 * other a Uri.
 */
package com.dorvalia.golden.ui.reading;

import android.net.Uri;
import android.view.View;

import io.reactivex.Single;

public interface ReadingActions {

    Single<Boolean> saveImage(View view);

    Single<Uri> createShareUri(View view);

}
