/*
 * Builds the reading screen's view tree in code inside a, and keeps references to six of its views
 * in public fields, each also returned by a getter. A root container with a white background
 * holds, in order, a toolbar row, a scroll view and an AdBannerView. The toolbar row holds a back
 * button, the title, and save and share buttons that start hidden. All three buttons follow one
 * pattern: a container with the selector_row background, a throttled click handler that casts
 * ui.b() to ReadingFragment and calls it, and one centered icon. The scroll view holds a container
 * with the result image above the description text.
 */
package com.dorvalia.golden.ui.reading;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;
import com.dorvalia.golden.ui.ads.AdBannerView;

import kotlin.Unit;

import org.a.a.ab;
import org.a.a.ac;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;

/**
 * Reading screen layout: a toolbar with back, save and share buttons, a scrollable
 * result image with its description, and an ad banner at the bottom.
 */
public final class ReadingUi implements g {

    /**
     * Assigned only inside a, so each of these fields, and its getter, is null until a has run,
     * and a second call replaces them with the newly built views.
     */
    public ImageView imgResult;
    public TextView tvDescription;
    public TextView tvTitle;
    public LinearLayout llScroll;
    public RelativeLayout rlSave;
    public RelativeLayout rlShare;

    /**
     * Builds the tree under ui and returns ui.c() rather than the root it created. Each child is
     * made against its parent, set up in the block that follows, added to the parent, and only
     * then given layout params whose class depends on the parent: LinearLayout params under the
     * root and the toolbar, RelativeLayout params for icons, FrameLayout params under the scroll
     * view.
     */
    @Override
    public View a(h ui) {
        z linearLayout = (z) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) ui), 0));
        {
            // ui.a() is the Context for every color and drawable lookup in this method.
            o.a(linearLayout, ContextCompat.getColor(ui.a(), android.R.color.white));

            z toolbar = (z) org.a.a.c_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) linearLayout), 0));
            {
                o.a(toolbar, ContextCompat.getColor(ui.a(), R.color.colorPrimary));
                // Centers the back button, the title and the other two buttons vertically within
                // the toolbar's height.
                toolbar.setGravity(Gravity.CENTER_VERTICAL);

                ab rl_back = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) toolbar), 0));
                {
                    m.a(rl_back, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
                    // Handler returns Unit.INSTANCE because the click callback expects a value; the result
                    // itself carries no meaning.
                    ClickUtils.setThrottledClick(rl_back, 300, () -> {
                        ((ReadingFragment) ui.b()).goBack();
                        return Unit.INSTANCE;
                    });
                    ImageView ic_back = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) rl_back), 0));
                    {
                        ic_back.setImageResource(R.drawable.ic_arrow_back_white_24dp);
                    }
                    org.a.a.b.a_2.a.a((ViewManager) rl_back, ic_back);
                    // -2 is WRAP_CONTENT, so the icon keeps its own size, and CENTER_IN_PARENT
                    // puts it in the middle of the button's area.
                    RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(-2, -2);
                    backIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ic_back.setLayoutParams(backIconParams);
                }
                org.a.a.b.a_2.a.a((ViewManager) toolbar, rl_back);
                // Width and height both come from height_toolbar, the same resource that sets the
                // toolbar's own height, so the button is as tall as the toolbar.
                rl_back.setLayoutParams(new LinearLayout.LayoutParams(n.c(toolbar.getContext(), R.dimen.height_toolbar), n.c(toolbar.getContext(), R.dimen.height_toolbar)));
                TextView tvTitle = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) toolbar), 0));
                {
                    o.a(tvTitle, ContextCompat.getColor(ui.a(), android.R.color.white));
                    // setTextSize(float) reads its argument in scaled pixels; the value passed is
                    // toolBarMiddleTitleTextSize after going through n.c and then n.b.
                    tvTitle.setTextSize(n.b(tvTitle.getContext(), n.c(tvTitle.getContext(), R.dimen.toolBarMiddleTitleTextSize)));
                    TextViewExtensionsKt.setMediumFont(tvTitle);
                }
                org.a.a.b.a_2.a.a((ViewManager) toolbar, tvTitle);
                // Width 0 with weight 1 gives the title whatever width the fixed-size buttons
                // leave. For example, while save and share are GONE the title spans the toolbar
                // minus one button width, and once both are shown it loses two more button widths.
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, l.b());
                titleParams.weight = 1.0F;
                tvTitle.setLayoutParams(titleParams);
                // The local tvTitle shadows the field, so the field has to be written through
                // this.
                this.tvTitle = tvTitle;
                ab rl_save = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) toolbar), 0));
                {
                    // GONE takes no toolbar width, so this button stays hidden and out of the
                    // layout until other code makes rlSave visible.
                    rl_save.setVisibility(View.GONE);
                    m.a(rl_save, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
                    ClickUtils.setThrottledClick(rl_save, 300, () -> {
                        ((ReadingFragment) ui.b()).saveImage();
                        return Unit.INSTANCE;
                    });
                    // Despite the name, ic_back here holds the save icon; each button block
                    // declares its own ic_back in a separate scope.
                    ImageView ic_back = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) rl_save), 0));
                    {
                        ic_back.setImageResource(R.drawable.ic_save_white_24dp);
                    }
                    org.a.a.b.a_2.a.a((ViewManager) rl_save, ic_back);
                    RelativeLayout.LayoutParams saveIconParams = new RelativeLayout.LayoutParams(-2, -2);
                    saveIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ic_back.setLayoutParams(saveIconParams);
                }
                org.a.a.b.a_2.a.a((ViewManager) toolbar, rl_save);
                rl_save.setLayoutParams(new LinearLayout.LayoutParams(n.c(toolbar.getContext(), R.dimen.height_toolbar), n.c(toolbar.getContext(), R.dimen.height_toolbar)));
                this.rlSave = rl_save;
                ab rl_share = (ab) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) toolbar), 0));
                {
                    // Starts hidden, like rlSave, and is revealed through rlShare.
                    rl_share.setVisibility(View.GONE);
                    m.a(rl_share, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
                    ClickUtils.setThrottledClick(rl_share, 300, () -> {
                        ((ReadingFragment) ui.b()).onShareClicked();
                        return Unit.INSTANCE;
                    });
                    ImageView ic_back = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) rl_share), 0));
                    {
                        ic_back.setImageResource(R.drawable.ic_share_white_24dp);
                    }
                    org.a.a.b.a_2.a.a((ViewManager) rl_share, ic_back);
                    RelativeLayout.LayoutParams shareIconParams = new RelativeLayout.LayoutParams(-2, -2);
                    shareIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ic_back.setLayoutParams(shareIconParams);
                }
                org.a.a.b.a_2.a.a((ViewManager) toolbar, rl_share);
                rl_share.setLayoutParams(new LinearLayout.LayoutParams(n.c(toolbar.getContext(), R.dimen.height_toolbar), n.c(toolbar.getContext(), R.dimen.height_toolbar)));
                this.rlShare = rl_share;
            }
            org.a.a.b.a_2.a.a((ViewManager) linearLayout, toolbar);
            // The toolbar's height comes from height_toolbar, the same value used for its buttons.
            toolbar.setLayoutParams(new LinearLayout.LayoutParams(l.a(), n.c(linearLayout.getContext(), R.dimen.height_toolbar)));

            ac scrollView = (ac) org.a.a.c_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) linearLayout), 0));
            {
                // Turns off only the vertical scroll bar; scrolling itself still works.
                scrollView.setVerticalScrollBarEnabled(false);
                z llScroll = (z) org.a.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) scrollView), 0));
                {
                    ImageView imgResult = (ImageView) org.a.a.b_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) llScroll), 0));
                    {
                        // FIT_CENTER scales the image to fit within the view, keeps its aspect
                        // ratio, and centers it.
                        imgResult.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    org.a.a.b.a_2.a.a((ViewManager) llScroll, imgResult);
                    imgResult.setLayoutParams(new LinearLayout.LayoutParams(l.a(), l.b()));

                    this.imgResult = imgResult;

                    TextView tvDescription = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) llScroll), 0));
                    {
                        tvDescription.setTextSize(n.b(tvDescription.getContext(), n.c(tvDescription.getContext(), R.dimen.text_size_normal)));
                        TextViewExtensionsKt.setMediumFont(tvDescription);
                    }
                    org.a.a.b.a_2.a.a((ViewManager) llScroll, tvDescription);
                    // WRAP_CONTENT in both directions, so the description is sized to its text
                    // plus the margin set next.
                    LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(-2, -2);
                    // margin on all sides
                    l.b(descriptionParams, n.a(llScroll.getContext(), 10));
                    tvDescription.setLayoutParams(descriptionParams);
                    this.tvDescription = tvDescription;

                }
                org.a.a.b.a_2.a.a((ViewManager) scrollView, llScroll);
                // FrameLayout params here, unlike the LinearLayout params used elsewhere, because
                // the parent is the scroll view.
                llScroll.setLayoutParams(new FrameLayout.LayoutParams(l.a(), l.a()));
                this.llScroll = llScroll;
            }
            org.a.a.b.a_2.a.a((ViewManager) linearLayout, scrollView);
            // Height 0 with weight 1 makes the scroll view take all the height left between the
            // toolbar and the ad banner, so long content scrolls and does not push the banner off
            // the screen.
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(l.a(), 0);
            scrollParams.weight = 1.0F;
            scrollView.setLayoutParams(scrollParams);
            // The banner is built from the same argument expression the factories receive, and it
            // is added last, so it sits below the scroll view. No layout params are set for it
            // here.
            AdBannerView adBannerView = new AdBannerView(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a((ViewManager) linearLayout), 0));
            org.a.a.b.a_2.a.a((ViewManager) linearLayout, adBannerView);
        }
        // The root is attached to ui before ui.c() is read for the return value.
        org.a.a.b.a_2.a.a((ViewManager) ui, linearLayout);
        return ui.c();
    }

    /**
     * The getters expose the same references as the public fields.
     */
    public final ImageView getImgResult() {
        return imgResult;
    }

    public final TextView getTvDescription() {
        return tvDescription;
    }

    public final TextView getTvTitle() {
        return tvTitle;
    }

    public final LinearLayout getLlScroll() {
        return llScroll;
    }

    public final RelativeLayout getRlSave() {
        return rlSave;
    }

    public final RelativeLayout getRlShare() {
        return rlShare;
    }
}
