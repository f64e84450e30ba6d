/*
 * Declares a marker interface with no members, so implementing it adds no behaviour.
 */
package com.obsatro.online.sdk.matching;

public interface MatchingDataProvider {
}
