package com.crm.posapplication.activities;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void testSendBagWeightAndSignInScreensStart() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) test.findViewById(R.id.recycler_quantity)).getAdapter().getItemCount());
        Robolectric.buildActivity(SendBagWeightScreen.class).setup();
        Robolectric.buildActivity(Possignin.class).setup();
    }
}
