package com.dorvalia.golden.ui.home;

import c.d.a.b_2;
import c.d.b.j;
import c.d.b.k;
import c.d.b.r;
import c.f.c_2;
import c.p;

/**
 * Bound reference that hands the saved photo's path to the fragment given to the constructor. b()
 * and c() report the target method's name and JVM signature.
 */
final class HandleTakePhotoSuccessReference extends j implements b_2 {
    public final void handleTakePhotoSuccess(String p1) {
        k.b(p1, "p1");
        // The path must be non-null. It then goes to cropPhoto.
        HomeFragment.handleTakePhotoSuccess((HomeFragment)this.a, p1);
    }

    @Override
    public Object a(Object p1) {
        this.handleTakePhotoSuccess((String)p1);
        return p.a;
    }

    @Override
    public final String b() {
        return "handleTakePhotoSuccess";
    }

    @Override
    public final c_2 a() {
        return r.a(HomeFragment.class);
    }

    @Override
    public final String c() {
        return "handleTakePhotoSuccess(Ljava/lang/String;)V";
    }

    HandleTakePhotoSuccessReference(HomeFragment fragment) {
        super(1, fragment);
    }
}
