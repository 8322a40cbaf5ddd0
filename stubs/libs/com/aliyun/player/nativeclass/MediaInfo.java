// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.MediaInfo): a prepared medium's tracks.
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos;

    public MediaInfo(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public List<TrackInfo> getTrackInfos() { return trackInfos; }
}
