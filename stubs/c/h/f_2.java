package c.h;

import java.util.List;

import kotlin.text.StringsKt;

/** Shrunk name of kotlin.text.StringsKt. */
public final class f_2 {
    private f_2() {
    }

    /** split(delimiters, ignoreCase, limit) with the defaults that the mask selects. */
    public static List<String> a(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    /** isBlank */
    public static boolean a(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
