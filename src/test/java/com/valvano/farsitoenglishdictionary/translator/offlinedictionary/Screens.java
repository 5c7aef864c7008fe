package com.valvano.farsitoenglishdictionary.translator.offlinedictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.alrerix.persianenglishtranslator.speakandtranslate.DBManager;
import com.dictionary.common.core.prefs.SharedPref;
import com.valvano.farsitoenglishdictionary.translator.helper.AppLifecycleTracker;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the main looper (with the clock) until background work has come back, and
 * start the app the way a user does, from SplashActivity to MainActivity.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The app keeps its database, preferences and speech engine in static singletons, and its
     * count of started screens in a static field; a test starts a new app, so they are reset first.
     */
    public static void freshApp() {
        try {
            Field started = AppLifecycleTracker.class.getDeclaredField("started");
            started.setAccessible(true);
            started.setInt(null, 0);
            for (Class<?> type : new Class<?>[]{DBManager.class, SharedPref.class, TtsManager.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Lets the splash copy and load the dictionary and returns the intent it opens MainActivity
     * with (or the first other screen it opens). A splash that finished is stopped and destroyed,
     * as on a device.
     */
    public static Intent runSplash(Intent start) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, start).setup();
        SplashActivity splash = controller.get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (splash.isFinishing()) controller.pause().stop().destroy();
        return next[0];
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, runSplash(null)).setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The device's speech engine reports that it started, as it does on a phone.
     */
    public static ShadowTextToSpeech speechEngineStarted() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }
}
