package com.obsatro.online.sdk.map;

@Deprecated
public interface TrafficFlowType {

    String getTrafficStyle();

    /**
     * TrafficFlowType base class
     */
    @Deprecated
    class BaseTrafficFlowStyle implements TrafficFlowType {

        /**
         * Default for the no-argument constructor.
         */
        private String trafficStyle = RelativeTrafficFlowStyle.STYLE;

        /**
         * @hide
         */
        public BaseTrafficFlowStyle() {

        }

        public BaseTrafficFlowStyle(String trafficStyle) {
            this.trafficStyle = trafficStyle;
        }

        @Override
        public String getTrafficStyle() {
            return trafficStyle;
        }

        @Override
        public String toString() {
            // Returns the raw style key, so string concatenation yields values such as
            // "relative-delay".
            return trafficStyle;
        }
    }

    /**
     * Vector maps specific type of traffic
     */

    @Deprecated
    interface VectorTrafficFlowType extends TrafficFlowType {

        /**
         * VectorTrafficFlowType factory class
         */
        class Factory {

            /**
             * Provides vector traffic style
             * @param style style used in map view
             * @return {@link VectorTrafficFlowType}
             * @throws UnsupportedOperationException when style is not {@link AbsoluteTrafficFlowStyle}, {@link RelativeTrafficFlowStyle} or {@link RelativeDelayTrafficFlowStyle}
             */
           public static VectorTrafficFlowType create(String style) {
               // The style is the receiver-side argument of equals, so a null style falls through
               // every branch and throws rather than raising a null pointer error.
               if (AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                   return new AbsoluteTrafficFlowStyle();
               } else if (RelativeTrafficFlowStyle.STYLE.equals(style)) {
                   return new RelativeTrafficFlowStyle();
               } else if (RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                   return new RelativeDelayTrafficFlowStyle();
               } else {
                   // The vector factory accepts only absolute, relative and relative-delay;
                   // "reduced-sensitivity" is rejected here even though the raster factory accepts
                   // it.
                   throw new UnsupportedOperationException("Wrong style is set");
               }
           }
        }
    }

    /**
     * Raster maps specific type of traffic
     */

    @Deprecated
    interface RasterTrafficFlowType extends TrafficFlowType {

        /**
         * Works with {@link RasterTrafficFlowType} generation
         */
        class Factory {
            /**
             * Method determines traffic style based on passed string
             * @param style string that defines traffic style. Must be {@link AbsoluteTrafficFlowStyle},
             * {@link RelativeTrafficFlowStyle}, {@link RelativeDelayTrafficFlowStyle} or {@link ReducedSensitivityTrafficFlowStyle}.
             * @return {@link RasterTrafficFlowType}
             * @throws UnsupportedOperationException for not defined styles
             */
           public static RasterTrafficFlowType create(String style) {
               // Same matching as the vector factory, plus the reduced-sensitivity style, which
               // only implements the raster type.
               if (AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                   return new AbsoluteTrafficFlowStyle();
               } else if (RelativeTrafficFlowStyle.STYLE.equals(style)) {
                   return new RelativeTrafficFlowStyle();
               } else if (RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                   return new RelativeDelayTrafficFlowStyle();
               } else if (ReducedSensitivityTrafficFlowStyle.STYLE.equals(style)) {
                   return new ReducedSensitivityTrafficFlowStyle();
               } else {
                   throw new UnsupportedOperationException("Wrong style is set");
               }
           }
        }
    }

    /**
     * Absolute traffic flow style, for raster and vector maps.
     */

    @Deprecated
    class AbsoluteTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {

        public static final String STYLE = "absolute";

        public AbsoluteTrafficFlowStyle() {
            super(STYLE);
        }
    }

    /**
     * Relative traffic flow style, for raster and vector maps.
     */

    @Deprecated
    class RelativeTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {

        public static final String STYLE = "relative";

        public RelativeTrafficFlowStyle() {
            super(STYLE);
        }
    }

    /**
     * Relative delay traffic flow style, for raster and vector maps.
     */

    @Deprecated
    class RelativeDelayTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType, VectorTrafficFlowType {

        public static final String STYLE = "relative-delay";

        public RelativeDelayTrafficFlowStyle() {
            super(STYLE);
        }
    }

    /**
     * Reduced sensitivity traffic flow style, for raster maps only.
     */

    @Deprecated
    class ReducedSensitivityTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType {

        public static final String STYLE = "reduced-sensitivity";

        public ReducedSensitivityTrafficFlowStyle() {
            super(STYLE);
        }
    }
}
