// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.storage.UploadOptions): the optional
// settings of one upload. Any of them may be null.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    /** Extra form fields sent with the file (Qiniu's "x:" variables). */
    final Map<String, String> params;
    /** Content type of the file; null = guessed from the file name. */
    final String mimeType;
    /** Send the file's CRC32 so the server can check what it got. */
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
