package com.obsatro.online.sdk.common.util;

import android.content.Context;

import com.obsatro.online.sdk.map.R;

/**
 * Formats a length of time given in seconds as hours and minutes, e.g. "1 h 5 min", "5 min";
 * seconds are shown only for less than a minute, and leftover seconds are dropped.
 */
public class TimeLengthFormatter implements AndroidStringFormatter<Long> {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;

    private final Context context;

    public TimeLengthFormatter(Context context) {
        this.context = context;
    }

    /**
     * Unboxes the argument, so a null Long throws NullPointerException; a negative value falls
     * into the seconds branch.
     */
    @Override
    public String format(Long seconds) {
        if (seconds < MINUTE) {
            return context.getString(R.string.time_length_seconds, seconds);
        }
        // For example, 3900 s gives 1 h and 5 min; 7230 s gives 2 h and 0 min, shown as "2 h" with
        // the 30 s dropped.
        long hours = seconds / HOUR;
        long minutes = seconds % HOUR / MINUTE;
        String hoursText = context.getString(R.string.time_length_hours, hours);
        String minutesText = context.getString(R.string.time_length_minutes, minutes);
        // From 60 to 3599 s only minutes show, e.g. 125 s gives "2 min".
        if (hours == 0) {
            return minutesText;
        }
        return minutes == 0 ? hoursText : hoursText + context.getString(R.string.space) + minutesText;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
