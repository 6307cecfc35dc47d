/*
 * Downloads one URL to a file in the app's Downloads folder, using external app storage when it is
 * available and internal storage otherwise. download() calls onPrepare on the caller's thread,
 * runs fetch() on a new thread, then hands the absolute path or the exception to the listener
 * through a main-thread Handler. post() checks the listener only when the result is ready, so
 * setListener is meant to be called before download(). With no listener, nothing is reported.
 */
package net.telvilin.zhanwang.common.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件(如 PDF)到 应用外部文件目录/Download 下: OkHttp 在后台线程下载, 结果回调到主线程。
 */
public class AndroidDownloadManager {

    /**
     * One OkHttp client serves all instances, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String url;
    private final String name;
    private AndroidDownloadManagerListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 文件名取 url 的最后一段
     */
    public AndroidDownloadManager(Context context, String url) {
        this(context, url, Uri.parse(url).getLastPathSegment());
    }

    public AndroidDownloadManager(Context context, String url, String name) {
        // Keeps the application context so the download thread does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.name = name;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            listener.onPrepare();
        }
        // Blocking work runs on a plain thread; any exception, including a bad HTTP status, ends
        // in onFailed.
        new Thread(() -> {
            try {
                File file = fetch();
                post(() -> listener.onSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                post(() -> listener.onFailed(e));
            }
        }).start();
    }

    private File fetch() throws IOException {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to a Download folder inside internal files.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-2xx response fails with its status code and the URL in the message, e.g. "HTTP
            // 404" followed by the URL.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return file;
    }

    /**
     * Results are dropped when no listener is set.
     */
    private void post(Runnable runnable) {
        if (listener != null) {
            mainHandler.post(runnable);
        }
    }
}
