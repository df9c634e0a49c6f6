/*
 * Hosts the app's one fragment container and its end-edge drawer, and handles locale, runtime
 * permissions and analytics. onCreate builds the presenter, applies the saved language and wires
 * drawer clicks into handleItemDrawerClicked. It then shows the first screen and starts a chain
 * that asks for storage, then the camera. Screens share scan state through this activity's fields:
 * source and result bitmaps, landmark points, feature labels and a loading flag. currentFragment
 * is kept in step by replaceFragment and the back stack listener, and activity and permission
 * results are forwarded to it. A storage grant leads to a download check and then a camera
 * request.
 */
package com.dorvalia.golden.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvalia.golden.R;
import com.dorvalia.golden.bus.RxBus;
import com.dorvalia.golden.bus.event.EventMarker;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.clicks.RxExtensionsKt;
import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.face.download.data.DownloadRepository;
import com.dorvalia.golden.model.DrawerItem;
import com.dorvalia.golden.storage.AlarmScheduler;
import com.dorvalia.golden.ui.ads.InterstitialAdManager;
import com.dorvalia.golden.ui.drawer.DrawerAdapter;
import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.interaction.BaseEvent;
import com.dorvalia.golden.ui.interaction.ButtonClickEvent;
import com.dorvalia.golden.ui.notification.NotificationFragment;
import com.dorvalia.golden.ui.score.ScoreFragment;
import com.dorvalia.golden.ui.splash.SplashFragment;
import com.dorvalia.golden.ui.tutorial.TutorialFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AnkoContextKt;

