/*
 * Builds the scan screen's view hierarchy in code and keeps handles to the views that the fragment
 * later drives. a() creates a white root holding, top to bottom, a toolbar row with a back button
 * and title, a centered square of stacked images, a processing message, a progress bar row and an
 * ad banner. Two sizes drive the square: baseSize for the outer container and circle images, and
 * the smaller scanSize for the inner result image and scan line. The handle fields are assigned
 * inside a(), and each getter calls Intrinsics when its field is still null.
 */
package com.dorvalia.golden.ui.scan;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.ui.ads.AdBannerView;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.a.a.ab;
import org.a.a.h;
import org.a.a.l;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;
import org.jetbrains.annotations.NotNull;

/**
 * The public fields hold views created in a(), and baseSize and scanSize hold the sizes computed
 * at its start.
 */
public final class ScanFragmentUi implements org.a.a.g {
    /**
     * Holds the CircleImageView with id viewImageCircle, which fills the inner scanSize square and
     * center-crops its content.
     */
    public ImageView imgResult;
    /**
     * Holds the middle circle image of the three, the one showing ic_circle_blue_center.
     */
    public ImageView imgCenter;
    /**
     * Holds the ic_circle_blue_out image, the last of the three circle images added to the square.
     */
    public ImageView imgOut;
    /**
     * Holds the scan line strip, scanSize wide with 20 passed to n.a for its height, inside the
     * inner square.
     */
    public View viewScan;
    public ProgressBar progressBar;
    /**
     * Holds a strip that starts GONE in the progress row, with 100 passed to n.a for its width and
     * the bar's height.
     */
    public View vTranslateProgress;
    /**
     * Holds the processing_scan message shown below the circle square.
     */
    public TextView tvFirstScan;
    /**
     * Screen width minus one view_circle_scan_padding; it sizes the outer square and the three
     * circle images.
     */
    private int baseSize;

