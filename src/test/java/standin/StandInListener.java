package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire RunListener (configuration properties/listener = standin.StandInListener): starts the stand-in backend once
 * per forked JVM, before the first Robolectric sandbox exists, so the server's TLS is ready while the JDK's own
 * security providers still come first.
 */
public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // Running here, before any test class loads, means the backend is up before the first test
        // needs it.
        BackendStandIn.startOnce();
    }
}
