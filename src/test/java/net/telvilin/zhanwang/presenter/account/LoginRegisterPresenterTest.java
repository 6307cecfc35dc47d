/*
 * Attaches a dynamic proxy as the presenter's LoginRegisterView, so every view callback lands in
 * told as its method name and first argument. Each test reads the view's reaction from there after
 * Host.settle(). Refused registrations leave told empty and are checked through Ui.toast()
 * instead, and stored users through Seed.row. Seed.reset runs before each test, so the
 * already-registered phone and both lists come from the seed.
 */
package net.telvilin.zhanwang.presenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.server.ApiServer;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;
import net.telvilin.zhanwang.view.LoginRegisterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The presenter calls no screen makes, each handing the server's answer to its view. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterPresenterTest {

    private ApiServer server;
    private LoginRegisterPresenter presenter;
    /** What the view was told: callback name -> its argument (null when it has none). */
    private final Map<String, Object> told = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        Seed.reset();
        presenter = new LoginRegisterPresenter();
        // The handler returns null for every call, which suits void callbacks. A view method with
        // a primitive return type would throw NullPointerException through the proxy.
        presenter.attachView((LoginRegisterView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginRegisterView.class}, (view, method, args) -> {
                    // Only the first argument is kept, and a callback told twice keeps its latest
                    // argument in its original position.
                    told.put(method.getName(), args == null ? null : args[0]);
                    return null;
                }));
    }

    private void register(String phone, String password, String code) {
        // Clearing told first lets each call's assertions see only what that registration caused.
        told.clear();
        presenter.register(phone, password, code);
        Host.settle();
    }

    @Test
    public void phoneRegistersWithTheSmsCodeItWasSent() throws Exception {
        String phone = "13722223333";
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("pre_phone", "86");
        sms.put("type", "1");
        presenter.sendCode(sms);
        Host.settle();

        register(phone, "abc12345", server.smsCode(phone));
        assertTrue(told.containsKey("onRegisterSuccess"));
        assertEquals("abc12345", Seed.row("users", "phone", phone).get("password").getAsString());
    }

    @Test
    public void shortPasswordOrNoCodeIsRefusedAndATakenPhoneOrWrongCodeFails() throws Exception {
        // A seven-character password is refused with pwd_not_empty, while the eight-character one
        // used elsewhere passes. An empty code is refused with smscode_not_empty.
        register("13733334444", "abc1234", "1234");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pwd_not_empty), Ui.toast());
        register("13733334444", "abc12345", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.smscode_not_empty), Ui.toast());
        // Neither refusal reached the view or wrote a users row.
        assertTrue(told.isEmpty());
        assertNull(Seed.row("users", "phone", "13733334444"));

        // No code was sent to this phone, so the server answers with its wrong-code message. The
        // seeded phone then fails as already registered.
        register("13733334444", "abc12345", "1234");
        assertEquals("验证码错误", told.get("onRegisterFailed"));
        register("13800000000", "abc12345", "1234");
        assertEquals("该手机号已注册", told.get("onRegisterFailed"));
    }

    @Test
    public void identityAndIndustryListsReachTheView() {
        presenter.getIdCardsList();
        presenter.getIndestryList();
        Host.settle();

        List<String> identities = new ArrayList<>();
        for (Object o : (List<?>) told.get("getIdentitySuccess")) {
            identities.add(((IdentityList.DataBean) o).getName());
        }
        assertEquals("[采购商, 参展商, 服务商, 主办方, 其他]", identities.toString());
        List<String> industries = new ArrayList<>();
        for (Object o : (List<?>) told.get("getIndustrySuccess")) {
            industries.add(((IndustryList.DataBean) o).getId() + " " + ((IndustryList.DataBean) o).getName());
        }
        // The ids run 1, 2, 4, 3, so the assertion pins the order the server returns, not an order
        // by id.
        assertEquals("[1 家居建材, 2 照明灯饰, 4 礼品工艺, 3 电子电器, 5 汽车配件, 6 机械设备]", industries.toString());
    }
}
