/*
 * Retrofit service that posts a PatchRequest as the request body and emits the PatchResponse as an
 * Observable.
 */
package com.dorvinia.cylavik.hotfly.request.retrofit.request;

import com.dorvinia.cylavik.hotfly.request.source.data.PatchRequest;
import com.dorvinia.cylavik.hotfly.request.source.data.PatchResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Request {

    /**
     * Base URL that the relative patch path resolves against.
     */
    String HOST = "https://hotpatch.example/";

    @POST("hotfly/patch")
    Observable<PatchResponse> getPatchInfo(@Body PatchRequest request);
}
