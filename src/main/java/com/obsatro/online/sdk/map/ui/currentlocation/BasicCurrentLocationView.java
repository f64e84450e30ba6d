/*
 * An image view that marks the user's location on a map, fading out while the map is centred on
 * that location and fading back in once the map moves away. Callers send position updates either
 * as coordinates or as pixel positions. Each update compares the new centred state with the stored
 * one and starts the matching alpha animation when it changes. A click runs the first currently
 * valid action from an ordered list. hide and show act as an override that blocks both animations
 * and clicks. The hidden flag, the centred state and the alpha are kept across state save and
 * restore.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BasicCurrentLocationView extends AppCompatImageView implements View.OnClickListener, CurrentLocationView {

    /**
     * Alpha values used by show and hide, and as the start and end points of the two fade
     * animators.
     */
    static final float VIEW_ALPHA_VISIBLE = 1f;

    static final float VIEW_ALPHA_GONE = 0f;
    private static final String CURRENT_LOCATION_VISIBILITY_KEY = "CURRENT_LOCATION_VISIBILITY_KEY";
    private static final String SAVED_INSTANCE_KEY = "SAVED_INSTANCE_KEY";
    private static final String CURRENT_LOCATION_CHEVRON_CENTERED = "CURRENT_LOCATION_CHEVRON_CENTERED";
    private static final String CURRENT_LOCATION_ALPHA_KEY = "CURRENT_LOCATION_ALPHA_KEY";
    /**
     * Fade duration in milliseconds, passed to Animator.setDuration.
     */
    private static final int VISIBILITY_CHANGE_ANIMATION_DURATION = 500;
    /**
     * Zoom threshold for the pixel check: at or above 10 the tolerance is 20% of each screen
     * dimension, and below it 0.2%.
     */
    private static final double MIN_ZOOM_FOR_DEFAULT_PIXEL_PERCENTAGE = 10.0;
    private static final float MIN_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS = 0.002f;
    private static final float DEFAULT_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS = 0.2f;

    /**
     * Set by hide and cleared by show. While true, location updates start no animations and clicks
     * are ignored. It is separate from the alpha that the fade animators change.
     */
    private boolean isHidden;

    /**
     * Centred state from the last update made while shown. The next update compares against it to
     * decide which fade to start, if any.
     */
    private boolean chevronCentered;

    /**
     * Created on the first location update by lazyAnimatorsInitialization and reused afterwards.
     */
    private Animator hideCurrentLocation;
    private Animator showCurrentLocation;

    /**
     * Read in init. The pixel-based centring check scales its tolerance by the screen size, not by
     * the size of the view or the map.
     */
    private DisplayMetrics screenMetrics = null;

    /**
     * Click actions in priority order. The two from initClickActions come first, and each listener
     * setter appends another, so repeated setter calls add duplicates.
     */
    List<CurrentLocationViewAction> clickActions = new ArrayList<>();
    private CurrentLocationViewAdapter currentLocationViewAdapter;

    public BasicCurrentLocationView(Context context) {
        super(context);
        init();
    }

    public BasicCurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicCurrentLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setCurrentLocationViewAdapter(CurrentLocationViewAdapter currentLocationViewAdapter) {
        this.currentLocationViewAdapter = currentLocationViewAdapter;
    }

    /**
     * Shared by all constructors: loads the screen metrics, registers this view as its own click
     * listener, seeds the click actions and starts visible at full alpha.
     */
    private void init() {
        screenMetrics = getContext().getResources().getDisplayMetrics();
        setClickable(true);
        setOnClickListener(this);
        initClickActions();
        show();
    }

    /**
     * These run in the constructor, before any setter can be called, so these two actions are
     * always checked first on every click.
     */
    private void initClickActions() {
        clickActions.add(new TurnOnLocationAction(getContext()));
        clickActions.add(new AllowLocationAction(getContext()));
    }

    @Override
    public void show() {
        setAlpha(VIEW_ALPHA_VISIBLE);
        isHidden= false;
    }

    @Override
    public void hide() {
        // Sets alpha directly, without animating.
        setAlpha(VIEW_ALPHA_GONE);
        isHidden = true;
    }

    @Override
    public void updateViewWithMapLocation(Location userLocation, double mapCenterLatitude, double mapCenterLongitude) {
        // A null location is logged and ignored, so the stored centred state and the alpha stay
        // unchanged. isChevronCentered needs a non-null location.
        if (userLocation == null) {
            Timber.d("user location is not determined, so it cannot be updated");
            return;
        }

        // The animators must exist before startAnimationIfApplicable, which calls isRunning on
        // them.
        lazyAnimatorsInitialization();

        // While hidden, the centred state is not refreshed either. After show, the first update
        // compares against the state from before hide.
        if (!isHidden) {
            boolean chevronCentered = isChevronCentered(userLocation, mapCenterLatitude, mapCenterLongitude);
            startAnimationIfApplicable(chevronCentered);
            this.chevronCentered = chevronCentered;
        }
    }

    @Override
    public void updateViewWithLocationInPixels(double currentZoom, PointF userPositionInPixels, PointF mapCenterInPixels) {
        // Same flow as the coordinate variant, but centring is judged from pixels and zoom. No
        // null check is made, so both points must be non-null.
        lazyAnimatorsInitialization();

        if (!isHidden) {
            boolean chevronCentered = isChevronCentered(currentZoom, userPositionInPixels, mapCenterInPixels);
            startAnimationIfApplicable(chevronCentered);
            this.chevronCentered = chevronCentered;
        }
    }


    /**
     * Each animator is built only once. The create methods also assign the field themselves, so
     * the assignment here stores the same object.
     */
    private void lazyAnimatorsInitialization() {
        if (hideCurrentLocation == null) {
            hideCurrentLocation = createHideCurrentLocationAnimator();
        }
        if (showCurrentLocation == null) {
            showCurrentLocation = createShowCurrentLocationAnimator();
        }
    }

    /**
     * Acts only on a transition. Going from centred to off-centre fades the view in, going from
     * off-centre to centred fades it out, and an unchanged state starts nothing. An animator that
     * is already running is not restarted.
     */
    private void startAnimationIfApplicable(boolean nowCentered) {
        Timber.v("startAnimationIfApplicable()");

        if (chevronCentered && !nowCentered) {
            if (!showCurrentLocation.isRunning()) {
                showCurrentLocation.start();
            }
        } else if (!chevronCentered && nowCentered) {
            if (!hideCurrentLocation.isRunning()) {
                hideCurrentLocation.start();
            }
        }
    }

    /**
     * Overrides the stored centred state, which changes which fade the next update triggers.
     */
    void setChevronCentered(boolean chevronCentered) {
        this.chevronCentered = chevronCentered;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only when the layout params support them. With no params yet, or with
        // another params type, the call does nothing.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
            requestLayout();
        }
    }

    Animator createHideCurrentLocationAnimator() {
        // Fades alpha from 1 to 0 over 500 ms; the show animator below does the reverse.
        hideCurrentLocation = ObjectAnimator.ofFloat(this, View.ALPHA, VIEW_ALPHA_VISIBLE, VIEW_ALPHA_GONE);
        hideCurrentLocation.setDuration(VISIBILITY_CHANGE_ANIMATION_DURATION);
        return hideCurrentLocation;
    }

    Animator createShowCurrentLocationAnimator() {
        showCurrentLocation = ObjectAnimator.ofFloat(this, View.ALPHA, VIEW_ALPHA_GONE, VIEW_ALPHA_VISIBLE);
        showCurrentLocation.setDuration(VISIBILITY_CHANGE_ANIMATION_DURATION);
        return showCurrentLocation;
    }

    /**
     * Centred when the offset on each axis is within the tolerance, and an offset equal to the
     * limit still counts. On a 1080x1920 screen at zoom 12 the limits are 216 and 384 pixels, so
     * offsets of 100 and 300 count as centred. At zoom 5 the limits shrink to 2.16 and 3.84
     * pixels.
     */
    boolean isChevronCentered(double currentZoom, PointF userPositionInPixels, PointF mapCenterInPixels) {

        // Allowed shift is a fraction of the screen size; the fraction is smaller at low zoom levels
        float percentageOfScreenPixels;
        percentageOfScreenPixels = (currentZoom >= MIN_ZOOM_FOR_DEFAULT_PIXEL_PERCENTAGE) ? DEFAULT_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS : MIN_PERCENTAGE_OF_CURRENT_SCREEN_PIXELS;


        float deltaShiftX = Math.abs(userPositionInPixels.x - mapCenterInPixels.x);
        float deltaShiftY = Math.abs(userPositionInPixels.y - mapCenterInPixels.y);

        return !(deltaShiftX > (screenMetrics.widthPixels * percentageOfScreenPixels)
                || deltaShiftY > (screenMetrics.heightPixels * percentageOfScreenPixels));
    }

    /**
     * Compares raw degree differences against 0.0005 on each axis, using strictly less. For
     * example, a centre latitude of 48.0000 and a user latitude of 48.0003 differ by 0.0003, which
     * passes.
     */
    boolean isChevronCentered(final Location userLocation, double centerLatitude, double centerLongitude) {
        final float EPSILON = 0.0005f;
        double deltaLatitude = Math.abs(centerLatitude - userLocation.getLatitude());
        double deltaLongitude = Math.abs(centerLongitude - userLocation.getLongitude());

        return deltaLatitude < EPSILON &&
                deltaLongitude < EPSILON;
    }

    @Override
    public void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback mapComponentClickCallback) {
        // Wraps the callback in an action appended after the existing ones, so it runs only when
        // no earlier action is valid.
        clickActions.add(new CurrentLocationClickAction(mapComponentClickCallback));
    }

    @Override
    public void setLocationStatusListener(CurrentLocationView.LocationStatusListener listener){
        // Appends a status action after the existing ones. Its place in the list decides when it
        // is tried on a click.
        clickActions.add(new LocationStatusAction(getContext(), listener));
    }

    @Override
    public void onClick(View v) {
        Timber.v("onClick(): discarding=%b", isHidden);
        // A hidden view swallows clicks even though it stays clickable.
        if (isHidden) {
            return;
        }
        // Actions run with the adapter's context when an adapter is set, and otherwise with this
        // view's own context.
        Context context = Maybe.ofNullable(currentLocationViewAdapter)
                .map(CurrentLocationViewAdapter::getContext)
                .getOrElse(getContext());

        // Only the first valid action is performed
        for (CurrentLocationViewAction action : clickActions) {
            if (action.isValid()){
                action.perform(context);
                break;
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        // The superclass state is nested under its own key inside the Bundle.
        // onRestoreInstanceState depends on this shape.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SAVED_INSTANCE_KEY, super.onSaveInstanceState());
        bundle.putBoolean(CURRENT_LOCATION_VISIBILITY_KEY, isHidden);
        bundle.putBoolean(CURRENT_LOCATION_CHEVRON_CENTERED, chevronCentered);
        bundle.putFloat(CURRENT_LOCATION_ALPHA_KEY, getAlpha());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. The animators are not
        // restored; they are recreated lazily on the next update.
        Bundle bundle = (Bundle) state;

        float alphaValue = bundle.getFloat(CURRENT_LOCATION_ALPHA_KEY);
        setAlpha(alphaValue);

        isHidden = bundle.getBoolean(CURRENT_LOCATION_VISIBILITY_KEY, false);
        // Restoring this makes the next update compare against the saved centred state instead of
        // false.
        chevronCentered = bundle.getBoolean(CURRENT_LOCATION_CHEVRON_CENTERED, false);
        Parcelable restoredState = bundle.getParcelable(SAVED_INSTANCE_KEY);
        super.onRestoreInstanceState(restoredState);
    }

    @Override
    public ImageView getView() {
        return this;
    }
}
