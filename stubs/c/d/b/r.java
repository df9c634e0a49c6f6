package c.d.b;

import java.util.Collection;

import c.f.c_2;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

/** Shrunk name of kotlin.jvm.internal.Reflection. */
public final class r {
    private r() {
    }

    /** getOrCreateKotlinClass, seen as the shrunk container type. */
    public static c_2 a(Class<?> type) {
        final KDeclarationContainer container = Reflection.getOrCreateKotlinClass(type);
        return new c_2() {
            @Override
            public Collection<KCallable<?>> getMembers() {
                return container.getMembers();
            }
        };
    }
}
