// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, JitPack only): the system client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
    public WebViewClient() {}
}
