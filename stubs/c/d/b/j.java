package c.d.b;

import c.f.c_2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

/**
 * Shrunk name of kotlin.jvm.internal.FunctionReference: field {@code a} is the bound receiver,
 * {@code a()} getOwner, {@code b()} getName, {@code c()} getSignature.
 */
public abstract class j extends FunctionReference {
    protected final Object a;

    public j(int arity, Object receiver) {
        super(arity, receiver);
        this.a = receiver;
    }

    public abstract c_2 a();

    public abstract String b();

    public abstract String c();

    @Override
    public KDeclarationContainer getOwner() {
        return a();
    }

    @Override
    public String getName() {
        return b();
    }

    @Override
    public String getSignature() {
        return c();
    }
}
