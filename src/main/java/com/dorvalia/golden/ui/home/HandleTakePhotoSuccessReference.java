package com.dorvalia.golden.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound reference that hands the saved photo's path to the fragment given to the constructor.
 * getName() and getSignature() report the target method's name and JVM signature.
 */
final class HandleTakePhotoSuccessReference extends FunctionReference implements Function1 {
    public final void handleTakePhotoSuccess(String p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        // The path must be non-null. It then goes to cropPhoto.
        HomeFragment.handleTakePhotoSuccess((HomeFragment)this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        this.handleTakePhotoSuccess((String)p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "handleTakePhotoSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HomeFragment.class);
    }

    @Override
    public final String getSignature() {
        return "handleTakePhotoSuccess(Ljava/lang/String;)V";
    }

    HandleTakePhotoSuccessReference(HomeFragment fragment) {
        super(1, fragment);
    }
}
