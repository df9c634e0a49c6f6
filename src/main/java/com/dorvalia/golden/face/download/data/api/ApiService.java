/*
 * Retrofit interface with one GET for a fixed file; @Streaming leaves the body unread, for the
 * caller to consume.
 */
package com.dorvalia.golden.face.download.data.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

public interface ApiService {
    @GET("shape_predictor_68_face_landmarks.dat")
    @Streaming
    Observable<Response<ResponseBody>> downloadShapePredictor();
}
