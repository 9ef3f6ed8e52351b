// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.storage.UpCancellationSignal). Asked while
// the file is being sent; true stops the upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
