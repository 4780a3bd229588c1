/*
 * The ad adapter services and InitCallback answer through it. InitCallback may pass a null
 * exception, so onError must accept null.
 */
package com.ex.videosdk.service.listener;

import request.RequestException;

/**
 * The answer of an SDK step (the application being ready, an ad being loaded): its data, or the
 * RequestException it failed with.
 */
public interface OnCallbackListener<T> {

    void onSuccess(T data);

    void onError(RequestException e);
}
