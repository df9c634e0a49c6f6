package e;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** Shrunk name of okio.Okio: {@code a(source)} is buffer(source). */
public final class l {
    private l() {
    }

    public static BufferedSource a(Source source) {
        return Okio.buffer(source);
    }
}
