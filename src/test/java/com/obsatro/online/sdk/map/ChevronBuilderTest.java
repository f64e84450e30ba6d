/*
 * Checks that ChevronBuilder fills in defaults for anything not set. Values that are given pass
 * through as the same objects, read back from the built ChevronImpl.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ChevronBuilderTest {

    private final Icon icon = new Icon("chevron", 2, 2, 1, new byte[16], false);
    private final Icon dimmedIcon = new Icon("chevron_dimmed", 2, 2, 1, new byte[16], false);

    @Test
    public void buildsWithDefaultsWhenNoneAreGivenAndTheGivenValuesOtherwise() {
        ChevronImpl byDefault = (ChevronImpl) ChevronBuilder.create(icon, dimmedIcon).build();

        // With no initial position the chevron sits at a default LatLng with timestamp 0. Corner
        // rounding is on and the accuracy radius is off.
        assertEquals(new LatLng(), byDefault.getPosition().getPosition());
        assertEquals(0L, byDefault.getPosition().getTimestamp());
        assertTrue(byDefault.getAnimationOptions().isCornerRoundingEnabled());
        assertFalse(byDefault.isAccuracyRadiusEnabled());
        assertSame(dimmedIcon, byDefault.getDimmedIcon());

        ChevronPosition position = new ChevronPosition.Builder(new LatLng(52.37, 4.89), 1000L).build();
        Chevron.AnimationOptions options = Chevron.AnimationOptions.builder().cornerRoundingEnabled(false).build();
        ChevronImpl given = (ChevronImpl) ChevronBuilder.create(icon, dimmedIcon)
                .initialPosition(position).animationOptions(options).enableAccuracyRadius(true).build();

        // assertSame shows that the builder keeps the given position and options objects
        // themselves rather than equal copies.
        assertSame(position, given.getPosition());
        assertSame(options, given.getAnimationOptions());
        assertTrue(given.isAccuracyRadiusEnabled());
    }
}
