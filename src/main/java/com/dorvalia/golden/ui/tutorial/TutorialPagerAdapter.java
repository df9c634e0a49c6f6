/*
 * Feeds tutorial pages to a view pager: the page count is the size of the given list, and each
 * page fragment is created from one item's background drawable.
 */
package com.dorvalia.golden.ui.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvalia.golden.model.TutorialItem;

import java.util.List;

public final class TutorialPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied, so the count reflects the list as it stands when getCount is
     * called.
     */
    private final List<TutorialItem> tutorialItems;

    @Override
    public int getCount() {
        return this.tutorialItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the background resource id reaches the page fragment; the item's title and
        // description are not passed. A position outside the list makes get throw.
        Object fragment = TutorialPagerFragment.factory.newInstance(((TutorialItem)this.tutorialItems.get(position)).getBackgroundResourceId());
        return (Fragment)fragment;
    }

    public TutorialPagerAdapter(List<TutorialItem> tutorialItems, FragmentManager fm) {
        super(fm);
        this.tutorialItems = tutorialItems;
    }
}
