/*
 * Robolectric test of the dashcam file browser, with the device's storage replaced by a temporary
 * folder. The folder holds a.mp4 (2048 bytes), b.mp4 (4096) and events/c.mp4 (1024). Opening
 * RecordMainActivity starts FileListActivity, whose list shows a, b and the events folder in that
 * order. The test downloads b, deletes a, plays b and opens the folder. It then goes up twice to
 * reach the root-directory toast. The intent that started each activity is captured and checked,
 * and the row helper forces a layout before reading a row because the list changes between steps.
 */
package com.ralranix.ride.test;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The car tab's dashcam item lists the device's files; one is downloaded, one deleted, one played and a folder opened. */
@RunWith(RobolectricTestRunner.class)
public class DashcamTest {
    /**
     * JUnit creates and deletes this folder around the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesAreListedOneDownloadedOneDeletedOnePlayedAndAFolderOpened() throws Exception {
        Files.write(folder.newFile("a.mp4").toPath(), new byte[2048]);
        Files.write(folder.newFile("b.mp4").toPath(), new byte[4096]);
        Files.write(new File(folder.newFolder("events"), "c.mp4").toPath(), new byte[1024]);
        // The property is set before the activity is built so the listing comes from this folder.
        System.setProperty("lexingcar.dashcam", folder.getRoot().getPath());
        // Robolectric denies runtime permissions unless they are granted on the shadow
        // application, so all four are granted before launch.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        Robolectric.buildActivity(RecordMainActivity.class).setup();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // one found; otherwise a later poll would see null and lose it.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(FileListActivity.class.getName(), next.get().getComponent().getClassName());
        // Building with the captured intent gives FileListActivity the same extras the app sent.
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, next.get()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The count is 3 because c.mp4 sits inside events and is not listed at the root.
        assertEquals(3, rv.getAdapter().getItemCount());

        // Row 1 is b.mp4, as the 4096-byte copy below shows.
        row(rv, 1).findViewById(R.id.bt_down_load).performClick();
        TextView info = list.findViewById(R.id.tv_info);
        waitFor(() -> info.getText().toString().startsWith("下载成功"));
        // The download lands in the public Downloads folder under nvpdownload with the same name,
        // and its length must match b.mp4's 4096 bytes.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "nvpdownload/b.mp4");
        assertEquals(4096, copy.length());

        // Row 0 is a.mp4. After it is deleted the count drops from 3 to 2, and b.mp4 becomes row 0
        // while events becomes row 1.
        row(rv, 0).findViewById(R.id.bt_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertFalse(new File(folder.getRoot(), "a.mp4").exists());
        assertTrue(new File(folder.getRoot(), "b.mp4").exists());

        row(rv, 0).findViewById(R.id.bt_play).performClick();
        AtomicReference<Intent> play = new AtomicReference<>();
        waitFor(() -> play.updateAndGet(i -> i != null ? i : shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(VideoActivity.class.getName(), play.get().getComponent().getClassName());
        // The play intent carries the file's name, not its path, as videoTitle.
        assertEquals("b.mp4", play.get().getStringExtra("videoTitle"));

        // The folder's row shows its name and its Open, which lists the folder.
        TextView dir = row(rv, 1).findViewById(R.id.tv_file_name);
        // isShown requires the view and its ancestors to be visible, so the row really displays
        // the folder's name and Open button.
        assertTrue(dir.isShown() && row(rv, 1).findViewById(R.id.bt_open).isShown());
        assertEquals("events", dir.getText().toString());
        row(rv, 1).findViewById(R.id.bt_open).performClick();
        // Inside events only c.mp4 is listed.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("c.mp4", ((TextView) row(rv, 0).findViewById(R.id.tv_file_name)).getText().toString());
        list.findViewById(R.id.bt_up).performClick();
        // The first Up returns to the root, and this second one, already at the root, only shows
        // the toast.
        list.findViewById(R.id.bt_up).performClick();
        assertEquals("已经是根目录了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call measures and lays out the list at 1080 by 1920 so view holders match the adapter's
     * current items; without a layout pass, findViewHolderForAdapterPosition gives null.
     */
    private static android.view.View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
