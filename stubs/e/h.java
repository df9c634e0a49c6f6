package e;

import okio.ForwardingSource;
import okio.Source;

/** Shrunk name of okio.ForwardingSource. */
public abstract class h extends ForwardingSource {
    public h(Source delegate) {
        super(delegate);
    }
}
