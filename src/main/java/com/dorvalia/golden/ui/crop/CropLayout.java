/*
 * Builds the crop screen's view tree in code. It has a white root holding a primary-coloured
 * toolbar (back, title, rotate), a CropImageView, a guidelines label, and a bottom row with a
 * rounded preview next to a title and a Next button. Each child goes through the same steps: a
 * factory creates it from a context taken from its parent, it is styled, it is passed with that
 * parent to org.a.a.b.a_2.a.a, and only then does it get LayoutParams. The click handlers receive
 * ui and this. The crop view and preview are kept in fields that CropFragment reads through the
 * getters.
 */
package com.dorvalia.golden.ui.crop;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.ab;
import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;

/**
 * CropFragment.onCreateView makes a new instance on each view creation and calls a on it, so the
 * fields always refer to the latest tree.
 */
public final class CropLayout implements g {
    /**
     * Assigned near the end of a once the crop view exists; it is null until then, which is why
     * the getter checks it.
     */
    public CropImageView cropImageView;
    /**
     * The square rounded preview in the bottom row; CropFragment loads the source image into it
     * with Glide.
     */
    public ImageView imgResult;

    /**
     * Builds the tree from top to bottom and returns ui.c() as the last step; both fields are set
     * before that return.
     */
    @Override
    public View a(h ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager rootManager = (ViewManager) ui;
        View rootView = (View) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
        z root = (z) rootView;
        // White background for the whole screen; the toolbar covers its own strip with
        // colorPrimary.
        o.a(rootView, ContextCompat.getColor(ui.a(), android.R.color.white));
        ViewManager rootContent = (ViewManager) root;

        // Toolbar: back button, title and rotate button
        View toolbarView = (View) c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootContent), 0));
        z toolbar = (z) toolbarView;
        o.a(toolbarView, ContextCompat.getColor(ui.a(), R.color.colorPrimary));
        // 16 is Gravity.CENTER_VERTICAL, which keeps both icons and the title vertically centred
        // in the toolbar.
        toolbar.setGravity(16);
        ViewManager toolbarContent = (ViewManager) toolbar;

        View backView = (View) c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarContent), 0));
        ab back = (ab) backView;
        m.a(backView, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        // The click is throttled with a value of 300. BackAction later reaches the fragment
        // through ui.b() and calls goBack.
        ClickUtils.setThrottledClick(backView, 300, new BackAction(ui, this));
        ViewManager backContent = (ViewManager) back;
        View backIconView = (View) b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(backContent), 0));
        ImageView backIcon = (ImageView) backIconView;
        backIcon.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        org.a.a.b.a_2.a.a(backContent, backIconView);
        RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(-2, -2);
        // 13 is RelativeLayout.CENTER_IN_PARENT and -2 is WRAP_CONTENT, so the icon keeps its own
        // size and sits centred in its button.
        backIconParams.addRule(13);
        backIconView.setLayoutParams(backIconParams);
        org.a.a.b.a_2.a.a(toolbarContent, backView);
        // Width and height both read height_toolbar, which gives a square tap area as tall as the
        // toolbar; the rotate button repeats this.
        int backWidth = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        int backHeight = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        backView.setLayoutParams(new LinearLayout.LayoutParams(backWidth, backHeight));

        View titleView = (View) b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarContent), 0));
        TextView title = (TextView) titleView;
        o.a(title, ContextCompat.getColor(ui.a(), android.R.color.white));
        int titleTextSize = n.c(titleView.getContext(), R.dimen.toolBarMiddleTitleTextSize);
        title.setTextSize(n.b(titleView.getContext(), titleTextSize));
        TextViewExtensionsKt.setMediumFont(title);
        title.setText(R.string.crop_face);
        org.a.a.b.a_2.a.a(toolbarContent, titleView);
        int titleHeight = l.b();
        // A zero width with weight 1 lets the title take up all the toolbar width that the two
        // square buttons leave over.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, titleHeight);
        titleParams.weight = 1.0F;
        titleView.setLayoutParams(titleParams);

        View rotateView = (View) c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarContent), 0));
        ab rotate = (ab) rotateView;
        m.a(rotateView, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        // Uses the same throttle value as back. RotateAction calls CropFragment.rotateImage,
        // turning the image 90 degrees per click.
        ClickUtils.setThrottledClick(rotateView, 300, new RotateAction(ui, this));
        ViewManager rotateContent = (ViewManager) rotate;
        View rotateIconView = (View) b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rotateContent), 0));
        ImageView rotateIcon = (ImageView) rotateIconView;
        rotateIcon.setImageResource(R.drawable.ic_rotate_right_white_24dp);
        org.a.a.b.a_2.a.a(rotateContent, rotateIconView);
        RelativeLayout.LayoutParams rotateIconParams = new RelativeLayout.LayoutParams(-2, -2);
        rotateIconParams.addRule(13);
        rotateIconView.setLayoutParams(rotateIconParams);
        org.a.a.b.a_2.a.a(toolbarContent, rotateView);
        int rotateWidth = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        int rotateHeight = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        rotateView.setLayoutParams(new LinearLayout.LayoutParams(rotateWidth, rotateHeight));

        // The toolbar is handed to the root only after all three children are configured. Its
        // height also comes from height_toolbar, so it matches the buttons.
        org.a.a.b.a_2.a.a(rootContent, toolbarView);
        int toolbarWidth = l.a();
        int toolbarHeight = n.c(rootView.getContext(), R.dimen.height_toolbar);
        toolbarView.setLayoutParams(new LinearLayout.LayoutParams(toolbarWidth, toolbarHeight));

        // Crop area fills the remaining height
        Context cropContext = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootContent), 0);
        // Created directly through its constructor rather than a factory, with null as the
        // AttributeSet.
        View cropView = new CropImageView(cropContext, null);
        org.a.a.b.a_2.a.a(rootContent, cropView);
        int cropWidth = l.a();
        LinearLayout.LayoutParams cropParams = new LinearLayout.LayoutParams(cropWidth, 0);
        cropParams.weight = 1.0F;
        cropView.setLayoutParams(cropParams);
        // This is the only assignment of the field. CropFragment later sets the square aspect
        // ratio and the image source on it.
        cropImageView = (CropImageView) cropView;

        View guidelinesView = (View) b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootContent), 0));
        TextView guidelines = (TextView) guidelinesView;
        o.a(guidelines, ContextCompat.getColor(ui.a(), android.R.color.black));
        guidelines.setAllCaps(true);
        guidelines.setTypeface(Typeface.DEFAULT_BOLD);
        guidelines.setText(R.string.guidelines);
        org.a.a.b.a_2.a.a(rootContent, guidelinesView);
        LinearLayout.LayoutParams guidelinesParams = new LinearLayout.LayoutParams(-2, -2);
        // topMargin and bottomMargin are assigned after this call, so whatever l.a wrote to those
        // two fields is replaced by the value from 10.
        l.a((ViewGroup.MarginLayoutParams) guidelinesParams, n.a(rootView.getContext(), 15));
        guidelinesParams.topMargin = n.a(rootView.getContext(), 10);
        guidelinesParams.bottomMargin = n.a(rootView.getContext(), 10);
        guidelinesView.setLayoutParams(guidelinesParams);

        // Bottom row: cropped preview and the next button
        View bottomView = (View) c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootContent), 0));
        z bottom = (z) bottomView;
        // 80 is Gravity.BOTTOM, which aligns the preview and the info column along the row's
        // bottom edge.
        bottom.setGravity(80);
        m.a(bottomView, n.a(bottomView.getContext(), 15));
        m.b(bottomView, n.a(bottomView.getContext(), 15));
        m.c(bottomView, n.a(bottomView.getContext(), 15));
        ViewManager bottomContent = (ViewManager) bottom;
        Context resultContext = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(bottomContent), 0);
        RoundedImageView result = new RoundedImageView(resultContext, null);
        result.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Equal 5.0 radii on all four corners. CENTER_CROP fills the square without distortion and
        // trims whatever overflows.
        result.setCornerRadius(5.0F, 5.0F, 5.0F, 5.0F);
        org.a.a.b.a_2.a.a(bottomContent, result);
        // Both sides pass 125 through n.a, so the preview is square.
        int resultWidth = n.a(bottomView.getContext(), 125);
        int resultHeight = n.a(bottomView.getContext(), 125);
        result.setLayoutParams(new LinearLayout.LayoutParams(resultWidth, resultHeight));
        // CropFragment.onViewCreated uses this as the Glide target.
        imgResult = (ImageView) result;

        View infoView = (View) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(bottomContent), 0));
        z info = (z) infoView;
        ViewManager infoContent = (ViewManager) info;
        View cropTitleView = (View) b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(infoContent), 0));
        TextView cropTitle = (TextView) cropTitleView;
        int cropTitleSize = n.c(cropTitleView.getContext(), R.dimen.text_size_normal);
        cropTitle.setTextSize(n.b(cropTitleView.getContext(), cropTitleSize));
        cropTitle.setText(R.string.title_crop);
        org.a.a.b.a_2.a.a(infoContent, cropTitleView);
        cropTitleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

        View nextView = (View) b_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(infoContent), 0));
        Button next = (Button) nextView;
        m.a(nextView, ContextCompat.getDrawable(ui.a(), R.drawable.btn_default_primary));
        next.setText(next.getResources().getString(R.string.next));
        TextView nextText = next;
        o.a(nextText, ContextCompat.getColor(ui.a(), android.R.color.white));
        TextViewExtensionsKt.setMediumFont(nextText);
        // The Next button runs CropAction, which leads to CropFragment.submitCrop and the switch
        // to the scan screen.
        ClickUtils.setThrottledClick(nextView, 300, new CropAction(ui, this));
        org.a.a.b.a_2.a.a(infoContent, nextView);
        int nextWidth = l.a();
        int nextHeight = l.b();
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(nextWidth, nextHeight);
        // A top margin from 20 separates the button from the title above it.
        nextParams.topMargin = n.a(infoView.getContext(), 20);
        nextView.setLayoutParams(nextParams);

        org.a.a.b.a_2.a.a(bottomContent, infoView);
        int infoWidth = l.a();
        int infoHeight = l.b();
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(infoWidth, infoHeight);
        // A left margin from 10 keeps the info column away from the preview's edge.
        infoParams.leftMargin = n.a(bottomView.getContext(), 10);
        infoView.setLayoutParams(infoParams);

        org.a.a.b.a_2.a.a(rootContent, bottomView);
        // The root is handed to rootManager last, after every descendant has been configured.
        org.a.a.b.a_2.a.a(rootManager, rootView);
        return ui.c();
    }

    /**
     * Throws through Intrinsics if read before a is called, because the field is only set during layout
     * building.
     */
    public final CropImageView getCropImageView() {
        CropImageView view = this.cropImageView;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropImageView");
        }

        return view;
    }

    /**
     * Guarded like the crop view. CropFragment reads it in onViewCreated, which runs after
     * onCreateView has called a.
     */
    public final ImageView getImgResult() {
        ImageView view = this.imgResult;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgResult");
        }

        return view;
    }
}
