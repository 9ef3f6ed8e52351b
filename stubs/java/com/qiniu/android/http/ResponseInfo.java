// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.http.ResponseInfo): the outcome of one
// upload, as the stand-in UploadManager reports it.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The upload was stopped through its UpCancellationSignal. */
    public static final int Cancelled = -2;
    /** No connection could be made or the transfer broke off. */
    public static final int NetworkError = -1;
    /** The file could not be read, or no server is known. */
    public static final int InvalidArgument = -4;

    /** HTTP status, or one of the negative values above. */
    public final int statusCode;
    /** Null on success, else what went wrong. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
