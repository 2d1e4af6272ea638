package com.jaltato.lexingcar.activitys;

import static com.jaltato.lexingcar.AppTestSupport.next;
import static com.jaltato.lexingcar.AppTestSupport.open;
import static com.jaltato.lexingcar.AppTestSupport.tapCarTab;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.UILoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trips the fleet API keeps, listed from the car tab, and one trip's track drawn and played. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryTest {
    static final String SN = "FCE400000007";
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void tripsListedAndATripPlayed() throws Exception {
        AppTestSupport.boundCarWithTrip(fleet.server, SN, 5);
        // A trip of the day before, listed after it.
        fleet.server.reportPosition(SN, 39.80, 116.40, 20, System.currentTimeMillis() - 86_400_000L);
        fleet.server.reportPosition(SN, 39.81, 116.40, 0, System.currentTimeMillis() - 86_340_000L);
        ItineraryReportActivity report = open(tapCarTab(AppTestSupport.carTab(), 7));
        // The trips come without addresses: the app looks each up (AMap's stand-in answers with the point,
        // the app drops its first three characters).
        AppTestSupport.waitFor(() -> report.mUILoader.mCurrentStatus == UILoader.UIStatus.SUCCESS);
        assertEquals(2, report.mAdapter.getItemCount());
        // Children exist only after layout; 1080×1920 leaves room for both rows.
        report.mItineraryList.layout(0, 0, 1080, 1920);
        // Four legs of 0.001° latitude, about 111 m each.
        assertEquals("0.445km", ((TextView) report.mItineraryList.getChildAt(0).findViewById(R.id.total_mileage)).getText().toString());
        // The day-before trip starts at 39.800000,116.400000. Dropping the first three characters
        // leaves this text, trailing space included.
        assertEquals("800000,116.400000 ", ((TextView) report.mItineraryList.getChildAt(1).findViewById(R.id.start_address)).getText().toString());
        assertEquals("810000,116.400000 ", ((TextView) report.mItineraryList.getChildAt(1).findViewById(R.id.end_address)).getText().toString());
        report.mItineraryList.getChildAt(0).performClick();

        ItineraryDetailsActivity detail = next(report);
        // The moving points of the trip, drawn and ready to play.
        AppTestSupport.waitFor(() -> detail.data_mark.size() == 4);
        // The start is read only after the points are drawn, so any later change of position comes
        // from playback.
        LatLng start = detail.moveMarker.getPosition();
        detail.mTrackPlay.performClick();
        assertEquals("暂停", detail.mTrackPlay.getText().toString());
        // Playback moves the marker as time runs; leaving its start shows it is playing.
        AppTestSupport.waitFor(() -> !start.equals(detail.moveMarker.getPosition()));
        // A second tap pauses, and the label toggles back.
        detail.mTrackPlay.performClick();
        assertEquals("开始", detail.mTrackPlay.getText().toString());
    }
}
