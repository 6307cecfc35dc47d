package net.telvilin.zhanwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.model.account.LoginModel;
import net.telvilin.zhanwang.start.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does on a screen, for the tests: open, type, click, and see where it went. */
public final class Ui {

    private Ui() {
    }

    /** Logs a seeded user in (password 123456) through the app's login model; returns the session. */
    public static String logIn(String phone) throws Exception {
        Host.server();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", "123456");
        new LoginModel().login(params, new IModel.DataResultCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
            }

            @Override
            public void onFailed(Object object) {
            }
        });
        Host.settle();
        return Account.getUUID();
    }

    /** Logs the seeded user in and opens MainActivity on the tab of that bottom button (R.id.rb_...). */
    public static MainActivity openMainOnTab(String phone, int tab) throws Exception {
        logIn(phone);
        MainActivity main = open(MainActivity.class);
        click(main, tab);
        return main;
    }

    /** Logs the seeded user in, opens MainActivity (on Home) and follows the entry there to its screen. */
    public static <T extends Activity> T fromHome(String phone, int entry, Class<T> screen) throws Exception {
        logIn(phone);
        click(open(MainActivity.class), entry);
        return follow(screen);
    }

    /** Logs the seeded user in, opens the personal tab and follows the entry there to its screen. */
    public static <T extends Activity> T fromPersonal(String phone, int entry, Class<T> screen) throws Exception {
        MainActivity main = openMainOnTab(phone, R.id.rb_personal);
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(entry).performClick();
        Host.settle();
        return follow(screen);
    }

    /**
     * Until closed, the app's requests go to a loopback port that nothing listens on, as when the
     * network is lost; closing points the app back at the server replacement.
     */
    public static AutoCloseable offline() throws Exception {
        Host.server();
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("zhanwang.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        return () -> System.setProperty("zhanwang.server", Host.server().baseUrl());
    }

    /** Starts the screen with the intent, against the server replacement, and waits for it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        Host.server();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the app started last must be this one: it is opened with the app's intent. */
    public static <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** The screen the app started last (null: none). */
    public static String started() {
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The intent of the screen started next, in the order started (null: none). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    /** The text the view with that id shows on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text the view with that id shows under root (a row, a page, a form). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragment of that class on the screen. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list (R.id.rv) of a page or a tab. */
    public static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv);
    }

    /** The row at that position of a list, scrolled into view first as a finger would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps that row of the list. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        Host.settle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the uploads and calls that follow a save (the OSS client runs on its own threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The message of the dialog shown last (null: none was shown). */
    public static String dialog() {
        return ShadowDialog.getShownDialogs().isEmpty() ? null
                : shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** Presses the OK button (button1) of the dialog shown last. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
    }

    /** The check box with that text under root, such as a filter drawer's option (null: none). */
    public static CheckBox option(View root, String text) {
        if (root instanceof CheckBox && text.equals(((CheckBox) root).getText().toString())) {
            return (CheckBox) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CheckBox found = option(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A one-pixel PNG image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Hands the picker that the screen started one decodable image file, as the intent's data. */
    public static void pick(Activity screen) throws Exception {
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File file = new File(screen.getCacheDir(), "picked.png");
        Files.write(file.toPath(), PNG);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.settle();
    }

    /** Hands the picker that the screen started that many image files (picked0.png, ...), as clip data. */
    public static void pick(Activity screen, int count) throws Exception {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(screen.getCacheDir(), "picked" + i + ".png");
            Files.write(files[i].toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
        }
        pick(screen, files);
    }

    /** Hands the picker that the screen started these files, as clip data. */
    public static void pick(Activity screen, File... files) {
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        ClipData clip = null;
        for (File file : files) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
        Host.settle();
    }
}
