/*
 * Checks application state through the XSBCoreApplication singleton, with StubServerRule supplying
 * the server and the loginAs helper for signing in.
 */
package com.pribevan.xsb_core_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pribevan.testutil.StubServerRule;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tags, notifications, login state and the session of the application. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final XSBCoreApplication app = XSBCoreApplication.getInstance();

    @Test
    public void oneArgumentGetTagConsumes() {
        app.setTag(android.R.id.text1, 5);
        // Passing false reads the tag and leaves it in place, while the one-argument form returns
        // it and clears it, so the third read is null.
        assertEquals(5, app.getTag(android.R.id.text1, false));
        assertEquals(5, app.getTag(android.R.id.text1));
        assertNull(app.getTag(android.R.id.text1));
    }

    @Test
    public void doSomethingBroadcastsTheCodeInsideTheApp() {
        app.doSomething(1011);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(XSBCoreApplication.ACTION_DO_SOMETHING, last.getAction());
        // The package is set to the app's own, which limits the broadcast to receivers in this
        // app.
        assertEquals(app.getPackageName(), last.getPackage());
        assertEquals(1011, last.getIntExtra(XSBCoreApplication.EXTRA_CODE, 0));
    }

    @Test
    public void aSessionExistsFromTheFirstStartAndSignInReplacesIt() throws Exception {
        // A session id exists before any sign-in, so isLogin depends on the account rather than on
        // the session.
        String anonymous = app.getSessionId().id;
        assertFalse(app.isLogin());
        app.onCreate(); // a later start keeps the stored session
        assertEquals(anonymous, app.getSessionId().id);
        stub.loginAs("demo");
        assertTrue(app.isLogin());
        assertEquals("demo-session-0001", app.getSessionId().id);
        // Clearing the account alone is enough for isLogin to report false.
        app.setAccount(null);
        assertFalse(app.isLogin());
    }
}
