/*
 * Posts each attachment download percentage it receives to RxBus.INSTANCE as a new
 * EventProgressDownload, keeping no state between updates.
 */
package com.dorvalia.golden.ui.main;

import com.dorvalia.golden.bus.RxBus;
import com.dorvalia.golden.bus.event.EventProgressDownload;
import com.dorvalia.golden.face.download.data.progress.ProgressListener;

public final class DownloadProgressListener implements ProgressListener {

    DownloadProgressListener() {
    }

    @Override
    public void onAttachmentDownloadUpdate(int percent) {
        RxBus.INSTANCE.post(new EventProgressDownload(percent));
    }
}
