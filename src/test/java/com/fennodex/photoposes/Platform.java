package com.fennodex.photoposes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import webapi.ApiServer;

/**
 * What the platform does for the app before its screens start: the content providers of the manifest
 * (Robolectric creates none), and the web API stand-in that the app's URLs are pointed at.
 */
public final class Platform {

    public static void startProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    public static ApiServer startApi(File dataFile) throws IOException {
        ApiServer server = ApiServer.start(0, dataFile);
        System.setProperty("photoposes.api", server.baseUrl());
        return server;
    }

    public static ApiServer startApi() throws IOException {
        return startApi(new File("stubs/webapi/data.json"));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
