/*
 * Builds one drawer row view in code with Anko: a root layout holding a row with a title and a
 * description text, followed by a thin divider view. createView stores the two text views in
 * public fields. The getters expose those fields, and DrawerAdapter's holders read them when
 * binding. The getters throw if called before createView has filled the fields.
 */
package com.dorvalia.golden.ui.drawer;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

public final class DrawerItemLayout implements AnkoComponent<ViewGroup> {
  public TextView titleView;
  public TextView descriptionView;

  @Override public View createView(final AnkoContext<? extends ViewGroup> ui) {
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    final ViewManager uiManager = (ViewManager)ui;
    final View rootView = (View)org.a.a.a_2.a_5.a().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(uiManager), 0));
    final _LinearLayout rootLayout = (_LinearLayout)rootView;
    final ViewManager rootManager = (ViewManager)rootLayout;

    final View rowView = (View)org.a.a.a_2.a_5.a().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
    final _LinearLayout rowLayout = (_LinearLayout)rowView;
    rowView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(l.a(), n.c(rowView.getContext(), R.dimen.settingFragmentItemHeight))));
    // 16 is Gravity.CENTER_VERTICAL, so the row's children are centred vertically within the row's
    // fixed height taken from settingFragmentItemHeight.
    rowLayout.setGravity(16);
    m.a(rowView, ContextCompat.getDrawable(ui.getCtx(), R.drawable.selector_row));
    m.a(rowView, n.a(rowView.getContext(), 15));
    m.b(rowView, n.a(rowView.getContext(), 15));
    final ViewManager rowManager = (ViewManager)rowLayout;

    final TextView title = (TextView)org.a.a.b_2.a_5.d().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rowManager), 0));
    title.setTextSize(n.b(title.getContext(), n.c(title.getContext(), R.dimen.text_size_normal)));
    title.setIncludeFontPadding(true);
    TextViewExtensionsKt.setHeavyFont(title);
    org.a.a.b.a_2.a.a(rowManager, title);
    // Kept so that getTitleView and DrawerAdapter.bind can set the item title after creation.
    titleView = title;

    final TextView description = (TextView)org.a.a.b_2.a_5.d().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rowManager), 0));
    o.a(description, ContextCompat.getColor(ui.getCtx(), R.color.grey));
    description.setTextSize(n.b(description.getContext(), n.c(description.getContext(), R.dimen.text_size_small)));
    description.setIncludeFontPadding(true);
    TextViewExtensionsKt.setMediumFont(description);
    org.a.a.b.a_2.a.a(rowManager, description);
    // -2 is WRAP_CONTENT in both directions; the top margin spaces the description from the title.
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.topMargin = n.a(rowView.getContext(), 3);
    description.setLayoutParams((ViewGroup.LayoutParams)params);
    // DrawerAdapter.bind toggles this view's visibility depending on whether the item has a
    // description.
    descriptionView = description;
    org.a.a.b.a_2.a.a(rootManager, rowView);

    // The divider is added to the root after the row, so it sits at the row's end; its height
    // comes from the height_line dimension.
    final View dividerView = (View)org.a.a.b_2.a_5.a().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
    o.a(dividerView, ContextCompat.getColor(ui.getCtx(), R.color.row_item_selected));
    org.a.a.b.a_2.a.a(rootManager, dividerView);
    dividerView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(l.a(), n.c(rootView.getContext(), R.dimen.height_line))));
    org.a.a.b.a_2.a.a(uiManager, rootView);
    return ui.getView();
  }

  public final TextView getTitleView() {
    final TextView view = titleView;
    if (titleView == null) {
      // Throws Kotlin's UninitializedPropertyAccessException when createView has not run.
      Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
    }
    return view;
  }

  public final TextView getDescriptionView() {
    final TextView view = descriptionView;
    if (descriptionView == null) {
      // Same guard as getTitleView, applied to the description field.
      Intrinsics.throwUninitializedPropertyAccessException("tvDescription");
    }
    return view;
  }
}
