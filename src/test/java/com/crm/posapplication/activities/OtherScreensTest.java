/*
 * Smoke test for screens that need no server. The quantity screen must show 11 rows and write a
 * typed weight back into its list. The last two screens only have to start without throwing.
 */
package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void testScreenRowsAreEditableAndTheOtherScreensStart() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rows = test.findViewById(R.id.recycler_quantity);
        assertEquals(11, rows.getAdapter().getItemCount());
        ServerTest.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtNetWeight)).setText("24.5");
        // Typing into row 1's weight field updates the quantity of the matching item in arrayList
        // with no further action.
        assertEquals("24.5", test.arrayList.get(1).getQuantity());
        Robolectric.buildActivity(SendBagWeightScreen.class).setup();
        Robolectric.buildActivity(Possignin.class).setup();
    }
}
