/*
 * BCVideoSDKApi.getSDKConfig answers through it; onStartRewardVideoBefore hands one to the host
 * for the ad's extra data.
 */
package com.ex.videosdk.service.listener;

import com.talledor.common.network.base.AppException;

/**
 * The answer of a server call: its data, or the AppException it failed with.
 */
public interface OnApiCallbackListener<T> {

    void onSuccess(T data);

    void onError(AppException e);
}
