// Stand-in for the Aliyun player SDK (com.aliyun.player.source.VidAuth): a VOD source given by video id,
// play authorization and region.
package com.aliyun.player.source;

import java.util.List;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;
    private List<Definition> definitions;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getPlayAuth() { return playAuth; }

    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }

    public String getRegion() { return region; }

    public void setRegion(String region) { this.region = region; }

    public void setDefinition(List<Definition> definitions) { this.definitions = definitions; }
}
