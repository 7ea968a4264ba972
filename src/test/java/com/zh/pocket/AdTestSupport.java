/*
 * Gives each ad test a fresh activity whose content view is a FrameLayout container, points the
 * SDK's base URL at a local AdServer that serves the ad config from a JSON file and records report
 * requests, and collects listener calls as strings in mEvents. A test first calls loadConfig or
 * sets LEConfig.sAppId, builds an ad with recorder listeners, then blocks in waitFor or
 * waitForReport. Those wait methods drain the Robolectric main looper while background HTTP work
 * finishes. Servers started by serve and answerAll are stopped after each test, while the shared
 * server lives for the whole run.
 */
package com.zh.pocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.base.GetADConfigListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.AdServer;

/**
 * What the ad tests share: the stand-in ad server, a host activity with a container, listeners
 * that record their calls, and waiting for them.
 */
public abstract class AdTestSupport {
    /**
     * Shared by every test in the JVM. It is created once, on the first setUp, on a free port
     * (port 0) and is never stopped here, so its report list must be cleared before each test.
     */
    protected static AdServer sServer;
    /**
     * Copy-on-write because listener calls can arrive from other threads while waitUntil reads the
     * list on the test thread.
     */
    protected final List<String> mEvents = new CopyOnWriteArrayList<>();
    /**
     * Stop actions for the servers started by serve and answerAll, run after the test in the order
     * they were added.
     */
    private final List<Runnable> mStops = new ArrayList<>();
    protected Activity mActivity;
    protected FrameLayout mContainer;

    @Before
    public void setUpHost() throws IOException {
        // Created lazily from stubs/ad_config.json, which supplies the demo_app and pangle_app
        // configs that the tests load.
        if (sServer == null) {
            sServer = new AdServer(0, Paths.get("stubs/ad_config.json"));
        }
        // Without this, reports from an earlier test would satisfy waitForReport or inflate the
        // counts from reports.
        sServer.getReports().clear();
        // Reset on every test because serve, answerAll and the splash tests overwrite this static.
        LEConfig.sBaseUrl = "http://127.0.0.1:" + sServer.getPort() + "/";
        // Clearing the cached config makes each test fetch it again, so a config loaded under one
        // app id cannot leak into the next test.
        LEADConfig.sAdConfig = null;
        // setup() drives the activity through create, start and resume, so it can host the ad
        // views.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mContainer = new FrameLayout(mActivity);
        mActivity.setContentView(mContainer);
    }

    @After
    public void stopServers() {
        mStops.forEach(Runnable::run);
    }

    /**
     * Points the SDK at a stand-in ad server of its own with this ad config.
     */
    protected void serve(String config) throws IOException {
        // AdServer reads its config from a path, so the JSON string is written to a temp file
        // first.
        Path file = Files.createTempFile("ad_config", ".json");
        Files.write(file, config.getBytes(StandardCharsets.UTF_8));
        AdServer server = new AdServer(0, file);
        // Registered before the base URL changes, so the server is stopped even when the test
        // fails afterwards.
        mStops.add(server::stop);
        LEConfig.sBaseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Points the SDK at a server that gives every request this answer.
     */
    protected void answerAll(String answer) throws IOException {
        // Port 0 takes any free loopback port, and a backlog of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets status 200 with the same body, so any failure the SDK reports comes
            // from the body's content rather than from HTTP status.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        mStops.add(() -> server.stop(0));
        LEConfig.sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Fetches the app's ad config as an ad does before its first show.
     */
    protected void loadConfig(String appId) {
        LEConfig.sAppId = appId;
        // An anonymous BaseAD whose instance initializer starts the config fetch as soon as it is
        // built. The two ad-info hooks are left empty because only the config is wanted here.
        new BaseAD() {
            {
                getADConfig(recorder(GetADConfigListener.class));
            }

            @Override
            protected void onADInfoSuccess(ADInfoBean bean) {
            }

            @Override
            protected void onADInfoFail() {
            }
        };
        // Fails the test if GetADConfigListener.onSuccess is not recorded within ten seconds.
        waitFor("onSuccess");
        // Drops the fetch's own events, so a test's assertions see only the calls made by the ad
        // under test.
        mEvents.clear();
    }

    /**
     * A listener that records each call by name, with the error code of an LEError.
     */
    protected <T> T recorder(Class<T> type) {
        // The proxy implements every method of the interface and returns null, so it fits only
        // listeners whose methods return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is checked. A call such as onFailed with an LEError of code
            // 5004 is recorded as "onFailed 5004", and a call with no arguments is recorded by its
            // name alone.
            boolean error = args != null && args[0] instanceof LEError;
            mEvents.add(method.getName() + (error ? " " + ((LEError) args[0]).getCode() : ""));
            return null;
        }));
    }

    /**
     * Needs an exact match, so "onFailed" does not match a recorded "onFailed 5004".
     */
    protected void waitFor(String event) {
        waitUntil(() -> mEvents.contains(event), event);
    }

    protected void waitForReport(String path) {
        // Matches by prefix, so "/ad/exposure" counts any recorded report that begins with that
        // path.
        waitUntil(() -> sServer.getReports().stream().anyMatch(report -> report.startsWith(path)), path);
    }

    protected long reports(String path) {
        return sServer.getReports().stream().filter(report -> report.startsWith(path)).count();
    }

    private void waitUntil(BooleanSupplier condition, String what) {
        // Ten-second deadline, measured in wall-clock time rather than on the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // On timeout, the message lists every event and report seen so far.
            assertTrue("no " + what + " in " + mEvents + " " + sServer.getReports(), System.currentTimeMillis() < end);
            // Runs the tasks that background threads have posted to the main thread, so callbacks
            // delivered there reach the listeners. The 10 ms sleep then gives the HTTP threads
            // time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs what the main thread has after the given real time, for work posted from other threads.
     */
    protected void settle(long millis) throws InterruptedException {
        // The sleep lets other threads post their work first. idle() then runs only tasks that are
        // already due, without moving the looper's clock.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread's clock run on, for countdowns and videos.
     */
    protected void play(long millis) {
        // Moves the paused main-looper clock forward and fires the delayed tasks falling inside
        // that span. For example, play(3000) runs everything scheduled up to three seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the first shown text that starts with the prefix.
     */
    protected void click(String prefix) {
        TextView view = find(mActivity.getWindow().getDecorView(), prefix);
        assertTrue("no view " + prefix, view != null);
        view.performClick();
    }

    /**
     * Searches depth-first, in child index order, and returns the first match. Because startsWith
     * is used, a prefix like "关闭" also matches longer labels.
     */
    protected static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
