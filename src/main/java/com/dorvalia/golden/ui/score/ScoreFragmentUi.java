/*
 * Builds the score screen's view tree in code and keeps handles to four of its views, none of
 * which gets an image or score text here. a(h) fills a root with three sections in order: a
 * toolbar row of back button, title, save and share buttons; a content area centring a square
 * RelativeLayout that layers an image, app name, subtitle and a round score badge; and a footer
 * with a rounded result image and a see-more button. Each button's handler casts ui.b() to
 * ScoreFragment at click time and calls the matching method there. The four public fields stay
 * null until a(h) runs.
 */
package com.dorvalia.golden.ui.score;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.ab;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;

/**
 * An instance keeps the views of its most recent a(h) call; calling a(h) again overwrites all four
 * fields with views from the new tree.
 */
public final class ScoreFragmentUi implements g {

    /**
     * Set only inside a(h) as their views are built, so they are null before then; the getters
     * turn that state into an exception, while reading a field directly just yields null.
     */
    public RelativeLayout rlSave;
    public ImageView imgSave;
    public ImageView imgResult;
    public TextView tvScore;

    /**
     * Builds top-down: every child except the footer's RoundedImageView is produced from its
     * parent's ViewManager, configured, then passed back with that manager. Wherever layout params
     * are set, they come after that call and match the parent's kind, LinearLayout or
     * RelativeLayout. All colour and drawable lookups use ui.a() as the Context.
     */
    @Override
    public View a(h ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // Needs the passed h to also implement ViewManager; otherwise the cast throws
        // ClassCastException before anything is built.
        ViewManager uiManager = (ViewManager) ui;

        View rootView = (View) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(uiManager), 0));
        z root = (z) rootView;
        o.a(rootView, ContextCompat.getColor(ui.a(), android.R.color.white));
        ViewManager rootManager = (ViewManager) root;

        // Toolbar
        View toolbarView = (View) org.a.a.c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
        z toolbar = (z) toolbarView;
        o.a(toolbarView, ContextCompat.getColor(ui.a(), R.color.colorPrimary));
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        ViewManager toolbarManager = (ViewManager) toolbar;

        // Back button
        View backView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarManager), 0));
        ViewManager backManager = (ab) backView;
        m.a(backView, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        // ScoreUiBackClick keeps ui and casts ui.b() to ScoreFragment only when invoked, then
        // calls goBack(), so no fragment lookup happens while building.
        ClickUtils.setThrottledClick(backView, 300, new ScoreUiBackClick(ui, this));
        View backIconView = (View) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(backManager), 0));
        ImageView backIcon = (ImageView) backIconView;
        backIcon.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        org.a.a.b.a_2.a.a(backManager, backIconView);
        RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIconView.setLayoutParams(backIconParams);
        org.a.a.b.a_2.a.a(toolbarManager, backView);
        // Width and height both come from R.dimen.height_toolbar through n.c, the same call that
        // sizes the toolbar itself, so the button is a square as tall as the bar.
        int backWidth = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        int backHeight = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        backView.setLayoutParams(new LinearLayout.LayoutParams(backWidth, backHeight));

        // Title
        View titleView = (View) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarManager), 0));
        TextView title = (TextView) titleView;
        o.a(title, ContextCompat.getColor(ui.a(), android.R.color.white));
        int titleTextSize = n.c(titleView.getContext(), R.dimen.toolBarMiddleTitleTextSize);
        // setTextSize(float) treats its argument as sp, so whatever n.b returns is applied in sp
        // units.
        title.setTextSize(n.b(titleView.getContext(), titleTextSize));
        TextViewExtensionsKt.setMediumFont(title);
        title.setText(R.string.score_face);
        org.a.a.b.a_2.a.a(toolbarManager, titleView);
        int titleHeight = l.b();
        // Zero width plus weight 1 hands the title all width left by the three fixed-size buttons;
        // it sits between back and save because the children are attached in that order.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, titleHeight);
        titleParams.weight = 1.0F;
        titleView.setLayoutParams(titleParams);

        // Save button
        View saveView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarManager), 0));
        ViewManager saveManager = (ab) saveView;
        m.a(saveView, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        ClickUtils.setThrottledClick(saveView, 300, new ScoreUiSaveClick(ui, this));
        View saveIconView = (View) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(saveManager), 0));
        ImageView saveIcon = (ImageView) saveIconView;
        saveIcon.setImageResource(R.drawable.ic_save_white_24dp);
        org.a.a.b.a_2.a.a(saveManager, saveIconView);
        RelativeLayout.LayoutParams saveIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        saveIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveIconView.setLayoutParams(saveIconParams);
        org.a.a.b.a_2.a.a(toolbarManager, saveView);
        int saveWidth = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        int saveHeight = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        saveView.setLayoutParams(new LinearLayout.LayoutParams(saveWidth, saveHeight));

        // Share button
        View shareView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(toolbarManager), 0));
        ViewManager shareManager = (ab) shareView;
        m.a(shareView, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
        ClickUtils.setThrottledClick(shareView, 300, new ScoreUiShareClick(ui, this));
        View shareIconView = (View) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(shareManager), 0));
        ImageView shareIcon = (ImageView) shareIconView;
        shareIcon.setImageResource(R.drawable.ic_share_white_24dp);
        org.a.a.b.a_2.a.a(shareManager, shareIconView);
        RelativeLayout.LayoutParams shareIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shareIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareIconView.setLayoutParams(shareIconParams);
        org.a.a.b.a_2.a.a(toolbarManager, shareView);
        int shareWidth = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        int shareHeight = n.c(toolbarView.getContext(), R.dimen.height_toolbar);
        shareView.setLayoutParams(new LinearLayout.LayoutParams(shareWidth, shareHeight));

        // The toolbar is attached to the root only after its four children are added, and its
        // height uses the same dimen as each button's side.
        org.a.a.b.a_2.a.a(rootManager, toolbarView);
        int toolbarWidth = l.a();
        int toolbarHeight = n.c(rootView.getContext(), R.dimen.height_toolbar);
        toolbarView.setLayoutParams(new LinearLayout.LayoutParams(toolbarWidth, toolbarHeight));

        // Content
        View contentView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
        ab content = (ab) contentView;
        // Square side: screen width minus 40dp
        int imageSize = ContextUtilsKt.getScreenWidth(ui.a()) - n.a(contentView.getContext(), 40);
        ViewManager contentManager = (ViewManager) content;

        // The save area is the RelativeLayout later stored in rlSave; its children overlap, and
        // since the image is added first, the titles and badge added after it draw over it.
        View saveAreaView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(contentManager), 0));
        ViewManager saveAreaManager = (ab) saveAreaView;

        View imageView = (View) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(saveAreaManager), 0));
        org.a.a.b.a_2.a.a(saveAreaManager, imageView);
        // Using imageSize for both sides here and for the area keeps the image filling the square
        // exactly; for example, a screen width of 1080 minus a subtracted term of 120 gives 960 by
        // 960 for both.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        imgSave = (ImageView) imageView;

        View appNameView = (View) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(saveAreaManager), 0));
        TextView appName = (TextView) appNameView;
        // This id is what the subtitle's BELOW rule points at; changing or dropping it leaves the
        // subtitle without its anchor in this RelativeLayout.
        appName.setId(R.id.scoreFragmentTextViewTitle);
        o.a(appName, ContextCompat.getColor(ui.a(), android.R.color.white));
        appName.setTypeface(Typeface.DEFAULT_BOLD);
        appName.setAlpha(0.7F);
        int appNameTextSize = n.c(appNameView.getContext(), R.dimen.text_size_big);
        appName.setTextSize(n.b(appNameView.getContext(), appNameTextSize));
        TextViewExtensionsKt.setBoldFont(appName);
        appName.setText(R.string.app_name);
        org.a.a.b.a_2.a.a(saveAreaManager, appNameView);
        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, so the app name is centred horizontally and pinned near the
        // top of the square, above the subtitle.
        appNameParams.topMargin = n.a(saveAreaView.getContext(), 15);
        appNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appNameView.setLayoutParams(appNameParams);

        View subtitleView = (View) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(saveAreaManager), 0));
        TextView subtitle = (TextView) subtitleView;
        o.a(subtitle, ContextCompat.getColor(ui.a(), android.R.color.white));
        int subtitleTextSize = n.c(subtitleView.getContext(), R.dimen.text_size_very_small);
        subtitle.setTextSize(n.b(subtitleView.getContext(), subtitleTextSize));
        subtitle.setAllCaps(true);
        subtitle.setAlpha(0.9F);
        TextViewExtensionsKt.setMediumFont(subtitle);
        subtitle.setText(R.string.facial_analytic_beauty);
        org.a.a.b.a_2.a.a(saveAreaManager, subtitleView);
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // BELOW resolves against a sibling in the same RelativeLayout, so appName must stay a
        // child of the save area for this rule to work.
        subtitleParams.addRule(RelativeLayout.BELOW, R.id.scoreFragmentTextViewTitle);
        subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subtitleView.setLayoutParams(subtitleParams);

        // Score badge
        View scoreBadgeView = (View) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(saveAreaManager), 0));
        z scoreBadge = (z) scoreBadgeView;
        scoreBadge.setGravity(Gravity.CENTER);
        m.a(scoreBadgeView, ContextCompat.getDrawable(ui.a(), R.drawable.bg_circle_white_has_stroke_primary));
        ViewManager scoreBadgeManager = (ViewManager) scoreBadge;

        View scoreLabelView = (View) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(scoreBadgeManager), 0));
        TextView scoreLabel = (TextView) scoreLabelView;
        int scoreLabelTextSize = n.c(scoreLabelView.getContext(), R.dimen.text_size_normal);
        scoreLabel.setTextSize(n.b(scoreLabelView.getContext(), scoreLabelTextSize));
        // Dropping the font padding trims the extra space above and below each line, so both texts
        // fit tighter inside the fixed-size badge.
        scoreLabel.setIncludeFontPadding(false);
        TextViewExtensionsKt.setMediumFont(scoreLabel);
        scoreLabel.setText(R.string.score);
        org.a.a.b.a_2.a.a(scoreBadgeManager, scoreLabelView);
        scoreLabelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View scoreValueView = (View) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(scoreBadgeManager), 0));
        TextView scoreValue = (TextView) scoreValueView;
        scoreValue.setTypeface(Typeface.DEFAULT_BOLD);
        int scoreValueTextSize = n.c(scoreValueView.getContext(), R.dimen.text_size_big);
        scoreValue.setTextSize(n.b(scoreValueView.getContext(), scoreValueTextSize));
        scoreValue.setIncludeFontPadding(false);
        org.a.a.b.a_2.a.a(scoreBadgeManager, scoreValueView);
        scoreValueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // No text is set on the value here; the score appears only once something writes to
        // tvScore.
        tvScore = (TextView) scoreValueView;

        org.a.a.b.a_2.a.a(saveAreaManager, scoreBadgeView);
        int scoreBadgeWidth = n.a(saveAreaView.getContext(), 90);
        int scoreBadgeHeight = n.a(saveAreaView.getContext(), 90);
        RelativeLayout.LayoutParams scoreBadgeParams = new RelativeLayout.LayoutParams(scoreBadgeWidth, scoreBadgeHeight);
        // Aligning to the parent's right and bottom, with 10 passed through n.a for both margins,
        // pins the badge inside the lower-right corner of the square, over the image.
        scoreBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        scoreBadgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scoreBadgeParams.bottomMargin = n.a(saveAreaView.getContext(), 10);
        scoreBadgeParams.rightMargin = n.a(saveAreaView.getContext(), 10);
        scoreBadgeView.setLayoutParams(scoreBadgeParams);

        org.a.a.b.a_2.a.a(contentManager, saveAreaView);
        RelativeLayout.LayoutParams saveAreaParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        saveAreaParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveAreaView.setLayoutParams(saveAreaParams);
        // rlSave refers to the whole square, with image, titles and badge together; the cast
        // relies on the view made for the save area being a RelativeLayout.
        rlSave = (RelativeLayout) saveAreaView;

        org.a.a.b.a_2.a.a(rootManager, contentView);
        int contentWidth = l.a();
        // Zero height with weight 1 lets the LinearLayout parent give the content the space its
        // other children leave along its main axis, and CENTER_IN_PARENT keeps the square centred
        // within it.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(contentWidth, 0);
        contentParams.weight = 1.0F;
        contentView.setLayoutParams(contentParams);

        // Footer
        View footerView = (View) org.a.a.c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
        z footer = (z) footerView;
        footer.setGravity(Gravity.BOTTOM);
        int footerPadding = n.a(footerView.getContext(), 10);
        footerView.setPadding(footerPadding, footerPadding, footerPadding, footerPadding);
        ViewManager footerManager = (ViewManager) footer;

        // The RoundedImageView is created directly rather than through a factory, with the Context
        // taken from the footer's manager, and is still attached through the same call as the
        // other views.
        Context context = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(footerManager), 0);
        RoundedImageView resultImage = new RoundedImageView(context, null);
        resultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same value of 5 is passed for all four arguments of setCornerRadius(...).
        resultImage.setCornerRadius(5.0F, 5.0F, 5.0F, 5.0F);
        org.a.a.b.a_2.a.a(footerManager, resultImage);
        int resultWidth = n.a(footerView.getContext(), 125);
        int resultHeight = n.a(footerView.getContext(), 125);
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(resultWidth, resultHeight);
        // The right margin is the only gap between the result image and the see-more button that
        // follows it.
        resultParams.rightMargin = n.a(footerView.getContext(), 5);
        resultImage.setLayoutParams(resultParams);
        // No image is loaded here; imgResult stays empty until something writes through the field
        // or getter.
        imgResult = resultImage;

        View moreView = (View) org.a.a.b_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(footerManager), 0));
        Button more = (Button) moreView;
        m.a(moreView, ContextCompat.getDrawable(ui.a(), R.drawable.btn_default_primary));
        more.setText(more.getResources().getString(R.string.see_more_result));
        o.a((TextView) more, ContextCompat.getColor(ui.a(), android.R.color.white));
        TextViewExtensionsKt.setMediumFont(more);
        // ScoreUiMoreClick casts ui.b() to ScoreFragment when invoked and calls seeMoreResults().
        ClickUtils.setThrottledClick(moreView, 300, new ScoreUiMoreClick(ui, this));
        org.a.a.b.a_2.a.a(footerManager, moreView);
        int moreWidth = l.a();
        int moreHeight = l.b();
        moreView.setLayoutParams(new LinearLayout.LayoutParams(moreWidth, moreHeight));

        org.a.a.b.a_2.a.a(rootManager, footerView);
        // The root joins uiManager last, once the whole tree is complete, and the method returns
        // ui.c() rather than rootView.
        org.a.a.b.a_2.a.a(uiManager, rootView);
        return ui.c();
    }

    // Each getter throws if the view has not been created yet.
    public final RelativeLayout getRlSave() {
        // Copying the field into a local lets the null check and the return see one value.
        RelativeLayout value = this.rlSave;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlSave");
        }

        return value;
    }

    public final ImageView getImgSave() {
        ImageView value = this.imgSave;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgSave");
        }

        return value;
    }

    public final ImageView getImgResult() {
        ImageView value = this.imgResult;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgResult");
        }

        return value;
    }

    public final TextView getTvScore() {
        TextView value = this.tvScore;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvScore");
        }

        return value;
    }
}
