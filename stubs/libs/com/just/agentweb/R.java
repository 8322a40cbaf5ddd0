// Stand-in for AgentWeb's R class (com.just.agentweb, JitPack only): its error page layout is
// agentweb_error_page in the app's resources.
package com.just.agentweb;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static final int agentweb_error_page = com.dortavio.tdd.core.ui.R.layout.agentweb_error_page;
    }
}
