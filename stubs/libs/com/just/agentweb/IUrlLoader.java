// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb, JitPack only).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
