package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import c.d.b.k;

import com.dorvalia.golden.face.FaceImageManager;
import com.tzutalin.dlib.VisionDetRet;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs detection through FaceImageManager and keeps the last result list for getDetections.
 */
public final class LocalFaceDetector implements FaceDetector {
    private final FaceImageManager localRepository;
    private List<VisionDetRet> listDetect;

    public LocalFaceDetector(@NonNull FaceImageManager localRepository) {
        this.localRepository = localRepository;
    }

    @NonNull
    @Override
    public Single<Boolean> detectFaces(@NonNull Bitmap bitmap) {
        // The results are stored as a side effect after the error mapping. On failure the stream
        // carries an empty list instead of an error, so the caller still receives true and reads
        // no detections.
        return localRepository.detectFacesAsync(bitmap)
                .doOnSubscribe((b.b.d.d_2) IgnoreDisposable.INSTANCE)
                .onErrorReturn((b.b.d.e_2) EmptyListOnError.INSTANCE)
                .doOnSuccess((b.b.d.d_2) new b.b.d.d_2<List<VisionDetRet>>() {
                    @Override
                    public void a(List<VisionDetRet> it) {
                        // Kept as a static helper so the anonymous consumer can set the private
                        // field.
                        setDetections(LocalFaceDetector.this, it);
                    }
                })
                .doFinally((b.b.d.a_2) NoOpAction.INSTANCE)
                .flatMap((b.b.d.e_2) ToTrueObservable.INSTANCE);
    }

    /**
     * Subscription callback that ignores the disposable.
     */
    static final class IgnoreDisposable<T> implements b.b.d.d_2<Disposable> {
        public static final IgnoreDisposable INSTANCE = new IgnoreDisposable<>();

        @Override
        public final void a(Disposable disposable) {
        }
    }

    /**
     * Action that does nothing.
     */
    static final class NoOpAction implements b.b.d.a_2 {
        public static final NoOpAction INSTANCE = new NoOpAction();

        @Override
        public final void a() {
            // Do nothing!!
        }
    }

    /**
     * Maps the detection result to an observable emitting true.
     */
    static final class ToTrueObservable<T, R> implements b.b.d.e_2<List<VisionDetRet>, Single<Boolean>> {
        public static final ToTrueObservable INSTANCE = new ToTrueObservable<>();

        @Override
        public final Single<Boolean> a(@NonNull List<VisionDetRet> it) {
            return Single.just(Boolean.valueOf(true));
        }
    }

    /**
     * Replaces a detection error with an empty list of detections.
     */
    static final class EmptyListOnError<T, R> implements b.b.d.e_2<Throwable, List<? extends VisionDetRet>> {
        public static final EmptyListOnError INSTANCE = new EmptyListOnError<>();

        @NonNull
        @Override
        public final List<VisionDetRet> a(@NonNull Throwable it) {
            // A new list every time, so a caller that changes it cannot affect later errors.
            return (List) new ArrayList();
        }
    }

    public static final void setDetections(@NonNull LocalFaceDetector $receiver, List listDetect) {
        $receiver.listDetect = listDetect;
    }

    @Override
    public List<VisionDetRet> getDetections() {
        // If nothing has been stored yet, k.b is called with the field name. Call this only after
        // detectFaces has emitted.
        List<VisionDetRet> listDetect = this.listDetect;
        if (listDetect == null) {
            k.b("listDetect");
        }
        return listDetect;
    }

    @NonNull
    @Override
    public Single<Boolean> isReady() {
        return localRepository.checkModelExistsAsync();
    }
}
