package com.dorvalia.golden.ui.main;

import b.b.e_2;
import b.b.i;

import com.dorvalia.golden.model.DrawerItem;

import java.util.List;

/**
 * Contract the main screen uses for settings, language choice, permission state and the model
 * download.
 */
public interface MainView {

    List<DrawerItem> getSettingItems();

    boolean isPermissionGranted(String permission);

    void setPermissionEnabled(String permission, boolean enable);

    List<String> getOptions();

    void selectOption(int position);

    String getOptionName(int position);

    int getSelectedIndex();

    /**
     * Emits once the downloaded model has been saved locally.
     */
    e_2<Boolean> downloadPermissions();

    i<Boolean> observeSettingChanges();

    String getSelectedOption();

    void disableNotification();

    boolean isEnabled();

    String getNotificationTime();
}
