/*
 * Static logging front whose methods all have empty bodies, so every call, with or without a tag,
 * does nothing and the message is discarded. TAG and DEBUG are public constants for callers to
 * read.
 */
package net.telvilin.zhanwang.common.utils;

public class L {

    public static final String TAG = "TAG------";
    public static final boolean DEBUG = false;

    /**
     * Throwing here blocks instances even when the constructor is reached by reflection.
     */
    private L() {
        throw new UnsupportedOperationException("L cannot be instantiated");
    }

    public static void d(final String message) {
    }

    public static void e(final String message) {
    }

    public static void i(final String message) {
    }

    public static void w(final String message) {
    }

    public static void f(final String message) {
    }

    public static void d(final String tag, final String message) {
    }

    public static void e(final String tag, final String message) {
    }

    public static void i(final String tag, final String message) {
    }

    public static void w(final String tag, final String message) {
    }

    public static void f(final String tag, final String message) {
    }

}
