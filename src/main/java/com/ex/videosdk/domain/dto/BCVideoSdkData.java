/*
 * Mutable holder for one RewardVideoAdvServiceImpl reference; it is null until the setter runs,
 * and a later set just replaces the earlier reference without calling anything on the old service.
 */
package com.ex.videosdk.domain.dto;

import com.ex.videosdk.service.impl.RewardVideoAdvServiceImpl;

/**
 * What the SDK makes for the host and keeps: the reward video service of BCVideoSDK.startRewardVideo.
 */
public class BCVideoSdkData {

    private RewardVideoAdvServiceImpl openRewardVideoAdvService;

    public RewardVideoAdvServiceImpl getOpenRewardVideoAdvService() {
        return openRewardVideoAdvService;
    }

    public void setOpenRewardVideoAdvService(RewardVideoAdvServiceImpl openRewardVideoAdvService) {
        this.openRewardVideoAdvService = openRewardVideoAdvService;
    }
}
