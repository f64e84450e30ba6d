/*
 * Turns a traffic incident balloon into text for the balloon view. Default fills the text view
 * from the points of interest when the balloon has any, otherwise from the flows.
 * TrafficFlowFormatter joins the road type with the outputs of TrafficRoadCoverageFormatter and
 * MagnitudeFormatter. Every formatter keeps the Context it was built with, reads its labels from
 * string resources and turns an absent Optional field into a fallback string.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.util.AndroidStringFormatter;
import com.obsatro.online.sdk.common.util.TimeLengthFormatter;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

/**
 * @hide
 */

public abstract class TrafficIncidentsBalloonViewAdapter extends MapBalloonViewAdapter<TrafficIncidentsMapBalloon>{

    /**
     * Kept abstract so each concrete adapter chooses the layout for a given map point and balloon;
     * Default always returns the plain balloon layout.
     */
    @Override
    protected abstract int getLayout(final MapPoint mapPoint, final TrafficIncidentsMapBalloon mapBalloon);

    @Override
    public View onCreateView(final ViewGroup parent, final MapPoint mapPoint, final TrafficIncidentsMapBalloon mapBalloon) {
        return super.onCreateView(parent, mapPoint, mapBalloon);
    }


    public static class Default extends TrafficIncidentsBalloonViewAdapter {

        @Override
        protected int getLayout(final MapPoint mapPoint, final TrafficIncidentsMapBalloon mapBalloon) {
            return R.layout.balloon_layout;
        }

        @Override
        public void onBindView(final View view, final MapPoint mapPoint, final TrafficIncidentsMapBalloon mapBalloon) {
            // Base binding runs first, so the incident text set afterwards is the last value this
            // call gives the text view.
            super.onBindView(view, mapPoint, mapBalloon);

            final TextView descriptionView = view.findViewById(R.id.text);

            final Context context = descriptionView.getContext();

            // isPois is true only for a non-null, non-empty POI list, so a balloon from ofFlows
            // always takes the flow branch; in either branch the list goes through FuncUtils.first
            // before a formatter is applied.
            if (mapBalloon.isPois()) {
                FuncUtils.apply(FuncUtils.first(mapBalloon.getPois()), poi -> applyPoi(descriptionView, context, poi));
            } else {
                FuncUtils.apply(FuncUtils.first(mapBalloon.getFlows()), flow -> applyFlow(descriptionView, context, flow));
            }
        }

        private static void applyPoi(final TextView descriptionView, final Context context, final TrafficIncidentPoi poi) {
            descriptionView.setText(new TrafficIncidentPoiFormatter(context).format(poi));
        }

        private static void applyFlow(final TextView descriptionView, final Context context, final TrafficIncidentFlow flow) {
            descriptionView.setText(new TrafficFlowFormatter(context).format(flow));
        }
    }

    public static class TrafficIncidentPoiFormatter implements AndroidStringFormatter<TrafficIncidentPoi> {

        private final Context context;

        public TrafficIncidentPoiFormatter(final Context context) {
            this.context = context;
        }

        @Override
        public String format(final TrafficIncidentPoi value) {
            // Joins the description plus a space (an empty string when absent), the delay prefix,
            // then the formatted delay or the unknown-delay label; e.g. description "Jam" with no
            // delay gives "Jam" + space + prefix + unknown label.
            return value.getDescription().transform(this::descriptionText).or("")
                    + context.getString(R.string.traffic_delay_prefix)
                    + value.getDelay().transform(this::delayText).or(context.getString(R.string.unknown_delay_label));
        }

        private String delayText(final Integer seconds) {
            // Delay seconds arrive as Integer and are widened to long for TimeLengthFormatter, so
            // 90 is passed as 90L.
            return new TimeLengthFormatter(context).format(seconds.longValue());
        }

        private String descriptionText(final String incident) {
            return incident + context.getString(R.string.space);
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    public static class TrafficFlowFormatter implements AndroidStringFormatter<TrafficIncidentFlow> {

        private final Context context;

        public TrafficFlowFormatter(final Context context) {
            this.context = context;
        }

        @Override
        public String format(final TrafficIncidentFlow value) {
            // Order is coverage label, lower-cased road type with a trailing space (or the empty
            // route type label), magnitude label, then the suffix; e.g. no coverage, road type
            // "MOTORWAY" and magnitude 2 give the empty string label + "motorway" + space +
            // moderate label + suffix.
            return new TrafficRoadCoverageFormatter(context).format(value.getTrafficRoadCoverage())
                    + value.getRoadType().transform(this::roadTypeLabel).or(context.getString(R.string.empty_route_type))
                    + new MagnitudeFormatter(context).format(value.getMagnitude())
                    + context.getString(R.string.traffic_flow_label_sufix);
        }

        private String roadTypeLabel(final String roadType) {
            // toLowerCase without a Locale converts using the device's default locale.
            return roadType.toLowerCase() + context.getString(R.string.space);
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    public static class TrafficRoadCoverageFormatter implements AndroidStringFormatter<Optional<String>> {

        public static final String ONE_SIDE = "one_side";
        public static final String FULL = "full";

        private final Context context;

        TrafficRoadCoverageFormatter(final Context context) {
            this.context = context;
        }

        @Override
        public String format(final Optional<String> coverage) {
            // Both an absent coverage and an unrecognised value such as "partial" yield the empty
            // string resource.
            return coverage.transform(this::coverageLabel).or(context.getString(R.string.empty_string));
        }

        private String coverageLabel(final String trafficRoadCoverage) {
            // Matching is exact and case-sensitive, so "FULL" falls through to the empty label.
            if (ONE_SIDE.equals(trafficRoadCoverage)) {
                return getContext().getString(R.string.one_way_road_label);
            } else if (FULL.equals(trafficRoadCoverage)) {
                return getContext().getString(R.string.full_road_label);
            } else {
                return context.getString(R.string.empty_string);
            }
        }

        @Override
        public Context getContext() {
            return context;
        }
    }

    public static class MagnitudeFormatter implements AndroidStringFormatter<Optional<Integer>> {

        private final Context context;

        public MagnitudeFormatter(final Context context) {
            this.context = context;
        }

        @Override
        public String format(final Optional<Integer> magnitude) {
            return magnitude.transform(this::magnitudeLabel).or(getContext().getString(R.string.magnitude_unknown_label));
        }

        private String magnitudeLabel(final Integer magnitude) {
            // The Integer is unboxed for the switch; 1 to 3 map to minor, moderate and major, 4 to
            // the undefined label, and any other value such as 0 or 5 to the same unknown label an
            // absent magnitude gets.
            switch (magnitude) {
                case 1:
                    return getContext().getString(R.string.magnitude_minor_label);
                case 2:
                    return getContext().getString(R.string.magnitude_moderate_label);
                case 3:
                    return getContext().getString(R.string.magnitude_major_label);
                case 4:
                    return getContext().getString(R.string.magnitude_undefined_label);
                default:
                    return getContext().getString(R.string.magnitude_unknown_label);
            }
        }

        @Override
        public Context getContext() {
            return context;
        }
    }
}
