// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.storage.UpProgressHandler). Called on the
// main thread with the part of the file sent so far, from 0.0 to 1.0.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
