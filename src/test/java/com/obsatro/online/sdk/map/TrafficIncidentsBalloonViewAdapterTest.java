/*
 * Checks the text written by the default traffic-incident balloon adapter. Balloons are built from
 * JSON through the poi and flow converters. Each balloon is run through onCreateView and then
 * onBindView, and the text view with id text is read. The magnitude and road-coverage formatters
 * are tested directly on the application context. A last test covers the plain text balloon on a
 * marker.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlowsModelDataConverter;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoisModelDataConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrafficIncidentsBalloonViewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Create then bind, as a list or map view would call them. The marker is null, so the default
     * adapter must work from the balloon alone.
     */
    private String balloonText(TrafficIncidentsMapBalloon balloon) {
        TrafficIncidentsBalloonViewAdapter adapter = new TrafficIncidentsBalloonViewAdapter.Default();
        View view = adapter.onCreateView(parent, null, balloon);
        adapter.onBindView(view, null, balloon);
        return ((TextView) view.findViewById(R.id.text)).getText().toString();
    }

    private static TrafficIncidentsMapBalloon pois(String json) {
        return TrafficIncidentsMapBalloon.ofPois(new TrafficIncidentPoisModelDataConverter().toObj(json));
    }

    private static TrafficIncidentsMapBalloon flows(String json) {
        return TrafficIncidentsMapBalloon.ofFlows(new TrafficIncidentFlowsModelDataConverter().toObj(json));
    }

    @Test
    public void poiBalloonShowsTheFirstPoisDescriptionAndDelay() {
        // Only the first poi is shown: 300 s of delay reads as 5 min, and the second poi is
        // ignored.
        assertEquals("Accident Delay: 5 min",
                balloonText(pois("[{\"description\":\"Accident\",\"delay\":300},{\"description\":\"Jam\"}]")));
        // With no description the text starts at Delay:, and a missing delay reads unknown.
        assertEquals("Delay: unknown", balloonText(pois("[{}]")));
    }

    @Test
    public void flowBalloonShowsTheFirstFlowsCoverageRoadTypeAndMagnitude() {
        // Only the first flow is used. full becomes Both directions, the road type is lower-cased,
        // and magnitude 3 reads major.
        assertEquals("Both directions, motorway major traffic", balloonText(
                flows("[{\"trafficRoadCoverage\":\"full\",\"roadType\":\"Motorway\",\"magnitude\":3},{}]")));
        // With every field missing, coverage adds nothing and no road type is written, leaving
        // only the unknown magnitude.
        assertEquals("unknown traffic", balloonText(flows("[{}]")));
    }

    @Test
    public void emptyPoiListTakesTheFlowBranchAndWritesNothing() {
        // An empty poi list is handled as a flow balloon with no first flow, so the text stays
        // empty.
        assertEquals("", balloonText(TrafficIncidentsMapBalloon.ofPois(Collections.emptyList())));
    }

    @Test
    public void magnitudesHaveTheirLabels() {
        TrafficIncidentsBalloonViewAdapter.MagnitudeFormatter formatter =
                new TrafficIncidentsBalloonViewAdapter.MagnitudeFormatter(context);

        assertEquals("minor", formatter.format(Optional.of(1)));
        assertEquals("moderate", formatter.format(Optional.of(2)));
        assertEquals("major", formatter.format(Optional.of(3)));
        // 4 has its own label, undefined. 0, anything above 4 and an absent value all fall back to
        // unknown.
        assertEquals("undefined", formatter.format(Optional.of(4)));
        assertEquals("unknown", formatter.format(Optional.of(0)));
        assertEquals("unknown", formatter.format(Optional.of(5)));
        assertEquals("unknown", formatter.format(Optional.absent()));
    }

    @Test
    public void onlyKnownCoveragesHaveALabel() {
        TrafficIncidentsBalloonViewAdapter.TrafficRoadCoverageFormatter formatter =
                new TrafficIncidentsBalloonViewAdapter.TrafficRoadCoverageFormatter(context);

        // Each label ends in ", " so it can be put in front of the rest of the flow line.
        assertEquals("One direction, ", formatter.format(Optional.of("one_side")));
        assertEquals("Both directions, ", formatter.format(Optional.of("full")));
        // An unlisted value such as half gives an empty string, the same as an absent one.
        assertEquals("", formatter.format(Optional.of("half")));
        assertEquals("", formatter.format(Optional.absent()));
    }

    @Test
    public void delaysAreShownInHoursAndMinutesOrSeconds() {
        assertEquals("Delay: 45 s", balloonText(pois("[{\"delay\":45}]")));
        // 119 s is just under two minutes and shows as 1 min, so leftover seconds are dropped, not
        // rounded.
        assertEquals("Delay: 1 min", balloonText(pois("[{\"delay\":119}]")));
        assertEquals("Delay: 1 h", balloonText(pois("[{\"delay\":3600}]")));
        // 7500 s is 2 h (7200 s) plus 300 s, which is 5 min. 3600 s above leaves no minutes, so
        // only hours are shown.
        assertEquals("Delay: 2 h 5 min", balloonText(pois("[{\"delay\":7500}]")));
    }

    @Test
    public void textBalloonShowsTheMarkersText() {
        TextBalloonViewAdapter adapter = new TextBalloonViewAdapter();
        MarkerImpl marker = new MarkerImpl();
        BaseMarkerBalloon balloon = BaseMarkerBalloon.ofText("Amsterdam Centraal");

        View view = adapter.onCreateView(parent, marker, balloon);
        adapter.onBindView(view, marker, balloon);

        assertEquals("Amsterdam Centraal", ((TextView) view.findViewById(R.id.text)).getText().toString());
    }
}
