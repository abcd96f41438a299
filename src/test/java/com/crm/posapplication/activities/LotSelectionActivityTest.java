/*
 * Robolectric tests for the lot-selection screen, run against canned server replies from
 * ServerTest. start seeds the login preferences and a GetLotDetails reply, then builds the
 * activity, which requests the lots during setup. Each test waits with waitFor before asserting on
 * the rows, the no-data text, dialogs, stored preferences or the next started activity.
 */
package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.ServerTest;
import com.crm.posapplication.utilities.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LotSelectionActivityTest extends ServerTest {

    /**
     * The second lot gives noOfBags as a padded string and adds a traderName, which exercises
     * parsing that the first, numeric lot does not.
     */
    static final String LOTS = "{\"statusMsg\":\"S\",\"getListofLotDtl\":["
            + "{\"lotId\":\"4901\",\"farmerName\":\"K. RAO\",\"commodityName\":\"WHEAT\",\"noOfBags\":5},"
            + "{\"lotId\":\"4902\",\"farmerName\":\"S. NAIDU\",\"commodityName\":\"MAIZE\",\"noOfBags\":\" 3 \",\"traderName\":\"P. GOUD\"}]}";

    /**
     * Preferences are set before setup because the lot request made during setup sends them.
     */
    private LotSelectionActivity start(String reply) {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.setApmcId(49);
        prefs.setLoginId("DEMO00000001");
        prefs.setPassword("pw");
        if (reply != null) {
            replies.put("GetLotDetails", reply);
        }
        return Robolectric.buildActivity(LotSelectionActivity.class).setup().get();
    }

    private RecyclerView.ViewHolder row(LotSelectionActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_lot_selection);
        // Rows exist only after the lot reply is handled, so this polls until the holder at this
        // position is laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void serverLotsFillTheTable() {
        LotSelectionActivity activity = start(LOTS);
        TextView farmer = row(activity, 1).itemView.findViewById(R.id.txtFarmerName);
        assertEquals("S. NAIDU", farmer.getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_lot_selection)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoData).getVisibility());
        // The expected body is a fixed orgId of 1 followed by the stored values: apmcId 49 becomes
        // oprId=49, then loginId and password.
        assertEquals("orgId=1&oprId=49&loginId=DEMO00000001&password=pw", requests.get("GetLotDetails").getBody().readUtf8());
    }

    @Test
    public void failReplyShowsNoDataAndFailedCallShowsPopup() {
        LotSelectionActivity activity = start("{\"statusMsg\":\"F\"}");
        // A statusMsg of F counts as no lots, so the no-data text shows and the next button stays
        // hidden.
        waitFor(() -> activity.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.next).getVisibility());

        // With no reply registered the call fails, and the screen is expected to report this in an
        // alert dialog.
        replies.remove("GetLotDetails");
        activity.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> "No Inernet Connection!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        // An empty reply body is expected to give a toast instead, and the no-data text stays
        // visible.
        replies.put("GetLotDetails", "");
        activity.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void pickedLotIsStoredAndBagSelectionOpens() {
        LotSelectionActivity activity = start(LOTS);
        // Picking row 1 opens a confirmation dialog; only its positive button stores the lot and
        // starts the next screen.
        row(activity, 1).itemView.findViewById(R.id.rbSelectedLot).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PrefManager prefs = new PrefManager(activity);
        assertEquals("4902", prefs.getLotId());
        assertEquals("S. NAIDU", prefs.getFarmerName());
        assertEquals("MAIZE", prefs.getCommodityName());
        assertEquals("P. GOUD", prefs.getTraderName());
        // The padded string " 3 " from the reply is expected to be stored as 3.0.
        assertEquals(3.0f, prefs.getNoBags(), 0);
        assertEquals(BagSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsPreferencesAndReturnsToLogin() {
        LotSelectionActivity activity = start(LOTS);
        // Logout also asks for confirmation before it clears the preferences and returns to login.
        activity.findViewById(R.id.img_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("", new PrefManager(activity).getLoginId());
        assertEquals(0, new PrefManager(activity).getApmcId());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
