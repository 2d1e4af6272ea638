/*
 * Follows a .ufw file that another app shares with OTAToolsActivity. OtherApp serves the file's
 * name and bytes through a content URI. The manifest routes ACTION_SEND to the tool, which offers
 * to save the file, copies it into its OTA directory and lists it on the update tab. Picking the
 * listed file sets the update path, and tapping update with a linked controller creates the OTA
 * manager. The static shared field is how the test hands OtherApp the file to serve.
 */
package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.connectController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.ListView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.fragments.OTAUpdateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/** A .ufw file another app shares is saved into the OTA tool's list and picked for the update. */
@RunWith(RobolectricTestRunner.class)
public class OtaToolTest {
    /**
     * Static because OtherApp is created by Robolectric rather than by the test, so this is its
     * only way to reach the file.
     */
    static File shared;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The other app's file provider: a name and the file's bytes, no path. */
    public static class OtherApp extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row whose display name is the last segment of the URI, so the app learns the
            // file name only from the URI.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI opens the same file read-only; the file must be set before the app reads
            // it.
            return ParcelFileDescriptor.open(shared, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/octet-stream";
        }

        /**
         * The write operations are not used by the share and do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void sharedUfwIsSavedListedAndPickedForTheUpdate() throws Exception {
        shared = folder.newFile("shared");
        // 3000 zero bytes; the size is what later shows the copy is complete.
        Files.write(shared.toPath(), new byte[3000]);
        Robolectric.setupContentProvider(OtherApp.class, "other.app.files");
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://other.app.files/HB-528Y010106.ufw"));
        // The shared intent must resolve to the OTA tool through the manifest's filter, not by
        // naming the class.
        assertEquals(OTAToolsActivity.class.getName(),
                app().getPackageManager().resolveActivity(share, 0).activityInfo.name);

        ActivityController<OTAToolsActivity> controller = Robolectric.buildActivity(OTAToolsActivity.class, share).setup();
        try {
            OTAToolsActivity tool = controller.get();
            // Creating the tool with the share intent opens the save dialog, which shows the name
            // read from the provider.
            assertEquals("HB-528Y010106.ufw", tool.mDialogFileSave.mContent.getText().toString());
            tool.mDialogFileSave.mConfirmBtn.performClick();
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // The copy goes under the parent of the external cache directory plus ota_dir, and
            // keeps the shared name.
            File saved = new File(app().getExternalCacheDir().getParent() + OTAToolsActivity.ota_dir, "HB-528Y010106.ufw");
            assertEquals(3000, saved.length());

            // The update needs a linked controller, so one is linked before the update tab is
            // used.
            connectController("00:11:22:33:AA:BB");
            tool.switch_pager.check(R.id.ota_update);
            OTAUpdateFragment update = tool.mOTAUpdateFragment;
            ListView list = update.mRootView.findViewById(R.id.list_devices);
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // The one row of the update list is the saved file, and picking it sets its absolute
            // path as the update file.
            assertEquals(saved.getAbsolutePath(), update.cur_ota_file_path);
            update.up_date_btn.performClick();
            ShadowLooper.idleMainLooper();
            // the controller's OTA channel has a blank UUID (a hidden value), so it never opens
            assertEquals("初始化中...", ShadowToast.getTextOfLatestToast());
            // The OTA manager is created by the update tap even though the channel never opens.
            assertTrue(tool.mOTAManager != null);
        } finally {
            // Destroyed in finally so the activity and its manager end even when an assertion
            // fails.
            controller.destroy();
        }
    }
}
