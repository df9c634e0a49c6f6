package com.dorvalia.golden.ui.scan;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.dorvalia.golden.face.FaceImageManager;
import com.tzutalin.dlib.VisionDetRet;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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
                .doOnSubscribe(IgnoreDisposable.INSTANCE)
                .onErrorReturn(EmptyListOnError.INSTANCE)
                .doOnSuccess(new Consumer<List<VisionDetRet>>() {
                    @Override
                    public void accept(List<VisionDetRet> it) {
                        // Kept as a static helper so the anonymous consumer can set the private
                        // field.
                        setDetections(LocalFaceDetector.this, it);
                    }
                })
                .doFinally(NoOpAction.INSTANCE)
                .flatMap(ToTrueObservable.INSTANCE);
    }

    /**
     * Subscription callback that ignores the disposable.
     */
    static final class IgnoreDisposable<T> implements Consumer<Disposable> {
        public static final IgnoreDisposable INSTANCE = new IgnoreDisposable<>();

        @Override
        public final void accept(Disposable disposable) {
        }
    }

    /**
     * Action that does nothing.
     */
    static final class NoOpAction implements Action {
        public static final NoOpAction INSTANCE = new NoOpAction();

        @Override
        public final void run() {
            // Do nothing!!
        }
    }

    /**
     * Maps the detection result to an observable emitting true.
     */
    static final class ToTrueObservable<T, R> implements Function<List<VisionDetRet>, Single<Boolean>> {
        public static final ToTrueObservable INSTANCE = new ToTrueObservable<>();

        @Override
        public final Single<Boolean> apply(@NonNull List<VisionDetRet> it) {
            return Single.just(Boolean.valueOf(true));
        }
    }

    /**
     * Replaces a detection error with an empty list of detections.
     */
    static final class EmptyListOnError<T, R> implements Function<Throwable, List<? extends VisionDetRet>> {
        public static final EmptyListOnError INSTANCE = new EmptyListOnError<>();

        @NonNull
        @Override
        public final List<VisionDetRet> apply(@NonNull Throwable it) {
            // A new list every time, so a caller that changes it cannot affect later errors.
            return (List) new ArrayList();
        }
    }

    public static final void setDetections(@NonNull LocalFaceDetector $receiver, List listDetect) {
        $receiver.listDetect = listDetect;
    }

    @Override
    public List<VisionDetRet> getDetections() {
        // If nothing has been stored yet, Intrinsics is called with the field name. Call this only after
        // detectFaces has emitted.
        List<VisionDetRet> listDetect = this.listDetect;
        if (listDetect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listDetect");
        }
        return listDetect;
    }

    @NonNull
    @Override
    public Single<Boolean> isReady() {
        return localRepository.checkModelExistsAsync();
    }
}
