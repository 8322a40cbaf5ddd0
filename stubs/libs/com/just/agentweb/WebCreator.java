// Stand-in for AgentWeb's WebCreator (com.just.agentweb, JitPack only).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
