/*
 * The start: the host's part of launching the app, with Robolectric as the host. It brings up the
 * stand-in server, runs StartRun in a Robolectric sandbox and says how that went. Not a test.
 */
package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
