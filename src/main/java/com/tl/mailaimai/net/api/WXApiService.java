/*
 * Declares an interface with no methods, so it defines no requests.
 */
package com.tl.mailaimai.net.api;

public interface WXApiService {
}
