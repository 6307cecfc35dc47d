package net.telvilin.zhanwang.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of starting the app (Robolectric is its host here): starts the server
 * replacement, launches the launcher activity named in the manifest and does the steps a user
 * does, following each started activity as a phone would. After the start and after each step it
 * prints the shown activity, its visible views (id name, text), any new toast, and writes a PNG of
 * the screen under target/start/. Run by stubs/start.sh, which passes the steps in a file named by
 * the system property start.steps (one word a line).
 *
 * Steps: click ID (or a shown TEXT: the view showing it) | type ID TEXT | sms ID PHONE (types the
 * code the server issued for that phone, as a user reads the SMS) | row ID POSITION (taps a list
 * row, a drop-down suggestion or a TabLayout's tab) | back |
 * open CLASS [KEY=VALUE | KEY:int=N | KEY:long=N | KEY:double=D | KEY:bool=B | KEY:BEAN=JSON ...] (BEAN: the
 * full name of a Parcelable or Serializable class, filled from the JSON) | scan TEXT (hands a decoded
 * text to the scanner). A shown popup window's views are found and shown
 * like a dialog's. wait SECONDS (the clock moves on, so what the app posted for later runs). A tap
 * presses the view while its click is delivered, as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private static final String[] STEPS = {"click", "type", "sms", "row", "back", "open", "scan", "wait"};

    /** The activities as a phone keeps them; the last is shown. */
    private final Deque<Started> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int shot;
    private int toasts;

    /** An activity and the request code it was started for (-1: none). */
    private static final class Started {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Started(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity get() {
            return controller.get();
        }
    }

    @Test
    public void start() throws Exception {
        Host.server();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        follow();
        report("start");
        String file = System.getProperty("start.steps");
        List<String> words = file == null ? java.util.Collections.<String>emptyList()
                : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        int i = 0;
        while (i < words.size()) {
            if (words.get(i).isEmpty()) {
                i++;
                continue;
            }
            int end = i + 1;
            while (end < words.size() && !isStep(words.get(end))) {
                end++;
            }
            List<String> step = words.subList(i, end);
            step(step);
            follow();
            report(String.join(" ", step));
            i = end;
        }
    }

    private static boolean isStep(String word) {
        for (String s : STEPS) {
            if (s.equals(word)) {
                return true;
            }
        }
        return false;
    }

    private void step(List<String> step) throws Exception {
        Activity top = stack.getLast().get();
        switch (step.get(0)) {
            case "click":
                tap(view(step.get(1)));
                break;
            case "type":
                ((TextView) view(step.get(1))).setText(step.size() > 2 ? step.get(2) : "");
                // a user pauses after typing: watchers that wait for the typing to stop fire
                Thread.sleep(600);
                break;
            case "sms":
                ((TextView) view(step.get(1))).setText(Host.server().smsCode(step.get(2)));
                break;
            case "row":
                tapRow(view(step.get(1)), Integer.parseInt(step.get(2)));
                break;
            case "back":
                top.onBackPressed();
                break;
            case "open":
                open(intent(step), -1);
                break;
            case "wait":
                // the phone's clock moves on: what the app posted for later runs
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.get(1))));
                break;
            case "scan":
                ((ZXingView) find(top.getWindow().getDecorView(), v -> v instanceof ZXingView)).deliverResult(step.get(1));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        Host.settle();
    }

    /** A finger's tap: the view is pressed while its click is delivered, then released. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    private void tapRow(View list, int position) {
        if (list instanceof TabLayout) {
            tap(((TabLayout) list).getTabAt(position).view);
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            Host.settle();
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            tap(rv.findViewHolderForAdapterPosition(position).itemView);
        } else if (list instanceof AutoCompleteTextView) {
            // a suggestion of the field's drop-down: it is written into the field, then reported
            AutoCompleteTextView field = (AutoCompleteTextView) list;
            field.setText(String.valueOf(field.getAdapter().getItem(position)));
            field.dismissDropDown();
            field.getOnItemClickListener().onItemClick(null, field, position, field.getAdapter().getItemId(position));
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.setSelection(position);
            Host.settle();
            View row = av.getChildAt(position - av.getFirstVisiblePosition());
            row.setPressed(true);
            av.performItemClick(row, position, av.getItemIdAtPosition(position));
            row.setPressed(false);
        }
    }

    /** An explicit intent for an app activity given by its simple or full name, with extras. */
    private Intent intent(List<String> step) throws Exception {
        String name = step.get(1);
        Intent intent = new Intent();
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                intent.setClassName(app, info.name);
            }
        }
        for (String extra : step.subList(2, step.size())) {
            String key = extra.substring(0, extra.indexOf('='));
            String value = extra.substring(extra.indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":double")) {
                intent.putExtra(key.substring(0, key.length() - 7), Double.parseDouble(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else if (key.contains(":")) {
                Object bean = new com.google.gson.Gson().fromJson(value, Class.forName(key.substring(key.indexOf(':') + 1)));
                if (bean instanceof Parcelable) {
                    intent.putExtra(key.substring(0, key.indexOf(':')), (Parcelable) bean);
                } else {
                    intent.putExtra(key.substring(0, key.indexOf(':')), (Serializable) bean);
                }
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private void open(Intent intent, int requestCode) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.removeLast().controller.pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            stack.getLast().controller.pause().stop();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.addLast(new Started(Robolectric.buildActivity(cls, intent).setup(), requestCode));
        Host.settle();
    }

    /** Follows started activities and finished ones until the screen is steady. */
    private void follow() throws Exception {
        boolean moved = true;
        while (moved) {
            moved = false;
            IntentForResult next = shadowOf(stack.getLast().get()).getNextStartedActivityForResult();
            if (next != null) {
                moved = true;
                if (next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next.intent, next.requestCode);
                } else {
                    System.out.println("started outside the app: " + next.intent);
                }
            }
            for (Started s : stack.toArray(new Started[0])) {
                if (s.get().isFinishing()) {
                    moved = true;
                    finished(s);
                }
            }
            if (stack.isEmpty()) {
                System.out.println("the app has closed");
                return;
            }
        }
    }

    private void finished(Started s) {
        boolean wasTop = stack.getLast() == s;
        stack.remove(s);
        s.controller.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            Started below = stack.getLast();
            if (s.requestCode >= 0) {
                shadowOf(below.get()).callOnActivityResult(s.requestCode,
                        shadowOf(s.get()).getResultCode(), shadowOf(s.get()).getResultIntent());
            }
            below.controller.restart().resume();
        }
        Host.settle();
    }

    /**
     * The view with that id name, in the shown popup or dialog first, then in the shown activity;
     * where no id has that name, the visible view showing that text (or, where it isn't clickable,
     * its nearest clickable ancestor, which a finger's tap on the text reaches).
     */
    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        int wanted = id;
        Predicate<View> shownWithIdOrText = wanted != 0 ? v -> v.getId() == wanted && v.isShown()
                : v -> v instanceof TextView && idName.contentEquals(((TextView) v).getText())
                        && v.isShown() && v.getGlobalVisibleRect(new Rect());
        View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), shownWithIdOrText) : null;
        View popup = v == null ? popup() : null;
        if (popup != null) {
            v = find(popup, shownWithIdOrText);
        }
        if (v == null) {
            v = find(stack.getLast().get().getWindow().getDecorView(), shownWithIdOrText);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view shown with id or text " + idName);
        }
        while (wanted == 0 && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The root view of the popup window shown last, or null. */
    private static View popup() {
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                StartApp.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(windows, "mViews"));
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).getClass().getName().endsWith("PopupDecorView") && roots.get(i).isShown()) {
                return roots.get(i);
            }
        }
        return null;
    }

    /** The first view under root, depth first, that meets the condition. */
    private static View find(View root, Predicate<View> condition) {
        if (condition.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), condition);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private void report(String step) throws Exception {
        System.out.println();
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            return;
        }
        Activity a = stack.getLast().get();
        System.out.println("activity: " + a.getClass().getName());
        View decor = a.getWindow().getDecorView();
        dump(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView());
        }
        View popup = popup();
        if (popup != null) {
            System.out.println("popup:");
            dump(popup);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.translate((b.getWidth() - d.getWidth()) / 2f, (b.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        if (popup != null) {
            canvas.setMatrix(null);
            canvas.translate(0, b.getHeight() - popup.getHeight());
            popup.draw(canvas);
        }
        File out = new File("target/start", String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out.getPath());
    }

    /** One line for each shown view that has an id name or a text. */
    private void dump(View v) {
        if (!v.isShown()) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
                // an id of no resource
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  " + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i));
            }
        }
    }
}
