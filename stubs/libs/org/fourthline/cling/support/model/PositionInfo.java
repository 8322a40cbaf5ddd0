// Stand-in for Cling's org.fourthline.cling.support.model.PositionInfo (cling-support is not served by Maven Central).
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final long trackElapsedSeconds;
    private final long trackDurationSeconds;

    /**
     * Seconds are passed in directly here; Cling parses them from the duration and relative-time
     * strings.
     */
    public PositionInfo(long trackElapsedSeconds, long trackDurationSeconds) {
        this.trackElapsedSeconds = trackElapsedSeconds;
        this.trackDurationSeconds = trackDurationSeconds;
    }

    public long getTrackElapsedSeconds() {
        return trackElapsedSeconds;
    }

    public long getTrackDurationSeconds() {
        return trackDurationSeconds;
    }
}
