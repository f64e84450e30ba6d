package com.obsatro.online.sdk.map.styles;

public final class R {
    private R() {}
}
