/*
 * Builds the drawer header in code with Anko: a centred block on the primary colour containing the
 * launcher icon, the app name and a version line. The version name is read from this package's
 * PackageInfo before any view is made. It is then formatted into the version string resource.
 */
package com.dorvalia.golden.ui.drawer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.l;
import org.a.a.n;
import org.a.a.o;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;

public final class HeaderLayout implements AnkoComponent<ViewGroup> {
  @Override public View createView(final AnkoContext<? extends ViewGroup> ui) {
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    // Stays empty if the package lookup throws, so the header still shows the version label with
    // no number.
    String versionName = "";
    try {
      final PackageInfo packageInfo = ui.getCtx().getPackageManager().getPackageInfo(ui.getCtx().getPackageName(), 0);
      versionName = packageInfo.versionName;
      // Throws if the manifest defines no versionName; the NameNotFoundException handler below
      // does not catch this.
      Intrinsics.checkExpressionValueIsNotNull(versionName, "packageInfo.versionName");
    } catch (final PackageManager.NameNotFoundException exception) {
      // The failure is only logged, and building the header continues.
      exception.printStackTrace();
    }
    final ViewManager uiManager = (ViewManager)ui;
    final View rootView = (View)org.a.a.a_2.a_5.a().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(uiManager), 0));
    final _LinearLayout rootLayout = (_LinearLayout)rootView;
    // 17 is Gravity.CENTER, centring the icon and both texts in the header.
    rootLayout.setGravity(17);
    o.a(rootView, ContextCompat.getColor(ui.getCtx(), R.color.colorPrimary));
    final int width = l.a();
    final int height = l.b();
    // The root's width and height come from l.a() and l.b(); the icon reuses l.b() for both of its
    // sides.
    rootView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(width, height)));
    final int padding = n.a(rootView.getContext(), 20);
    rootView.setPadding(padding, padding, padding, padding);
    final ViewManager rootManager = (ViewManager)rootLayout;

    final ImageView iconView = (ImageView)org.a.a.b_2.a_5.c().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
    iconView.setImageResource(R.mipmap.ic_launcher);
    org.a.a.b.a_2.a.a(rootManager, iconView);
    iconView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(l.b(), l.b())));

    final TextView appNameView = (TextView)org.a.a.b_2.a_5.d().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
    o.a(appNameView, ContextCompat.getColor(ui.getCtx(), android.R.color.white));
    appNameView.setTypeface(Typeface.DEFAULT_BOLD);
    int textSize = n.c(appNameView.getContext(), R.dimen.text_size_big);
    appNameView.setTextSize(n.b(appNameView.getContext(), textSize));
    TextViewExtensionsKt.setBoldFont(appNameView);
    appNameView.setText(R.string.app_name);
    org.a.a.b.a_2.a.a(rootManager, appNameView);
    // -2 is WRAP_CONTENT, so the name is only as large as its text, and the root's centre gravity
    // places it.
    appNameView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-2, -2)));

    final TextView versionView = (TextView)org.a.a.b_2.a_5.d().invoke(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(rootManager), 0));
    // versionName fills the format argument of the version string; after a failed lookup that
    // argument is empty.
    versionView.setText((CharSequence) versionView.getResources().getString(R.string.version, versionName));
    o.a(versionView, ContextCompat.getColor(ui.getCtx(), android.R.color.white));
    textSize = n.c(versionView.getContext(), R.dimen.text_size_small);
    versionView.setTextSize(n.b(versionView.getContext(), textSize));
    org.a.a.b.a_2.a.a(rootManager, versionView);
    versionView.setLayoutParams((ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(-2, -2)));
    org.a.a.b.a_2.a.a(uiManager, rootView);
    return ui.getView();
  }
}
