/*
 * One-argument Kotlin function that takes a DrawerType and does nothing; DrawerAdapter starts with
 * it as its item click listener.
 */
package com.dorvalia.golden.ui.drawer;

import com.dorvalia.golden.model.DrawerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpItemClickListener extends Lambda implements Function1 {
  public static final NoOpItemClickListener INSTANCE = new NoOpItemClickListener();

  NoOpItemClickListener() {
    super(1);
  }

  public final void onItemClick(final DrawerItem.DrawerType it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
  }

  @Override public Object invoke(final Object obj) {
    // A non-DrawerType argument fails the cast, and null fails the parameter check in onItemClick.
    onItemClick((DrawerItem.DrawerType)obj);
    return Unit.INSTANCE;
  }
}
