package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.crm.posapplication.R;
import com.crm.posapplication.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTest {

    static final String APMCS = "{\"statusMsg\":\"S\",\"listApmc\":["
            + "{\"adoum_opr_id\":\"49\",\"adoum_oprname\":\"HYDERABAD\"},"
            + "{\"adoum_opr_id\":\"12\",\"adoum_oprname\":\"JAIPUR\"}]}";

    @Test
    public void launcherFillsApmcSpinner() {
        replies.put("Commodity/getApmc", APMCS);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Spinner spinner = activity.findViewById(R.id.edtApmcId);
        waitFor(() -> spinner.getAdapter().getCount() == 3);
        assertTrue(requests.get("Commodity/getApmc").getBody().readUtf8().contains("\"language\":\"hi\""));
    }
}
