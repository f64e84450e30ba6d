package com.obsatro.online.sdk.common.util;

import android.content.Context;

/**
 * Gives access to the Android context it was made with.
 */
public interface Contextable {

    Context getContext();
}
