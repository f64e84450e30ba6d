/*
 * Contract for giving a marker balloon its Android view: onCreateView makes the view for a model
 * point and balloon, onBindView fills it, and getBalloonOffset returns a Point offset for the
 * anchor.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import javax.annotation.Nonnull;

public interface BalloonViewAdapter<T extends MarkerBalloon, E extends MapPoint> {

    @Nonnull
    View getBalloonView();

    Point getBalloonOffset(E anchor);

    <M extends T> View onCreateView(ViewGroup parent, E model, M balloon);

    <M extends T> void onBindView(View view, E model, M balloon);

}
