/*
 * Map-matches a vehicle position onto a route polyline and reports the results as React Native
 * maps. projectionOnto is the core step: on a flat approximation it finds the nearest point of one
 * segment, the position along that segment and the distance in metres, and both search methods
 * scan segments with it. searchCorrectProjection then moves the matched point ahead by a
 * speed-dependent distance, using calculateDistance, calculateBearing, getEndpoint and
 * projectCoordinate. updateProcessedData stores a polyline version and stationary flag in static
 * fields that isNoNeedToCalculateNewPolyline compares against, so it must run first for that check
 * to return true.
 */
package com.airbnb.android.react.AirTTMaps;

import com.airbnb.android.react.AirTTMaps.data.LatLng;
import com.airbnb.android.react.AirTTMaps.data.Projection;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static double DEGREE_TO_RADIAN = Math.PI / 180;
    public static double EARTH_EQUATORIAL_RADIUS_KM = 6378.137;
    /**
     * Metres per degree along the equator, 6378137 m times 2π over 360, about 111319.5;
     * projectionOnto multiplies its degree offsets by it.
     */
    public static double DEGREE_TO_METERS = EARTH_EQUATORIAL_RADIUS_KM * 2 * Math.PI * 1000 / 360;
    private static final String TAG = Utils.class.getName();
    private static String processedPolylineVersion = null;
    private static LatLng processedRawLocation = null;
    private static int processedRawLocationCounter = 0;
    private static boolean processedIsVehicleStationary = false;
    private static List<com.obsatro.online.sdk.common.location.LatLng> processedPolyline = null;

    /**
     * Destination point on a sphere of radius 6371 km, given a start, an initial bearing in
     * degrees clockwise from north and a distance in metres; distance*0.001/earthRadiusKm is the
     * angular distance in radians. For example 1000 m at bearing 0 from latitude 0 is 1/6371 rad,
     * about 0.009° north. The longitude is lng1 plus the offset, not folded back into -180..180.
     */
    public static LatLng getEndpoint(double latitude,
                               double longitude,
                               double bearing,
                               double distance)
    {
        int earthRadiusKm = 6371;

        double radialBearing = Math.toRadians(bearing);

        double lat1 = Math.toRadians(latitude);
        double lng1 = Math.toRadians(longitude);

        double lat2 = Math.asin( Math.sin(lat1) * Math.cos(distance*0.001/earthRadiusKm)  +
                Math.cos(lat1) * Math.sin(distance*0.001/earthRadiusKm) * Math.cos(radialBearing) );

        double lng2 = lng1 + Math.atan2(Math.sin(radialBearing) * Math.sin(distance*0.001/earthRadiusKm) * Math.cos(lat1),
                Math.cos(distance*0.001/earthRadiusKm) - Math.sin(lat1) * Math.sin(lat2));

        double latDestination = Math.toDegrees(lat2);
        double lngDestination = Math.toDegrees(lng2);

        return new LatLng(latDestination, lngDestination);
    }

    public static Projection projectCoordinate(LatLng vector, LatLng station, LatLng projection) {
        return projectionOnto(vector, station, projection);
    }

    /**
     * Walks the polyline from its first point and stops at the first segment the vehicle projects
     * onto within maxDistanceToRoute metres. The returned index is offset by startPoint, so polyline
     * must be the slice starting there. Needs at least one point, and returns null when no segment
     * is accepted.
     */
    public static WritableNativeMap searchCorrectProjection(LatLng vector, List<LatLng> polyline, int startPoint, double maxDistanceToRoute, double speed, double directionDegree, ReadableMap instruction ,boolean alwaysLookForward) {
        LatLng station = polyline.get(0);
        LatLng projection = null;
        int pointIndex = 0;
        // p is the projection the result map is built from; p2 holds the projection onto the
        // segment tested in the previous round, so the next round can see whether the vehicle had
        // passed that segment's end.
        Projection p2 = new Projection();
        Projection p = new Projection();
        p.setDistance(Double.MAX_VALUE);
        p2.setDistance(Double.MAX_VALUE);
        // stays false when no segment matched or the vehicle is too far from the route
        boolean projectionFound = false;
        boolean offTrack = false;

        for (int i = 1; i < polyline.size(); i++) {
            projection = polyline.get(i);
            Projection next = projectionOnto(vector, station, projection);

            // A negative factor means the vehicle lies behind the start of this segment. Unless
            // alwaysLookForward is set the scan stops here: whichever inner branch runs, the
            // vehicle is matched to the station vertex itself, with its great-circle distance,
            // when that is under maxDistanceToRoute, and otherwise it is flagged off track and p
            // keeps its initial value.
            if (next.getProject() < 0.0d && !alwaysLookForward) {
                if(p2.getProject() > 1.0) {
                    double distance = calculateDistance(new LatLng(vector.getLatitude(), vector.getLongitude()), station);

                    if (distance < maxDistanceToRoute) {
                        projectionFound = true;
                        p = new Projection(next.getProject(), new LatLng(station.getLatitude(), station.getLongitude()), distance);
                        pointIndex = i - 1;
                    } else {
                        offTrack = true;
                    }
                }else{
                    double distance = calculateDistance(new LatLng(vector.getLatitude(), vector.getLongitude()), station);

                    if (distance < maxDistanceToRoute) {
                        projectionFound = true;
                        p = new Projection(next.getProject(), new LatLng(station.getLatitude(), station.getLongitude()), distance);
                        pointIndex = i - 1;
                    } else {
                        offTrack = true;
                    }
                }
                break;
            }else if ((next.getProject() >= 0.0d && next.getProject() <= 1.0d || alwaysLookForward) &&
                    next.getDistance() <= maxDistanceToRoute) {
                projectionFound = true;
                p = new Projection();
                p2.setDistance(Double.MAX_VALUE);
                double nextProject = Double.MAX_VALUE;
                if(i + 1 <= polyline.size() - 1) {
                    p2 = projectionOnto(vector, projection, polyline.get(i + 1));
                    nextProject = p2.getProject();
                }
                if (nextProject >= 0.0 && nextProject <= 1.0d && p2.getDistance() <= maxDistanceToRoute) {
                    p = p2;
                    pointIndex = i;
                }else{
                    p = next;
                    pointIndex = i - 1;
                }
                break;
            } else {
                // No match: this segment's end becomes the next station, and its projection is
                // kept for the behind-the-start test.
                station = projection;
                p2 = next;
            }
        }

        if(p!=null && p.getCoordinate() !=null) {
            WritableNativeMap projectionMap = new WritableNativeMap();
            projectionMap.putDouble("meters", p.getDistance());
            projectionMap.putDouble("p", p.getProject());

            if (p.getCoordinate() != null) {
                WritableNativeMap coordMap = new WritableNativeMap();
                coordMap.putDouble("lat", p.getCoordinate().getLatitude());
                coordMap.putDouble("lng", p.getCoordinate().getLongitude());
                projectionMap.putMap("adjustedCoord", coordMap);
            }

            WritableNativeMap adjustedCoord = new WritableNativeMap();

            if (projectionFound) {
                // Starts at the end vertex of the matched segment; the look-ahead point is sought
                // from the matched coordinate forward.
                int polylineIndex = pointIndex + 1;

                double metresTraveledForSpeed = 0;
                // 2.237 turns metres per second into miles per hour; the look-ahead is that speed
                // held for 3, 4 or 5 seconds (under 40, under 60, otherwise), turned into feet and
                // then metres by 0.305. For example 10 m/s is 22.37 mph, and 22.37 * 3 * 5280 /
                // 3600 * 0.305 gives about 30 m.
                double milesPerHourSpeed = speed * 2.237;
                if (milesPerHourSpeed < 40.0d) {
                    metresTraveledForSpeed = milesPerHourSpeed * 3 * 5280 / 3600 * 0.305;
                } else if (milesPerHourSpeed < 60.0d) {
                    metresTraveledForSpeed = milesPerHourSpeed * 4 * 5280 / 3600 * 0.305;
                } else {
                    metresTraveledForSpeed = milesPerHourSpeed * 5 * 5280 / 3600 * 0.305;
                }

                int firstIndexAhead = polylineIndex;

                for (; polylineIndex < polyline.size(); polylineIndex++) {
                    // distance still left to travel after reaching this polyline point, measured from the
                    // matched point on the first round and from the previous point after that
                    double distanceLeft = metresTraveledForSpeed - calculateDistance(
                            polylineIndex > firstIndexAhead ? polyline.get(polylineIndex - 1) : p.getCoordinate(), polyline.get(polylineIndex));
                    // 8 m or less left means the target falls on this leg or just past its end.
                    if (distanceLeft <= 8.0d) {
                        p2 = new Projection();
                        Projection projected;
                        // On later legs the target is placed from the previous vertex along that
                        // leg's own bearing by the remaining distance and projected back onto the
                        // leg; on the first leg it is placed from the matched coordinate along
                        // directionDegree and projected onto the segment from there to this
                        // vertex.
                        if (polylineIndex > firstIndexAhead) {
                            double bearing = calculateBearing(polyline.get(polylineIndex - 1), polyline.get(polylineIndex));
                            LatLng nextProjectionLatLng = getEndpoint(polyline.get(polylineIndex - 1).getLatitude(),
                                    polyline.get(polylineIndex - 1).getLongitude(), bearing, metresTraveledForSpeed);
                            projected = projectCoordinate(nextProjectionLatLng, polyline.get(polylineIndex - 1), polyline.get(polylineIndex));
                            adjustedCoord.putDouble("lat", projected.getCoordinate().getLatitude());
                            adjustedCoord.putDouble("lng", projected.getCoordinate().getLongitude());

                            /*Instruction logic*/
                            if (instruction != null && instruction.hasKey("latitude") && instruction.hasKey("longitude")) {
                                double latitudeToCompare = instruction.getDouble("latitude");
                                double longitudeToCompare = instruction.getDouble("longitude");
                                LatLng instructionLatLng = new LatLng(latitudeToCompare, longitudeToCompare);
                                double distanceToInstruction = calculateDistance(projected.getCoordinate(), instructionLatLng);
                            }

                            break;
                        }
                        LatLng nextProjectionLatLng = getEndpoint(p.getCoordinate().getLatitude(),
                                p.getCoordinate().getLongitude(), directionDegree, metresTraveledForSpeed);
                        projected = projectCoordinate(nextProjectionLatLng, p.getCoordinate(), polyline.get(polylineIndex));
                        adjustedCoord.putDouble("lat", projected.getCoordinate().getLatitude());
                        adjustedCoord.putDouble("lng", projected.getCoordinate().getLongitude());
                        break;
                    }
                    // Provisional coordinate from the matched coordinate along directionDegree,
                    // projected onto the segment to this vertex; if the polyline runs out first,
                    // the last such write is what gets returned.
                    LatLng nextProjectionLatLng = getEndpoint(p.getCoordinate().getLatitude(),
                            p.getCoordinate().getLongitude(), directionDegree, metresTraveledForSpeed);
                    Projection projected = projectCoordinate(nextProjectionLatLng, p.getCoordinate(), polyline.get(polylineIndex));
                    adjustedCoord.putDouble("lat", projected.getCoordinate().getLatitude());
                    adjustedCoord.putDouble("lng", projected.getCoordinate().getLongitude());
                    // The remainder carries into the next leg; for example 30 m of look-ahead with
                    // 12 m to this vertex leaves 18 m.
                    metresTraveledForSpeed = distanceLeft;
                }
            } else {
                adjustedCoord.putDouble("lat", p.getCoordinate().getLatitude());
                adjustedCoord.putDouble("lng", p.getCoordinate().getLongitude());
            }

            projectionMap.putMap("coord", adjustedCoord);
            projectionMap.putInt("i", startPoint + pointIndex);
            projectionMap.putBoolean("offtrack", offTrack);
            return projectionMap;
        }

        return null;
    }

    public static void updateProcessedData(String polylineVersion, boolean isVehicleStationary){
        processedPolylineVersion = polylineVersion;
        processedIsVehicleStationary = isVehicleStationary;
    }

    /**
     * True only when both versions are non-null, the vehicle is stationary now and was at the last
     * updateProcessedData, and the stored version differs ignoring case. After
     * updateProcessedData("a", true), ("b", true) gives true, while ("A", true) and ("b", false)
     * give false.
     */
    public static boolean isNoNeedToCalculateNewPolyline(String polylineVersion, boolean isVehicleStationary){
        return (processedPolylineVersion !=null && polylineVersion!=null && isVehicleStationary &&
                !processedPolylineVersion.equalsIgnoreCase(polylineVersion)) && (isVehicleStationary == processedIsVehicleStationary);
    }

    public static WritableNativeMap searchClosestInstructionsIndex(double lat, double longi, ReadableArray shapes) {
        ReadableMap instructionToCompare;
        WritableNativeMap resultInstruction = new WritableNativeMap();
        ArrayList<LatLng> instructionPolyline = new ArrayList<LatLng>();

        for (int i = 0; i < shapes.size(); i++) {
            instructionToCompare = shapes.getMap(i);
            double latToCompare = 0;
            double longiToCompare = 0;

            if(instructionToCompare.hasKey("latitude")){
                latToCompare = instructionToCompare.getDouble("latitude");
            }
            if(instructionToCompare.hasKey("longitude")){
                longiToCompare = instructionToCompare.getDouble("longitude");
            }

            // A missing key reads as 0, and any entry with either coordinate exactly 0 is dropped,
            // so "i" counts kept entries only.
            if(latToCompare !=0 && longiToCompare !=0) {
                instructionPolyline.add(new LatLng(latToCompare, longiToCompare));
            }
        }
        LatLng station = new LatLng(lat,longi);
        // At least one entry must survive the filter; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        LatLng firstInstructionLatLng = instructionPolyline.get(0);
        Projection projection = new Projection();
        projection.setDistance(Double.MAX_VALUE);
        int iterationIndex = 0;

        // Picks the instruction segment nearest to the position. "i" is the segment's end index
        // among the filtered entries. A single valid entry is taken as a segment of its own point
        // alone, with "i" 0.
        for (int i = instructionPolyline.size() > 1 ? 1 : 0; i < instructionPolyline.size(); i++){
            LatLng nextInstructionLatLng = instructionPolyline.get(i);
            Projection newProjection = projectionOnto(station, firstInstructionLatLng, nextInstructionLatLng);
            if (newProjection.getDistance() < projection.getDistance()){
                projection = newProjection;
                iterationIndex = i;
            }

            firstInstructionLatLng = nextInstructionLatLng;
        }

        // "p" is the raw factor, so it falls outside 0..1 when the nearest point is a segment end.
        resultInstruction.putDouble("meters", projection.getDistance());
        resultInstruction.putDouble("p", projection.getProject());

        WritableNativeMap coordMap = new WritableNativeMap();
        coordMap.putDouble("lat", projection.getCoordinate().getLatitude());
        coordMap.putDouble("lng", projection.getCoordinate().getLongitude());
        resultInstruction.putMap("coord", coordMap);
        resultInstruction.putInt("i", iterationIndex);

        return resultInstruction;
    }

    /**
     * Threshold 0 always counts as off track. Otherwise the vehicle is on track only when it is
     * within offRouteThreshold and does not both deviate by more than 45° in heading (the shorter way
     * round, so 359° and 1° are 2° apart) and sit farther than threshold.
     */
    public static boolean checkOfftrack(double threshold, double offRouteThreshold, double distanceToRoute, double directionDegree, double bearing) {
        boolean offtrack = true;
        if (threshold == 0.0d) {
           return offtrack;
        }
        else if (!(Math.abs(wrap(directionDegree - bearing, -180, 180)) > 45.0d && distanceToRoute > threshold)) {
            if (!(distanceToRoute > offRouteThreshold)) {
                offtrack = false;
            }
        }

        return offtrack;
    }

    /**
     * Treats the area around stationSegment as flat: longitude differences are scaled by the
     * cosine of the station's latitude so both axes are in degrees of latitude. factor is the
     * point's position along the segment (0 at station, 1 at projectionSegment) and is returned
     * unclamped, while the coordinate and distance are clamped to the segment ends. Any null
     * argument gives null.
     */
    public static Projection projectionOnto(LatLng point, LatLng stationSegment, LatLng projectionSegment) {
        if (!(point == null || stationSegment == null || projectionSegment == null)) {
            double cos = Math.cos(stationSegment.getLatitude() * DEGREE_TO_RADIAN);
            double factor;
            double x_i = (point.getLongitude() - stationSegment.getLongitude()) * cos;
            double y_i = point.getLatitude() - stationSegment.getLatitude();
            if (projectionSegment != null) {
                double x = (projectionSegment.getLongitude() - stationSegment.getLongitude()) * cos;
                double y = projectionSegment.getLatitude() - stationSegment.getLatitude();
                double lengthSquared = (x * x) + (y * y);
                if (lengthSquared <= 0.0d) {
                    factor = 0.0d;
                } else {
                    // Example, as (lat, lng): station (0, 0), end (0, 0.002), point (0.0005,
                    // 0.001) give x_i 0.001, y_i 0.0005, x 0.002, y 0, so factor is 0.000002 /
                    // 0.000004 = 0.5.
                    factor = ((x * x_i) + (y * y_i)) / lengthSquared;
                }
                // Factor 1 or more measures from the segment end, factor between 0 and 1 removes
                // the along-segment part to leave the perpendicular offset, and factor 0 or less
                // keeps the offset from the station; a zero-length segment takes factor 0 and so
                // measures to the station.
                if (factor >= 1.0d) {
                    x_i = (point.getLongitude() - projectionSegment.getLongitude()) * cos;
                    y_i = point.getLatitude() - projectionSegment.getLatitude();
                } else if (factor > 0.0d) {
                    x_i -= x * factor;
                    y_i -= y * factor;
                }
            } else {
                factor = 0.0d;
            }
            // Subtracting the offset from the point gives the nearest segment point, (0, 0.001) in
            // the example, at 0.0005 * DEGREE_TO_METERS, about 55.7 m.
            double latitude = point.getLatitude() - y_i;
            double longitude = point.getLongitude() - (x_i / cos);
            double distance = DEGREE_TO_METERS * Math.sqrt((x_i * x_i) + (y_i * y_i));
            return new Projection(factor, new LatLng(latitude, longitude), distance);
        }
        return null;
    }

    public static double calculateDistance(LatLng from, LatLng to) {
        // Haversine great-circle distance with a 6371 km radius; returns 0 when either end is null
        // or lies exactly at latitude 0, longitude 0.
        if (from != null && (from.getLatitude() != 0.0 || from.getLongitude() != 0.0) &&
                (to != null && (to.getLatitude() != 0.0 || to.getLongitude() != 0.0))) {
            double lat1 = from.getLatitude();
            double lon1 = from.getLongitude();
            double lat2 = to.getLatitude();
            double lon2 = to.getLongitude();

            int earthRadius = 6371000; //meters
            double latFrom = toRadians(lat1);
            double latTo = toRadians(lat2);
            double latDelta = toRadians(lat2 - lat1);
            double longDelta = toRadians(lon2 - lon1);

            double a = Math.sin(latDelta / 2) * Math.sin(latDelta / 2) +
                    Math.cos(latFrom) * Math.cos(latTo) *
                            Math.sin(longDelta / 2) * Math.sin(longDelta / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            return earthRadius * c;
        }
        return 0;
    }

    /**
     * Initial great-circle bearing from the first point to the second in degrees, folded into
     * 0..360 by wrap; a null on either side gives 0. From (0, 0) to (0, 1), x is 0 and y positive,
     * so atan2 gives 90°, due east.
     */
    public static Double calculateBearing(LatLng from, LatLng to) {
        if (from != null && to != null) {

            double lat1 = toRadians(from.getLatitude());
            double long1 = from.getLongitude();
            double lat2 = toRadians(to.getLatitude());
            double long2 = to.getLongitude();
            double dLon = toRadians(long2 - long1);

            double y = Math.sin(dLon) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                    * Math.cos(lat2) * Math.cos(dLon);

            double brng = Math.atan2(y, x);

            brng = toDegrees(brng);
            brng = wrap(brng, 0, 360);

            return brng;
        }
        return 0.0;
    }

    private static double toDegrees(double radians) {
        return radians * 180 / Math.PI;
    }

    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    /**
     * Maps num into [min, max). Java % keeps the sign of num - min, so n is added before the
     * second %. For example wrap(-30, 0, 360) is 330 and wrap(190, -180, 180) is -170.
     */
    public static double wrap(double num, int min, int max) {
        double n = max - min;
        return ((num - min) % n + n) % n + min;
    }
}
