package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;
import com.galrofen.task.TaskManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import server.ApiServer;

/**
 * Runs the app's server stand-in for one test and points the app at it (system property
 * pad.api.url, read by ApiConfig).
 */
public class ServerRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        // FileProvider keeps the storage roots it resolved in a static cache, while each Robolectric
        // test has its own external storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A new EventBus: the screens of earlier tests, never destroyed, stay registered on the old
        // one and must not answer this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Glide keeps the first test's application, and so its cache folder, in a static singleton.
        Glide.tearDown();
        server = ApiServer.start();
        System.setProperty("pad.api.url", server.getBaseUrl());
    }

    private static ThreadPoolExecutor taskPool() {
        try {
            Field executor = TaskManager.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(TaskManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        // Lets the test's background tasks deliver, and what its last click posted run (ButterKnife
        // re-enables clicks that way), before Robolectric resets the main looper for the next test:
        // nothing of this test may reach the next one's screens.
        ThreadPoolExecutor pool = taskPool();
        Await.until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("pad.api.url");
        server.stop();
    }
}
