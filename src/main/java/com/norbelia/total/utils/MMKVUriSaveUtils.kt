/*
 * Persists a Uri as its string form in the default MMKV store. On load, it hands the Uri back only
 * if the content resolver can still open it.
 */
package com.norbelia.total.utils

import android.net.Uri
import com.norbelia.total.AGBase
import com.tencent.mmkv.MMKV

object MMKVUriSaveUtils {
    fun saveUri(key: String, uri: Uri?) {
        MMKV.defaultMMKV().apply {
            if (uri != null) {
                encode(key, uri.toString())
            } else {
                // A null uri clears the key, so loadUri then returns null.
                remove(key)
            }
        }
    }

    fun loadUri(key: String): Uri? {
        val mContext = AGBase.mContext
        val uriString = MMKV.defaultMMKV().decodeString(key)
        return uriString?.let {
            val uri = Uri.parse(it)
            // 只返回仍可读取的Uri
            try {
                // The stream is closed at once. Any exception drops the uri, but a null stream
                // still returns it.
                mContext.contentResolver.openInputStream(uri)?.close()
                uri
            } catch (e: Exception) {
                null
            }
        }
    }
}
