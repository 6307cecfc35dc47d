/*
 * Calls the login, SMS and personal-detail models directly, each with a Result that records what
 * its callback received. Host.settle() runs between each call and its assertions. Besides the
 * callback, each test checks what the model left in Account: a successful log-in stores the user
 * id and the UUID from the reply, and a later model call is expected to carry that UUID. No
 * Seed.reset runs here, so the tables are as Host.server() hands them over.
 */
package net.telvilin.zhanwang.model.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import net.telvilin.zhanwang.common.app.IModel;
import net.telvilin.zhanwang.common.bean.SmsLogin;
import net.telvilin.zhanwang.common.bean.result.LoginResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.model.personal.PersonalDetailModel;
import net.telvilin.zhanwang.server.ApiServer;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account models as the app calls them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountModelsTest {

    /**
     * Kept so a test can read back the SMS code the server issued for a phone.
     */
    private ApiServer server;

    /** What a model hands its callback. */
    static class Result<T> implements IModel.DataResultCallBack<T> {
        /**
         * Both fields stay null until the matching callback runs. A second call of the same
         * callback overwrites the first value.
         */
        T data;
        Object failure;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailed(Object object) {
            failure = object;
        }
    }

    /**
     * Reads the arguments as key, value pairs, so map("phone", "1", "password", "2") gives
     * {phone=1, password=2}. A repeated key keeps its last value, and an odd count throws
     * ArrayIndexOutOfBoundsException at keysAndValues[i + 1].
     */
    static HashMap<String, String> map(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void seededUserLogsInAndAccountHoldsTheSession() {
        Result<LoginResult> login = new Result<>();
        new LoginModel().login(map("phone", "13800000000", "password", "123456"), login);
        Host.settle();

        assertNotNull(login.data);
        assertEquals("1", Account.getUSER_ID());
        assertEquals(login.data.getData().getUuid(), Account.getUUID());
        assertTrue(Account.getUUID().length() > 0);

        // later calls carry that session: the server knows whose detail to give
        Result<UserDetail> detail = new Result<>();
        new PersonalDetailModel().getUserDetail(detail);
        Host.settle();
        assertEquals("13800000000", detail.data.getData().getPhone());
    }

    @Test
    public void wrongPasswordReachesOnFailedWithTheServersMessage() {
        Result<LoginResult> login = new Result<>();
        new LoginModel().login(map("phone", "13800000000", "password", "000000"), login);
        Host.settle();

        assertNull(login.data);
        assertEquals("密码错误", login.failure);
        assertEquals("", Account.getUUID());
    }

    @Test
    public void newPhoneRegistersWithTheIssuedCodeAndThenLogsIn() {
        String phone = "13711112222";
        Result<StaticResult> sent = new Result<>();
        new LoginModel().sendCode(map("phone", phone, "pre_phone", "86", "type", "1"), sent);
        Host.settle();
        assertNotNull(sent.data);

        Result<StaticResult> checked = new Result<>();
        // The code must be the one the server generated for this phone during sendCode, read back
        // through smsCode.
        new SmsModel().checkSMS(map("phone", phone, "checkCode", server.smsCode(phone)), checked);
        Host.settle();
        assertNotNull(checked.data);

        Result<SmsLogin> registered = new Result<>();
        new LoginPhoneModel().loginByPhone(map("phone", phone, "password", "654321"), registered);
        Host.settle();
        assertNotNull(registered.data);

        // Clearing the session first means the final assertion can only pass if this log-in stored
        // the new UUID.
        Account.clear();
        Result<LoginResult> login = new Result<>();
        new LoginModel().login(map("phone", phone, "password", "654321"), login);
        Host.settle();
        assertEquals(login.data.getData().getUuid(), Account.getUUID());
    }
}
