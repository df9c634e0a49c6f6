/*
 * Builds the main screen's view tree in code. The root is a drawer with id R.id.drawer, holding a
 * FrameLayout with id R.id.mainActivityContainer for screen content and then a RecyclerView panel
 * that lists the injected DrawerAdapter's items. a() is the only place that assigns drawerLayout,
 * so it must run before getDrawerLayout. The container is added before the panel because
 * DrawerLayout treats its first child as main content and later children with a gravity as
 * drawers.
 */
package com.dorvalia.golden.ui.main;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.dorvalia.golden.R;
import com.dorvalia.golden.clicks.ContextUtilsKt;
import com.dorvalia.golden.ui.drawer.DrawerAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.a.a.g;
import org.a.a.h;
import org.a.a.l;
import org.a.a.o;
import org.a.a.t;

public final class MainUi implements g {

    /**
     * Public, and unset until a() runs; reading it through getDrawerLayout gives a clear error
     * instead of a null.
     */
    public DrawerLayout drawerLayout;
    private final DrawerAdapter drawerAdapter;

    /**
     * Throws through Intrinsics if read before a() has built the layout.
     */
    public final DrawerLayout getDrawerLayout() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout == null) Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");

        return drawerLayout;
    }

    public MainUi(DrawerAdapter drawerAdapter) {
        Intrinsics.checkParameterIsNotNull(drawerAdapter, "adapterDrawer");

        this.drawerAdapter = drawerAdapter;
    }

    private void createContainer(org.a.a.e.a.b_2 receiver) {
        ViewManager manager = (ViewManager) receiver;
        View view = (View) org.a.a.c_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(manager), 0));
        t frameLayout = (t) view;
        frameLayout.setFitsSystemWindows(true);
        frameLayout.setId(R.id.mainActivityContainer);
        org.a.a.b.a_2.a.a(manager, view);
        View container = (View) (FrameLayout) view;
        int width = l.a();
        int height = l.a();
        container.setLayoutParams((ViewGroup.LayoutParams) new DrawerLayout.LayoutParams(width, height));
    }

    private void createDrawerContent(org.a.a.e.a.b_2 receiver, h<MainActivity> ui) {
        ViewManager manager = (ViewManager) receiver;
        View view = (View) org.a.a.c.a.a_2.a_5.a().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(manager), 0));
        org.a.a.c.a.b_2 recyclerView = (org.a.a.c.a.b_2) view;
        recyclerView.setFitsSystemWindows(true);
        o.a((View) recyclerView, -1);
        // The layout manager takes its context from ui.a(), the same value used for the screen
        // width below.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(ui.a()));
        recyclerView.setAdapter((RecyclerView.Adapter) this.drawerAdapter);
        org.a.a.b.a_2.a.a(manager, view);
        View drawerContent = (View) (RecyclerView) view;
        int height = l.a();
        // The drawer takes three quarters of the screen width.
        int width = ContextUtilsKt.getScreenWidth(ui.a()) / 4 * 3;
        // Integer division runs first, so a 1080-pixel screen gives 1080 / 4 * 3 = 810, and 1082
        // also gives 270 * 3 = 810. GravityCompat.END puts the panel on the end edge, which is the
        // right side in left-to-right layouts.
        drawerContent.setLayoutParams((ViewGroup.LayoutParams) new DrawerLayout.LayoutParams(width, height, GravityCompat.END));
    }

    @Override
    public View a(h ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager manager = (ViewManager) ui;
        View view = (View) org.a.a.e.a.a_2.a_5.b().a(org.a.a.b.a_2.a.a(org.a.a.b.a_2.a.a(manager), 0));
        org.a.a.e.a.b_2 drawer = (org.a.a.e.a.b_2) view;
        drawer.setId(R.id.drawer);
        drawer.setFitsSystemWindows(true);
        this.createContainer(drawer);
        this.createDrawerContent(drawer, ui);
        org.a.a.b.a_2.a.a(manager, view);
        // Assigned only after both children are attached, so getDrawerLayout returns the finished
        // layout.
        this.drawerLayout = (DrawerLayout) view;
        return ui.c();
    }
}
