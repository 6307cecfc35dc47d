package net.telvilin.zhanwang.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;

import net.telvilin.zhanwang.server.ApiServer;

import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part that the start command and the tests share: the server replacement on a loopback
 * port (the app's server setting pointed at it), and waiting until the app has nothing left to do.
 */
public final class Host {

    private static ApiServer server;

    private Host() {
    }

    /** Starts the server once per class loader and points the app at it. */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("zhanwang.server", server.baseUrl());
            // the image and file hosts the app names (http://images.example/ ...) reach the server
            // through it as a proxy; loopback calls go direct (the JDK's default nonProxyHosts)
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** A request is on its way: an RxJava io thread is running, or the server is answering. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return server.busy() > 0;
    }

    /**
     * Runs the main looper until the app's requests are answered and it has nothing left to run
     * now (quiet for a few rounds in a row), or ten seconds have passed.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            boolean idle = main.isIdle() && !working();
            main.idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
