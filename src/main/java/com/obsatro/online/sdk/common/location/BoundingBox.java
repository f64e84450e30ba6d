package com.obsatro.online.sdk.common.location;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * Box given by its north-west and south-east corners. A left longitude greater than the right one
 * means the box crosses the antimeridian.
 */
public class BoundingBox implements Serializable {

    /**
     * Fixed, so serialized boxes remain readable after changes to the class.
     */
    private static final long serialVersionUID = 3541937614735869182L;

    private final LatLng topLeft;
    private final LatLng bottomRight;

    public BoundingBox(LatLng topLeft, LatLng bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public LatLng getTopLeft() {
        return topLeft;
    }

    public LatLng getBottomRight() {
        return bottomRight;
    }

    /**
     * Midpoint of the box. For a box crossing the antimeridian the longitude is taken the short
     * way round, and kept within [-180, 180].
     */
    public LatLng getCenter() {
        double left = topLeft.getLongitude();
        double right = bottomRight.getLongitude();
        // Example: left 170, right -160 gives width -330 + 360 = 30, longitude 170 + 15 = 185,
        // wrapped below to -175.
        double width = right >= left ? right - left : right - left + 360;
        double longitude = left + width / 2;
        if (longitude > 180) {
            longitude -= 360;
        }
        // Latitudes do not wrap, so the plain average is the midpoint.
        double latitude = (topLeft.getLatitude() + bottomRight.getLatitude()) / 2;
        return new LatLng(latitude, longitude);
    }

    /**
     * Rounds the corners outward to the given number of decimals, so the result always holds this
     * box: the top and right edges are rounded up, the bottom and left edges down.
     */
    public BoundingBox roundUp(int decimalPrecision) {
        // Example with 1 decimal: top-left (52.13, 4.87) becomes (52.2, 4.8); bottom-right (52.01,
        // 4.92) becomes (52.0, 5.0).
        LatLng roundedTopLeft = new LatLng(
                round(topLeft.getLatitude(), decimalPrecision, RoundingMode.CEILING),
                round(topLeft.getLongitude(), decimalPrecision, RoundingMode.FLOOR));
        LatLng roundedBottomRight = new LatLng(
                round(bottomRight.getLatitude(), decimalPrecision, RoundingMode.FLOOR),
                round(bottomRight.getLongitude(), decimalPrecision, RoundingMode.CEILING));
        return new BoundingBox(roundedTopLeft, roundedBottomRight);
    }

    private static double round(double value, int decimalPrecision, RoundingMode mode) {
        // BigDecimal.valueOf works on the shortest decimal form, so 52.1 is not taken for
        // 52.100000000000001 and rounded up to 52.2.
        return BigDecimal.valueOf(value).setScale(decimalPrecision, mode).doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoundingBox that = (BoundingBox) o;
        // Compares corners, not covered area, so the same box written with 180 and with -180 is
        // unequal.
        return Objects.equals(topLeft, that.topLeft) && Objects.equals(bottomRight, that.bottomRight);
    }

    @Override
    public int hashCode() {
        // Built from the same two corners as equals, so equal boxes hash alike.
        return Objects.hash(topLeft, bottomRight);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("topLeft", topLeft)
                .add("bottomRight", bottomRight)
                .toString();
    }
}
