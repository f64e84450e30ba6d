package com.obsatro.online.sdk.map;

/***
 * Interface represents available type of traffic incidents
 */
public interface TrafficIncidentsType {

    String getIncidentsStyle();

    /**
     * Represents a custom style of incidents
     */
    class CustomTrafficIncidentsStyle extends BaseTrafficIncidentsStyle implements VectorTrafficIncidentsType{

        public CustomTrafficIncidentsStyle(String incidentsStyle) {
            super(incidentsStyle);
        }
    }

    /**
     * Represents S1 traffic incidents available on map
     */
    public class DefaultTrafficIncidentsStyle extends BaseTrafficIncidentsStyle implements VectorTrafficIncidentsType {

        public static final String STYLE = "S1";

        public DefaultTrafficIncidentsStyle() {
            super(STYLE);
        }
    }

    /**
     * Used to present traffic incidents on map
     */
    interface VectorTrafficIncidentsType extends TrafficIncidentsType {

        /**
         * VectorTrafficIncidentsType factory
         */
        class Factory {

            /**
             * Checks traffic incident style
             * @param style Style given to maps
             * @return Returns {@link DefaultTrafficIncidentsStyle} or {@link CustomTrafficIncidentsStyle}.
             * Latter is used when passed style is not {@link DefaultTrafficIncidentsStyle}
             */
            public static VectorTrafficIncidentsType create(String style) {
                // Any string other than "S1", including null, gives a custom style that holds that
                // string unchanged, so this factory never throws.
                if (DefaultTrafficIncidentsStyle.STYLE.equals(style)) {
                    return new DefaultTrafficIncidentsStyle();
                } else {
                    return new CustomTrafficIncidentsStyle(style);
                }
            }
        }
    }


    /**
     * Base class representing traffic incidents style
     */
    public class BaseTrafficIncidentsStyle implements TrafficIncidentsType {

        /**
         * Defaults to the S1 key from the default style, so the no-argument constructor behaves
         * like the default style.
         */
        private String incidentsStyle = DefaultTrafficIncidentsStyle.STYLE;

        public BaseTrafficIncidentsStyle() {
        }

        public BaseTrafficIncidentsStyle(String incidentsStyle) {
            // The value is stored without checking, so a custom style can hold null and toString
            // then returns null.
            this.incidentsStyle = incidentsStyle;
        }

        @Override
        public String getIncidentsStyle() {
            return incidentsStyle;
        }

        @Override
        public String toString() {
            return incidentsStyle;
        }
    }
}
