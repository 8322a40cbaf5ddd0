// Stand-in for AgentWeb (com.just.agentweb, JitPack only): builds a system android.webkit.WebView
// inside the given parent, with a main-frame error view, back navigation, url loading, lifecycle
// and cache clearing. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final WebCreator webCreator;
    private final IUrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder b) {
        FrameLayout frame = new FrameLayout(b.activity);
        // No WebSettings are changed, so JavaScript and DOM storage stay off, as the system
        // WebView has them by default; AgentWeb's default settings turn both on.
        webView = new WebView(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View errorView = null;
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            View clickTarget = b.errorClickId != -1 ? errorView.findViewById(b.errorClickId) : errorView;
            if (clickTarget == null) clickTarget = errorView;
            final View shownError = errorView;
            clickTarget.setOnClickListener(v -> {
                shownError.setVisibility(View.GONE);
                webView.reload();
            });
        }
        webView.setWebViewClient(new MainFrameClient(b.webViewClient, errorView, b.interceptUnknownUrl));
        b.parent.addView(frame, b.layoutParams != null ? b.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webCreator = () -> webView;
        urlLoader = new IUrlLoader() {
            @Override public void loadUrl(String url) { webView.loadUrl(url); }
            @Override public void reload() { webView.reload(); }
        };
        webLifeCycle = new WebLifeCycle() {
            @Override public void onPause() { webView.onPause(); }
            @Override public void onResume() { webView.onResume(); }
            @Override public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) parent.removeView(frame);
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
    }

    /** Builder of the stand-in: one type for every step of the chain. */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int errorLayout;
        private int errorClickId = -1;
        private boolean interceptUnknownUrl;
        private WebViewClient webViewClient;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /** No progress indicator is drawn. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        /**
         * The type is stored but never read, so neither value adds the checks on JavaScript
         * interfaces that AgentWeb's STRICT_CHECK makes.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /**
         * The value is stored but never read, so a link that would open another app is never
         * handed to it in any mode; AgentWeb opens such links directly, asks first or refuses,
         * depending on this value.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links with a scheme other than http(s) are not loaded in the page. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb get() {
            if (parent == null) throw new IllegalStateException("AgentWeb parent is not set");
            return new AgentWeb(this);
        }
    }

    /** Forwards to the app's client, shows the error view on a main-frame failure. */
    private static final class MainFrameClient extends android.webkit.WebViewClient {
        private final android.webkit.WebViewClient delegate;
        private final View errorView;
        private final boolean interceptUnknownUrl;

        MainFrameClient(android.webkit.WebViewClient delegate, View errorView, boolean interceptUnknownUrl) {
            this.delegate = delegate;
            this.errorView = errorView;
            this.interceptUnknownUrl = interceptUnknownUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (delegate != null && delegate.shouldOverrideUrlLoading(view, request)) return true;
            return interceptUnknownUrl && isUnknownScheme(request.getUrl().getScheme());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (delegate != null && delegate.shouldOverrideUrlLoading(view, url)) return true;
            return interceptUnknownUrl && url != null && isUnknownScheme(android.net.Uri.parse(url).getScheme());
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            if (delegate != null) delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (delegate != null) delegate.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (delegate != null) delegate.onReceivedError(view, request, error);
            if (errorView != null && request != null && request.isForMainFrame()) {
                errorView.setVisibility(View.VISIBLE);
            }
        }

        private static boolean isUnknownScheme(String scheme) {
            return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                    && !"about".equalsIgnoreCase(scheme) && !"javascript".equalsIgnoreCase(scheme)
                    && !"file".equalsIgnoreCase(scheme) && !"data".equalsIgnoreCase(scheme);
        }
    }
}
