/*
 * Checks that the title bar on the phone-and-password login screen has a modest height and that
 * the screen's form sits below it. The test opens the activity through the shared Ui helper. It
 * then reads the window positions of the bar and the password field with getLocationInWindow and
 * compares them against the decor view's height.
 */
package net.telvilin.zhanwang.common.view.custom;

import static net.telvilin.zhanwang.Ui.open;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.LoginPhonePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The title bar keeps its own height and the screen's content shows below it. */
@RunWith(RobolectricTestRunner.class)
public class CustomTitleBarTest {

    @Test
    public void barIsShortAndTheFormShowsBelowIt() throws Exception {
        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        View root = pwd.getWindow().getDecorView();
        View bar = pwd.findViewById(R.id.ctb);
        View password = pwd.findViewById(R.id.et_password);
        int[] barAt = new int[2];
        int[] passwordAt = new int[2];
        bar.getLocationInWindow(barAt);
        password.getLocationInWindow(passwordAt);

        // The bar must have a real height but take less than a quarter of the window; for a decor
        // view 1920 pixels tall, that means anything from 1 to 479 pixels.
        assertTrue(bar.getHeight() > 0 && bar.getHeight() < root.getHeight() / 4);
        // Index 1 of each location array is the y offset in the window, so the password's top must
        // be at or past the bar's bottom edge and its bottom must still fit in the window.
        assertTrue(passwordAt[1] >= barAt[1] + bar.getHeight());
        assertTrue(passwordAt[1] + password.getHeight() <= root.getHeight());
    }
}
