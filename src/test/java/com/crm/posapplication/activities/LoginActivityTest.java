/*
 * Screen tests for login against the mock server. The APMC list loads from Commodity/getApmc and
 * can be searched in a dialog, and the picked APMC is posted with the credentials to verifyUser. A
 * successful login stores the user and opens lot selection, while refused or failed logins toast
 * and keep the screen open. The demo link stores a fixed demo account.
 */
package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.ServerTest;
import com.crm.posapplication.utilities.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    private LoginActivity start() {
        // Two APMCs; the spinner adds a leading prompt, hence the wait for 3 entries.
        replies.put("Commodity/getApmc", "{\"statusMsg\":\"S\",\"listApmc\":["
                + "{\"adoum_opr_id\":\"49\",\"adoum_oprname\":\"HYDERABAD\"},"
                + "{\"adoum_opr_id\":\"12\",\"adoum_oprname\":\"JAIPUR\"}]}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.edtApmcId);
        waitFor(() -> spinner.getAdapter().getCount() == 3);
        return activity;
    }

    /**
     * Fills both fields and presses Login; any request goes out asynchronously, so callers wait
     * for its effect.
     */
    private void login(LoginActivity activity, String loginId, String password) {
        ((EditText) activity.findViewById(R.id.edtLoginId)).setText(loginId);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void launcherIsLoginAndFillsApmcSpinner() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app's launch intent must resolve to the login screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Spinner spinner = start().findViewById(R.id.edtApmcId);
        // Position 2 is the second APMC, after the prompt.
        assertEquals("JAIPUR", ((TextView) spinner.getAdapter().getView(2, null, spinner).findViewById(R.id.txtValue)).getText().toString());
        // getApmc is sent as JSON carrying language "hi".
        assertTrue(requests.get("Commodity/getApmc").getBody().readUtf8().contains("\"language\":\"hi\""));
    }

    @Test
    public void searchedApmcIsSentWithTheLoginAndSuccessStoresTheUser() {
        LoginActivity activity = start();
        activity.findViewById(R.id.txtApmc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.txtSearch);
        // The surrounding spaces make " jai " match nothing until it is trimmed.
        search.setText(" jai ");
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        // A tap on the clear icon at the right trims the search text.
        waitFor(() -> search.getWidth() > 0);
        // x = width - 2 falls inside the right drawable's area, so CustomEditText reports RIGHT
        // instead of placing the cursor.
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 2, search.getHeight() / 2f, 0));
        assertEquals("jai", search.getText().toString());
        // The trimmed "jai" matches JAIPUR alone, ignoring case.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Picking a result fills the APMC field and closes the dialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("JAIPUR", ((TextView) activity.findViewById(R.id.txtApmc)).getText().toString());
        assertFalse(dialog.isShowing());

        replies.put("verifyUser", "{\"statusMsg\":\"S\",\"listLogin\":[{\"userId\":\"U7\",\"userName\":\"R. MEENA\"}]}");
        login(activity, "jpr.weigher", "scale123");
        waitFor(activity::isFinishing);
        // verifyUser is form-encoded and carries the searched APMC's id 12, not HYDERABAD's 49.
        assertEquals("apmcId=12&loginId=jpr.weigher&password=scale123", requests.get("verifyUser").getBody().readUtf8());
        PrefManager prefs = new PrefManager(activity);
        // The chosen APMC and the reply's user are stored, and the user is marked as existing.
        assertEquals(12, prefs.getApmcId());
        assertEquals("JAIPUR", prefs.getApmcName());
        assertEquals("U7", prefs.getUserId());
        assertEquals("R. MEENA", prefs.getUserName());
        assertTrue(prefs.getUserExist());
        assertEquals(LotSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyLoginIdSendsNothingAndRefusedLoginToasts() {
        LoginActivity activity = start();
        login(activity, "", "secret");
        // An empty login id is caught locally, so no request reaches the server.
        assertEquals("Enter Login Id", ShadowToast.getTextOfLatestToast());
        assertNull(requests.get("verifyUser"));

        replies.put("verifyUser", "{\"statusMsg\":\"F\"}");
        login(activity, "someone", "wrong");
        // statusMsg "F" toasts and keeps the screen open, with nothing started.
        waitFor(() -> "Invalid Credentials!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An empty reply means HTTP 500, shown as a server error toast whose text begins with a
        // space.
        replies.put("verifyUser", "");
        login(activity, "someone", "secret");
        waitFor(() -> " Server Error Occured!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void apmcListServerErrorLeavesOnlyThePrompt() {
        replies.put("Commodity/getApmc", "");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Once the latest dialog has closed, the failed call is known to have finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Only the prompt entry remains after a failed load.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.edtApmcId)).getAdapter().getCount());
    }

    @Test
    public void demoStoresTheDemoAccount() {
        LoginActivity activity = start();
        // Demo stores APMC 49 with the demo login id and leaves the user not marked as existing.
        activity.findViewById(R.id.txtDemo).performClick();
        PrefManager prefs = new PrefManager(activity);
        assertEquals(49, prefs.getApmcId());
        assertEquals("HYDERABAD", prefs.getApmcName());
        assertEquals("DEMO00000001", prefs.getLoginId());
        assertFalse(prefs.getUserExist());
        assertEquals(LotSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
