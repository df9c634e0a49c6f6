/*
 * Hosts the crop step. It receives an image uri through its arguments and shows the image in a
 * CropImageView locked to a square. On Next it passes the cropped bitmap to MainActivity and
 * replaces itself with a ScanFragment for the same uri. CropLayout's click handlers call back into
 * goBack, rotateImage and submitCrop. Two things must happen in order: onCreate reads the uri
 * before onViewCreated loads it, and onCreateView builds layout before any handler runs.
 */
package com.dorvalia.golden.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorvalia.golden.ui.interaction.ButtonClickEvent;
import com.dorvalia.golden.ui.main.MainActivity;
import com.dorvalia.golden.ui.scan.ScanFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.h;

/**
 * Fragment to crop image
 */
public final class CropFragment extends Fragment {
    public static final Factory Companion = new Factory(null);
    private CropLayout layout;
    /**
     * Read from the "uri" argument in onCreate. It is used to load both images and to create the
     * ScanFragment.
     */
    private String imageUri;
    private HashMap viewCache;

    public final void goBack() {
        FragmentActivity activity = getActivity();

        if(activity != null) {
            activity.onBackPressed();
        }
    }

    public final void rotateImage() {
        // Each click adds 90 degrees to the crop view's rotation.
        layout.getCropImageView().rotateImage(90);
    }

    public final void submitCrop() {
        FragmentActivity activity = getActivity();
        // Tracking and the crop both happen only when the host is MainActivity; in any other
        // activity the click does nothing.
        MainActivity _activity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if(_activity != null) {
            _activity.trackInteraction(new ButtonClickEvent(null, null, "BtnCrop", null, null, null, null, null, 0, 507, null));
        }

        activity = getActivity();
        _activity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if(_activity != null) {
            // Taken at click time, so it reflects the current crop window and rotation.
            Bitmap bmp = layout.getCropImageView().getCroppedImage();

            Intrinsics.checkExpressionValueIsNotNull(bmp, "ui.cropImageView.croppedImage");
            _activity.setSourceBitmap(bmp);
            // setSourceBitmap runs before the replace, and TransactionConfig applies the slide
            // animation to the transaction.
            _activity.replaceFragment(ScanFragment.Companion.newInstance(imageUri), TransactionConfig.INSTANCE, true);
        }

    }

    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments imageUri stays null, so instances should come from
        // Factory.newInstance. A missing "uri" key throws at the check below.
        if(arguments != null) {
            String uri = arguments.getString("uri");
            Intrinsics.checkExpressionValueIsNotNull(uri, "it.getString(KEY_URI)");
            this.imageUri = uri;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // A fresh CropLayout is made for each view creation, and its getters throw until the a
        // call below has run.
        layout = new CropLayout();
        CropLayout cropLayout = layout;
        h.a_2 contextFactory = h.a;
        Context context = getContext();
        // A detached fragment has no context and fails here with a NullPointerException.
        if(context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        return cropLayout.a(h.a_2.a(contextFactory, context, this, false, 4, (Object) null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Locks the crop window to a square before the asynchronously loaded image arrives.
        this.layout.getCropImageView().setFixedAspectRatio(true);
        this.layout.getCropImageView().setAspectRatio(1, 1);
        this.layout.getCropImageView().setImageUriAsync(Uri.parse(this.imageUri));
        // Glide loads the full source image, not the cropped one, into the preview.
        RequestBuilder<Drawable> el = Glide.with(getActivity()).load(Uri.parse(this.imageUri));
        el.into(this.layout.getImgResult());
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the uri under the same "uri" key that onCreate reads back.
         */
        public final CropFragment newInstance(String uriStr) {
            Intrinsics.checkParameterIsNotNull(uriStr, "uriStr");
            CropFragment instance = new CropFragment();
            CropFragment fragment = instance;
            Bundle args = new Bundle();
            args.putString("uri", uriStr);
            fragment.setArguments(args);
            return instance;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
