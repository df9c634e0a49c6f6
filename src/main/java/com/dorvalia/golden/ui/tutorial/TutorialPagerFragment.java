/*
 * Builds one tutorial page from the resource id that Factory.newInstance stores under "background"
 * in the arguments, which onCreateView reads back to set the image.
 */
package com.dorvalia.golden.ui.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.h;

/**
 * One tutorial page: its background image.
 */
public final class TutorialPagerFragment extends Fragment {
    public static final Factory factory = new Factory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        TutorialPagerFragmentUi ui = new TutorialPagerFragmentUi();
        View view = ui.a(h.a_2.a(h.a, inflater.getContext(), this, false, 4, null));
        // Needs the arguments set by newInstance; a fragment created without them has null
        // arguments here.
        ui.getImageView().setImageResource(getArguments().getInt("background"));
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Arguments survive the fragment being recreated, so the page keeps its image.
         */
        public final TutorialPagerFragment newInstance(int backgroundResId) {
            TutorialPagerFragment fragment = new TutorialPagerFragment();
            Bundle args = new Bundle();
            args.putInt("background", backgroundResId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
