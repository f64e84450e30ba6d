/*
 * Checks the traffic style factories. The flow factories return a type holding the requested style
 * name, or throw UnsupportedOperationException for names they do not support. The incidents
 * factory returns the default or a custom style type, depending on the name.
 */
package com.obsatro.online.sdk.map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TrafficStyleFactoriesTest {

    @Test
    public void flowFactoriesGiveTheNamedStylesAndRefuseOthers() {
        for (String style : new String[]{"absolute", "relative", "relative-delay"}) {
            assertEquals(style, TrafficFlowType.VectorTrafficFlowType.Factory.create(style).getTrafficStyle());
            assertEquals(style, TrafficFlowType.RasterTrafficFlowType.Factory.create(style).getTrafficStyle());
        }
        // Only the raster factory accepts reduced-sensitivity, and it returns a type of its own
        // for it.
        assertTrue(TrafficFlowType.RasterTrafficFlowType.Factory.create("reduced-sensitivity")
                instanceof TrafficFlowType.ReducedSensitivityTrafficFlowStyle);

        assertRefused(() -> TrafficFlowType.VectorTrafficFlowType.Factory.create("reduced-sensitivity"));
        assertRefused(() -> TrafficFlowType.RasterTrafficFlowType.Factory.create("heavy"));
    }

    /**
     * Passes only on UnsupportedOperationException with exactly this message. Any other exception
     * escapes and fails the test.
     */
    private static void assertRefused(Runnable create) {
        try {
            create.run();
            // Reached only when create returned normally.
            fail("style accepted");
        } catch (UnsupportedOperationException expected) {
            assertEquals("Wrong style is set", expected.getMessage());
        }
    }

    @Test
    public void incidentsFactoryGivesTheDefaultStyleOrACustomOne() {
        // S1 gives the default style type. The name night gives a custom type that keeps the name.
        assertTrue(TrafficIncidentsType.VectorTrafficIncidentsType.Factory.create("S1")
                instanceof TrafficIncidentsType.DefaultTrafficIncidentsStyle);

        TrafficIncidentsType custom = TrafficIncidentsType.VectorTrafficIncidentsType.Factory.create("night");
        assertTrue(custom instanceof TrafficIncidentsType.CustomTrafficIncidentsStyle);
        assertEquals("night", custom.getIncidentsStyle());
    }
}
