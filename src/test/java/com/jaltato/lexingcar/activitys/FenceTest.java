package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.location.Location;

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

/** D6: an electronic fence added from the car tab's "more" page, read back from the fleet API and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {
    static final String SN = "FCE400000006";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void fenceAddedAndReadBack() throws Exception {
        fleet.server.addTerminal(SN, "电动车", "HB521", 0, "");
        AppTestSupport.login();
        AppTestSupport.bindDevice(SN);
        MoreActivity more = open(tapCarTab(AppTestSupport.carTab(), 14));
        more.findViewById(R.id.net_dianziweilan).performClick();
        ElectronicFenceActivity fences = next(more);
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.EMPTY_DATA);

        fences.mCreateFenceBtn.performClick();
        ShadowActivity.IntentForResult add = shadowOf(fences).getNextStartedActivityForResult();
        AddFenceActivity form = Robolectric.buildActivity(AddFenceActivity.class, add.intent).setup().get();
        form.mAddFence.performClick();
        assertEquals("电子围栏名字不能为空", ShadowToast.getTextOfLatestToast());
        // The map's first location fix places the fence; the name is typed.
        Location here = new Location("gps");
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        form.onMyLocationChange(here);
        form.mFenceNameInPut.setText("家");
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
        assertEquals(39.90, fences.allRegionList.get(0).getPoint().getLatitude(), 1e-9);

        // A long press deletes it on the fleet API; the list is then empty.
        fences.mFenceList.measure(0, 0);
        fences.mFenceList.layout(0, 0, 480, 800);
        fences.mFenceList.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> fences.mUiLoader.mCurrentStatus == UILoader.UIStatus.EMPTY_DATA);
        assertEquals("删除围栏成功", ShadowToast.getTextOfLatestToast());
    }
}
