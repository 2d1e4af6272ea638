/*
 * Opens MainActivity on the track tab (index 3) against a server seeded with a bound car and a
 * trip, then checks the LocusReportFragment it hosts. The tab must survive recreation, the last
 * day's points must play and pause, and the custom-range picker must refuse bad ranges before
 * fetching the track again. openTrackTab runs before each test and keeps both the activity
 * controller and the fragment. pick sets the date picker relative to today, and pickOk presses OK
 * and expects a given toast.
 */
package com.jaltato.lexingcar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.amap.api.maps.model.LatLng;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.views.TimeSelectionFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The track tab plays the bound vehicle's track and takes a custom range as TimeSelectionFragment allows. */
@RunWith(RobolectricTestRunner.class)
public class LocusTest {
    static final String SN = "FCE400000005";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    ActivityController<MainActivity> main;
    LocusReportFragment locus;

    @Before
    public void openTrackTab() throws Exception {
        AppTestSupport.boundCarWithTrip(fleet.server, SN, 6);
        Intent intent = new Intent(AppTestSupport.app(), MainActivity.class).putExtra("index", 3);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The track fragment is the first page of the track tab's list; the tests read its fields
        // directly.
        locus = (LocusReportFragment) main.get().mLocusFragment.mData.get(0);
    }

    @Test
    public void theTrackTabStaysWhenTheScreenTurns() {
        // recreate() runs the configuration-change path, so the fragment is looked up again rather
        // than using the reference held from before.
        main.recreate();
        LocusFragment shown = (LocusFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(shown.mData.get(0) instanceof LocusReportFragment);
        // The bottom radio group must still have the track button checked.
        assertEquals(R.id.locus, ((RadioGroup) main.get().findViewById(R.id.switch_pager)).getCheckedRadioButtonId());
    }

    @Test
    public void lastDayTrackPlaysAndPauses() {
        // The five moving points of the last day; the stop is left out.
        AppTestSupport.waitFor(() -> locus.data_mark.size() == 5 && locus.mTrackPlay.isEnabled());
        // All five points come in one entry of data_list.
        assertEquals(1, locus.data_list.size());
        // The start position is kept so the wait below can tell that the marker moved after play.
        LatLng start = locus.moveMarker.getPosition();
        locus.mTrackPlay.performClick();
        assertEquals("暂停", locus.mTrackPlay.getText().toString());
        AppTestSupport.waitFor(() -> !start.equals(locus.moveMarker.getPosition()));
        locus.mTrackPlay.performClick();
        assertEquals("开始", locus.mTrackPlay.getText().toString());
        // Pressing again must leave the marker in the pause state, not merely change the label.
        assertEquals(LocusReportFragment.PAUSE_STATUS, locus.mMarkerStatus);
    }

    @Test
    public void customRangeMustEndAfterItsStartAndSpanAtMostTenDays() {
        AppTestSupport.waitFor(() -> locus.data_mark.size() == 5);
        // Pressing custom shows TimeSelectionFragment; idling the main looper lets its transaction
        // run, so mRootView exists before it is read.
        locus.mTimeSelector.findViewById(R.id.custom).performClick();
        ShadowLooper.idleMainLooper();
        TimeSelectionFragment picker = locus.mTimeSelectionFragment;
        View start = picker.mRootView.findViewById(R.id.start_time);
        View end = picker.mRootView.findViewById(R.id.end_time);
        DatePicker date = picker.mRootView.findViewById(R.id.date_pick);

        // The picked date goes to the selected button (the time of day stays as the picker has it).
        start.performClick();
        // Start and end both set to today: OK must refuse with the equal-times toast.
        pick(date, 0);
        end.performClick();
        pickOk(picker, "结束时间等于开始时间");
        // Moving the end to yesterday puts it before the start.
        pick(date, -1);
        pickOk(picker, "结束时间小于开始时间");
        start.performClick();
        // A start eleven days back with an end of today spans more than ten days.
        pick(date, -11);
        end.performClick();
        pick(date, 0);
        pickOk(picker, "时间间隔不能大于十天");

        // Yesterday to tomorrow: the track is asked for again in the picked range.
        start.performClick();
        pick(date, -1);
        end.performClick();
        pick(date, 1);
        // Clearing the marks lets the wait below see a fresh fetch rather than the five points
        // already loaded.
        locus.data_mark.clear();
        picker.mRootView.findViewById(R.id.ok).performClick();
        AppTestSupport.waitFor(() -> locus.data_mark.size() == 5);
        // After a valid range the picker is removed.
        assertFalse(picker.isAdded());
    }

    /**
     * Offsets today's date by days; Calendar.add rolls over month and year, so -11 near the start
     * of a month still lands on a real date.
     */
    static void pick(DatePicker date, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    static void pickOk(TimeSelectionFragment picker, String refusal) {
        // Resetting first means the assert sees only a toast shown by this OK press; if none was
        // shown, the latest text is null and the assert fails.
        ShadowToast.reset();
        picker.mRootView.findViewById(R.id.ok).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }
}
