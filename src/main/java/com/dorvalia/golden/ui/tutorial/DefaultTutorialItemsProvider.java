/*
 * Supplies the fixed, ordered list of five tutorial pages, each pairing a background drawable with
 * a title string and a description string. The constructor fills the list once, and
 * getTutorialItems hands out that same list.
 */
package com.dorvalia.golden.ui.tutorial;

import com.dorvalia.golden.R;
import com.dorvalia.golden.model.TutorialItem;

import java.util.ArrayList;
import java.util.List;

public final class DefaultTutorialItemsProvider implements TutorialItemsProvider {
    /**
     * Filled only by the constructor, in page order 1 to 5. Its position in the list is the page's
     * position in the tutorial.
     */
    private final List<TutorialItem> items = (List)(new ArrayList());

    @Override
    public List<TutorialItem> getTutorialItems() {
        // Returns the stored list itself rather than a copy, so every caller shares it, and
        // changes made through the result change later calls too.
        return this.items;
    }

    public DefaultTutorialItemsProvider() {
        this.items.add(new TutorialItem(R.drawable.bg_tutorial_1, R.string.tutorial_1_title, R.string.tutorial_1_description));
        this.items.add(new TutorialItem(R.drawable.bg_tutorial_2, R.string.tutorial_2_title, R.string.tutorial_2_description));
        this.items.add(new TutorialItem(R.drawable.bg_tutorial_3, R.string.tutorial_3_title, R.string.tutorial_3_description));
        this.items.add(new TutorialItem(R.drawable.bg_tutorial_4, R.string.tutorial_4_title, R.string.tutorial_4_description));
        this.items.add(new TutorialItem(R.drawable.bg_tutorial_5, R.string.tutorial_5_title, R.string.tutorial_5_description));
    }
}
