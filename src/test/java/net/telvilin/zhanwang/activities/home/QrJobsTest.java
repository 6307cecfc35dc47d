/*
 * Drives the scan screen and the invite screens under Robolectric. A scan is simulated by handing
 * text straight to the ZXingView's result delivery. The tests then check where that text leads: a
 * user's invite code opens exhibitor binding, an exhibitor code with zw_status "1" raises a bind
 * dialog before exhibition details, and other text opens the plain result screen. myCode opens the
 * invite screen, reads its QR bitmap and decodes it with ZXing, so the invite tests scan the exact
 * code another user shows.
 */
package net.telvilin.zhanwang.activities.home;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromHome;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scanning, accepting an invitation and my invite code, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    /**
     * An exhibitor code naming merchant 1, exhibition 3 and exhibitor 7; the test below expects
     * these in the details extras and the stored binding.
     */
    private static final String EXHIBITOR = "{\"zw_status\":\"1\",\"zw_content\":{\"merchantId\":1,\"exhibitionId\":3,"
            + "\"exhibitorId\":7,\"coverImages\":\"zwmds/merchant/1.png\",\"exposition\":\"A01\",\"vip\":\"0\",\"collection\":false}}";

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /** The scanner as Home opens it, for the user with that phone. */
    private static QrCodeActivity scanner(String phone) throws Exception {
        // Logs in with that phone and opens the scanner through Home's iv_scan entry.
        return fromHome(phone, R.id.iv_scan, QrCodeActivity.class);
    }

    private static void scan(QrCodeActivity scanner, String text) {
        ((ZXingView) scanner.findViewById(R.id.zxingview)).deliverResult(text);
        Host.settle();
    }

    /** The invite code the user with that phone shows, decoded from its bitmap. */
    private static String myCode(String phone) throws Exception {
        QrCodeActivity scanner = scanner(phone);
        // The view with id iv_flash on the scanner is what leads to InviteActivity.
        scanner.findViewById(R.id.iv_flash).performClick();
        InviteActivity invite = follow(InviteActivity.class);
        // Waits 300 ms in real time before settling, so the QR image is in place when the bitmap
        // is read.
        Thread.sleep(300);
        Host.settle();
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Copies the ARGB pixels into an array for ZXing's luminance source. QRCodeReader throws
        // NotFoundException if no code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static ExhibitorsBindingActivity scanInvite(String phone, String code) throws Exception {
        QrCodeActivity scanner = scanner(phone);
        scan(scanner, code);
        // The scanner finishes itself once it has routed the scanned text.
        assertTrue(scanner.isFinishing());
        return follow(ExhibitorsBindingActivity.class);
    }

    @Test
    public void myInviteCodeIsAQrCodeOfMyProfile() throws Exception {
        String code = myCode("13900000000");

        // The code is pretty-printed JSON with a space after each colon, so these substring checks
        // depend on that spacing.
        assertTrue(code.contains("\"zw_status\": \"0\""));
        assertTrue(code.contains("\"phone\": \"13900000000\""));
        assertTrue(code.contains("\"merchantName\": \"上海华彩展览器材有限公司\""));
    }

    @Test
    public void scannedInviteIsAcceptedOnce() throws Exception {
        String code = myCode("13900000000");
        // The user with phone 13800000000 scans the code shown by 13900000000, and the binding
        // screen shows the inviter's nickname.
        ExhibitorsBindingActivity binding = scanInvite("13800000000", code);
        assertEquals("昵称:李娜", text(binding, R.id.tv_name));
        assertEquals(View.VISIBLE, binding.findViewById(R.id.tv_invitation).getVisibility());

        click(binding, R.id.tv_invitation);
        assertEquals(View.VISIBLE, binding.findViewById(R.id.tv_success).getVisibility());
        assertEquals(View.GONE, binding.findViewById(R.id.tv_invitation).getVisibility());
        // Accepting stores the invite under userId 1 with parentId 2.
        assertEquals(2, Seed.row("invites", "userId", 1).get("parentId").getAsInt());

        ExhibitorsBindingActivity again = scanInvite("13800000000", code);
        // Scanning the same code again opens the binding already in its success state.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_success).getVisibility());
    }

    /** Accepting while the network is lost: the loading dialog closes and the offer stays. */
    @Test
    public void acceptingWithoutNetworkClosesTheLoadingDialog() throws Exception {
        ExhibitorsBindingActivity binding = scanInvite("13800000000", myCode("13900000000"));
        // Only the accept click runs offline. The loading dialog must close anyway, and the accept
        // button must remain.
        try (AutoCloseable off = offline()) {
            click(binding, R.id.tv_invitation);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, binding.findViewById(R.id.tv_invitation).getVisibility());
    }

    @Test
    public void inviteOfAnotherCompanyIsRefusedWhenAnInviterExists() throws Exception {
        // Here 13700000000 scans 13800000000's code, while its own invite row already points to
        // parent 2, so the accept is refused.
        String code = myCode("13800000000");
        ExhibitorsBindingActivity binding = scanInvite("13700000000", code);
        click(binding, R.id.tv_invitation);

        assertEquals("您已经接受其他公司邀请，请到个人中心我的邀请查看!", toast());
        // The refusal leaves the existing parentId of 2 unchanged.
        assertEquals(2, Seed.row("invites", "userId", 3).get("parentId").getAsInt());
    }

    @Test
    public void exhibitorCodeBindsOnlyWithConsentAndOpensTheExhibitorEitherWay() throws Exception {
        QrCodeActivity scanner = scanner("13800000000");
        scan(scanner, EXHIBITOR);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the bind dialog still opens the exhibitor's details, with data_id 7 and
        // merchantId 1, but stores no merchantUsers row.
        Host.settle();
        Intent details = next();
        assertEquals(ExhibitionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(7, details.getIntExtra("data_id", 0));
        assertEquals(1, details.getIntExtra("merchantId", 0));
        assertNull(Seed.row("merchantUsers", "userId", 1));

        scanner = scanner("13800000000");
        scan(scanner, EXHIBITOR);
        // Confirming the same dialog binds user 1 to exhibition 3 before the details open.
        confirm();
        assertEquals(ExhibitionDetailsActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(3, Seed.row("merchantUsers", "userId", 1).get("exhibitionId").getAsInt());
    }

    @Test
    public void plainTextIsShownAsItIs() throws Exception {
        QrCodeActivity scanner = scanner("13800000000");
        // Text that is not a code the app recognises opens the plain result screen with the text
        // unchanged.
        scan(scanner, "http://plain.example/abc");
        QrCodeResultActivity result = follow(QrCodeResultActivity.class);

        assertEquals("http://plain.example/abc", text(result, R.id.tv));
    }

    @Test
    public void textThatOnlyMentionsTheStatusIsShownAsItIs() throws Exception {
        QrCodeActivity scanner = scanner("13800000000");
        // Merely containing "zw_status" is not enough; text that is not valid JSON falls through
        // to the plain result screen.
        scan(scanner, "zw_status: not a code");
        QrCodeResultActivity result = follow(QrCodeResultActivity.class);

        assertEquals("zw_status: not a code", text(result, R.id.tv));
    }
}
