package com.ex.videosdk.util

/**
 * Made by BCApplication.onCreate before the view models; the SDK has no other start-up work.
 */
class AppInitializer
