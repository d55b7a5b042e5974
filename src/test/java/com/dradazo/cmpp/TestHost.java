package com.dradazo.cmpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;

import cmppserver.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * What the tests need of the host: the in-process backend stand-in, reached through the JVM's
 * HTTP proxy setting, the main looper run until a condition holds, and started activities
 * brought up.
 */
public final class TestHost {

    private static StubServer server;
    private static int users;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
            }
            System.setProperty("xmpp.host", "127.0.0.1");
        }
        return server;
    }

    /**
     * Registers a new user through the app's API and keeps the login as RegisterActivity does;
     * returns it. The chat server must run (stubs/chat/prosody).
     */
    public static LoginResp signIn(String password) {
        String phone = String.valueOf(13000000000L + (++users) * 7919 + System.nanoTime() % 7919);
        try {
            RetrofitClient.apiService().send_sms(RequestParameters.send_sms(phone, Config.SEND_MESSAGE_TYPE_REGISTER)).execute();
            LoginResp login = RetrofitClient.apiService()
                    .register(RequestParameters.register(phone, server().smsCodes.get(phone), password)).execute().body();
            Context context = RuntimeEnvironment.getApplication();
            Preferences.saveLoginInfo(context, phone, password);
            Preferences.saveObject(context, login);
            return login;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds; fails after 15 seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates and starts the service that intent names, as the system would. */
    public static Service startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            controller.startCommand(0, 1);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app started, created and resumed; fails if it is not of type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
