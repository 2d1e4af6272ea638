package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.UILoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An electronic fence added from the car tab's "more" page, read back from the fleet API and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {
    static final String SN = "FCE400000006";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void fenceAddedAndReadBack() throws Exception {
        ElectronicFenceActivity fences = openFenceList();

        // Robolectric does not start the form. The intent it would have launched is taken, and the
        // activity is built from it.
        fences.mCreateFenceBtn.performClick();
        ShadowActivity.IntentForResult add = shadowOf(fences).getNextStartedActivityForResult();
        AddFenceActivity form = Robolectric.buildActivity(AddFenceActivity.class, add.intent).setup().get();
        // An empty name is refused first; only the toast is checked here.
        form.mAddFence.performClick();
        assertEquals("电子围栏名字不能为空", ShadowToast.getTextOfLatestToast());
        // The map's first location fix places the fence; the name is typed.
        Location here = new Location("gps");
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        form.onMyLocationChange(here);
        form.mFenceNameInPut.setText("家");
        // The out-of-fence alarm chosen here is what the list later shows as the alarm type.
        form.mCheckWarning.check(R.id.out_fence);
        form.mAddFence.performClick();
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals("电子围栏添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AddFenceActivity.ADD_FENCE_RESULT_CODE, shadowOf(form).getResultCode());

        // The list reloads: the fence comes back from the fleet API with its address.
        shadowOf(fences).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.SUCCESS);
        assertEquals(1, fences.fenceId.length);
        assertEquals("家", fences.allRegionList.get(0).getFenceName());
        assertEquals("出围栏", fences.allRegionList.get(0).getAlarmType());
        // The latitude of the fix comes back unchanged from the fleet API, to within 1e-9.
        assertEquals(39.90, fences.allRegionList.get(0).getPoint().getLatitude(), 1e-9);

        // A long press deletes it on the fleet API; the list is then empty.
        fences.mFenceList.measure(0, 0);
        fences.mFenceList.layout(0, 0, 480, 800);
        fences.mFenceList.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty list after deleting shows that the delete reached the fleet API and the reload
        // found nothing.
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.EMPTY_DATA);
        assertEquals("删除围栏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterDeletingTheFirstOfTwoFencesTappingTheOtherOpensIt() throws Exception {
        // With two fences listed, the user deletes the first, then taps the one left: its own edit screen opens.
        ElectronicFenceActivity fences = openFenceList();
        // The expected count lets each add wait for its own reload rather than the state left by
        // the add before.
        addFence(fences, "家", 39.90, 1);
        addFence(fences, "公司", 39.95, 2);
        // The second fence's name is kept now, because the rows shift up once the first is gone.
        String left = fences.listData.get(1).getFenceName();

        // Rows are found by their text, not their position, so the check holds whichever order the
        // fleet API lists them in.
        rowShowing(fences, fences.listData.get(0).getFenceName()).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "删除围栏成功".equals(ShadowToast.getTextOfLatestToast()));
        rowShowing(fences, left).performClick();
        Intent edit = shadowOf(fences).getNextStartedActivityForResult().intent;
        AddFenceActivity form = Robolectric.buildActivity(AddFenceActivity.class, edit).setup().get();
        // The edit form must open with the remaining fence's name, not with the fence that used to
        // sit at that position.
        assertEquals(left, form.mFenceNameInPut.getText().toString());
    }

    /** A bound user opens the fence list from the car tab's "more" page; it is empty. */
    ElectronicFenceActivity openFenceList() {
        fleet.server.addTerminal(SN, "电动车", "HB521", 0, "");
        AppTestSupport.login();
        AppTestSupport.bindDevice(SN);
        MoreActivity more = open(tapCarTab(AppTestSupport.carTab(), 14));
        more.findViewById(R.id.net_dianziweilan).performClick();
        ElectronicFenceActivity fences = next(more);
        // A fresh terminal has no fences, so the list settles on EMPTY_DATA before any add.
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.EMPTY_DATA);
        return fences;
    }

    /** The user adds a fence through the add screen (the map's fix places it, the name is typed); the list reloads with it. */
    static void addFence(ElectronicFenceActivity fences, String name, double lat, int listed) {
        fences.mCreateFenceBtn.performClick();
        ShadowActivity.IntentForResult add = shadowOf(fences).getNextStartedActivityForResult();
        AddFenceActivity form = Robolectric.buildActivity(AddFenceActivity.class, add.intent).setup().get();
        Location here = new Location("gps");
        here.setLatitude(lat);
        here.setLongitude(116.40);
        form.onMyLocationChange(here);
        form.mFenceNameInPut.setText(name);
        form.mAddFence.performClick();
        AppTestSupport.waitFor(form::isFinishing);
        shadowOf(fences).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.SUCCESS && fences.listData.size() == listed);
    }

    /** The list as laid out on screen: the row that shows this fence name. */
    static View rowShowing(ElectronicFenceActivity fences, String name) {
        // Same as in the first test: without a layout pass the list has no children to search.
        fences.mFenceList.measure(0, 0);
        fences.mFenceList.layout(0, 0, 480, 800);
        for (int i = 0; i < fences.mFenceList.getChildCount(); i++) {
            View row = fences.mFenceList.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.safe_area_name)).getText().toString())) {
                return row;
            }
        }
        // Fails with the missing name instead of returning null.
        throw new AssertionError("no row shows " + name);
    }
}
