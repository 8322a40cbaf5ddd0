// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.TrackInfo): one track of a medium.
// Type keeps the SDK's order (its ordinal is passed to currentTrack).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD }

    private final Type type;
    private final int index;
    private final String vodDefinition;
    private final int videoWidth;
    private final int videoHeight;

    public TrackInfo(Type type, int index, String vodDefinition, int videoWidth, int videoHeight) {
        this.type = type;
        this.index = index;
        this.vodDefinition = vodDefinition;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public Type getType() { return type; }

    public int getIndex() { return index; }

    public String getVodDefinition() { return vodDefinition; }

    public int getVideoWidth() { return videoWidth; }

    public int getVideoHeight() { return videoHeight; }
}
