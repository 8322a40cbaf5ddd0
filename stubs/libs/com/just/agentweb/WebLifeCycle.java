// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb, JitPack only).
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
