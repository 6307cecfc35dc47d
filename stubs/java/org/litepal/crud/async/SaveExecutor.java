/* Stand-in for LitePal 2.x's SaveExecutor (no registry serves it): runs a save on a background
   thread and reports to the callback on the main thread. */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor {

    private final Callable<Boolean> task;

    public SaveExecutor(Callable<Boolean> task) {
        this.task = task;
    }

    public void listen(final SaveCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean success;
            try {
                success = task.call();
            } catch (Exception e) {
                success = false;
            }
            final boolean result = success;
            main.post(() -> callback.onFinish(result));
        }, "litepal-save").start();
    }
}
