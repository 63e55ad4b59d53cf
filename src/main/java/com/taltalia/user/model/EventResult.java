package com.taltalia.user.model;

/**
 * EventBus message posted by DownloadAppService while it downloads a new version: progress is the
 * percentage done (0 to 100).
 */
public class EventResult {
    private int progress;

    public EventResult(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
