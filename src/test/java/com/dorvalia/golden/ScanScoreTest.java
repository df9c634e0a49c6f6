/*
 * Drives the scan under Robolectric from the camera screen to the score and the readings, checking
 * what each screen shows. The helpers chain in a fixed order: photo writes a made image, scan
 * picks it from the gallery, next crops it and opens the scan screen, closeTheAd dismisses the
 * interstitial, and only then does the score screen appear. Tests share the app's model file and
 * the static RxBus subject. The download tests therefore count the bus's subscribers by
 * reflection, because scans left open by earlier tests in the run may still be listening.
 */
package com.dorvalia.golden;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvalia.golden.bus.RxBus;
import com.dorvalia.golden.bus.event.EventProgressDownload;
import com.dorvalia.golden.ui.crop.CropFragment;
import com.dorvalia.golden.ui.home.HomeFragment;
import com.dorvalia.golden.ui.home.HomeUi;
import com.dorvalia.golden.ui.reading.ReadingFragment;
import com.dorvalia.golden.ui.scan.ScanFragment;
import com.dorvalia.golden.ui.score.ScoreFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The model download, the scan, the score screen and the readings. */
public class ScanScoreTest extends AppTestBase {

    /**
     * Every call writes to the same photo.jpg in the cache directory, so the photo for the current
     * test is the last one saved there.
     */
    private File photo(boolean withFace) throws IOException {
        return save(madePhoto(withFace), new File(app.getCacheDir(), "photo.jpg"));
    }

    /** From the crop screen, Next: the scan screen. */
    private void next() {
        // The crop step runs before Next is clicked, and the wait returns only once ScanFragment
        // is the shown screen.
        CameraCropTest.cropView(this);
        click(text(screen(), app.getString(R.string.next)));
        waitForScreen(ScanFragment.class);
    }

    /** The interstitial that the remote config's defaults ask for, closed by the user. */
    private void closeTheAd() {
        // The interstitial shows asynchronously after the scan, so this waits for a showing
        // dialog. The button is then found by its literal text "Close" in that dialog's window.
        waitFor("the interstitial", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close"));
    }

    /** From the camera screen: the photo picked, cropped and scanned, and the ad closed. */
    private void scan(HomeUi home, File photo) {
        // The order matters: the ad has to be closed before the score screen can be waited for.
        CameraCropTest.pickFromGallery(this, home, photo);
        next();
        closeTheAd();
        waitForScreen(ScoreFragment.class);
    }

    /**
     * The full path to the score screen, with a photo that has a face.
     */
    private void score() throws IOException {
        scan(CameraCropTest.openCamera(this, true), photo(true));
    }

    /**
     * The toolbar is reached as the parent of its title's text view, and the tests then address
     * its buttons by child index: 0 is back, 2 is save and 3 is share.
     */
    private ViewGroup toolbar(int titleRes) {
        return (ViewGroup) text(screen(), app.getString(titleRes)).getParent();
    }

    @Test
    @Config(qualifiers = "w640dp-h960dp-xhdpi") // a screen wider than the photo: the overlay is shown enlarged
    public void aFaceIsMeasuredAndAfterTheAdTheScoreShows() throws IOException {
        CameraCropTest.pickFromGallery(this, CameraCropTest.openCamera(this, true), photo(true));
        next();
        // The overlay is captured while the scan screen is still shown, because closing the ad
        // replaces that screen; it is read later through this reference.
        ImageView overlay = find(screen(), ImageView.class, view -> view.getId() == R.id.viewImageCircle);
        closeTheAd();
        waitForScreen(ScoreFragment.class);
        // The score is the only text shaped like digits, a dot and one digit, such as "7.4". It is
        // parsed so that the range (0, 10] can be checked.
        TextView score = find(screen(), TextView.class, view -> view.getText().toString().matches("\\d+\\.\\d"));
        float value = Float.parseFloat(score.getText().toString());
        assertTrue(value > 0 && value <= 10);
        assertEquals(68, activity.getLandmarkPoints().size());
        // The order is fixed: feature i has to be one of the strings in the i-th array, so face,
        // lips, chin, eyebrows, eye and nose must come in this order.
        int[] readings = {R.array.data_face, R.array.data_lips, R.array.data_chin, R.array.data_eyesbrown, R.array.data_eye, R.array.data_nose};
        assertEquals(readings.length, activity.getFeatures().size());
        for (int i = 0; i < readings.length; i++) {
            assertTrue(Arrays.asList(app.getResources().getStringArray(readings[i])).contains(activity.getFeatures().get(i)));
        }
        // Closing the ad must have logged an analytics event whose btn_tag is "BtnShowAds".
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().stream()
                .anyMatch(event -> "BtnShowAds".equals(event.second.getString("btn_tag"))));
        // The scan screen's overlay marks the landmarks in yellow; the measurement lines cross some marks.
        waitFor("the overlay", () -> overlay.getDrawable() != null);
        Bitmap photo = activity.getSourceBitmap();
        Bitmap shown = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        // More than 34 of the 68 landmarks, that is more than half, must show yellow. Requiring
        // all of them would fail where measurement lines are drawn over the marks.
        assertTrue(activity.getLandmarkPoints().stream().filter(point -> yellower(shown, photo, point)).count() > 34);
    }

