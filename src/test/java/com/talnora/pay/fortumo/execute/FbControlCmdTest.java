package com.talnora.pay.fortumo.execute;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.stub.FortumoPages;
import com.talnora.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The core's command path: an EfunCommand of the tree run by EfunCommandAsyncTask against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FbControlCmdTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private String run(String gameCode) throws InterruptedException {
        FbControlCmd cmd = new FbControlCmd(activity, gameCode);
        cmd.setCommandMsg("waiting...");
        AtomicReference<Thread> thread = new AtomicReference<>();
        AtomicReference<EfunCommand> done = new AtomicReference<>();
        cmd.setCallback(command -> {
            thread.set(Thread.currentThread());
            done.set(command);
        });
        new EfunCommandAsyncTask(activity, cmd).asyncExcute();
        await(() -> done.get() != null);
        assertSame(cmd, done.get());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        return cmd.getResponse();
    }

    @Test
    public void switchReplyReachesCallbackOnUiThread() throws Exception {
        FortumoPages.games.add("sea");
        assertEquals("0", new JSONObject(run("sea")).getString("isvalid"));

        JSONObject off = new JSONObject(run("other"));
        assertEquals("1", off.getString("isvalid"));
        assertTrue(off.getString("url").contains("gameCode=other"));
    }
}
