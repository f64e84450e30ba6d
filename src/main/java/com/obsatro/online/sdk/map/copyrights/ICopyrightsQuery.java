package com.obsatro.online.sdk.map.copyrights;

/**
 * Builder-style contract; implementations return themselves for chaining.
 */
interface ICopyrightsQuery {

    ICopyrightsQuery withNoText(boolean noText);
}
