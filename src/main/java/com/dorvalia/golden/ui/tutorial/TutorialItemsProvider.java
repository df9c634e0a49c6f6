/*
 * Contract for anything that supplies the ordered list of tutorial pages.
 */
package com.dorvalia.golden.ui.tutorial;

import com.dorvalia.golden.model.TutorialItem;

import java.util.List;

public interface TutorialItemsProvider {
    List<TutorialItem> getTutorialItems();
}
