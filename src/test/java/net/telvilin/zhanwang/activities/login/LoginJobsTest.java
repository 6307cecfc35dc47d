/*
 * Drives the login, registration, password-reset and agreement screens under Robolectric against
 * the server that Host.server() returns. Each test opens a screen through the Ui helpers, types
 * into and clicks its views, then checks the result. That result is the activity started, the
 * toast shown, or what Account now holds. codeScreenFor and smsFor chain the first steps of SMS
 * login, so several tests can begin on the code screen. smsFor reads the issued code back from the
 * server, so it only works after the code request has been made. Network failures are simulated by
 * wrapping a single action in Ui.offline(), after which the tests check that the progress dialog
 * was dismissed.
 */
package net.telvilin.zhanwang.activities.login;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.password.ChangePasswordActivity;
import net.telvilin.zhanwang.activities.password.ForgetPasswordActivity;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.presenter.account.ForgetPassword2Presenter;
import net.telvilin.zhanwang.server.ApiServer;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login jobs through the app's own screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Application context, used to resolve string resources for toast comparisons and to open
     * bundled assets.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can ask it for the SMS code it issued to a phone.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Fetched before Seed.reset() in every test, so the smsCode lookups and the seeded rows
        // belong to the same server for the test that follows.
        server = Host.server();
        Seed.reset();
    }

    /** From the launcher, a phone asks for a code and the code screen opens. */
    private static SmsActivity codeScreenFor(String phone) throws Exception {
        // Starts at the launcher screen, so a stored session from an earlier step would send it to
        // main instead.
        LoginRegisterActivity login = open(LoginRegisterActivity.class);
        type(login, R.id.et_login_phone, phone);
        click(login, R.id.btn_login_next);
        // The click on next is what starts SmsActivity; follow picks up that started intent and
        // builds the screen.
        return follow(SmsActivity.class);
    }

    /** From the launcher, a phone gets a code and the code is entered. */
    private SmsActivity smsFor(String phone) throws Exception {
        SmsActivity sms = codeScreenFor(phone);
        // The code only exists after codeScreenFor has requested it, so this lookup must come
        // after that call.
        type(sms, R.id.et_verify, server.smsCode(phone));
        click(sms, R.id.btn_login_sms_next);
        return sms;
    }

    @Test
    public void storedSessionGoesStraightToMain() throws Exception {
        // A stored UUID alone is enough for the launcher to skip the phone form, start main and
        // finish itself.
        Account.setUUID("stored");
        LoginRegisterActivity login = open(LoginRegisterActivity.class);

        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeLogsInARegisteredPhone() throws Exception {
        smsFor("13800000000");

        assertEquals(MainActivity.class.getName(), started());
        // The phone 13800000000 logs in as user 1, and the login leaves a non-empty UUID behind as
        // the session.
        assertEquals("1", Account.getUSER_ID());
        assertTrue(Account.getUUID().length() > 0);
    }

    @Test
    public void newPhoneRegistersBySettingAPassword() throws Exception {
        smsFor("13755556666");
        // A phone with no account is sent to password setup after the code, not to main; saving
        // the password then logs it in.
        SetupActivty setup = follow(SetupActivty.class);
        type(setup, R.id.et_password, "abc12345");
        click(setup, R.id.btn_login_pwd_next);

        assertEquals(MainActivity.class.getName(), started());
        assertTrue(Account.getUUID().length() > 0);
    }

    @Test
    public void pickedCountryCodeBecomesThePrefix() throws Exception {
        LoginRegisterActivity login = open(LoginRegisterActivity.class);
        click(login, R.id.ll_code);
        ChoiceCountryActivity choice = follow(ChoiceCountryActivity.class);
        RecyclerView hot = choice.findViewById(R.id.rv_country_hot_list);
        // Position 1 of the hot-country list is the entry expected to give the "+852" prefix; the
        // chooser finishes as soon as a row is tapped.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(choice.isFinishing());

        // The chooser's result is not delivered on its own here, so its result code and intent are
        // passed back to the login screen by hand, with request code 0.
        shadowOf(login).callOnActivityResult(0, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("+852", text(login, R.id.tv_phone_address));
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        type(pwd, R.id.et_login_phone, "13800000000");
        type(pwd, R.id.et_password, "123456");
        click(pwd, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), started());
        assertEquals("1", Account.getUSER_ID());
        assertTrue(Account.getUUID().length() > 0);
    }

    @Test
    public void passwordLoginWithoutCountryCodesKeepsThePickerClosed() throws Exception {
        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        // With no country codes loaded, tapping the prefix starts no picker, so started() stays
        // null.
        click(pwd, R.id.tv_phone_address);

        assertNull(started());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13700000000");
        click(forget, R.id.btn_code);
        type(forget, R.id.et_yanzhengma, server.smsCode("13700000000"));
        type(forget, R.id.et_password, "newpass88");
        click(forget, R.id.btn_next);
        // A successful reset finishes the forget screen; logging in with the new password then
        // shows the server stored it.
        assertTrue(forget.isFinishing());

        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        type(pwd, R.id.et_login_phone, "13700000000");
        type(pwd, R.id.et_password, "newpass88");
        click(pwd, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void agreementShowsTheBundledPage() throws Exception {
        LoginRegisterActivity login = open(LoginRegisterActivity.class);
        click(login, R.id.tv_login_agreement);
        AgreementActivity agreement = follow(AgreementActivity.class);

        WebView page = agreement.findViewById(R.id.webview);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open("agreement.html")) {
            // The "\A" delimiter makes Scanner return the whole asset as one token, so contains()
            // searches the full page.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void changePasswordScreenCloses() throws Exception {
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        click(change, R.id.title_left);

        assertTrue(change.isFinishing());
    }

    @Test
    public void emptyPhoneOrPasswordOrShortCodeIsRefusedBeforeAnyRequest() throws Exception {
        LoginRegisterActivity login = open(LoginRegisterActivity.class);
        // Pressing next with an empty phone field is refused by a toast, and no request or screen
        // follows.
        click(login, R.id.btn_login_next);
        assertEquals(app.getString(R.string.phone_number_error), toast());
        assertNull(started());

        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        type(pwd, R.id.et_login_phone, "13800000000");
        // The password field is left empty, which gets its own invalid-parameter toast.
        click(pwd, R.id.btn_login);
        assertEquals(app.getString(R.string.data_account_login_invalid_parameter), toast());

        SmsActivity sms = open(SmsActivity.class);
        // Three digits is too short a code, so it is refused on the screen before any request is
        // made.
        type(sms, R.id.et_verify, "123");
        click(sms, R.id.btn_login_sms_next);
        assertEquals("请输入正确的验证码", toast());
        assertNull(started());
    }

    @Test
    public void wrongCodeAndWrongPasswordShowTheServersMessage() throws Exception {
        SmsActivity sms = codeScreenFor("13800000000");
        // The issued code is parsed as a number so that a different code of the same length can be
        // derived from it.
        int issued = Integer.parseInt(server.smsCode("13800000000"));
        // Adding one modulo 10000 and padding to four digits always gives a different four-digit
        // code: 1234 becomes 1235 and 9999 becomes 0000.
        type(sms, R.id.et_verify, String.format("%04d", (issued + 1) % 10000));
        click(sms, R.id.btn_login_sms_next);
        assertEquals("验证码错误", toast());
        assertNull(started());

        LoginPhonePwdActivity pwd = open(LoginPhonePwdActivity.class);
        type(pwd, R.id.et_login_phone, "13800000000");
        type(pwd, R.id.et_password, "wrong");
        click(pwd, R.id.btn_login);
        assertEquals("密码错误", toast());
        assertNull(started());
        // A refused password login leaves the session UUID empty.
        assertEquals("", Account.getUUID());
    }

    @Test
    public void codeRequestWithoutNetworkClosesItsDialog() throws Exception {
        LoginRegisterActivity login = open(LoginRegisterActivity.class);
        type(login, R.id.et_login_phone, "13800000000");
        // Only the click runs offline; closing the resource brings the network back before the
        // assertions.
        try (AutoCloseable off = Ui.offline()) {
            click(login, R.id.btn_login_next);
        }

        assertEquals("网络异常", toast());
        // The dialog shown for the request must be dismissed when the request fails, not left on
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started());
    }

    @Test
    public void smsLoginWithoutNetworkStaysOnTheCodeScreen() throws Exception {
        SmsActivity sms = codeScreenFor("13800000000");
        try (AutoCloseable off = Ui.offline()) {
            // checkSmsSuccess is called directly, so the code-length check on the button is
            // skipped; Host.settle() runs the pending request while still offline.
            sms.checkSmsSuccess();
            Host.settle();
        }

        assertNull(started());
        assertFalse(sms.isFinishing());
        assertEquals("网络异常", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twoPasswordsThatDifferAreRefused() {
        // The presenter is used without any screen; two different passwords are refused with a
        // toast before the code or phone are used.
        new ForgetPassword2Presenter().changePassword("password1", "password2", "1234", "13800000000");

        assertEquals(app.getString(R.string.two_password_not_same), toast());
    }
}
