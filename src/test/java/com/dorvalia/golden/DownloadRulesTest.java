/*
 * Tests of the model download. They check the percents ProgressResponseBody reports while its body
 * is read, and that MainPresenter.downloadPermissions saves the served bytes as the model file and
 * emits true. They also check that it emits false and leaves no file when the model is cut short
 * or missing, and that each ApiClient service reports only to its own listener. MODEL_SIZE,
 * modelFile, cutShort and the golden.model.baseUrl property are inherited from AppTestBase.
 */
package com.dorvalia.golden;

import com.dorvalia.golden.bus.RxBus;
import com.dorvalia.golden.bus.event.EventProgressDownload;
import com.dorvalia.golden.face.FaceImageManager;
import com.dorvalia.golden.face.download.data.DownloadRepository;
import com.dorvalia.golden.face.download.data.api.ApiClient;
import com.dorvalia.golden.face.download.data.progress.ProgressResponseBody;
import com.dorvalia.golden.ui.main.MainPresenter;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the model download rests on: its progress, the file saved, and a missing or broken file on the server. */
public class DownloadRulesTest extends AppTestBase {

    private MainPresenter presenter() {
        // Each call builds a new presenter, so no state carries from one download to the next
        // within a test.
        return new MainPresenter(new FaceImageManager(app), new DownloadRepository());
    }

    @Test
    public void progressIsThePercentOfTheLengthReadAndAHundredAtTheEnd() throws Exception {
        List<Integer> percents = new ArrayList<>();
        // A body the server said is 40000 bytes long gives 20000, read in 8192-byte segments.
        Buffer content = new Buffer().write(new byte[20_000]);
        ProgressResponseBody body = new ProgressResponseBody(
                ResponseBody.create(MediaType.parse("application/octet-stream"), 40_000, content), percents::add);
        assertEquals(20_000, body.source().readByteArray().length);
        assertEquals(Arrays.asList(20, 40, 50, 100), percents);
    }

    @Test
    public void theModelIsSavedWithTheServedBytes() throws Exception {
        List<Integer> percents = new ArrayList<>();
        // Progress reaches the test through RxBus. The subscription is disposed in finally so it
        // cannot outlive the test.
        Disposable progress = RxBus.INSTANCE.observe(EventProgressDownload.class).subscribe(event -> percents.add(event.getPercent()));
        try {
            assertTrue(presenter().downloadPermissions().blockingFirst());
        } finally {
            progress.dispose();
        }
        byte[] model = new byte[MODEL_SIZE];
        for (int i = 0; i < model.length; i++) {
            // The expected bytes are i*31 cut to a byte. For example, i = 9 gives 279, stored as
            // 23.
            model[i] = (byte) (i * 31);
        }
        assertArrayEquals(model, Files.readAllBytes(modelFile().toPath()));
        assertEquals(100, (int) percents.get(percents.size() - 1));
    }

    @Test
    public void eachDownloadReportsToItsOwnListenerOnlyAsTheCallerReads() throws Exception {
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        // The first service is built with its own listener and never used, so any percent it
        // receives would mean the listeners are shared.
        ApiClient.INSTANCE.createApiService(first::add);
        List<Integer> beforeReading = new ArrayList<>();
        int read = ApiClient.INSTANCE.createApiService(second::add).downloadShapePredictor()
                .map(response -> {
                    // Copies what the second listener had received before the body is read. An
                    // empty copy means nothing is reported until the caller reads.
                    beforeReading.addAll(second);
                    return response.body().bytes().length;
                }).blockingFirst();
        assertEquals(Collections.emptyList(), beforeReading);
        assertEquals(MODEL_SIZE, read);
        assertEquals(100, (int) second.get(second.size() - 1));
        assertEquals(Collections.emptyList(), first);
    }

    @Test
    public void aModelCutShortOrMissingOnTheServerLeavesNoModelFile() throws Exception {
        // With cutShort at 1, the download emits false and no model file is left behind.
        cutShort.set(1);
        assertFalse(presenter().downloadPermissions().blockingFirst());
        assertFalse(modelFile().exists());

        // The service is built once with the address of its first use; build it again for a
        // folder the server does not have.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        String baseUrl = System.getProperty("golden.model.baseUrl");
        // Clearing the static retrofit field makes the next service build read the base URL
        // property again.
        retrofit.set(null, null);
        System.setProperty("golden.model.baseUrl", baseUrl + "missing/");
        try {
            assertFalse(presenter().downloadPermissions().blockingFirst());
        } finally {
            // Cleared again, with the property restored, so later downloads build against the
            // normal address.
            retrofit.set(null, null);
            System.setProperty("golden.model.baseUrl", baseUrl);
        }
        assertFalse(modelFile().exists());
    }
}
