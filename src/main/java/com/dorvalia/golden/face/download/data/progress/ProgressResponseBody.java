/*
 * Wraps a ResponseBody so that every read through source() adds to a running byte count and
 * reports a percent to the listener. Length and type come straight from the wrapped body. The
 * stream is wrapped and buffered once, on the first source() call, and reused after that.
 */
package com.dorvalia.golden.face.download.data.progress;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {

    /**
     * Created lazily by source() and then kept, so all reads share one counter.
     */
    private BufferedSource bufferedSource;

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        Intrinsics.checkParameterIsNotNull(responseBody, "responseBody");
        Intrinsics.checkParameterIsNotNull(progressListener, "progressListener");
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    private final Source source(Source source) {
        return new ForwardingSource(source) {

            private long totalBytesRead;

            public final long getTotalBytesRead() {
                return this.totalBytesRead;
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                Intrinsics.checkParameterIsNotNull(sink, "sink");
                long read = super.read(sink, byteCount);
                long bytesRead = 0;
                // read is -1 at end of stream; counting it as zero keeps the total from dropping
                // by one.
                if (read != -1) {
                    bytesRead = read;
                }
                this.totalBytesRead += bytesRead;
                // end of stream is reported as 100 percent
                float percent = read == -1 ? 100.0f : (((float) this.totalBytesRead) / ((float) ProgressResponseBody.this.responseBody.contentLength())) * 100.0f;
                // Example: 512 of 2048 bytes gives 25, and the int cast truncates, so 2047 of 2048
                // gives 99. This runs on every read, so the same percent can be reported many
                // times.
                ProgressResponseBody.this.progressListener.onAttachmentDownloadUpdate((int) percent);
                return read;
            }

            public final void setTotalBytesRead(long totalBytesRead) {
                this.totalBytesRead = totalBytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Wrapping only once matters, because a second wrapper would start its own count at zero.
        if (this.bufferedSource == null) {
            BufferedSource source = this.responseBody.source();
            Intrinsics.checkExpressionValueIsNotNull(source, "responseBody.source()");
            this.bufferedSource = Okio.buffer(source(source));
        }
        BufferedSource bufferedSource = this.bufferedSource;
        if (bufferedSource == null) {
            Intrinsics.throwNpe();
        }
        return bufferedSource;
    }
}
