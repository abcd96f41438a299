/*
 * Screen tests for bag selection against the mock server. Bag types load from
 * MastersUpdate/getBagTypes with the stored APMC as oprId, and Next is refused until a type is
 * chosen. A chosen type is stored and opens weighing, and a bag count above the lot's count is
 * rejected.
 */
package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.crm.posapplication.MainActivity;
import com.crm.posapplication.R;
import com.crm.posapplication.ServerTest;
import com.crm.posapplication.utilities.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BagSelectionActivityTest extends ServerTest {

    @Test
    public void pickedBagTypeIsStoredAndWeighingOpens() {
        // The stored APMC is what the bag-type request sends.
        new PrefManager(RuntimeEnvironment.getApplication()).setApmcId(49);
        replies.put("MastersUpdate/getBagTypes", "{\"statusMsg\":\"S\",\"listBagType\":["
                + "{\"bagTypeId\":\"1\",\"bagTypeDesc\":\"JUTE 50 KG\"},{\"bagTypeId\":\"2\",\"bagTypeDesc\":\"PLASTIC 25 KG\"}]}");
        BagSelectionActivity activity = Robolectric.buildActivity(BagSelectionActivity.class).setup().get();
        Spinner types = activity.findViewById(R.id.spinner_bag_type);
        // Two types plus one leading entry make a count of 3, so waiting for 3 means the reply has
        // been applied.
        waitFor(() -> types.getAdapter().getCount() == 3);
        // The request is sent form-encoded, not as JSON.
        assertEquals("oprId=49", requests.get("MastersUpdate/getBagTypes").getBody().readUtf8());

        activity.findViewById(R.id.btnNext).performClick();
        // While the leading entry is still selected, Next only toasts and starts nothing.
        assertEquals("Please Select a bag type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        types.setSelection(2);
        activity.findViewById(R.id.btnNext).performClick();
        // Position 2 is the second type, whose id "2" is stored.
        assertEquals("2", new PrefManager(activity).getBagtypeId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorToastsAndABagCountAboveTheLotsIsNotStored() {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.setApmcId(49);
        prefs.setNoBags(3);
        // An empty reply makes the mock server answer HTTP 500, which the screen reports as No
        // Data Found.
        replies.put("MastersUpdate/getBagTypes", "");
        BagSelectionActivity activity = Robolectric.buildActivity(BagSelectionActivity.class).setup().get();
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));

        Spinner bags = activity.findViewById(R.id.spinner_bag_number);
        // Position 5 asks for more bags than the lot's 3; idle() runs the selection callback, and
        // the stored count stays empty.
        bags.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No of Bags can't be more than 3.0", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getNoBagsBagselection());
        bags.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A count within the limit is stored as its text.
        assertEquals("2", prefs.getNoBagsBagselection());
    }
}
