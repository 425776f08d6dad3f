// Stand-in for AgentWeb 4.0.x (com.just.agentweb, not served by any registry): only the members this project calls.
package com.just.agentweb;

/** Forwards the host's lifecycle to the WebView. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
