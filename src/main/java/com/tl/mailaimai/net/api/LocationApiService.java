/*
 * Declares one Retrofit call that posts a json query string to getLocationMsg and emits a
 * LocationMsg.
 */
package com.tl.mailaimai.net.api;

import com.tl.mailaimai.bean.LocationMsg;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LocationApiService {
    @POST("getLocationMsg")
    Observable<LocationMsg> getLocationMsg(@Query("json") String json);
}
