// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayerFactory): hands out the renderer
// stand-in, a player that draws nothing but walks through the SDK's states and callbacks.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInAliPlayer();
    }
}
