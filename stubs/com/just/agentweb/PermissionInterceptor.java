// Stand-in for AgentWeb 4.0.x (com.just.agentweb, not served by any registry): only the members this project calls.
package com.just.agentweb;

/** Asked before a page gets a permission; returning true refuses it without asking the user. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
