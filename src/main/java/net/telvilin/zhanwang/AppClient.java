package net.telvilin.zhanwang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import net.telvilin.zhanwang.common.utils.OwnUncaughtExceptionHandler;

/**
 * The application: holds the app-wide context, the shared Gson, the open activities (oldest first,
 * kept by BaseActivity) and the leak watcher.
 */
public class AppClient extends Application {

    public static Context mContext;
    public static Gson mGson = new Gson();
    public static List<Activity> activities = new ArrayList<>();
    public static RefWatcher mRefWatcher = RefWatcher.DISABLED;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mRefWatcher = LeakCanary.install(this);
        LitePal.initialize(this);
        Thread.setDefaultUncaughtExceptionHandler(new OwnUncaughtExceptionHandler());
    }
}
