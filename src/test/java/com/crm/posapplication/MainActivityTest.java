/*
 * Drives the weighing screen end to end on Robolectric, with a shadow Bluetooth scale and the mock
 * server from ServerTest. start() seeds the stored session for a three-bag lot and answers the
 * bag-count dialog. pair() picks the scale from the paired-device dialog and waits for its socket,
 * and fetch() feeds a reading line into that socket and presses Fetch. The tests cover the
 * weighing loop and table, printing under the battery rule, submitting to SendBagWeight,
 * re-enabling Bluetooth, and a failed then retried connect.
 */
package com.crm.posapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.crm.posapplication.utilities.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow adapter and device are per test; bluetoothOn() switches Bluetooth on before each
     * test, and one test switches it off again before start().
     */
    private final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    private final BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
    private ActivityController<MainActivity> controller;

    @Before
    public void bluetoothOn() {
        shadowOf(adapter).setEnabled(true);
    }

    /**
     * Starts the weighing screen for lot 4901 of 3 bags, with a paired scale (listed only while
     * Bluetooth is on, as on a device), and asks for {@code bags}.
     */
    private MainActivity start(String bags) {
        // BLUETOOTH_CONNECT is required on Android 12 and later to list bonded devices and read
        // their names.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(scale).setName("Scale");
        // The bonded list follows the adapter state, so with Bluetooth off the screen first sees
        // no scale.
        shadowOf(adapter).setBondedDevices(adapter.isEnabled() ? Collections.singleton(scale) : Collections.emptySet());
        PrefManager prefs = new PrefManager(app);
        // Stored session: APMC 49 is later sent as oprId, and noBags 3 caps the bag-count dialog
        // and is sent as "3.0".
        prefs.setApmcId(49);
        prefs.setLoginId("DEMO00000001");
        prefs.setPassword("pw");
        prefs.setLotId("4901");
        prefs.setFarmerName("K. RAO");
        prefs.setBagtypeId("1");
        prefs.setNoBags(3);
        // setup() runs the activity through resume, which leaves the bag-count dialog showing for
        // enterBags to answer.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        enterBags(bags);
        return controller.get();
    }

    private static void pick(MainActivity activity) {
        activity.findViewById(R.id.btn_paired_devices).performClick();
        // Item 0 is the only bonded device, the scale.
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.deviceListLv);
        shadowOf(devices).performItemClick(0);
    }

    /** Picks the scale and waits for its socket, which connects off the UI thread. */
    private static void pair(MainActivity activity) {
        pick(activity);
        // The connect runs on another thread, so the field is polled while the main looper drains.
        waitFor(() -> activity.bluetoothSocket != null);
    }

    private static void enterBags(String bags) {
        // Answers the latest alert dialog, which start() and the refused entries leave open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_selecte_bag)).setText(bags);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Sends a reading from the scale and presses Fetch once it has arrived. */
    private static void fetch(MainActivity activity, String reading) throws Exception {
        // The newline ends the reading; waiting on readMessage makes sure the value has arrived
        // before Fetch reads it.
        shadowOf(activity.bluetoothSocket).getInputStreamFeeder().write((reading + "\n").getBytes());
        waitFor(() -> reading.equals(activity.readMessage));
        activity.findViewById(R.id.btnFetch).performClick();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Weighs one bag: tare 0.5, gross 25.678. */
    private MainActivity weighOneBag() throws Exception {
        MainActivity activity = start("1");
        pair(activity);
        fetch(activity, "0.5");
        fetch(activity, "25.678");
        return activity;
    }

    @Test
    public void weighingBagsFillsTheTableAndShowsPrintAfterTheLast() throws Exception {
        // Four exceeds the lot's 3 bags; the message shows the count as a float, "3.0".
        MainActivity activity = start("4");
        assertEquals("Bags can't be more than 3.0", ShadowToast.getTextOfLatestToast());
        enterBags("");
        assertEquals("Please enter the number of bags", ShadowToast.getTextOfLatestToast());
        // A refused entry keeps the dialog open for another try.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        enterBags("2");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("2", text(activity, R.id.txtSelectBag));

        activity.findViewById(R.id.btnFetch).performClick();
        // Fetch before pairing only raises the not-paired alert.
        assertEquals("Bluetooth  Not paired!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        pair(activity);
        assertEquals("Scale", text(activity, R.id.txt_bt_name));
        activity.findViewById(R.id.btnFetch).performClick();
        // Paired but with no reading yet, Fetch refuses with a toast.
        assertEquals("No Bag found for weight", ShadowToast.getTextOfLatestToast());

        // A bag's first reading is its tare and the second its gross.
        fetch(activity, "0.5");
        assertEquals("0.5", text(activity, R.id.edit_text_bag_wt));
        fetch(activity, "25.678");
        assertEquals("25.678", text(activity, R.id.edit_text_gross_wt));
        // Net shows 25.18, the 0.5 tare taken off the 25.678 gross to two decimals, while the
        // gross field keeps the raw reading.
        assertEquals("25.18", text(activity, R.id.edit_text_net_wt));
        assertEquals("Next", text(activity, R.id.btnFetch));
        // With one of two bags done, Fetch turns into Next and Print stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_print).getVisibility());

        // Next clears the fields and sets the button back to Fetch for the second bag.
        activity.findViewById(R.id.btnFetch).performClick();
        assertEquals("", text(activity, R.id.edit_text_gross_wt));
        assertEquals("Fetch", text(activity, R.id.btnFetch));
        fetch(activity, "1.25");
        fetch(activity, "30.004");
        // Net 28.75 comes from tare 1.25 and gross 30.004, again to two decimals.
        assertEquals("28.75", text(activity, R.id.edit_text_net_wt));
        // After the last selected bag, Print appears and Fetch goes away.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_print).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnFetch).getVisibility());

        // Two weighed bags leave three table rows, with the second bag at index 2 and its gross
        // held there as 30.0.
        assertEquals(3, activity.arrayList.size());
        assertEquals("30.0", activity.arrayList.get(2).getGrossWeight());
        assertEquals("28.75", activity.arrayList.get(2).getQuantity());
        // The same bag is also the last row of the local store, tagged with the stored bag type 1.
        Cursor rows = activity.databaseHandler.getListItem();
        assertTrue(rows.moveToLast());
        assertEquals("30.0", rows.getString(rows.getColumnIndexOrThrow("GWeight")));
        assertEquals("1.25", rows.getString(rows.getColumnIndexOrThrow("BWeight")));
        assertEquals("1", rows.getString(rows.getColumnIndexOrThrow("BagTypeId")));
    }

    @Test
    public void printRefusesOnLowBatteryAndOtherwisePrintsTheReceipt() throws Exception {
        MainActivity activity = weighOneBag();
        ((EditText) activity.findViewById(R.id.e_text_village)).setText("MEDCHAL");
        ((EditText) activity.findViewById(R.id.e_text_tehsil)).setText("SHAMIRPET");
        ((EditText) activity.findViewById(R.id.edit_text_district1)).setText("MEDCHAL-MALKAJGIRI");
        // The receipt is written to standard output here, so it is captured, and the original
        // stream is put back in finally.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Discharging at 20 of 100 must block printing with the LowBattery alert; idle()
            // delivers the broadcast before the click.
            app.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 20));
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_print).performClick();
            String lowBattery = app.getString(R.string.LowBattery);
            waitFor(() -> lowBattery.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            assertFalse(printed.toString().contains("Receipt"));

            // The same level while charging lets printing go ahead.
            app.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 20));
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_print).performClick();
            // Waiting for the signature line confirms the receipt has been written.
            waitFor(() -> printed.toString().contains("Sign of Farmer"));
        } finally {
            System.setOut(console);
        }
        String receipt = printed.toString();
        assertTrue(receipt.contains("Lot Id:  4901"));
        assertTrue(receipt.contains("Farmer Name: K. RAO"));
        assertTrue(receipt.contains("Village:    MEDCHAL\nTehsil:    SHAMIRPET\nDistrict:   MEDCHAL-MALKAJGIRI"));
        // Bag row: serial 1, gross 25.68, net 25.18; the totals below come from this single bag.
        assertTrue(receipt.contains("   1    25.68    25.18"));
        assertTrue(receipt.contains("Total Bag Wt (Kg):       0.5"));
        assertTrue(receipt.contains("Total Gross Wt (Kg):     25.68"));
        assertTrue(receipt.contains("Total Net Wt (Kg):       25.18"));
    }

    /**
     * The level is given out of a scale of 100, so 20 reads as 20 percent.
     */
    private static Intent battery(int status, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void submitSendsTheWeighedBagsAndOnlyAnAcceptedSaveIsShownAsSaved() throws Exception {
        // A reply of "F" must not be shown as saved; the screen toasts "SErver" instead.
        replies.put("SendBagWeight", "{\"statusMsg\":\"F\"}");
        MainActivity activity = weighOneBag();
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "SErver".equals(ShadowToast.getTextOfLatestToast()));

        // Only "S" counts as a successful save.
        replies.put("SendBagWeight", "{\"statusMsg\":\"S\",\"transactionNo\":\"TXN1\"}");
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Save Transcation successfully".equals(ShadowToast.getTextOfLatestToast()));
        // requests keeps only the last call per path, so this is the second submit's body: oprId
        // from the stored APMC 49, totals and the one bag to two decimals, and noOfBags as the
        // lot's 3 written "3.0".
        assertEquals("{\"sendBagWeight\":{\"orgId\":\"1\",\"oprId\":\"49\",\"loginId\":\"DEMO00000001\",\"password\":\"pw\","
                + "\"lotId\":\"4901\",\"grossWeight\":\"25.68\",\"netWeight\":\"25.18\",\"noOfBags\":\"3.0\",\"bagTypeId\":\"1\","
                + "\"bags\":[{\"bagTypeId\":\"1\",\"sequence\":\"1\",\"tareWeight\":\"0.5\",\"grossWeight\":\"25.68\",\"netWeight\":\"25.18\"}]}}",
                requests.get("SendBagWeight").getBody().readUtf8());
    }

    @Test
    public void scaleListIsReadAgainWhenBluetoothIsSwitchedOnFromThePrompt() {
        // With Bluetooth off at start, the screen asks the system to enable it.
        shadowOf(adapter).setEnabled(false);
        MainActivity activity = start("1");
        Intent prompt = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(adapter).setEnabled(true);
        // The scale becomes bonded only after enabling, so the list has to be read again when the
        // result comes back.
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        // The prompt reports RESULT_OK; pair() can then succeed only if the screen reloaded the
        // device list.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        pair(activity);
        assertEquals("Scale", text(activity, R.id.txt_bt_name));
    }

    @Test
    public void failedConnectAsksForTheScaleAgainAndARetryConnectsOffTheUiThreadUntilDestroy() throws Exception {
        MainActivity activity = start("1");
        // Standard Serial Port Profile UUID, the service the scale's RFCOMM socket is created for.
        UUID serial = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        // Closing the socket the device hands out makes the app's first connect fail.
        scale.createRfcommSocketToServiceRecord(serial).close();
        pick(activity);
        // A failed connect hides the scale name and leaves the screen unpaired.
        waitFor(() -> activity.findViewById(R.id.txt_bt_name).getVisibility() == View.GONE);
        activity.findViewById(R.id.btnFetch).performClick();
        assertEquals("Bluetooth  Not paired!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A device hands out a new socket for each attempt; the scale answers only when let through.
        ShadowBluetoothDevice.reset();
        // Fetched before the app asks, so the test holds the same socket the app's retry will use.
        BluetoothSocket socket = scale.createRfcommSocketToServiceRecord(serial);
        // Connect now blocks until the thread below releases it, at the latest after 3 seconds.
        shadowOf(socket).blockConnect();
        CountDownLatch picked = new CountDownLatch(1);
        new Thread(() -> {
            try {
                picked.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            shadowOf(socket).unblockConnect();
        }).start();
        long clicked = System.nanoTime();
        pick(activity);
        // pick() returns within 2 seconds while connect is blocked, which shows the connect does
        // not hold the UI thread.
        assertTrue(System.nanoTime() - clicked < TimeUnit.SECONDS.toNanos(2));
        picked.countDown();
        // An identity check: the app must hold exactly the socket released above.
        waitFor(() -> activity.bluetoothSocket == socket);
        fetch(activity, "0.5");
        assertEquals("0.5", text(activity, R.id.edit_text_bag_wt));

        controller.destroy();
        // Destroying the screen must close the socket.
        assertFalse(socket.isConnected());
    }
}
