/*
 * An image view showing a logo that can switch between default and inverted drawables. It can be
 * placed within its parent by gravity and margins. It starts with the default logo. Position
 * changes edit the current layout params in place and reassign them, which requests a new layout.
 */
package com.obsatro.online.sdk.map.ui.logo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.obsatro.online.sdk.map.ui.R;

import timber.log.Timber;

class BasicLogoView extends AppCompatImageView implements LogoView {
    /**
     * Both constructors take an AttributeSet, and each loads the default logo.
     */
    public BasicLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultImage();
    }

    public BasicLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultImage();
    }

    private void setDefaultImage() {
        setImageResource(R.drawable.ic_logo);
    }

    @Override
    public void applyInvertedLogo() {
        Timber.d("applyInvertedLogo()");
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_logo_inverted));
    }

    @Override
    public void applyDefaultLogo() {
        Timber.d("applyDefaultLogo()");
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_logo));
    }

    @Override
    public void setGravity(int gravity) {
        Timber.d("setGravity(%d)", gravity);
        applyGravity(gravity);
    }

    @Override
    public void restoreDefaultMargins() {
        Timber.d("restoreDefaultMargins()");
        // The same offset_small size is used on all four sides.
        int defaultMargin = getContext().getResources().getDimensionPixelSize(R.dimen.offset_small);
        applyMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
    }

    @Override
    public void restoreDefaultGravity() {
        Timber.d("restoreDefaultGravity()");
        // The default position is the bottom-start corner, which follows the layout direction.
        applyGravity(Gravity.START | Gravity.BOTTOM);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        Timber.d("applyLogoMargins(%d, %d, %d, %d)", left, top, right, bottom);
        applyMargins(left, top, right, bottom);
    }

    private void applyMargins(int left, int top, int right, int bottom) {
        // Requires margin-capable layout params to be set already, unlike the checked setMargins
        // in BasicCurrentLocationView.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Reassigning the params requests a layout so the new margins take effect.
        setLayoutParams(params);
    }

    private void applyGravity(int gravity) {
        // Requires FrameLayout.LayoutParams, so the view must sit in a parent that supplies them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }
}
