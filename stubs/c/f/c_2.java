package c.f;

import kotlin.reflect.KDeclarationContainer;

/** Shrunk name of kotlin.reflect.KDeclarationContainer. */
public interface c_2 extends KDeclarationContainer {
}
