/*
 * items is loaded once, when the fragment is constructed, and feeds both the pager adapter and
 * showTexts, so page indices and item indices come from one list. onViewCreated wires the pager to
 * the indicator and updates the texts on each page change, and once more for the starting page,
 * since the listener fires only on later changes. advance either moves the pager on or, past the
 * last page, calls refreshData and replaces this screen with HomeFragment.
 */
package com.dorvalia.golden.ui.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvalia.golden.model.TutorialItem;
import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.main.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.h;

/**
 * First-start walkthrough: one page per tutorial item, with its title and description under the
 * pager. Next moves on a page; after the last one the camera screen opens and the first-start flag
 * is cleared.
 */
public final class TutorialFragment extends Fragment {
    public static final Factory factory = new Factory();
    private final List<TutorialItem> items = new DefaultTutorialItemsProvider().getTutorialItems();
    private TutorialFragmentUi ui;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ui = new TutorialFragmentUi();
        return ui.a(h.a_2.a(h.a, inflater.getContext(), this, false, 4, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = ui.getViewPager();
        viewPager.setAdapter(new TutorialPagerAdapter(items, getChildFragmentManager()));
        ui.getCircleIndicator().setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTexts(position);
            }
        });
        showTexts(viewPager.getCurrentItem());
    }

    private void showTexts(int position) {
        TutorialItem item = items.get(position);
        ui.getTvTitle().setText(item.getTitleResourceId());
        ui.getTvDescription().setText(item.getDescriptionResourceId());
    }

    public final void advance() {
        ViewPager viewPager = ui.getViewPager();
        int next = viewPager.getCurrentItem() + 1;
        // With three items, from page 2 next is 3, which is not below 3, so the screen moves on.
        if (next < items.size()) {
            viewPager.setCurrentItem(next);
            return;
        }
        // Outside MainActivity the last Next does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshData();
            // Mask 6 sets bits 1 and 2, so the second and third arguments take their Kotlin
            // defaults, and the null and false passed here are ignored.
            MainActivity.replaceFragment$default((MainActivity) activity, HomeFragment.Companion.createInstance(), null, false, 6, null);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final TutorialFragment create() {
            return new TutorialFragment();
        }
    }
}
