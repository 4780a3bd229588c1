/*
 * Mutable holder: each setter replaces its field, and both fields stay null until set, so readers
 * must handle null; the image is a boxed Integer so that null can stand for unset.
 */
package com.ex.videosdk.domain.dto;

/**
 * The host's settings for the player's share button: its text and image (null: the SDK's own).
 */
public class BCVideoSdkConfig {

    private String videoShareText;

    private Integer videoShareImg;

    public String getVideoShareText() {
        return videoShareText;
    }

    public void setVideoShareText(String videoShareText) {
        this.videoShareText = videoShareText;
    }

    public Integer getVideoShareImg() {
        return videoShareImg;
    }

    public void setVideoShareImg(Integer videoShareImg) {
        this.videoShareImg = videoShareImg;
    }
}
