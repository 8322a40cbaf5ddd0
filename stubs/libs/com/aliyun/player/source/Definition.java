// Stand-in for the Aliyun player SDK (com.aliyun.player.source.Definition): requested definitions.
package com.aliyun.player.source;

public enum Definition {
    DEFINITION_AUTO
}
