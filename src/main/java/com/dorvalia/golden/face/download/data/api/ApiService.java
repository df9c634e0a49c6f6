package com.dorvalia.golden.face.download.data.api;

import b.b.e_2;

import f.c.f_2;
import f.c.w;
import f.m;

import okhttp3.ResponseBody;

/**
 * Streams the shape predictor file from the base URL without buffering the whole body.
 */
public interface ApiService {
    @f_2(a = "shape_predictor_68_face_landmarks.dat")
    @w
    e_2<m<ResponseBody>> downloadShapePredictor();
}
