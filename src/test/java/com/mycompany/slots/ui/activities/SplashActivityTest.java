/*
 * Robolectric tests of the splash screen, which reads a config document through the Firestore stub
 * and two seconds later opens the game or a web page. Each test points the stub at its own JSON
 * file through the firestore.file system property, and the @After method clears it so later tests
 * read the default file again.
 */
package com.mycompany.slots.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.firestore.DocumentReference;
import com.mycompany.slots.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SplashActivity splash;

    @After
    public void useShippedConfig() {
        // System properties outlast a test in the same JVM, so a value left set would point later
        // tests at a deleted file.
        System.clearProperty(DocumentReference.FILE_PROPERTY);
    }

    private void startSplash(String config) throws Exception {
        File file = folder.newFile("firestore.json");
        // Places the given JSON as the fields of document config in collection config, the
        // collection, document, fields nesting the stub reads.
        Files.writeString(file.toPath(), "{\"config\": {\"config\": " + config + "}}");
        System.setProperty(DocumentReference.FILE_PROPERTY, file.getPath());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void modeZeroOpensTheGameAfterTwoSeconds() throws Exception {
        startSplash("{\"mode\": 0, \"url\": \"https://example.com/\"}");
        // Nothing at 1.9 s but a start by 2 s bounds the delay between the two.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedConfigReadOpensTheGame() {
        // The file is never created, so reading fails, and the splash still opens the game.
        System.setProperty(DocumentReference.FILE_PROPERTY, new File(folder.getRoot(), "missing.json").getPath());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherModeOpensTheWebPageAndFinishes() throws Exception {
        startSplash("{\"mode\": 1, \"url\": \"https://example.com/offer\"}");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL travels as the string extra url, which WebViewActivity loads into its webview.
        assertEquals("https://example.com/offer", next.getStringExtra("url"));
        assertTrue(splash.isFinishing());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://example.com/offer", shadowOf(webView).getLastLoadedUrl());
    }
}
