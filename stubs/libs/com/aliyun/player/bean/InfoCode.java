// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): the info events the app reads.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    BufferedPosition
}
