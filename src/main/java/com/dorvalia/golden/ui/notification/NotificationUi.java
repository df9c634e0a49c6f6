/*
 * Builds the notification settings screen as a view tree and attaches it to the given ui: a
 * toolbar with back button and title, a daily-notification row with status text and switch, a time
 * row with title and selected-time text, two dividers, a weighted spacer and an ad banner. Views
 * needed later go into public fields, read through getters that throw while a field is still null,
 * so a must run before any getter. The back button and time row take throttled clicks through
 * NotificationRowClick and TimeRowClick, and the switch reports through
 * NotificationSwitchListener; each forwards to what ui.b() returns.
 */
package com.dorvalia.golden.ui.notification;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.clicks.TextViewExtensionsKt;
import com.dorvalia.golden.ui.ads.AdBannerView;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.ab;
import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.m;
import org.a.a.n;
import org.a.a.o;
import org.a.a.z;

public final class NotificationUi implements g {

  // views
  public TextView tvNotification;
  /**
   * Grey text under the time title that shows the selected time; a sets no text on it, so it
   * starts empty.
   */
  public TextView tvTime;
  /**
   * The whole time row, which a gives the TimeRowClick handler.
   */
  public RelativeLayout rlTime;
  /**
   * The daily notification switch; a never sets its checked state, so it starts in its default
   * state.
   */
  public SwitchCompat switchCompat;
  /**
   * Black title of the time row, separate from tvTime below it.
   */
  public TextView tvTitleTime;

