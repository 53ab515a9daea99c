package com.mycompany.slots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would, under Robolectric: the launcher intent, the splash's 2 s and
 * the config read, then prints which activity opened and what its screen shows. It asserts nothing
 * and is no test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the activity the manifest marks as the launcher; with none, this is null and
        // open() throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        // Two seconds covers the splash's delay and the config read, so by now it has started its
        // successor.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Null if the splash started nothing in that time, and the next line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getClassName());
        print(open(next).findViewById(android.R.id.content), "");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass fails at once if the component names a class that is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the screen is laid out before it is printed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // Views with no id print no name; the others print their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // A TextView prints its text and a WebView prints the URL last loaded into it. Other views
        // print only their type.
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
