package com.crm.posapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does, against the server that base_url names (the stand-in in
 * stubs/server, started first), and prints the APMCs the login screen offers. Not part of the
 * test run: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Spinner apmcs = activity.findViewById(R.id.edtApmcId);
        ServerTest.waitFor(() -> apmcs.getCount() > 1);
        System.out.println(launcher.getSimpleName() + " offers these APMCs:");
        for (int i = 1; i < apmcs.getCount(); i++) {
            System.out.println("  " + ((android.widget.TextView) apmcs.getAdapter().getView(i, null, apmcs).findViewById(R.id.txtValue)).getText());
        }
    }
}