  /**
   * Each child is made from a context taken from its parent and added to that parent, and any
   * layout params are set after the add.
   */
  @Override public View a(h ui) {
    Intrinsics.checkParameterIsNotNull(ui, "ui");
    // A ui that is not a ViewManager fails here with ClassCastException.
    ViewManager mainRoot = (ViewManager) ui;

    z v_0 = (z) org.a.a.a_2.a_5.a()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(mainRoot), 0));
    o.a(v_0, ContextCompat.getColor(ui.a(), android.R.color.white));
    ViewManager v_1 = (ViewManager) v_0;

    // toolbar
    z v_3 = (z) org.a.a.c_2.a_5.b()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));
    o.a(v_3, ContextCompat.getColor(ui.a(), R.color.colorPrimary));
    v_3.setGravity(Gravity.CENTER_VERTICAL);
    ViewManager v_4 = (ViewManager) v_3;

    // back button
    ab v_6 = (ab) org.a.a.c_2.a_5.c()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_4), 0));
    // The back button is a container of its own, which lets the arrow icon be centred in it with
    // CENTER_IN_PARENT.
    m.a(v_6, ContextCompat.getDrawable(ui.a(), R.drawable.selector_row));
    // Clicks pass through ClickUtils.setThrottledClick with 300, the same value the time row uses,
    // and end in NotificationRowClick.
    ClickUtils.setThrottledClick(v_6, 300, new NotificationRowClick(ui, this));
    ViewManager v_7 = (ViewManager) v_6;

    // icon
    ImageView v_9 = (ImageView) org.a.a.b_2.a_5.c()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_7), 0));
    v_9.setImageResource(R.drawable.ic_arrow_back_white_24dp);
    org.a.a.b.a_2.a.a(v_7, v_9);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    v_9.setLayoutParams(iconParams);

    org.a.a.b.a_2.a.a(v_4, v_6);
    // Width and height both come from height_toolbar, so the back button is a square as tall as
    // the toolbar.
    v_6.setLayoutParams(
        new LinearLayout.LayoutParams(n.c(v_3.getContext(), R.dimen.height_toolbar),
            n.c(v_3.getContext(), R.dimen.height_toolbar)));

    // title in toolbar
    TextView v_11 = (TextView) org.a.a.b_2.a_5.d()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_4), 0));
    o.a(v_11, ContextCompat.getColor(ui.a(), android.R.color.white));
    // TextView.setTextSize(float) reads its argument in scaled pixels, so the toolbar dimension
    // passes through n.c and then n.b first.
    v_11.setTextSize(n.b(v_11.getContext(), n.c(v_11.getContext(),
        R.dimen.toolBarMiddleTitleTextSize)));
    TextViewExtensionsKt.setMediumFont(v_11);
    v_11.setText(R.string.notification);

    org.a.a.b.a_2.a.a(v_4, v_11);
    // Width 0 with weight 1 gives the title all toolbar width left beside the fixed-size back
    // button, the only other child.
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, l.b());
    titleParams.weight = 1f;
    v_11.setLayoutParams(titleParams);

    org.a.a.b.a_2.a.a(v_1, v_3);
    v_3.setLayoutParams(
        new LinearLayout.LayoutParams(l.a(), n.c(v_0.getContext(), R.dimen.height_toolbar)));

    // daily notification row
    ab v_14 = (ab) org.a.a.c_2.a_5.c()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));
    v_14.setGravity(Gravity.CENTER_VERTICAL);
    v_14.setPadding(n.a(v_14.getContext(), 15),
        n.a(v_14.getContext(), 15),
        n.a(v_14.getContext(), 15),
        n.a(v_14.getContext(), 15));
    ViewManager v_15 = (ViewManager) v_14;

    TextView v_17 = (TextView) org.a.a.b_2.a_5.d()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_15), 0));
    TextViewExtensionsKt.setMediumFont(v_17);
    o.a(v_17, Color.BLACK);
    // The status text below anchors to this id with RelativeLayout.BELOW; without it that rule
    // finds no view.
    v_17.setId(R.id.notificationFragmentDailyNotification);
    v_17.setText(R.string.daily_notification);

    org.a.a.b.a_2.a.a(v_15, v_17);

    // notification status
    TextView v_19 = (TextView) org.a.a.b_2.a_5.d()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_15), 0));
    TextViewExtensionsKt.setMediumFont(v_19);
    m.a(v_19, R.color.grey);
    v_19.setTextSize(
        n.b(v_19.getContext(), n.a(v_19.getContext(), 11)));
    // Starts as notification_off whatever is stored, since a reads no saved setting.
    v_19.setText(R.string.notification_off);

    org.a.a.b.a_2.a.a(v_15, v_19);
    RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    statusParams.addRule(RelativeLayout.BELOW, R.id.notificationFragmentDailyNotification);
    v_19.setLayoutParams(statusParams);
    // Kept so the status line can be changed after the build through getTvNotification.
    tvNotification = v_19;

    // switch
    SwitchCompat v_21 = (SwitchCompat) org.a.a.a.a.a_2.a_5.a()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_15), 0));
    // Any change of the checked state, also one made by setChecked, reaches
    // NotificationSwitchListener with the new value.
    v_21.setOnCheckedChangeListener(new NotificationSwitchListener(ui, this));

    org.a.a.b.a_2.a.a(v_15, v_21);
    RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Pins the switch to the row's right edge while the two texts stay at the left.
    switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    v_21.setLayoutParams(switchParams);
    switchCompat = v_21;

    org.a.a.b.a_2.a.a(v_1, v_14);

    // default divider
    View v_24 = (View) org.a.a.b_2.a_5.a()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));
    o.b(v_24, R.color.colorGray);

    org.a.a.b.a_2.a.a(v_1, v_24);
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(l.a(), n.a(v_0.getContext(), 1));
    l.a(dividerParams, n.a(v_0.getContext(), 15));
    v_24.setLayoutParams(dividerParams);

    // time
    ab v_26 = (ab) org.a.a.c_2.a_5.c()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));
    v_26.setGravity(Gravity.CENTER_VERTICAL);
    v_26.setPadding(n.a(v_26.getContext(), 15),
        n.a(v_26.getContext(), 15),
        n.a(v_26.getContext(), 15),
        n.a(v_26.getContext(), 15));
    ViewManager v_27 = (ViewManager) v_26;

    TextView v_29 = (TextView) org.a.a.b_2.a_5.d()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_27), 0));
    TextViewExtensionsKt.setMediumFont(v_29);
    o.a(v_29, Color.BLACK);
    // Anchor for the selected-time text, which is placed BELOW this id.
    v_29.setId(R.id.notificationFragmentTime);
    v_29.setText(R.string.notification_time);

    org.a.a.b.a_2.a.a(v_27, v_29);
    tvTitleTime = v_29;

    // selected time
    TextView v_31 = (TextView) org.a.a.b_2.a_5.d()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_27), 0));
    TextViewExtensionsKt.setMediumFont(v_31);
    m.a(v_31, R.color.grey);
    v_31.setTextSize(
        n.b(v_31.getContext(), n.a(v_31.getContext(), 11)));

    org.a.a.b.a_2.a.a(v_27, v_31);
    RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    timeParams.addRule(RelativeLayout.BELOW, R.id.notificationFragmentTime);
    v_31.setLayoutParams(timeParams);
    tvTime = v_31;

    // The whole row, not only its texts, takes the throttled click, so a tap anywhere on it ends
    // in TimeRowClick calling showTimePicker.
    ClickUtils.setThrottledClick(v_26, 300, new TimeRowClick(ui, this));

    org.a.a.b.a_2.a.a(v_1, v_26);
    rlTime = v_26;

    // default divider
    View v_31__ = (View) org.a.a.b_2.a_5.a()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));
    o.b(v_31__, R.color.colorGray);

    org.a.a.b.a_2.a.a(v_1, v_31__);
    LinearLayout.LayoutParams secondDividerParams =
        new LinearLayout.LayoutParams(l.a(), n.a(v_0.getContext(), 1));
    l.a(secondDividerParams, n.a(v_0.getContext(), 15));
    v_31__.setLayoutParams(secondDividerParams);

    // spacer that pushes the banner to the bottom
    View v_33 = (View) org.a.a.b_2.a_5.a()
        .a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0));

    org.a.a.b.a_2.a.a(v_1, v_33);
    // Zero size with weight 1 hands this view all root height the other children leave; no other
    // child of the root has a weight.
    LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 0);
    spacerParams.weight = 1f;
    v_33.setLayoutParams(spacerParams);

    // banner
    Context bannerContext = org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(v_1), 0);
    // The banner is added after the spacer, so it sits in the last slot of the root, and it gets
    // no layout params here.
    AdBannerView v_34 = new AdBannerView(bannerContext);

    org.a.a.b.a_2.a.a(v_1, v_34);

    // The finished root is attached to mainRoot only after every child is in place.
    org.a.a.b.a_2.a.a(mainRoot, v_0);

    // The caller gets the view from ui.c(), not v_0 directly.
    return ui.c();
  }

  /**
   * The getters report an unset field under its name through Intrinsics. They are only meaningful after a
   * has run.
   */
  public final TextView getTvNotification() {
    TextView v = tvNotification;
    if (v == null) Intrinsics.throwUninitializedPropertyAccessException("tvNotification");
    return v;
  }

  public final TextView getTvTime() {
    if (tvTime == null) Intrinsics.throwUninitializedPropertyAccessException("tvTime");
    return tvTime;
  }

  public final RelativeLayout getRlTime() {
    RelativeLayout v = rlTime;
    if (v == null) Intrinsics.throwUninitializedPropertyAccessException("rlTime");
    return v;
  }

  public final SwitchCompat getSwitchCompat() {
    if (switchCompat == null) Intrinsics.throwUninitializedPropertyAccessException("switchCompat");
    return switchCompat;
  }

  /**
   * Returns the time row's title, not the chosen time, which getTvTime returns.
   */
  public final TextView getTvTitleTime() {
    if (tvTitleTime == null) Intrinsics.throwUninitializedPropertyAccessException("tvTitleTime");
    return tvTitleTime;
  }
}
