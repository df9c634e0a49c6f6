/*
 * Declares what the main screen asks of its presenter: drawer setting items, language options
 * addressed by list position, permission flags, the model download and notification settings, with
 * asynchronous results as RxJava Observable and Single.
 */
package com.dorvalia.golden.ui.main;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.dorvalia.golden.model.DrawerItem;

import java.util.List;

public interface MainView {

    List<DrawerItem> getSettingItems();

    boolean isPermissionGranted(String permission);

    void setPermissionEnabled(String permission, boolean enable);

    List<String> getOptions();

    void selectOption(int position);

    String getOptionName(int position);

    int getSelectedIndex();

    Observable<Boolean> downloadPermissions();

    Single<Boolean> observeSettingChanges();

    String getSelectedOption();

    void disableNotification();

    boolean isEnabled();

    String getNotificationTime();
}
