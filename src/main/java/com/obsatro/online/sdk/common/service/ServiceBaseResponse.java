package com.obsatro.online.sdk.common.service;

/**
 * Base of the responses that online services give back; the native side fills the fields.
 */
public class ServiceBaseResponse {
}
