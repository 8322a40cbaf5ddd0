// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, JitPack only): only the enum of
// how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
