/*
 * Builds the layout for a single tutorial page: a relative layout holding one image view that
 * fills it. The image view is created, configured, added and stored in a public field, and then
 * the whole layout is attached to the caller's view manager. The field stays null until
 * buildLayout has run.
 */
package com.dorvalia.golden.ui.tutorial;

import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.a.a.ab;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;

public final class TutorialPagerFragmentUi implements g<TutorialPagerFragment> {
    /**
     * Assigned only by buildLayout; each call replaces it with a new view.
     */
    public ImageView imageView;

    @Override
    public View a(h<TutorialPagerFragment> ui) {
        // Satisfies the implemented interface by delegating to buildLayout.
        return buildLayout(ui);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public RelativeLayout buildLayout(h<TutorialPagerFragment> ui) {
        ViewManager manager = (ViewManager) ui;
        View layoutView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(manager), 0));
        ViewManager layoutManager = (ab) layoutView;
        ImageView image = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0));
        // FIT_XY stretches the picture to the view's exact bounds, without keeping its aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        org.a.a.b.a_2.a.a(layoutManager, image);
        image.setLayoutParams(new RelativeLayout.LayoutParams(l.a(), l.a()));
        this.imageView = image;
        // The root is attached to the outer manager only after its single child is in place.
        org.a.a.b.a_2.a.a(manager, layoutView);
        return (RelativeLayout) layoutView;
    }
}
