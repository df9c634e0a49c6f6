/*
 * Builds the tutorial screen in code: a relative layout with a full-size pager underneath a
 * bottom-anchored stack of title, description, page indicator and a next button. buildLayout
 * creates each child, sets its id and layout rules, adds it to the layout and stores it in a
 * public field, then attaches the finished layout to the caller's view manager. The five view
 * fields stay null until buildLayout has run, so the getters are only useful afterwards.
 */
package com.dorvalia.golden.ui.tutorial;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.relex.circleindicator.CircleIndicator;

import org.a.a.ab;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;

public final class TutorialFragmentUi implements g<TutorialFragment> {
    /**
     * Assigned only inside buildLayout; calling it again replaces all five views with new
     * instances.
     */
    public ViewPager viewPager;
    public CircleIndicator circleIndicator;
    public TextView tvTitle;
    public TextView tvDescription;
    public Button btnNext;

    public final ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Required by the implemented interface. It only delegates to buildLayout, and the
     * RelativeLayout comes back typed as a plain View.
     */
    @Override
    public View a(h<TutorialFragment> ui) {
        return buildLayout(ui);
    }

    /**
     * Children are added in the order pager, title, description, indicator, button. Later children
     * are drawn over earlier ones, so every control appears on top of the pager.
     */
    public RelativeLayout buildLayout(final h<TutorialFragment> ui) {
        ViewManager manager = (ViewManager) ui;
        View layoutView = (View) org.a.a.c_2.a_5.c().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(manager), 0));
        ab layout = (ab) layoutView;
        layoutView.setLayoutParams(new RelativeLayout.LayoutParams(l.a(), l.a()));
        ViewManager layoutManager = layout;

        // Every child is created by an Anko factory and then added to the relative layout.
        View pagerView = (View) org.a.a.e.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0));
        // The pager's rules reference no siblings, so it spans the whole layout behind the stacked
        // controls.
        pagerView.setId(R.id.viewPagerTutorial);
        org.a.a.b.a_2.a.a(layoutManager, pagerView);
        pagerView.setLayoutParams(new RelativeLayout.LayoutParams(l.a(), l.a()));
        viewPager = (ViewPager) pagerView;

        TextView titleView = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0));
        o.a(titleView, ContextCompat.getColor(ui.a(), R.color.colorPrimary));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        int titleSize = n.c(titleView.getContext(), R.dimen.text_size_big);
        titleView.setTextSize(n.b(titleView.getContext(), titleSize));
        titleView.setGravity(Gravity.CENTER);
        org.a.a.b.a_2.a.a(layoutManager, titleView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The title targets the description by id even though the description is added afterwards.
        // RelativeLayout resolves these rules during layout, so the id only has to be set by then.
        titleParams.addRule(RelativeLayout.ABOVE, R.id.tvDescriptionTutorial);
        titleParams.bottomMargin = n.a(layoutView.getContext(), 5);
        l.a(titleParams, n.a(layoutView.getContext(), 30));
        titleView.setLayoutParams(titleParams);
        tvTitle = titleView;

        TextView descriptionView = (TextView) org.a.a.b_2.a_5.d().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0));
        // This id is what the title's ABOVE rule points at; changing one without the other breaks
        // the title's placement.
        descriptionView.setId(R.id.tvDescriptionTutorial);
        o.a(descriptionView, ContextCompat.getColor(ui.a(), android.R.color.black));
        int descriptionSize = n.c(descriptionView.getContext(), R.dimen.tutorial_text_size_small);
        descriptionView.setTextSize(n.b(descriptionView.getContext(), descriptionSize));
        // Drawn at 70% opacity, so the description reads lighter than the bold, primary-colored
        // title.
        descriptionView.setAlpha(0.7F);
        descriptionView.setGravity(Gravity.CENTER);
        org.a.a.b.a_2.a.a(layoutManager, descriptionView);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descriptionParams.addRule(RelativeLayout.ABOVE, R.id.indicatorTutorial);
        descriptionParams.bottomMargin = n.a(layoutView.getContext(), 50);
        l.a(descriptionParams, n.a(layoutView.getContext(), 30));
        descriptionView.setLayoutParams(descriptionParams);
        tvDescription = descriptionView;

        Context context = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0);
        // Unlike the other children, the indicator is built through its constructor, with the same
        // context the factories receive and no attribute set.
        CircleIndicator indicator = new CircleIndicator(context, null);
        indicator.setId(R.id.indicatorTutorial);
        indicator.setGravity(Gravity.CENTER);
        // The three size arguments share one value, 5. The two drawables mark the selected page
        // against the unselected ones.
        indicator.configureIndicator(n.a(indicator.getContext(), 5), n.a(indicator.getContext(), 5),
                n.a(indicator.getContext(), 5), R.animator.scale_with_alpha, 0,
                R.drawable.bg_primary_radius, R.drawable.bg_primary_unselect_radius);
        o.a(indicator, 0);
        org.a.a.b.a_2.a.a(layoutManager, indicator);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                l.a(), n.a(layoutView.getContext(), 10));
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the dots directly above the next button.
        indicatorParams.addRule(RelativeLayout.ABOVE, R.id.tutorialButtomNext);
        indicator.setLayoutParams(indicatorParams);
        circleIndicator = indicator;

        Button button = (Button) org.a.a.b_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(layoutManager), 0));
        // The indicator's ABOVE rule targets this id, so the button is the base the rest of the
        // stack builds on.
        button.setId(R.id.tutorialButtomNext);
        m.a(button, ContextCompat.getDrawable(ui.a(), R.drawable.btn_default_primary));
        button.setText(button.getResources().getString(R.string.next));
        o.a(button, ContextCompat.getColor(ui.a(), android.R.color.white));
        TextViewExtensionsKt.setMediumFont(button);
        // Each click asks the owning fragment to advance; the callback returns Unit.INSTANCE as its required
        // unit result.
        ClickUtils.setThrottledClick(button, 300, new Function0() {
            @Override
            public Object invoke() {
                // Throttled with the value 300, so rapid repeated taps do not each trigger an
                // advance.
                ui.b().advance();
                return Unit.INSTANCE;
            }
        });
        org.a.a.b.a_2.a.a(layoutManager, button);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(l.a(), l.b());
        l.b(buttonParams, n.a(layoutView.getContext(), 10));
        // The button is the only child tied to the parent edge. The chain (indicator above button,
        // description above indicator, title above description) grows upward from the bottom.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setLayoutParams(buttonParams);
        btnNext = button;

        // The root is attached to the outer manager only after all its children are configured.
        org.a.a.b.a_2.a.a(manager, layoutView);
        return (RelativeLayout) layoutView;
    }

    public final CircleIndicator getCircleIndicator() {
        return circleIndicator;
    }

    public final TextView getTvTitle() {
        return tvTitle;
    }

    public final TextView getTvDescription() {
        return tvDescription;
    }

    public final Button getBtnNext() {
        return btnNext;
    }
}
