// Stand-in for com.qiniu:qiniu-android-sdk (com.qiniu.android.storage.UploadManager). It really uploads:
// the File goes by HTTP POST, multipart/form-data with the fields key, token (and crc32, extra params)
// and file, to the URL of the configured zone (the app's own server, see FixedZone). Progress and
// completion reach the handlers on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Unlike the Qiniu SDK, which switches large files to resumable uploads in blocks, this stub sends
 * every file in one form POST whatever its size, so an upload cut off by a network error is not
 * resumed and a later put() sends the whole file again.
 */
public final class UploadManager {

    private static final int CHUNK = 8 * 1024;

    private final Configuration config;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
        // In the Qiniu SDK concurrentTaskCount sets how many blocks of one file go up at once;
        // here it sets how many whole uploads run in parallel, and with useConcurrentResumeUpload
        // false a single thread runs the puts one after another in the order they were made.
        int threads = config.useConcurrentResumeUpload ? Math.max(1, config.concurrentTaskCount) : 1;
        this.executor = Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, "qiniu-upload");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Uploads file under key (null = the server picks one) with the upload token. Returns at once;
     * complete is called once, on the main thread.
     */
    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        executor.execute(() -> upload(file, key, token, complete, options));
    }

    private void upload(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        if (file == null || !file.isFile() || !file.canRead()) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file cannot be read: " + file), null);
            return;
        }
        if (token == null || token.isEmpty()) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no upload token"), null);
            return;
        }
        String url = config.zone == null ? null : config.zone.upUrl(config.useHttps);
        if (url == null) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no upload server"), null);
            return;
        }

        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("token", token);
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        try {
            if (options != null && options.checkCrc) {
                form.addFormDataPart("crc32", String.valueOf(crc32(file)));
            }
        } catch (IOException e) {
            finish(complete, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file cannot be read: " + e.getMessage()), null);
            return;
        }
        String mimeType = options != null && options.mimeType != null ? options.mimeType
                : URLConnection.guessContentTypeFromName(file.getName());
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        form.addFormDataPart("file", file.getName(), new FileBody(file, MediaType.parse(mimeType), key, options));

        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            JSONObject json = parse(text);
            String error = null;
            if (response.code() != 200) {
                error = json != null && json.has("error") ? json.optString("error") : "HTTP " + response.code();
            } else if (json == null) {
                error = "answer is not JSON";
            }
            String answeredKey = json != null && json.has("key") ? json.optString("key") : key;
            finish(complete, answeredKey, new ResponseInfo(response.code(), error), json);
        } catch (IOException e) {
            if (isCancelled(options)) {
                finish(complete, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
            } else {
                finish(complete, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
            }
        }
    }

    private void finish(UpCompletionHandler complete, String key, ResponseInfo info, JSONObject response) {
        if (complete != null) {
            mainHandler.post(() -> complete.complete(key, info, response));
        }
    }

    private static boolean isCancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private static JSONObject parse(String text) {
        try {
            return text.isEmpty() ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }

    /** The file part: sends the file in chunks, reporting progress and heeding the cancellation signal. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final MediaType contentType;
        private final String key;
        private final UploadOptions options;

        FileBody(File file, MediaType contentType, String key, UploadOptions options) {
            this.file = file;
            this.contentType = contentType;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            UpProgressHandler progress = options == null ? null : options.progressHandler;
            long total = file.length();
            long sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[CHUNK];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCancelled(options)) {
                        throw new InterruptedIOException("cancelled by user");
                    }
                    sink.write(buffer, 0, n);
                    sent += n;
                    int percent = total == 0 ? 100 : (int) (sent * 100 / total);
                    // One report per whole percent, so a large file does not flood the main thread.
                    if (progress != null && percent != lastPercent) {
                        lastPercent = percent;
                        double fraction = total == 0 ? 1.0 : (double) sent / total;
                        mainHandler.post(() -> progress.progress(key, fraction));
                    }
                }
            }
        }
    }
}
