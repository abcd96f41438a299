/*
 * Checks the local bag store round trip on Robolectric's application: two bags are added and read
 * back in insertion order, with tare, gross and net in the BWeight, GWeight and NWeight columns,
 * and then one delete empties the table.
 */
package com.crm.posapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.crm.posapplication.model.SendBagWeightRequest.SendBagWeightBean.BagsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * Builds a bag with a fixed type and sequence, so only the three weights vary between rows.
     */
    private static BagsBean bag(String tare, String gross, String net) {
        BagsBean bag = new BagsBean();
        bag.setBagTypeId("2");
        bag.setSequence("1");
        bag.setTareWeight(tare);
        bag.setGrossWeight(gross);
        bag.setNetWeight(net);
        return bag;
    }

    @Test
    public void storedBagsReadBackInOrderAndDeleteRemovesThemAll() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        ArrayList<BagsBean> bags = new ArrayList<>();
        bags.add(bag("0.5", "25.68", "25.18"));
        bags.add(bag("1.25", "30.0", "28.75"));
        // Weights go in as text and are compared as text, so "30.0" must come back as it was
        // stored, not reformatted.
        db.addListItem(bags);

        Cursor rows = db.getListItem();
        assertEquals(2, rows.getCount());
        assertTrue(rows.moveToFirst());
        assertEquals("0.5", rows.getString(rows.getColumnIndexOrThrow("BWeight")));
        assertEquals("25.68", rows.getString(rows.getColumnIndexOrThrow("GWeight")));
        assertEquals("25.18", rows.getString(rows.getColumnIndexOrThrow("NWeight")));
        assertTrue(rows.moveToNext());
        assertEquals("30.0", rows.getString(rows.getColumnIndexOrThrow("GWeight")));
        rows.close();

        db.deleteItem();
        // The store is queried again after the delete, because the earlier cursor is already
        // closed.
        assertEquals(0, db.getListItem().getCount());
    }
}
