/*
 * Builds the HTTP stack: a client whose connect, read and write timeouts all use
 * CONNECTION_TIMEOUT, a Retrofit on API_URL that parses bodies with Gson, and createApi, which
 * turns that Retrofit into an interface of type T.
 */
package com.jalnotia.app.config

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The value is in milliseconds, so 60000 means 60 seconds per timeout.
 */
const val CONNECTION_TIMEOUT = 60000L
const val API_URL = "https://dapi.kakao.com/v2/"

fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
    .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
    .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
    .build()

fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(API_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .build()

inline fun <reified T> createApi(retrofit: Retrofit): T =
    retrofit.create(T::class.java)
