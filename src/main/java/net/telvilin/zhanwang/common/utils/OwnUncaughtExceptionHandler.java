/*
 * Uncaught-exception handler that builds the throwable's description, adds one stack frame per
 * line, writes the result to the error log and then kills its own process.
 */
package net.telvilin.zhanwang.common.utils;

import android.os.Process;
import android.util.Log;

/**
 * 自定义crash类
 */
public class OwnUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    public OwnUncaughtExceptionHandler() {

    }

    // 该程序崩溃的时候回调这个函数。
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only the top throwable's frames are logged; chained causes are not added.
        StackTraceElement[] elements = throwable.getStackTrace();
        StringBuilder sb = new StringBuilder(throwable.toString());
        if (elements != null && elements.length > 0) {
            for (StackTraceElement trace : elements) {
                sb.append("\n");
                sb.append(trace.toString());
            }
        }
        Log.e("JING---->", sb.toString());
        // Killing the process ends the app right away after logging.
        Process.killProcess(Process.myPid());

    }

}