    @NonNull
    @Override
    public View a(@NonNull final h ui) {

        baseSize = ContextUtilsKt.getScreenWidth(ui.a())
                - n.c(ui.a(), R.dimen.view_circle_scan_padding);
        // scanSize removes the padding a second time, so the inner square is one padding smaller;
        // e.g. a width of 1080 and padding 60 give baseSize 1020 and scanSize 960.
        scanSize = baseSize - n.c(ui.a(), R.dimen.view_circle_scan_padding);
        ViewManager viewManager = ui;
        View invoke = (View) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager), 0));
        z view = (z) invoke;
        ViewManager viewManager1 = view;
        // The root is white; the toolbar row created next sets colorPrimary on itself.
        view.setBackgroundColor(ContextCompat.getColor(ui.a(), android.R.color.white));
        z linearLayout = (z) org.a.a.c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager1), 0));
        ViewManager viewManager2 = linearLayout;
        linearLayout.setBackgroundColor(ContextCompat.getColor(ui.a(), R.color.colorPrimary));
        // 16 is the value of Gravity.CENTER_VERTICAL, so the back button and title line up
        // vertically within the toolbar height.
        linearLayout.setGravity(16);
        ab invoke1 = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager2), 0));
        ViewManager viewManager3 = invoke1;
        invoke1.setBackground(ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        // The listener casts ui.b() to ScanFragment, so it throws ClassCastException for any other
        // owner. It returns Unit.INSTANCE because Function0 must return a value. The 300 is passed
        // with it to setThrottledClick.
        ClickUtils.setThrottledClick(invoke1, 300, new Function0() {
            @Override
            public Object invoke() {
                ((ScanFragment) ui.b()).goBack();
                return Unit.INSTANCE;
            }
        });
        ImageView invoke2 = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager3), 0));
        invoke2.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        org.a.a.b.a_2.a.a(viewManager3, invoke2);
        // The arrow is centered in its container, whose width and height both come from
        // height_toolbar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        invoke2.setLayoutParams(layoutParams);
        org.a.a.b.a_2.a.a(viewManager2, invoke1);
        int width = n.c(linearLayout.getContext(), R.dimen.height_toolbar);
        int height = n.c(linearLayout.getContext(), R.dimen.height_toolbar);
        invoke1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        TextView invoke3 = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager2), 0));
        invoke3.setTextColor(ContextCompat.getColor(ui.a(), android.R.color.white));
        int textSize = n.c(invoke3.getContext(), R.dimen.toolBarMiddleTitleTextSize);
        invoke3.setTextSize(n.b(invoke3.getContext(), textSize));
        TextViewExtensionsKt.setMediumFont(invoke3);
        invoke3.setText(R.string.scan_face);
        org.a.a.b.a_2.a.a(viewManager2, invoke3);
        int height1 = l.b();
        // Zero width with weight 1 lets the title take the row's width left after the fixed-size
        // back button.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, height1);
        layoutParams1.weight = 1.0f;
        invoke3.setLayoutParams(layoutParams1);
        org.a.a.b.a_2.a.a(viewManager1, linearLayout);
        int width2 = l.a();
        int height2 = n.c(view.getContext(), R.dimen.height_toolbar);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width2, height2));
        z invoke4 = (z) org.a.a.c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager1), 0));
        ViewManager viewManager4 = invoke4;
        // Center gravity keeps the baseSize square in the middle of whatever height this weighted
        // area receives.
        invoke4.setGravity(Gravity.CENTER);
        ab relativeLayout2 = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager4), 0));
        ViewManager viewManager5 = relativeLayout2;
        ab invoke5 = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager5), 0));
        ViewManager viewManager6 = invoke5;
        // The CircleImageView is built with its own constructor and a null attribute set rather
        // than through the factory calls used for the other views.
        Context ctx = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager6), 0);
        CircleImageView invoke6 = new CircleImageView(ctx, null);
        invoke6.setId(R.id.viewImageCircle);
        invoke6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        org.a.a.b.a_2.a.a(viewManager6, invoke6);
        int width3 = l.a();
        int height3 = l.a();
        invoke6.setLayoutParams(new RelativeLayout.LayoutParams(width3, height3));
        imgResult = invoke6;
        View view1 = (View) org.a.a.b_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager6), 0));
        view1.setBackground(ContextCompat.getDrawable(ui.a(), R.drawable.line_scan));
        org.a.a.b.a_2.a.a(viewManager6, view1);
        int width4 = scanSize;
        int height4 = n.a(invoke5.getContext(), 20);
        view1.setLayoutParams(new RelativeLayout.LayoutParams(width4, height4));
        viewScan = view1;
        org.a.a.b.a_2.a.a(viewManager5, invoke5);
        int width5 = scanSize;
        int height5 = scanSize;
        // The inner square is centered in the outer one, so its edge sits half a padding inside on
        // each side; with the example sizes, (1020 - 960) / 2 = 30.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width5, height5);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        invoke5.setLayoutParams(layoutParams2);
        // The three circle images share the outer baseSize size, fit-center scaling and centering,
        // and are added in, center, out order; the in image keeps no handle.
        ImageView invoke7 = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager5), 0));
        invoke7.setScaleType(ImageView.ScaleType.FIT_CENTER);
        invoke7.setAdjustViewBounds(true);
        invoke7.setImageResource(R.drawable.ic_circle_blue_in);
        org.a.a.b.a_2.a.a(viewManager5, invoke7);
        int width6 = baseSize;
        int height6 = baseSize;
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width6, height6);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        invoke7.setLayoutParams(layoutParams3);
        ImageView invoke8 = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager5), 0));
        invoke8.setScaleType(ImageView.ScaleType.FIT_CENTER);
        invoke8.setAdjustViewBounds(true);
        invoke8.setImageResource(R.drawable.ic_circle_blue_center);
        org.a.a.b.a_2.a.a(viewManager5, invoke8);
        int width7 = baseSize;
        int height7 = baseSize;
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(width7, height7);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        invoke8.setLayoutParams(layoutParams4);
        imgCenter = invoke8;
        ImageView invoke9 = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager5), 0));
        invoke9.setScaleType(ImageView.ScaleType.FIT_CENTER);
        invoke9.setAdjustViewBounds(true);
        invoke9.setImageResource(R.drawable.ic_circle_blue_out);
        org.a.a.b.a_2.a.a(viewManager5, invoke9);
        int width8 = baseSize;
        int height8 = baseSize;
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(width8, height8);
        layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        invoke9.setLayoutParams(layoutParams5);
        imgOut = invoke9;
        org.a.a.b.a_2.a.a(viewManager4, relativeLayout2);
        int width9 = baseSize;
        int height9 = baseSize;
        // The outer square is baseSize on both sides, matching the circle images inside it.
        relativeLayout2.setLayoutParams(new LinearLayout.LayoutParams(width9, height9));
        org.a.a.b.a_2.a.a(viewManager1, invoke4);
        int width10 = l.a();
        // Zero height with weight 1 gives the circle area the vertical space that the toolbar,
        // message, progress row and banner leave.
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(width10, 0);
        layoutParams6.weight = 1.0f;
        invoke4.setLayoutParams(layoutParams6);
        TextView invoke12 = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager1), 0));
        invoke12.setTextColor(ContextCompat.getColor(ui.a(), android.R.color.black));
        int textSize1 = n.c(invoke12.getContext(), R.dimen.tutorial_text_size_small);
        invoke12.setTextSize(n.b(invoke12.getContext(), textSize1));
        invoke12.setGravity(Gravity.CENTER);
        invoke12.setText(R.string.processing_scan);
        org.a.a.b.a_2.a.a(viewManager1, invoke12);
        int width11 = l.a();
        int height11 = l.b();
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(width11, height11);
        // The message gets a bottom margin of 50 through n.a; the 30 is passed with the same
        // params to l.a.
        layoutParams7.bottomMargin = n.a(view.getContext(), 50);
        l.a(layoutParams7, n.a(view.getContext(), 30));
        invoke12.setLayoutParams(layoutParams7);
        tvFirstScan = invoke12;
        ab invoke13 = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager1), 0));
        ViewManager viewManager8 = invoke13;
        ProgressBar invoke14 = (ProgressBar) org.a.a.a_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager8), 0));
        invoke14.setId(R.id.progressScan);
        // The maximum comes from processingImageFragmentProgressBarMax, so progress values set on
        // this bar must use that scale.
        invoke14.setMax(invoke14.getResources().getInteger(R.integer.processingImageFragmentProgressBarMax));
        invoke14.setProgressDrawable(ContextCompat.getDrawable(invoke14.getContext(), R.drawable.bg_progress_bar));
        org.a.a.b.a_2.a.a(viewManager8, invoke14);
        int width12 = l.a();
        int height12 = n.c(invoke13.getContext(), R.dimen.processingImageFragmentProgressBarHeight);
        invoke14.setLayoutParams(new RelativeLayout.LayoutParams(width12, height12));
        progressBar = invoke14;
        View view3 = (View) org.a.a.b_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager8), 0));
        // The strip starts GONE and has the bar's height; its params carry no placement rules, so
        // it shares the bar's origin.
        o.b(view3, R.drawable.bg_center_move);
        view3.setVisibility(View.GONE);
        org.a.a.b.a_2.a.a(viewManager8, view3);
        int width13 = n.a(invoke13.getContext(), 100);
        int height13 = n.c(invoke13.getContext(), R.dimen.processingImageFragmentProgressBarHeight);
        view3.setLayoutParams(new RelativeLayout.LayoutParams(width13, height13));
        vTranslateProgress = view3;
        org.a.a.b.a_2.a.a(viewManager1, invoke13);
        // The ad banner is the root's last child, placed below the progress row.
        AdBannerView invoke15 = new AdBannerView(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(viewManager1), 0));
        org.a.a.b.a_2.a.a(viewManager1, invoke15);
        org.a.a.b.a_2.a.a(viewManager, invoke);
        kotlin.Unit unit = Unit.INSTANCE;
        // The view returned comes from ui.c(), not from the local root reference.
        return ui.c();
    }

    /**
     * Returns 0 until a() has run, since scanSize is set only there.
     */
    public int getScanSize() {
        return scanSize;
    }

    private int scanSize;
    @NotNull
    public final ImageView getImgResult() {
        // The views are only assigned inside a(). Reading them earlier sends the field name to
        // Intrinsics.
        ImageView imgResulte = this.imgResult;
        if (imgResulte == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgResult");
        }
        return imgResulte;
    }

    /**
     * Same null check as getImgResult, applied to the middle circle image.
     */
    @NotNull
    public final ImageView getImgCenter() {
        ImageView imgCentere = this.imgCenter;
        if (imgCentere == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgCenter");
        }
        return imgCentere;
    }

    @NotNull
    public final ImageView getImgOut() {
        ImageView imgOuts = this.imgOut;
        if (imgOuts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgOut");
        }
        return imgOuts;
    }

    @NotNull
    public final View getViewScan() {
        View viewScand = this.viewScan;
        if (viewScand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewScan");
        }
        return viewScand;
    }

    @NotNull
    public final ProgressBar getProgressBar() {
        // The bar returned keeps the resource maximum set in a().
        ProgressBar progressBare = this.progressBar;
        if (progressBare == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        return progressBare;
    }

    @NotNull
    public final View getVTranslateProgress() {
        View vTranslateProgresse = this.vTranslateProgress;
        if (vTranslateProgresse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vTranslateProgress");
        }
        return vTranslateProgresse;
    }

    @NotNull
    public final TextView getTvFirstScan() {
        // Reading the message before a() runs ends in the same Intrinsics call with the name
        // tvFirstScan.
        TextView tvFirstScand = this.tvFirstScan;
        if (tvFirstScand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvFirstScan");
        }
        return tvFirstScand;
    }
}
