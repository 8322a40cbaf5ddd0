// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): the VOD player type the app holds.
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    void setDataSource(VidAuth vidAuth);
}
