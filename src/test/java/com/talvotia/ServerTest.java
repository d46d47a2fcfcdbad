package com.talvotia;

import android.app.Activity;

import com.talvotia.productFlavors.app.Urls;
import com.talvotia.standin.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.io.IOException;

/** Base of the job tests: the app talks to the stand-in server, started once on a free port. */
@RunWith(AppTestRunner.class)
public abstract class ServerTest {

    protected static StandInServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        Urls.TEST_CONFIGURL = server.configUrl();
    }

    /** Starts the app as a user does and returns the screen it reaches. */
    protected Activity start() {
        return StartApp.launch();
    }
}
