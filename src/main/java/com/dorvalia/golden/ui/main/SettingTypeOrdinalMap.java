package com.dorvalia.golden.ui.main;

import com.dorvalia.golden.model.DrawerItem;

// Maps each setting type's ordinal to the case number used when switching on it.
public final class SettingTypeOrdinalMap {

    /**
     * Indexed by DrawerType ordinal; types not assigned below keep 0, which matches no case in a
     * switch on this table.
     */
    public static final int[] SETTING_TYPE_CASES = new int[DrawerItem.DrawerType.values().length];

    static {
        // Case numbers run 1 to 5 and must stay distinct, since a switch dispatches on them.
        SETTING_TYPE_CASES[DrawerItem.DrawerType.LANGUAGE.ordinal()] = 1;
        SETTING_TYPE_CASES[DrawerItem.DrawerType.NOTIFICATION.ordinal()] = 2;
        SETTING_TYPE_CASES[DrawerItem.DrawerType.RATE_US.ordinal()] = 3;
        SETTING_TYPE_CASES[DrawerItem.DrawerType.SHARE.ordinal()] = 4;
        SETTING_TYPE_CASES[DrawerItem.DrawerType.FEEDBACK.ordinal()] = 5;
    }
}
