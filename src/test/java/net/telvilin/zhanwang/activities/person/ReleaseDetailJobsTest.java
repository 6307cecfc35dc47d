/*
 * Drives the exhibitor detail page in Robolectric against a local test server, then reads the
 * server's seed tables back to check what a save wrote. One test runs the full edit cycle. The
 * title button switches between 编辑 (edit) and 完成 (done), the image editor hands its list back
 * through an activity result, and a second title tap saves images, nature and requirement
 * together. The other test cuts the network during that save and checks that the upload progress
 * dialog still ends up dismissed.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean.Images;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** My exhibitor page with its edit mode, as user 2, on exhibitor 2 (booth 1A02, one image). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDetailJobsTest {

    /**
     * Application context, used only to build the explicit intents that open the page.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started before the seed reset and login, so each test begins from the same
        // seeded rows with the same phone logged in.
        Host.server();
        Seed.reset();
        logIn("13900000000");
    }

    @Test
    public void theEditModeSavesImagesNatureAndRequirementTogether() throws Exception {
        // data_id selects exhibitor 2, the row later read back from the seed; the exhibition and
        // merchant ids are passed along but no assertion reads them.
        ReleaseDetailActivity page = open(ReleaseDetailActivity.class, new Intent(app, ReleaseDetailActivity.class)
                .putExtra("data_id", 2).putExtra("exhibitionId", 3).putExtra("merchantId", 1));
        View screen = page.getWindow().getDecorView();
        assertEquals("1A02", text(screen, R.id.tv_exposition));
        assertEquals("编辑", text(screen, R.id.title_right));
        // Outside edit mode the image edit link is hidden, so it can only be reached after the
        // first title tap.
        assertEquals(View.GONE, page.findViewById(R.id.tv_imgs_edit).getVisibility());

        click(page, R.id.title_right);
        assertEquals("完成", text(screen, R.id.title_right));
        click(page, R.id.tv_imgs_edit);
        // The image editor is opened for a result, and the test answers that request itself
        // instead of driving the editor.
        IntentForResult photos = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PhotosActivity.class.getName(), photos.intent.getComponent().getClassName());
        List<Images> edited = new ArrayList<>();
        // The returned list holds one entry with only the first field set and one with only a
        // path; after the save, just the path survives as the stored single image.
        edited.add(new Images("1", ""));
        edited.add(new Images("", "zwmds/exhibitor/2-new.png"));
        shadowOf(page).receiveResult(photos.intent, Activity.RESULT_OK, new Intent().putExtra("img_result", (Serializable) edited));
        ((Spinner) page.findViewById(R.id.tv_nature)).setSelection(1);
        ((TextView) page.findViewById(R.id.tv_specification)).setText("寻找灯光设计合作");
        // Lets pending work run, so the returned images and the form edits are in place before the
        // save tap.
        Host.settle();

        click(page, R.id.title_right);
        assertEquals("编辑", text(screen, R.id.title_right));
        JsonObject exhibitor = Seed.row("exhibitors", "exhibitorId", 2);
        JsonArray images = exhibitor.getAsJsonArray("images");
        assertEquals(1, images.size());
        assertEquals("zwmds/exhibitor/2-new.png", images.get(0).getAsString());
        // Spinner position 1 is stored as nature "2".
        assertEquals("2", exhibitor.get("nature").getAsString());
        assertEquals("寻找灯光设计合作", exhibitor.get("requirement").getAsString());
    }

    @Test
    public void aSaveWithoutNetworkClosesItsUploadWait() throws Exception {
        ReleaseDetailActivity page = open(ReleaseDetailActivity.class, new Intent(app, ReleaseDetailActivity.class)
                .putExtra("data_id", 2).putExtra("exhibitionId", 3).putExtra("merchantId", 1));
        click(page, R.id.title_right);
        // The network is cut only around the save tap, so the page loaded its data while online.
        try (AutoCloseable off = Ui.offline()) {
            click(page, R.id.title_right);
        }
        // The latest dialog must be the upload progress dialog (上传数据中...) and must be closed after
        // the failed request, so a lost network does not leave the page blocked behind it.
        assertEquals("上传数据中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
