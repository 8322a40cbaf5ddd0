// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig): the tuning fields the
// app sets (milliseconds / counts); the stand-in player keeps them but has no network or buffer to tune.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
}
