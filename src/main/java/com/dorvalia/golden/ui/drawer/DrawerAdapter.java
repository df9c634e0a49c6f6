/*
 * RecyclerView adapter for a navigation drawer. Position 0 is a header built by HeaderLayout, and
 * each later position p shows drawerItems[p - 1] built by DrawerItemLayout. Item taps, registered
 * via ClickUtils.setThrottledClick, pass the tapped item's DrawerType to the replaceable
 * onItemClickListener. Each item holder keeps its DrawerItemLayout so bind can reach the title and
 * description views created in onCreateViewHolder.
 */
package com.dorvalia.golden.ui.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.golden.clicks.ClickUtils;
import com.dorvalia.golden.model.DrawerItem;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.AnkoContext;

public final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final class Companion {
    private Companion() {
    }
  }

  @Deprecated public static final DrawerAdapter.Companion companion = new DrawerAdapter.Companion();
  private final List<DrawerItem> drawerItems;
  /**
   * Starts as NoOpItemClickListener, so taps before a listener is set do nothing.
   */
  private Function1<? super DrawerItem.DrawerType, Unit>  onItemClickListener;

  public DrawerAdapter(final List<DrawerItem> drawerItems) {
    super();
    Intrinsics.checkParameterIsNotNull(drawerItems, "drawerItems");
    this.drawerItems = drawerItems;
    onItemClickListener = NoOpItemClickListener.INSTANCE;
  }

  public final Function1<DrawerItem.DrawerType, Unit>  getOnItemClickListener() {
    // The cast drops the wildcard so callers can invoke the listener with a DrawerType.
    return (Function1<DrawerItem.DrawerType, Unit> ) onItemClickListener;
  }

  public final void setOnItemClickListener(final Function1<? super DrawerItem.DrawerType, Unit> listener) {
    // Null listeners are rejected with an exception, so the field is never null.
    Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
    onItemClickListener = listener;
  }

  // One extra position for the header
  @Override public int getItemCount() {
    // Example: three drawer items give a count of 4, covering positions 0 to 3.
    return drawerItems.size() + 1;
  }

  // View type 0 is the header, 1 a drawer item
  @Override public int getItemViewType(final int position) {
    return position == 0? 0: 1;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // Header holders need no binding; only item holders are bound.
    final DrawerAdapter.ItemViewHolder itemViewHolder = !(holder instanceof DrawerAdapter.ItemViewHolder)? null: (DrawerAdapter.ItemViewHolder)holder;
    if (itemViewHolder != null) {
      itemViewHolder.bind();
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    RecyclerView.ViewHolder viewHolder;
    AnkoContext.Companion contextFactory;
    Context context;
    View view;
    if (viewType == 0) {
      contextFactory = AnkoContext.Companion;
      context = parent.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
      view = (new HeaderLayout()).createView(contextFactory.a(context, parent, false));
      viewHolder = (RecyclerView.ViewHolder)(new DrawerAdapter.HeaderViewHolder(view));
    } else {
      // The holder keeps this layout object because it holds the title and description views
      // filled in by createView, which bind reads later.
      final DrawerItemLayout ui = new DrawerItemLayout();
      contextFactory = AnkoContext.Companion;
      context = parent.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
      view = ui.createView(contextFactory.a(context, parent, false));
      viewHolder = (RecyclerView.ViewHolder)(new DrawerAdapter.ItemViewHolder(ui, view));
    }

    return viewHolder;
  }

  public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(final View itemView) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }
  }

  public final class ItemViewHolder extends RecyclerView.ViewHolder {
    private final DrawerItemLayout layout;

    public ItemViewHolder(final DrawerItemLayout ui, final View itemView) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(ui, "ui");
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      layout = ui;
      ClickUtils.setThrottledClick(itemView, 300, (Function0) (new Function0() {
        @Override public Object invoke() {
          onClick();
          return Unit.INSTANCE;
        }

        public final void onClick() {
          // Subtracts 1 for the header. A tap while the position is NO_POSITION (-1), during a
          // layout change, is ignored.
          if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
          }
          // Example: a tap at adapter position 3 reports drawerItems.get(2).getType().
          getOnItemClickListener().invoke(drawerItems.get(getAdapterPosition() - 1).getType());
        }
      }));
    }

    public final void bind() {
      // Example: a holder bound at position 1 shows drawerItems.get(0).
      final DrawerItem item = drawerItems.get(this.getAdapterPosition() - 1);
      TextView titleView = layout.getTitleView();
      View view = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      // The title is a string resource ID, resolved against the item view's context.
      final String string = view.getContext().getString(item.getTitleResourceId());
      titleView.setText((CharSequence)string);
      final String description = item.getDescription();
      // Both branches set visibility because recycled holders keep the state of their previous
      // item.
      if (!StringsKt.isBlank((CharSequence)description)) {
        layout.getDescriptionView().setVisibility(View.VISIBLE);
        // The description is used as a language tag for a Locale and shown as that language's name
        // in the default locale; for example, "de" shows "German" under an English default.
        layout.getDescriptionView().setText((CharSequence)((new Locale(item.getDescription())).getDisplayLanguage()));
      } else {
        layout.getDescriptionView().setVisibility(View.GONE);
      }
    }
  }

}
