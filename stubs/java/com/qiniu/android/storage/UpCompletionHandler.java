// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.storage.UpCompletionHandler). Called once
// per upload, on the main thread; response is the server's JSON answer (null when there is none).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
