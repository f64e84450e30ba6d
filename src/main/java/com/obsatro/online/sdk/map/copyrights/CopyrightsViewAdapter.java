package com.obsatro.online.sdk.map.copyrights;

import android.content.Context;

/**
 * Gives the copyrights dialog the context to show in, e.g. an activity other than the map's.
 */
public interface CopyrightsViewAdapter {

    /**
     * The dialog is shown in this context, so it must be able to host a dialog, such as an
     * activity.
     */
    Context getContext();
}
