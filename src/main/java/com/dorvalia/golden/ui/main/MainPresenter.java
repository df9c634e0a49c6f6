/*
 * Serves the MainView contract by delegating to two collaborators: FaceImageManager for language,
 * permission, notification and first-open settings, and DownloadRepository for fetching a file. It
 * holds no state of its own, so every read reflects the local repository at call time. The
 * language methods share one rule: a position from the getOptions list is used to index
 * getLanguageKeys, so the names and keys must be in the same order. downloadPermissions chains a
 * download into saveModelFileAsync and emits its Boolean result. Progress from that download goes
 * to RxBus through a fresh DownloadProgressListener.
 */
package com.dorvalia.golden.ui.main;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.dorvalia.golden.R;
import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.face.download.data.DownloadRepository;
import com.dorvalia.golden.face.download.data.progress.ProgressListener;
import com.dorvalia.golden.model.DrawerItem;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class MainPresenter implements MainView {

    private final DownloadRepository downloadRepository;
    private final FaceImageManager localRepository;

    // Gives the anonymous mapper below access to the local repository.
    public static final FaceImageManager getLocalRepository(MainPresenter presenter) {
        return presenter.localRepository;
    }

    public MainPresenter(FaceImageManager localRepository, DownloadRepository downloadRepository) {
        Intrinsics.checkParameterIsNotNull(localRepository, "localRepository");
        Intrinsics.checkParameterIsNotNull(downloadRepository, "downloadRepository");

        this.localRepository = localRepository;
        this.downloadRepository = downloadRepository;
    }

    @Override
    public List<DrawerItem> getSettingItems() {
        List settingItemList = (List) (new ArrayList());
        settingItemList.add(new DrawerItem(R.string.settingFragmentRecyclerViewItemLanguage, this.localRepository.getLanguage(), DrawerItem.DrawerType.LANGUAGE));
        settingItemList.add(new DrawerItem(R.string.settingFragmentRecyclerViewItemNotification, "", DrawerItem.DrawerType.NOTIFICATION));
        settingItemList.add(new DrawerItem(R.string.settingFragmentRecyclerViewItemShare, "", DrawerItem.DrawerType.SHARE));
        settingItemList.add(new DrawerItem(R.string.settingFragmentRecyclerViewItemRate, "", DrawerItem.DrawerType.RATE_US));
        settingItemList.add(new DrawerItem(R.string.settingFragmentRecyclerViewItemFeedback, "", DrawerItem.DrawerType.FEEDBACK));
        return (List<DrawerItem>) settingItemList;
    }

    @Override
    public void setPermissionEnabled(String permission, boolean enable) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        this.localRepository.setPermissionEnabled(permission, enable);
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        return this.localRepository.hasPermission(permission);
    }

    @Override
    public List<String> getOptions() {
        return this.localRepository.getLanguageNames();
    }

    @Override
    public void selectOption(int position) {
        // Maps a list position to its language key and stores that key; a position outside
        // getLanguageKeys throws ArrayIndexOutOfBoundsException.
        this.localRepository.setLanguage(this.localRepository.getLanguageKeys()[position]);
    }

    @Override
    public String getOptionName(int position) {
        return this.localRepository.getLanguageKeys()[position];
    }

    @Override
    public int getSelectedIndex() {
        String selected = this.localRepository.getLanguage();
        String[] languageKeys = this.localRepository.getLanguageKeys();
        int index = 0;
        int selectedIndex = 0;
        for (String key : languageKeys) {
            int next = index + 1;
            if (Intrinsics.areEqual(selected, key)) {
                selectedIndex = index;
            }
            index = next;
        }
        return selectedIndex;
    }

    @Override
    public Observable<Boolean> downloadPermissions() {
        // Each call creates a new listener, and flatMap maps each Response the download emits to
        // its save, turning that Single into an Observable.
        Observable observable = this.downloadRepository.download((ProgressListener) new DownloadProgressListener())
                .flatMap(new Function() {
                    public final Observable apply(Response it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return MainPresenter.getLocalRepository(MainPresenter.this).saveModelFileAsync(it).toObservable();
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Response) o);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(observable, "downloadRepository\n     \u2026bservable()\n            }");
        return observable;
    }

    @Override
    public Single<Boolean> observeSettingChanges() {
        return this.localRepository.checkModelExistsAsync();
    }

    @Override
    public void disableNotification() { this.localRepository.setFirstOpenApp(false); }

    @Override
    public String getSelectedOption() { return this.localRepository.getLanguage(); }

    /**
     * Reads the first-open flag, the same flag disableNotification writes.
     */
    @Override
    public boolean isEnabled() { return this.localRepository.isFirstOpenApp(); }

    @Override
    public String getNotificationTime() { return this.localRepository.getNotificationTime(); }
}