    /** Where the landmark falls on the enlarged overlay, a pixel yellower than the photo there. */
    private static boolean yellower(Bitmap shown, Bitmap photo, Point point) {
        // The scale is the ratio of the shown width to the photo width. A 400-wide photo shown 800
        // wide gives 2, so a landmark at x 100 is searched over shown columns 198 to 200, and the
        // same is done for rows.
        float scale = shown.getWidth() / (float) photo.getWidth();
        for (int y = Math.round((point.y - 1) * scale); y <= Math.round(point.y * scale); y++) {
            for (int x = Math.round((point.x - 1) * scale); x <= Math.round(point.x * scale); x++) {
                // Yellow is judged against the photo pixel under the landmark: at least 15 more
                // green and at least 15 less blue. Red is not compared.
                if (Color.green(shown.getPixel(x, y)) >= Color.green(photo.getPixel(point.x, point.y)) + 15
                        && Color.blue(shown.getPixel(x, y)) <= Color.blue(photo.getPixel(point.x, point.y)) - 15) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Screens in the container, the shown one and any left under it. */
    private List<Fragment> screens() {
        // Only fragments in the main container count, so a single result means back left no screen
        // stacked under the shown one.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.mainActivityContainer).collect(Collectors.toList());
    }

    @Test
    public void backLeavesTheScoreAndASecondScanReadsTheSecondFace() throws IOException {
        score();
        String first = activity.getFeatures().get(0);
        // Back from the score goes to the crop screen, and a second back goes home, with one
        // screen in the container each time.
        activity.onBackPressed();
        waitForScreen(CropFragment.class);
        assertEquals(1, screens().size());
        activity.onBackPressed();
        waitForScreen(HomeFragment.class);
        assertEquals(1, screens().size());

        // A wide face this time.
        scan(CameraCropTest.home(this), save(madePhoto(new RectF(40, 110, 360, 290)), new File(app.getCacheDir(), "wide.jpg")));
        // Row 1 is the face-shape reading, whose text is feature 0. It must match the second
        // scan's feature and differ from the first scan's.
        seeMore(1);
        TextView description = (TextView) ((ViewGroup) readingPicture().getParent()).getChildAt(1);
        assertNotEquals(first, description.getText().toString());
        assertEquals(activity.getFeatures().get(0), description.getText().toString());
    }

    @Test
    public void withNoFaceTheScanSaysSoAndGoesBack() throws IOException {
        // A photo with no face: the scan shows the detect_failed message, and its positive button
        // leads back to the crop screen.
        CameraCropTest.pickFromGallery(this, CameraCropTest.openCamera(this, true), photo(false));
        next();
        waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.detect_failed), shadowOf(message).getMessage().toString());
        click(message.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForScreen(CropFragment.class);
    }

    @Test
    public void withoutTheModelAndOfflineTheScanAsksForTheNetwork() throws IOException {
        // Storage refused at the start: no model was fetched. The gallery asks again, and is let.
        startOnCamera();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The storage refusal is delivered directly with request code 1002, standing for the
        // refusal at launch, so no model is fetched. The rationale flag and a null active network
        // make the app offline with storage still askable.
        activity.onRequestPermissionsResult(1002, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(CameraCropTest.home(this).getCircleImageView());
        // Tapping the home screen's circle image asks for storage again with request code 1000.
        // The grant is then delivered for that same code before the gallery pick.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(storage);
        activity.onRequestPermissionsResult(1000, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        CameraCropTest.pick(this, photo(true));
        next();

        waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Offline and without a model, the scan shows the network message and the model file is
        // still missing.
        assertEquals(app.getString(R.string.network), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(modelFile().exists());
    }

    @Test
    public void whenTheLaunchDownloadFailedTheScanDownloadsTheModelAndGoesOn() throws IOException {
        // notFound is set to 1 before the camera opens. The wait below treats its return to 0 with
        // loading finished as the launch download having failed, so there is no model file when
        // the scan starts.
        notFound.set(1);
        HomeUi home = CameraCropTest.openCamera(this, false);
        waitFor("the launch download to fail", () -> notFound.get() == 0 && !activity.isLoading());
        assertFalse(modelFile().exists());
        CameraCropTest.pickFromGallery(this, home, photo(true));
        next();
        // The bar is captured before the ad replaces the scan screen. A final progress of 100 and
        // a model file of MODEL_SIZE bytes show that the scan fetched the whole model itself.
        ProgressBar bar = find(screen(), ProgressBar.class, view -> view.getId() == R.id.progressScan);
        closeTheAd();
        waitForScreen(ScoreFragment.class);
        assertEquals(100, bar.getProgress());
        assertEquals(MODEL_SIZE, modelFile().length());
    }

    @Test
    public void aMissingModelIsDownloadedWithItsProgressShownAndTheScanGoesOn() throws Exception {
        // A slow network: the download waits at its first progress report until the scan is open.
        CountDownLatch network = new CountDownLatch(1);
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // The listener blocks the thread that emits the first progress event until the latch
        // opens, which holds the download at that point. The list is copy-on-write because it is
        // filled on that thread and read on the test thread.
        Disposable listener = RxBus.INSTANCE.observe(EventProgressDownload.class).subscribe(event -> {
            progress.add(event.getPercent());
            network.await();
        });
        try {
            HomeUi home = CameraCropTest.openCamera(this, false);
            CameraCropTest.pickFromGallery(this, home, photo(true));
            // Scans that earlier tests in this run left open may still listen on the bus.
            Field bus = RxBus.class.getDeclaredField("subject");
            bus.setAccessible(true);
            PublishSubject<?> subject = (PublishSubject<?>) bus.get(null);
            int listening = observers(subject);
            next();
            ProgressBar bar = find(screen(), ProgressBar.class, view -> view.getId() == R.id.progressScan);
            // The second child of the bar's parent must become visible while the download runs.
            View running = ((ViewGroup) bar.getParent()).getChildAt(1);
            waitFor("the download's bar", () -> running.getVisibility() == View.VISIBLE);
            text(screen(), app.getString(R.string.the_first_scan));
            // Only one report has arrived, because the listener is still holding the download, and
            // the activity still reports loading.
            assertEquals(1, progress.size());
            assertTrue(activity.isLoading());
            // The scan subscribes to the bus on the io threads: the rest of the model arrives once
            // it listens for the progress and the end.
            waitFor("the scan to listen", () -> observers(subject) == listening + 2);
            // Opening the latch lets the held report return, and the rest of the model downloads.
            network.countDown();

            closeTheAd();
            waitForScreen(ScoreFragment.class);
            assertEquals(100, bar.getProgress());
            assertEquals(100, (int) progress.get(progress.size() - 1));
            assertEquals(MODEL_SIZE, modelFile().length());
            // The scan screen has gone, and its listeners with it.
            assertEquals(listening, observers(subject));
        } finally {
            // Opening the latch again and disposing of the listener means a failed assertion
            // leaves no download thread blocked and no listener on the shared bus for later tests.
            network.countDown();
            listener.dispose();
        }
    }

    private static int observers(PublishSubject<?> subject) {
        try {
            Field subscribers = PublishSubject.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            // PublishSubject keeps its subscribers as an array inside an AtomicReference, so the
            // array's length is the count.
            return ((Object[]) ((java.util.concurrent.atomic.AtomicReference<?>) subscribers.get(subject)).get()).length;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails without declaring
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The pictures saved, once the app says so. */
    private File[] saved() {
        // Listing the saved images only after the saved toast appears ensures that the save has
        // finished.
        waitFor("the saved message", () -> app.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()));
        return CameraCropTest.savedImages(this);
    }

    /** The share button puts the picture in the media store and offers it to a chooser. */
    private void assertShared(View share) throws IOException {
        click(share);
        // The test peeks until the started activity is a chooser, and only then takes it off the
        // queue. The inner send intent's stream must be a media-store URI whose content decodes as
        // an image.
        waitFor("the chooser", () -> Intent.ACTION_CHOOSER.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MediaStore.AUTHORITY, image.getAuthority());
        try (InputStream written = app.getContentResolver().openInputStream(image)) {
            assertNotNull(BitmapFactory.decodeStream(written));
        }
    }

    @Test
    public void theScoreIsSavedSharedAndLeftWithBack() throws IOException {
        score();
        ViewGroup toolbar = toolbar(R.string.score_face);

        // Child 2 is save, which must write exactly one .jpeg. Child 3 is share, and child 0 goes
        // back to the crop screen.
        click(toolbar.getChildAt(2));
        File[] saved = saved();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));

        assertShared(toolbar.getChildAt(3));

        click(toolbar.getChildAt(0));
        waitForScreen(CropFragment.class);
    }

    /** See more, then the reading in the given row of the list. */
    private ListView seeMore(int row) {
        click(text(screen(), app.getString(R.string.see_more_result)));
        // The readings list is the latest dialog. The row is passed as both the position and the
        // id of the click.
        ListView rows = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(null, row, row);
        waitForScreen(ReadingFragment.class);
        return rows;
    }

    private ImageView readingPicture() {
        // A reading keeps its picture at index 0 and its description at index 1 inside the
        // ScrollView's first child. The picture's drawable is set later, hence the wait.
        ViewGroup content = (ViewGroup) find(screen(), ScrollView.class, view -> true).getChildAt(0);
        ImageView picture = (ImageView) content.getChildAt(0);
        waitFor("the reading's picture", () -> picture.getDrawable() != null);
        return picture;
    }

    private static boolean has(Bitmap picture, IntPredicate colour) {
        // Every other pixel in each direction is sampled, about a quarter of the image, and the
        // search stops at the first match.
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                if (colour.test(picture.getPixel(x, y))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void seeMoreListsTheReadingsAndEachShowsItsRegionAndText() throws IOException {
        score();
        // Row 0 is the mask. Rows 1 to 6 show feature i - 1, in the same order as the arrays
        // checked after the first scan.
        int[] titles = {R.string.reading_mask, R.string.reading_face_shape, R.string.reading_lips, R.string.reading_chin,
                R.string.reading_eyebrows, R.string.reading_eyes, R.string.reading_nose};
        for (int i = 0; i < titles.length; i++) {
            ListView rows = seeMore(i);
            assertEquals(titles.length, rows.getAdapter().getCount());
            assertEquals(app.getString(titles[i]), rows.getAdapter().getItem(i));

            ViewGroup toolbar = toolbar(titles[i]);
            ImageView region = readingPicture();
            TextView description = (TextView) ((ViewGroup) region.getParent()).getChildAt(1);
            boolean mask = i == 0;
            // Only the mask shows the save and share buttons and hides the description; every
            // other reading does the opposite.
            assertEquals(mask ? View.VISIBLE : View.GONE, toolbar.getChildAt(2).getVisibility());
            assertEquals(mask ? View.VISIBLE : View.GONE, toolbar.getChildAt(3).getVisibility());
            assertEquals(mask ? View.GONE : View.VISIBLE, description.getVisibility());
            // The mask's picture has the mask drawn over the face; the others show part of the face.
            Bitmap picture = ((BitmapDrawable) region.getDrawable()).getBitmap();
            // The mask is detected as strong red with little blue over the picture, and the
            // regions by skin-coloured pixels.
            assertTrue(has(picture, mask ? pixel -> Color.red(pixel) > 200 && Color.blue(pixel) < 80 : CameraCropTest::skin));
            if (!mask) {
                assertEquals(activity.getFeatures().get(i - 1), description.getText().toString());
            }
            click(toolbar.getChildAt(0));
            waitForScreen(ScoreFragment.class);
        }
    }

    @Test
    public void theMaskIsSavedAfterAnAdAndShared() throws IOException {
        score();
        seeMore(0);
        readingPicture();
        ViewGroup toolbar = toolbar(R.string.reading_mask);
        // Saving the mask goes through an interstitial first, so the ad is closed before the saved
        // toast is awaited.
        click(toolbar.getChildAt(2));
        closeTheAd();
        assertEquals(1, saved().length);
        assertShared(toolbar.getChildAt(3));
    }
}
