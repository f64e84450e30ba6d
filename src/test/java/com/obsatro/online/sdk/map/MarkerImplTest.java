package com.obsatro.online.sdk.map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarkerImplTest {

    private final List<String> calls = new ArrayList<>();
    private MarkerImpl marker;

    @Before
    public void setUp() {
        marker = new MarkerImpl();
        marker.setSelectedListener(new OnMarkerSelectedListener() {
            @Override
            public void onMarkerSelected(Marker selected) {
                calls.add("selected");
            }

            @Override
            public void onMarkerDeselected(Marker deselected) {
                calls.add("deselected");
            }
        });
    }

    @Test
    public void listenerHearsOnlyRealSelectionChanges() {
        marker.deselect();
        marker.select();
        marker.select();
        marker.deselect();
        marker.deselect();

        assertEquals(Arrays.asList("selected", "deselected"), calls);
    }
}
