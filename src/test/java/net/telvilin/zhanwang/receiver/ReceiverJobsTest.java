/*
 * Reaches each receiver and the service the way the platform or the JPush SDK would. It resolves
 * manifest declarations through the package manager, instantiates classes by name, or sends a
 * connectivity broadcast that the shadowed ConnectivityManager answers from networks the test
 * adds. Results are read afterwards from the next started intent, the started activity, or the
 * latest AlertDialog. Seed.reset restores the tables before each test because one test logs in and
 * walks the message list.
 */
package net.telvilin.zhanwang.receiver;

import static net.telvilin.zhanwang.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.activities.person.CompanyInfoActivity;
import net.telvilin.zhanwang.activities.person.MessageCenterActivty;
import net.telvilin.zhanwang.activities.person.NotificationActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.service.JpushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The receivers and the service, called the way Android or the JPush SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Seed.reset();
    }

    /** The receivers JPush hands its callbacks to: those the manifest declares for RECEIVE_MESSAGE. */
    private List<String> jpushReceivers() {
        // The SDK's intent carries the app's package as both category and target package.
        // queryBroadcastReceivers returns the manifest entries whose filters match it.
        Intent sdk = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(sdk, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void openedNotificationOpensTheMessageCentre() throws Exception {
        // Creating the receiver by name through reflection and casting it to JPushMessageReceiver
        // fails if the declared class has no public no-argument constructor or is not that
        // subtype.
        assertTrue(jpushReceivers().contains(TalkReceiver.class.getName()));
        NotificationMessage message = new NotificationMessage();
        // Extras of type 1 are what this test expects to lead to the message centre.
        message.notificationExtras = "{\"type\":\"1\"}";
        ((JPushMessageReceiver) Class.forName(TalkReceiver.class.getName()).newInstance())
                .onNotifyMessageOpened(app, message);

        Intent next = next();
        assertEquals(MessageCenterActivty.class.getName(), next.getComponent().getClassName());
        // The receiver was handed the application context, and starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theCentreANotificationOpensLetsTheAuditMessageOpenMyCompany() throws Exception {
        // Logs in the seeded user 13900000000 and opens the main screen before the notification
        // arrives, as on a running app.
        Ui.logIn("13900000000");
        Ui.open(MainActivity.class);
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"type\":\"1\"}";
        new TalkReceiver().onNotifyMessageOpened(app, message);
        ListView lv = Ui.follow(MessageCenterActivty.class).findViewById(R.id.lv);
        // Tapping the first row of the centre's list is expected to open NotificationActivity.
        // That screen's first row then opens CompanyInfoActivity.
        lv.performItemClick(lv.getChildAt(0), 0, 0);

        Ui.tapRow(Ui.follow(NotificationActivity.class).findViewById(R.id.rv_msg), 0);
        assertEquals(CompanyInfoActivity.class.getName(), Ui.started());
    }

    @Test
    public void jpushReceiverIsDeclaredAndTakesTheSdksBroadcast() throws Exception {
        // The second half passes as long as onReceive handles the bare SDK action, with no extras,
        // without throwing.
        assertTrue(jpushReceivers().contains(JpushReceiver.class.getName()));
        ((JPushMessageReceiver) Class.forName(JpushReceiver.class.getName()).newInstance())
                .onReceive(app, new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE"));
    }

    @Test
    public void jpushServiceIsFoundByTheSdksActionAndStarts() {
        // Resolving by action checks the manifest's intent filter. The start command must then
        // return a non-null service, so create and onStartCommand ran without throwing.
        Intent sdk = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        assertEquals(JpushService.class.getName(), app.getPackageManager().resolveService(sdk, 0).serviceInfo.name);

        assertNotNull(Robolectric.buildService(JpushService.class, sdk).create().startCommand(0, 1).get());
    }

    @Test
    public void aDisconnectedNetworkListedLastDoesNotHideAConnectedOne() throws Exception {
        Ui.open(LoginRegisterActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Two networks are added: Wi-Fi connected and mobile disconnected, with the disconnected
        // one last. No dialog may appear, so the app must not judge by the last network listed
        // alone.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast and runs whatever it posts before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void losingTheNetworkShowsTheDialogAndItsReturnDismissesIt() throws Exception {
        Ui.open(LoginRegisterActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With every network removed, the app is expected to show its no-network dialog with this
        // title.
        shadowOf(connectivity).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());

        // The same dialog object is checked after a connected Wi-Fi network returns, so the app
        // must dismiss it rather than show another.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
