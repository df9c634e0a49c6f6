/*
 * Callback that receives a download percentage as an int, once per read.
 */
package com.dorvalia.golden.face.download.data.progress;

public interface ProgressListener {
    void onAttachmentDownloadUpdate(int percent);
}