public final class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; trackInteraction throws if it is still unset.
     */
    private FirebaseAnalytics analytics;
    /**
     * Null until the first replaceFragment; onActivityResult and onRequestPermissionsResult throw
     * if they read it while null.
     */
    private Fragment currentFragment;
    private DrawerAdapter adapter;
    private MainUi ui;

    /**
     * Replaced whole by setLandmarkPoints, not merged.
     */
    private ArrayList<Point> landmarkPoints = new ArrayList<>();
    /**
     * Rebuilt by each addFeatures call; after a complete call it holds exactly six labels.
     */
    private ArrayList<String> features = new ArrayList<>();

    /**
     * Unset until the setters run; the getters throw instead of returning null.
     */
    private Bitmap sourceBitmap, resultBitmap;
    private MainView viewModel;

    /**
     * True while the download started in downloadFileIfNeeded is running, false again on its
     * success or error.
     */
    private boolean loading;

    public InterstitialAdManager interstitialAds;

    /**
     * Maps a drawer entry to its action; any type not listed in the switch does nothing.
     */
    private void handleItemDrawerClicked(final DrawerItem.DrawerType item) {
        switch (item) {
            case LANGUAGE:
                showLanguageDialog();
                break;
            case NOTIFICATION:
                showNotifications();
                break;
            case RATE_US:
                openStoreListing();
                break;
            case SHARE:
                shareApp();
                break;
            case FEEDBACK:
                sendFeedback();
                break;
        }
    }

    /**
     * Fills defaults by bit mask: bit 2 swaps in DefaultTransaction for t and bit 4 forces z to
     * false, whatever was passed. Example: showInitialScreen passes 6 (2|4) with null and false,
     * so the replace runs with the plain configurer and no back stack entry. The fragment itself
     * has no default.
     */
    public static void replaceFragment$default(MainActivity mainActivity, Fragment fragment, Function1 t, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            t = (Function1) MainActivity$DefaultTransaction.instance;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        mainActivity.replaceFragment(fragment, t, z);
    }

    /**
     * Static bridge that the drawer click reference calls, so the private handler can be reached
     * through the stored receiver.
     */
    public static final void dispatchDrawerItem(final MainActivity activity, DrawerItem.DrawerType item) {
        activity.handleItemDrawerClicked(item);
    }

    /**
     * Static bridge that the language dialog callback uses to reach the private updateLocale.
     */
    public static final void setAppLocale(final MainActivity activity, String s) {
        activity.updateLocale(s);
    }

    /**
     * Cambiamos el idioma de la app
     */
    private void updateLocale(String localeName) {
        // Changes the configuration of this activity's own Resources, so strings loaded after this
        // call resolve in the new language.
        Resources res = getResources();

        Configuration conf = res.getConfiguration();
        // Below API 17 the locale is left unchanged, but the configuration is still written back
        // below.
        if (Build.VERSION.SDK_INT >= 17)
            conf.setLocale(new Locale(localeName));


        DisplayMetrics dm = res.getDisplayMetrics();

        // onCreate calls this before the UI is built; the language dialog calls it and then
        // recreates the activity.
        res.updateConfiguration(conf, dm);
    }

    /**
     * Mostramos lenguage
     */
    private void showLanguageDialog() {
        final MainActivity activity = MainActivity.this;

        // Single-choice list of the presenter's language options, opened with the current
        // selection already marked.
        MaterialDialog dialog = new MaterialDialog(activity).title(Integer.valueOf(R.string.languages), null);
        List<String> options = this.viewModel.getOptions();

        // Selection callback. It stores the index, applies the locale for that option's name, then
        // recreates the activity, and onCreate then applies the saved option again.
        final class LanguageSelected extends Lambda implements Function3 {

            LanguageSelected() {
                super(3);
            }

            @Override
            public Object invoke(Object materialDialog, Object index, Object text) {
                onSelected((MaterialDialog) materialDialog, ((Number) index).intValue(), (String) text);
                return Unit.INSTANCE;
            }

            public final void onSelected(MaterialDialog materialDialog, int index, String text) {
                Intrinsics.checkParameterIsNotNull(materialDialog, "dialog");
                Intrinsics.checkParameterIsNotNull(text, "text");
                MainActivity.this.viewModel.selectOption(index);
                setAppLocale(MainActivity.this, MainActivity.this.viewModel.getOptionName(index));
                // Recreation rebuilds every view and fragment, so text already shown switches to
                // the new language.
                MainActivity.this.recreate();
            }
        }

        // With the true flag the callback waits for the Choose button instead of firing on each
        // tap, so an option tapped and then dismissed changes nothing.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog,
                null, options, null,
                this.viewModel.getSelectedIndex(), true, (Function3) new LanguageSelected())
                .positiveButton(Integer.valueOf(R.string.choose), null, null).show();
    }

    private void showNotifications() {
        // Close the drawer first so it does not stay open over the notification screen.
        if (ui.getDrawerLayout().isDrawerOpen(GravityCompat.END)) {
            ui.getDrawerLayout().closeDrawers();
        }
        // Slides in and adds a back stack entry, so Back returns to the previous screen.
        replaceFragment(NotificationFragment.Companion.newInstance(), (Function1) MainActivity$SlideTransition.instance, true);
    }

    private void openStoreListing() {
        // A market: link opens a store app if one is installed; if none can handle it,
        // startActivity throws ActivityNotFoundException and the catch opens the web listing
        // instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void shareApp() {
        // Shares the web store link as plain text through a chooser titled from resources.
        String playStoreLink = "http://play.google.com/store/apps/details?id=" + getPackageName();
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, playStoreLink);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
    }

    private void sendFeedback() {
        // new mail intent with feedback
        final Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts(
                        "mailto", getString(R.string.feedback_email), null));
        // SENDTO with a mailto: URI offers only apps that handle mail; the address is read from
        // resources.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public void setSourceBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        this.sourceBitmap = bitmap;
    }

    /**
     * Every screen change goes through here, and Back through the back stack listener set in
     * onCreate, so currentFragment stays in step with what is shown. That field is what
     * onActivityResult and the permission results forward to. The fragment's
     * simple class name is used as its tag and back stack name, which is how onPause and onResume
     * find HomeFragment.
     */
    public void replaceFragment(final Fragment fragment, Function1<? super FragmentTransaction, Unit> t, boolean z) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // Set before the commit, which runs asynchronously, so currentFragment names the new
        // screen even before that screen is attached.
        currentFragment = fragment;
        // Window flag 1024 is added for HomeFragment and cleared for any other screen, so the flag
        // follows whichever screen replaceFragment last showed.
        if (fragment instanceof HomeFragment) {
            getWindow().addFlags(1024);
        } else {
            getWindow().clearFlags(1024);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "transaction");
        // The configurer runs on the fresh transaction before replace is queued, so anything it
        // sets applies to this replace.
        t.invoke((FragmentTransaction) beginTransaction);
        beginTransaction = beginTransaction.replace(R.id.mainActivityContainer, fragment, fragment.getClass().getSimpleName());
        // Only with z is the transaction added to the back stack; otherwise Back does not undo
        // this replace.
        if (z) {
            beginTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        beginTransaction.commit();
    }

    /**
     * Replaces the labels with one from each resource array, in the order face, lips, chin,
     * eyebrows, eyes, nose, so they are the latest scan's. Each index must be in range for its
     * array or the lookup throws.
     */
    public void addFeatures(int facePosition, int leftPosition, int rightPosition, int eyeBrowsPosition, int eyesPosition, int rightNosePosition) {
        // The arrays are read again on each call, so the labels are in whatever locale
        // updateLocale last applied.
        final String[] face = getResources().getStringArray(R.array.data_face);
        final String[] lips = getResources().getStringArray(R.array.data_lips);
        final String[] chins = getResources().getStringArray(R.array.data_chin);
        final String[] eyebrows = getResources().getStringArray(R.array.data_eyesbrown);
        final String[] eyes = getResources().getStringArray(R.array.data_eye);
        final String[] nose = getResources().getStringArray(R.array.data_nose);

        // Cleared first so labels from an earlier scan never remain; if a later lookup throws, the
        // list is left with only the labels added before it.
        features.clear();
        features.add(face[facePosition]);
        features.add(lips[leftPosition]);
        features.add(chins[rightPosition]);
        features.add(eyebrows[eyeBrowsPosition]);
        features.add(eyes[eyesPosition]);
        features.add(nose[rightNosePosition]);
    }

    /**
     * Logs any interaction as a "user_interaction" event built from its bundle. A click event with
     * a null label gets the placeholder "xxx" first.
     */
    public void trackInteraction(BaseEvent interaction) {
        Intrinsics.checkParameterIsNotNull(interaction, "interaction");
        if (interaction instanceof ButtonClickEvent) {
            ButtonClickEvent clickEvent = (ButtonClickEvent) interaction;
            String label = clickEvent.getLabel();
            if (label == null) {
                label = "xxx";
            }
            clickEvent.setLabel(label);
        }
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fa");
        }
        // Throws the uninitialized-property exception when called before onCreate has set
        // analytics.
        firebaseAnalytics.logEvent("user_interaction", interaction.toBundle());
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes are seen through
     * getLandmarkPoints.
     */
    public void setLandmarkPoints(ArrayList<Point> landmarkPoints) {
        Intrinsics.checkParameterIsNotNull(landmarkPoints, "landmarkPoints");
        this.landmarkPoints = landmarkPoints;
    }

    /**
     * Set and cleared by downloadFileIfNeeded around the download; callers read it through
     * isLoading.
     */
    public void setLoading(boolean z) {
        this.loading = z;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public InterstitialAdManager getInterstitialAds() {
        return this.interstitialAds;
    }

    public void setResultBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        resultBitmap = bitmap;
    }

    /**
     * The drawer is at the END edge; this opens it if it is closed and closes every drawer if it
     * is open.
     */
    public void toggleDrawer() {
        if (ui.getDrawerLayout().isDrawerOpen(GravityCompat.END)) {
            ui.getDrawerLayout().closeDrawers();
        } else {
            ui.getDrawerLayout().openDrawer(GravityCompat.END);
        }
    }

    /**
     * Throws the uninitialized-property exception if setSourceBitmap has not run; getResultBitmap
     * behaves the same for its bitmap.
     */
    public final Bitmap getSourceBitmap() {
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sourceBitmap");
        }
        return bitmap;
    }

    public final Bitmap getResultBitmap() {
        Bitmap bitmap = this.resultBitmap;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultBitmap");
        }
        return bitmap;
    }

    /**
     * Returns the live list, not a copy; getFeatures does the same.
     */
    public final ArrayList<Point> getLandmarkPoints() {
        return this.landmarkPoints;
    }

    public final ArrayList<String> getFeatures() {
        return this.features;
    }

    /**
     * Watches the presenter's setting-change stream on the app's schedulers. Each false value
     * starts downloadPermissions, with loading on for the whole run. Success clears the flag and
     * posts an EventMarker on RxBus, and an error only clears the flag. True values do nothing,
     * and errors on the outer stream are dropped by IgnoreError.
     */
    public final void downloadFileIfNeeded() {
        RxExtensionsKt.applySchedulers(viewModel.observeSettingChanges())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (!success) {
                            // doOnSubscribe sets loading as soon as the download is subscribed,
                            // before any result arrives.
                            Observable<Boolean> download = viewModel.downloadPermissions().doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    setLoading(true);
                                }
                            });
                            Intrinsics.checkExpressionValueIsNotNull(download, "viewModel.downloadFile()\u2026                        }");
                            RxExtensionsKt.applySchedulers(download)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean it) {
                                            setLoading(false);
                                            // Posted only after a successful download, never after
                                            // an error.
                                            RxBus.INSTANCE.post(new EventMarker());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // A failed download only resets the flag; it is not
                                            // retried here.
                                            setLoading(false);
                                        }
                                    });
                        }
                    }
                }, MainActivity$IgnoreError.instance);
    }

    /**
     * Only asks the presenter to disable notifications.
     */
    public void refreshData() {
        viewModel.disableNotification();
    }

    /**
     * Start of the permission chain. If storage is already granted, it checks the download and
     * goes on to the camera. Otherwise, on API 23+, it asks again when the system says to show a
     * rationale. When the presenter's flag is set and no rationale is due, it sends the user to
     * app settings. On the first ask it sets that flag and requests. Below API 23 an ungranted
     * permission leads to nothing here.
     */
    private void requestStoragePermission() {
        final Activity activity = MainActivity.this;
        final MainActivity mainActivity = MainActivity.this;
        // Request code 1002 is handled in onRequestPermissionsResult, which moves on to the camera
        // whether storage was granted or denied.
        final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        final int requestCode = 1002;

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{permission}, requestCode);
                } else if (viewModel.isPermissionGranted(permission)) {
                    // Reached when the flag was set by an earlier ask and no rationale is due, so
                    // a direct request would not be shown; the dialog offers the settings screen
                    // instead.
                    String title = getString(R.string.permissionSettingAlertTitle);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.permissionSettingAlertTitle)");

                    // Opens this app's details page in system settings, where the user can grant
                    // the permission by hand.
                    final class OpenAppSettings extends Lambda implements Function0 {

                        OpenAppSettings() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            openSettings();
                            return Unit.INSTANCE;
                        }

                        public final void openSettings() {
                            String name = getPackageName();
                            Intrinsics.checkExpressionValueIsNotNull(name, "packageName");
                            startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + name)));
                        }
                    }

                    // Cancel is a no-op, so the chain stops here and the camera is not requested.
                    ContextUtilsKt.showConfirmDialog(this, title, (Function0) MainActivity$StorageDialogCancel.instance, (Function0) new OpenAppSettings());
                } else {
                    // The flag is set before the first request, so the next call can tell a first
                    // ask from a later one.
                    viewModel.setPermissionEnabled(permission, true);
                    ActivityCompat.requestPermissions(mainActivity, new String[]{permission}, requestCode);
                }
            }
        } else {
            // Storage already granted: check the download, then continue to the camera in the same
            // pass.
            downloadFileIfNeeded();
            requestCameraPermission();
        }
    }

    /**
     * Same decision steps as requestStoragePermission, but the settings dialog comes from
     * showPermissionSettingsDialog. If the camera is already granted, nothing happens.
     */
    private void requestCameraPermission() {
        final Activity activity = MainActivity.this;
        final MainActivity mainActivity = MainActivity.this;
        final String permission = "android.permission.CAMERA";
        // Request code 1001 is handled in onRequestPermissionsResult, which restarts the preview.
        final int requestCode = 1001;

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{permission}, requestCode);
                } else if (viewModel.isPermissionGranted(permission)) {
                    showPermissionSettingsDialog();
                } else {
                    viewModel.setPermissionEnabled(permission, true);
                    ActivityCompat.requestPermissions(mainActivity, new String[]{permission}, requestCode);
                }
            }
        }
    }

    /**
     * Confirm dialog whose confirm action opens this app's settings page and whose cancel action
     * does nothing.
     */
    private void showPermissionSettingsDialog() {
        String title = getString(R.string.permissionSettingAlertTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.permissionSettingAlertTitle)");

        final class OpenAppSettings extends Lambda implements Function0 {

            OpenAppSettings() {
                super(0);
            }

            @Override
            public Object invoke() {
                openSettings();
                return Unit.INSTANCE;
            }

            public final void openSettings() {
                String name = getPackageName();
                Intrinsics.checkExpressionValueIsNotNull(name, "packageName");
                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + name)));
            }
        }

        ContextUtilsKt.showConfirmDialog(this, title, (Function0) MainActivity$CameraDialogCancel.instance, (Function0) new OpenAppSettings());
    }

    /**
     * When the presenter reports enabled, it schedules the daily alarm and shows the tutorial;
     * otherwise it shows the splash screen.
     */
    private void showInitialScreen() {
        Fragment fragment;
        if (viewModel.isEnabled()) {
            // The stored time must be "H:M" with numeric parts; fewer than two parts or
            // non-numbers make this method throw.
            List<String> timeToParts = StringsKt.split((CharSequence) viewModel.getNotificationTime(), new String[]{":"}, false, 0);
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(System.currentTimeMillis());
            // Only hour and minute are set, so the seconds and milliseconds of the current time
            // are kept.
            time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeToParts.get(0)));
            time.set(Calendar.MINUTE, Integer.parseInt(timeToParts.get(1)));
            // Example: stored "08:30" read at 10:00 gives today 08:30, which is already past, so
            // it moves to tomorrow 08:30; read at 07:00 it stays today.
            if (time.before(Calendar.getInstance())) {
                time.add(Calendar.DATE, 1);
            }
            AlarmScheduler companion = AlarmScheduler.INSTANCE;
            MainActivity mainActivity = MainActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(time, "Calendar.getInstance().a\u2026          }\n            }");
            companion.scheduleDailyAlarm(mainActivity, time);
            fragment = TutorialFragment.factory.create();
        } else {
            fragment = SplashFragment.factory.create();
        }
        // Mask 6 uses the plain configurer and keeps the first screen off the back stack.
        replaceFragment$default(this, fragment, null, false, 6, null);
    }

    /**
     * Forwards results only when the current screen is a ScoreFragment, and ignores them
     * otherwise. It throws if no screen has been shown yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = currentFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }
        if (!(fragment instanceof ScoreFragment)) {
            fragment = null;
        }
        ScoreFragment scoreFragment = (ScoreFragment) fragment;
        if (scoreFragment != null) {
            scoreFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Order matters: analytics and the presenter come first, then the locale, applied before the
     * UI so the views get the right language. The drawer listener is wired before MainUi takes the
     * adapter. The first screen is shown before the permission chain starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MainActivity activity = this;

        interstitialAds = new InterstitialAdManager(activity);

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(this)");
        analytics = instance;

        viewModel = new MainPresenter(
                new FaceImageManager(activity),
                new DownloadRepository()
        );

        updateLocale(viewModel.getSelectedOption());

        final List<DrawerItem> itemsList = viewModel.getSettingItems();
        adapter = new DrawerAdapter(itemsList);

        // Function reference that the drawer adapter calls on a click; it routes the drawer type
        // to handleItemDrawerClicked through dispatchDrawerItem on the stored receiver.
        final class ItemDrawerClickedReference extends FunctionReference implements Function1 {

            ItemDrawerClickedReference(MainActivity target) {
                super(1, target);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(MainActivity.class);
            }

            @Override
            public Object invoke(Object obj) {
                handleItemDrawerClicked((DrawerItem.DrawerType) obj);
                return Unit.INSTANCE;
            }

            public final void handleItemDrawerClicked(DrawerItem.DrawerType p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                dispatchDrawerItem((MainActivity) receiver, p1);
            }

            /**
             * getName and getSignature only describe the reference; invoke is what does the work.
             */
            @Override
            public final String getName() {
                return "handleItemDrawerClicked";
            }

            @Override
            public final String getSignature() {
                return "handleItemDrawerClicked(Lcom/dorvalia/golden/data/models/DrawerItem$DrawerItemType;)V";
            }
        }

        adapter.setOnItemClickListener((Function1) new ItemDrawerClickedReference(activity));
        ui = new MainUi(adapter);
        AnkoContextKt.setContentView(ui, MainActivity.this);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // After Back, the container's fragment becomes current, so forwarded results reach
                // the screen now shown. If the container is empty, this is null.
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainActivityContainer);
            }
        });

        showInitialScreen();
        // Starts storage, then camera, and both settle in onRequestPermissionsResult.
        requestStoragePermission();
    }

    /**
     * Clears the cache of the HomeFragment found by its class-name tag, if there is one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (!(findFragmentByTag instanceof HomeFragment)) {
            findFragmentByTag = null;
        }
        HomeFragment homeFragment = (HomeFragment) findFragmentByTag;
        if (homeFragment != null) {
            homeFragment.clearCache();
        }
    }

    /**
     * An empty grantResults, as for a cancelled request, skips all handling. Each permission's
     * state is read again with checkSelfPermission instead of from grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        if (!(grantResults.length == 0)) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(MainActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                    // Codes: 10003 re-checks the download and then takes a photo, 1000 opens the
                    // gallery, 1001 restarts the preview, and 1002 (storage) moves on to the
                    // camera. All of these except 1002 act only when HomeFragment is current.
                    if (requestCode == 10003) {
                        downloadFileIfNeeded();
                        Fragment fragment = currentFragment;
                        if (fragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragment");
                        }
                        if (!(fragment instanceof HomeFragment)) {
                            fragment = null;
                        }
                        HomeFragment homeFragment = (HomeFragment) fragment;
                        if (homeFragment != null) {
                            homeFragment.takePhoto();
                        }
                    } else {
                        switch (requestCode) {
                            case 1000:
                                Fragment fragment2 = currentFragment;
                                if (fragment2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                                }
                                if (!(fragment2 instanceof HomeFragment)) {
                                    fragment2 = null;
                                }
                                HomeFragment homeFragment2 = (HomeFragment) fragment2;
                                if (homeFragment2 != null) {
                                    homeFragment2.openGallery();
                                    break;
                                }
                                break;
                            case 1001:
                                Fragment fragment3 = currentFragment;
                                if (fragment3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                                }
                                if (!(fragment3 instanceof HomeFragment)) {
                                    fragment3 = null;
                                }
                                HomeFragment homeFragment3 = (HomeFragment) fragment3;
                                if (homeFragment3 != null) {
                                    homeFragment3.resetPreview();
                                    break;
                                }
                                break;
                            case 1002:
                                downloadFileIfNeeded();
                                requestCameraPermission();
                                break;
                            default:
                                break;
                        }
                    }
                } else if (requestCode == 1002) {
                    // Storage denied: the chain still goes on to ask for the camera.
                    requestCameraPermission();
                }
            }
        }
        // Called after this activity's own handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restarts the preview of the HomeFragment found by its class-name tag, if there is one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (!(findFragmentByTag instanceof HomeFragment)) {
            findFragmentByTag = null;
        }
        HomeFragment homeFragment = (HomeFragment) findFragmentByTag;
        if (homeFragment != null) {
            homeFragment.resetPreview();
        }
    }
}
