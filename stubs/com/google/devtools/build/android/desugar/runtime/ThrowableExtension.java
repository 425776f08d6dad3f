// Stand-in for the desugar runtime (not served by any registry): only the members this project calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {}

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
