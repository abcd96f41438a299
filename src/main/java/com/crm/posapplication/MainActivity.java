/*
 * Weighs produce bag by bag from a Bluetooth scale, lists each bag's gross and net weight, prints
 * a receipt on the device's USB thermal printer and posts the totals to a server. onCreate fills
 * the lot details from PrefManager and then asks how many bags to weigh, which sets bagCounter.
 * Choosing a paired device in showDialog runs connectSocket and then the readData thread, which
 * keeps the latest scale reading in readMessage. Each Fetch press takes readMessage as either a
 * tare or a gross weight, alternating through counter. It also updates the running totals that the
 * print thread and sendBagWeight later read.
 */
package com.crm.posapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.adapter.ItemQuantityAdapter;
import com.crm.posapplication.model.NumberOfWeightsModel;
import com.crm.posapplication.model.SendBagWeightRequest;
import com.crm.posapplication.model.SendBagWeightResponse;
import com.crm.posapplication.utilities.ApiClient;
import com.crm.posapplication.utilities.ApiInterface;
import com.crm.posapplication.utilities.PrefManager;
import com.telpo.tps550.api.TelpoException;
import com.telpo.tps550.api.printer.UsbThermalPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All session state lives in fields of the activity. The running totals, the bag rows and the bean
 * list are only ever added to, so they cover every bag weighed since onCreate.
 */
public class MainActivity extends AppCompatActivity {
    Button btnSubmit, btn_print, btnFetch, btn_paired_devices;
    EditText editText7, cName;
    TextView e_text_fname, e_text_village, e_text_tehsil, totalNoOfBags, txtSelectBag, apmc_name, txt_lotId, txt_commodity_name, netWeight, edit_text_district1, gWeight, bWeight;
    ProgressDialog mProgressDialog;
    TextView txt_bt_name;
    static TextView e_text_date;
    /**
     * One formatter serves both the date shown in onCreate and the timestamp formatted by the
     * print thread at print time, so the receipt carries the moment of printing rather than the
     * moment the screen opened.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat(
            "dd/MM/yyyy HH:mm:ss");
    // Bluetooth
    BluetoothAdapter bluetoothAdapter;
    /**
     * Set by connectSocket once a connection succeeds. readData reads mmInStream, and disconnect
     * closes all three.
     */
    BluetoothSocket bluetoothSocket;
    OutputStream mmOutStream;
    InputStream mmInStream;
    private int mState;
    volatile boolean stopWorker;
    /**
     * counter is 0 when the next Fetch takes a tare weight and 1 when it takes a gross weight.
     * bagCounter holds the bags still to weigh: it is set by the bag-count dialog and lowered by
     * one per gross reading.
     */
    int readBufferPosition, counter, bagCounter;
    byte[] readBuffer;
    /**
     * Byte 10 is the line-feed character. In readData it ends one scale reading.
     */
    final byte delimiter = 10;
    Thread workerThread;
    private Set<BluetoothDevice> pairedDevices;
    private ArrayAdapter<String> aAdapter;
    /**
     * pairedDevId and pairedDevName are filled together in FindBluetoothDevice, so a list position
     * in the device dialog indexes the same device in both.
     */
    private ArrayList<BluetoothDevice> pairedDevId = new ArrayList<>();
    private ArrayList<String> pairedDevName = new ArrayList<>();
    /**
     * Holds the class name of the last printer exception, which picks the handler message code.
     */
    private String Result;
    /**
     * Written by the readData thread and read by the Fetch button. It keeps the last reading until
     * a new one arrives, so pressing Fetch again without a new reading reuses the same value.
     */
    String readMessage = "";
    /**
     * Message codes for MyHandler. Any other printer error is sent as 0, which falls to its
     * default toast.
     */
    private final int NOPAPER = 3;
    private final int LOWBATTERY = 4;
    private final int OVERHEAT = 12;
    UsbThermalPrinter usbThermalPrinter = new UsbThermalPrinter(this);
    MyHandler handler;
    /**
     * Set by printReceive from battery broadcasts and checked by the print thread before it prints
     * anything.
     */
    private boolean LowBattery = false;
    /**
     * Rows shown in the RecyclerView. Index 0 is a header row that onCreate inserts, and the
     * receipt loop starts at 1 to skip it.
     */
    ArrayList<NumberOfWeightsModel> arrayList = new ArrayList<>();
    /**
     * One bean per weighed bag, appended by the Fetch handler and sent whole by sendBagWeight.
     */
    ArrayList<SendBagWeightRequest.SendBagWeightBean.BagsBean> bagsBeanArrayList;
    ArrayList<SendBagWeightRequest.SendBagWeightBean.BagsBean> bagsBeanArrayListtemp;
    SendBagWeightRequest.SendBagWeightBean.BagsBean bagsBean;
    RecyclerView recyclerView;
    ItemQuantityAdapter adapter;
    DatabaseHandler databaseHandler = null;
    PrefManager prefManager;
    String tareweightstring;
    /**
     * tareWeight, grossWeight and totalWeight describe only the latest bag (totalWeight is that
     * bag's net). The total fields accumulate over all bags, and after each addition they are
     * re-rounded to two decimals.
     */
    double tareWeight = 0, grossWeight = 0, totalWeight = 0, totalTareWeight = 0, totalGrossWeight = 0, totalNetWeight = 0;

    /**
     * Builds the screen and wires the buttons. The header row goes into arrayList before the
     * adapter is attached. The bag-count dialog is opened last, after the lot fields have been
     * filled from PrefManager.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txt_bt_name = findViewById(R.id.txt_bt_name);
        txtSelectBag = findViewById(R.id.txtSelectBag);
        databaseHandler = new DatabaseHandler(this);
        bagsBeanArrayList = new ArrayList<>();
        prefManager = new PrefManager(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait.......");
        mProgressDialog.setCancelable(false);
        Calendar calendar = Calendar.getInstance();
        // Computed once here for the on-screen date field only.
        String date = sdf.format(calendar.getTime());
        // Builds the paired-device lists now, so they are ready before the user can open the
        // device dialog.
        FindBluetoothDevice();
        // Created on the UI thread, so messages that the print thread sends to it are handled
        // there.
        handler = new MyHandler();
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_BATTERY_CHANGED);
        filters.addAction("android.intent.action.BATTERY_CAPACITY_EVENT");
        // Listens for battery changes to keep LowBattery current. It is unregistered in onDestroy.
        registerReceiver(printReceive, filters);
        // The printer is started on a background thread. A TelpoException from start is only
        // logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    usbThermalPrinter.start(1);
                } catch (TelpoException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(receiver, filter);
        recyclerView = findViewById(R.id.recycler_quantity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        adapter = new ItemQuantityAdapter(arrayList, getApplicationContext());
        arrayList.add(0, new NumberOfWeightsModel("Sr. No", "Gross Weight(Kg)", "Net Weight(Kg)"));
        recyclerView.setAdapter(adapter);
        e_text_date = findViewById(R.id.e_text_date);
        e_text_date.setText(date);
        cName = findViewById(R.id.e_text_ca_name);
        totalNoOfBags = findViewById(R.id.e_text_t_n_bags);
        apmc_name = findViewById(R.id.apmc_name);
        e_text_fname = findViewById(R.id.e_text_fname);
        e_text_village = findViewById(R.id.e_text_village);
        e_text_tehsil = findViewById(R.id.e_text_tehsil);
        txt_lotId = findViewById(R.id.txt_lotId);
        txt_commodity_name = findViewById(R.id.txt_commodity_name);
        edit_text_district1 = findViewById(R.id.edit_text_district1);
        btnFetch = findViewById(R.id.btnFetch);
        gWeight = findViewById(R.id.edit_text_gross_wt);
        bWeight = findViewById(R.id.edit_text_bag_wt);
        netWeight = findViewById(R.id.edit_text_net_wt);
        btn_print = findViewById(R.id.btn_print);
        btn_paired_devices = findViewById(R.id.btn_paired_devices);
        btn_paired_devices.setOnClickListener(v -> {
            showDialog();
        });
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> {
            sendBagWeight();
        });
        btnFetch.setOnClickListener(v -> {
            if (btnFetch.getText().toString().equalsIgnoreCase("NEXT")) {
                openPopup("Bag Select", "Please Select next bag for weight");
                bWeight.setText("");
                gWeight.setText("");
                netWeight.setText("");
                btnFetch.setText("Fetch");
            } else {
                // bluetoothSocket stays null until connectSocket succeeds, because a failed
                // connect resets it to null.
                if (bluetoothSocket == null)
                    openPopup("Bluetooth  Not paired!", "Please Paired with a  bluetooth device first ");
                else {
                    // readMessage stays empty until readData has finished its first reading.
                    if (readMessage.length() == 0)
                        Toast.makeText(MainActivity.this, "No Bag found for weight", Toast.LENGTH_SHORT).show();
                    else {
                        // Tare step. For a reading "0.5", tareWeight becomes 0.5 and is added to
                        // totalTareWeight unrounded, and counter becomes 1 so the next press takes
                        // the gross weight.
                        if (counter == 0) {
                            bWeight.setText(readMessage);
                            tareWeight = Double.parseDouble(bWeight.getText().toString());
                            totalTareWeight = totalTareWeight + tareWeight;
                            counter++;
                        } else {
                            // Gross step. With bagCounter 2, the first gross reading leaves 1 and
                            // the second leaves 0, which hides Fetch and shows the print button.
                            bagCounter = bagCounter - 1;
                            btnFetch.setText("Next");
                            if (bagCounter == 0) {
                                btn_print.setVisibility(View.VISIBLE);
                                btnFetch.setVisibility(View.GONE);
                            }
                            gWeight.setText(readMessage);
                            grossWeight = Double.parseDouble(gWeight.getText().toString());
                            // Rounds to at most two decimals by formatting and parsing back. For
                            // example, 25.456 becomes "25.46" and then 25.46.
                            String val1 = new DecimalFormat("##.##").format(grossWeight);
                            grossWeight = Double.parseDouble(val1);
                            // Net is gross minus this bag's tare, re-rounded to drop
                            // floating-point noise. For example, 25.46 - 0.5 gives 24.96.
                            totalWeight = grossWeight - tareWeight;
                            totalWeight = Double.parseDouble(new DecimalFormat("##.##").format(totalWeight));
                            netWeight.setText("" + totalWeight);
                            // Totals are rounded again after each addition. For example, 24.96 +
                            // 24.97 is parsed back as 49.93, whatever tiny binary error the sum
                            // carries.
                            totalGrossWeight = totalGrossWeight + grossWeight;
                            String value2 = new DecimalFormat("##.##").format(totalGrossWeight);
                            totalGrossWeight = Double.parseDouble(value2);
                            totalNetWeight = totalNetWeight + totalWeight;
                            String value3 = new DecimalFormat("##.##").format(totalNetWeight);
                            totalNetWeight = Double.parseDouble(value3);
                            // The serial column is left empty here; the receipt numbers rows by
                            // their list position instead.
                            arrayList.add(new NumberOfWeightsModel("", "" + grossWeight, "" + totalWeight));
                            // Removes every row whose quantity text is at most one character long.
                            // The i-- keeps the index on the element that shifted into the removed
                            // slot, so adjacent matches are not skipped.
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (arrayList.get(i).getQuantity().length() <= 1) {
                                    arrayList.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Each bean pairs the latest tare with this gross and net. The
                            // sequence is always "1", and the bag type comes from PrefManager.
                            bagsBean = new SendBagWeightRequest.SendBagWeightBean.BagsBean();
                            bagsBean.setBagTypeId(prefManager.getBagtypeId());
                            bagsBean.setTareWeight("" + tareWeight);
                            bagsBean.setSequence("1");
                            bagsBean.setGrossWeight("" + grossWeight);
                            bagsBean.setNetWeight("" + totalWeight);
                            bagsBeanArrayList.add(bagsBean);
                            // databaseHandler receives the whole accumulated list each time, not
                            // only the new bean.
                            databaseHandler.addListItem(bagsBeanArrayList);
                            // Returns to the tare step for the next bag.
                            counter = 0;
                        }
                    }
                }
            }
        });
        // Printing runs on its own thread. Problems are reported only by messages to handler,
        // whose dialogs and toasts then run on the UI thread.
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread(new Runnable() {
                    public void run() {
                        // A low battery stops the print before any printer call is made.
                        if (LowBattery) {
                            handler.sendMessage(handler.obtainMessage(LOWBATTERY, 1, 0, null));
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            String date = sdf.format(calendar.getTime());
                            String lotId = txt_lotId.getText().toString();
                            String fName = e_text_fname.getText().toString();
                            String cName = txt_commodity_name.getText().toString();
                            String apmcName = apmc_name.getText().toString();
                            String villageName = e_text_village.getText().toString();
                            String tehsilName = e_text_tehsil.getText().toString();
                            String districtName = edit_text_district1.getText().toString();
                            String noOfBags = totalNoOfBags.getText().toString();
                            String gWeight1 = gWeight.getText().toString();
                            String bWeight1 = bWeight.getText().toString();
                            String netWeight1 = netWeight.getText().toString();
                            String selectedBag = txtSelectBag.getText().toString();
                            try {
                                // Resets the printer before each receipt and uses monospace text
                                // so the column lines stay aligned.
                                usbThermalPrinter.reset();
                                usbThermalPrinter.setMonoSpace(true);
                                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.print_logo);
                                usbThermalPrinter.printLogo(logo, false);
                                usbThermalPrinter.addString("------------Receipt---------");
                                usbThermalPrinter.addString("Date:     " + date + "" +
                                        "\nLot Id:  " + lotId + "" +
                                        "\nFarmer Name: " + fName + "" +
                                        "\nCommodity:  " + cName + "" +
                                        "\nAPMC:        " + apmcName + "" +
                                        "\nVillage:    " + villageName + "" +
                                        "\nTehsil:    " + tehsilName + "" +
                                        "\nDistrict:   " + districtName + "" +
                                        "\nTotal Bags:   " + noOfBags + "" +
                                        "\nSelect Bags:     " + selectedBag);
                                usbThermalPrinter.addString("-----------------------------");
                                usbThermalPrinter.addString("Unit (Kg)");
                                usbThermalPrinter.addString("S.n    Gross    Net");
                                // Starts at 1 to skip the header row. With three bags, the lines
                                // are numbered 1, 2 and 3.
                                for (int i = 1; i < arrayList.size(); i++) {
                                    usbThermalPrinter.addString("\n   " + i + "    " + arrayList.get(i).getGrossWeight() + "    " + arrayList.get(i).getQuantity());
                                }
                                usbThermalPrinter.addString("-----------------------------");
                                // These print the session totals rounded on each Fetch, not the
                                // latest bag's fields.
                                usbThermalPrinter.addString("\nTotal Bag Wt (Kg):       " + totalTareWeight);
                                usbThermalPrinter.addString("\nTotal Gross Wt (Kg):     " + totalGrossWeight);
                                usbThermalPrinter.addString("\nTotal Net Wt (Kg):       " + totalNetWeight);
                                usbThermalPrinter.addString("\nSign of Farmer\n");
                                usbThermalPrinter.printString();
                                // Feeds the paper on past the printed text.
                                usbThermalPrinter.walkPaper(10);
                            } catch (TelpoException e) {
                                e.printStackTrace();
                                Result = e.getClass().getName();
                                // The match compares the class name, whatever message the exception
                                // carries. Any other TelpoException gets MyHandler's default toast.
                                if (Result.equals("com.telpo.tps550.api.printer.NoPaperException")) {
                                    handler.sendMessage(handler.obtainMessage(NOPAPER, 1, 0, null));
                                } else if (Result.equals("com.telpo.tps550.api.printer.OverHeatException")) {
                                    handler.sendMessage(handler.obtainMessage(OVERHEAT, 1, 0, null));
                                } else {
                                    handler.sendMessage(handler.obtainMessage(0, 1, 0, null));
                                }
                            }
                        }
                    }
                }).start();
            }
        });
        txt_lotId.setText(prefManager.getLotId());
        e_text_fname.setText(prefManager.getFarmerName());
        txt_commodity_name.setText(prefManager.getCommodityName());
        apmc_name.setText(prefManager.getApmcName());
        totalNoOfBags.setText("" + prefManager.getNoBags());
        // Shown last, so the total bag count it checks against is already loaded.
        NoOfBagAlert();
    }

    /**
     * The dialog cannot be cancelled, so it stays until a count is accepted: at least 1 and at
     * most getNoBags().
     */
    private void NoOfBagAlert() {
        Log.i("totalBAg", "" + prefManager.getNoBags());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDialog customDialog = dialogBuilder.create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_layout = inflater.inflate(R.layout.alert_no_o_bag, null);
        customDialog.setView(dialog_layout);
        customDialog.setCancelable(false);
        EditText edt_selecte_bag = dialog_layout.findViewById(R.id.edt_selecte_bag);
        TextView btnSubmit = dialog_layout.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empty or non-numeric text counts as 0 bags, which is refused.
                int num;
                try {
                    num = Integer.parseInt(edt_selecte_bag.getText().toString());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num > prefManager.getNoBags()) {
                    Toast.makeText(MainActivity.this, "Bags can't be more than " + prefManager.getNoBags(), Toast.LENGTH_SHORT).show();
                } else if (num < 1) {
                    Toast.makeText(MainActivity.this, "Please enter the number of bags", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, with getNoBags() returning 5, an entry of "3" sets bagCounter
                    // to 3 and the print button appears after the third gross reading, while an
                    // entry of "7" is refused.
                    bagCounter = num;
                    txtSelectBag.setText(edt_selecte_bag.getText().toString());
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    /**
     * Shows a plain message whose OK button only dismisses it.
     */
    private void openPopup(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends whatever has been recorded so far; if no bag has been weighed, the bag list is empty.
     * Gross and net are the session totals as text, for example "49.93". The bag count is the
     * lot's total from the screen, not the number chosen in the dialog, and the org id is fixed at
     * "1".
     */
    private void sendBagWeight() {
        // The dialog was made non-cancelable in onCreate, so it stays up until one of the
        // callbacks dismisses it.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        ApiInterface apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        SendBagWeightRequest sendBagWeightRequest = new SendBagWeightRequest();
        SendBagWeightRequest.SendBagWeightBean sendBagWeightBean = new SendBagWeightRequest.SendBagWeightBean();
        sendBagWeightBean.setBags(bagsBeanArrayList);
        sendBagWeightBean.setOrgId("1");
        sendBagWeightBean.setOprId(String.valueOf(prefManager.getApmcId()));
        sendBagWeightBean.setLoginId(prefManager.getLoginId());
        sendBagWeightBean.setPassword(prefManager.getPassword());
        sendBagWeightBean.setLotId(prefManager.getLotId());
        sendBagWeightBean.setGrossWeight("" + totalGrossWeight);
        sendBagWeightBean.setNetWeight("" + totalNetWeight);
        sendBagWeightBean.setNoOfBags(totalNoOfBags.getText().toString());
        sendBagWeightBean.setBagTypeId(prefManager.getBagtypeId());
        sendBagWeightRequest.setSendBagWeight(sendBagWeightBean);
        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // so they can dismiss dialogs and show toasts directly.
        apiInterface.sendBagWeight(sendBagWeightRequest).enqueue(new retrofit2.Callback<SendBagWeightResponse>() {
            @Override
            public void onResponse(Call<SendBagWeightResponse> call, Response<SendBagWeightResponse> response) {
                // A toast appears only if the progress dialog was still showing. Success needs
                // status "S"; any other answer gets the failure toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("S")) {
                        Toast.makeText(MainActivity.this, "Save Transcation successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "SErver", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendBagWeightResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Unlike onResponse, the failure toast is shown even when the progress dialog was
                // already gone.
                Toast.makeText(MainActivity.this, "SErver", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lists paired device names. The tapped position indexes pairedDevId because both lists were
     * filled in the same order.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.bluetooth_list_layout);
        final ListView btDevicesListLv = dialog.findViewById(R.id.deviceListLv);
        aAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pairedDevName);
        btDevicesListLv.setAdapter(aAdapter);
        aAdapter.notifyDataSetChanged();
        btDevicesListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long arg0) {
                final String address = pairedDevId.get(pos).getAddress();
                txt_bt_name.setVisibility(View.VISIBLE);
                txt_bt_name.setText(pairedDevId.get(pos).getName());
                try {
                    // The fixed UUID selects the RFCOMM service record that the socket connects
                    // to.
                    final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    // Creating the socket does not connect it. If this throws, the catch below
                    // skips dismiss, so the dialog stays open for another choice.
                    BluetoothSocket tmp = pairedDevId.get(pos).createRfcommSocketToServiceRecord(uuid);
                    // The socket of an earlier selection is closed before it is replaced.
                    disconnect();
                    // connect() blocks, so it runs off the UI thread. Order matters: connectSocket
                    // must set mmInStream before fetchData starts, and each connection gets a new
                    // reader thread. A failed connect hides the device name instead.
                    new Thread(() -> {
                        connectSocket(tmp);
                        if (bluetoothSocket == null) {
                            runOnUiThread(() -> txt_bt_name.setVisibility(View.GONE));
                        } else {
                            fetchData = new Thread(readData);
                            fetchData.start();
                        }
                    }).start();
                    // The dialog closes at once, before the background connect has finished.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * From API 18 the adapter comes from BluetoothManager; earlier versions use the default
     * adapter. Each call appends to the paired lists, so callers must clear them first, as
     * onActivityResult does. Any exception is only logged, and the stream fields end up null.
     */
    @SuppressLint("ObsoleteSdkInt")
    void FindBluetoothDevice() {
        try {
            BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bluetoothAdapter = Objects.requireNonNull(btManager).getAdapter();
            } else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (bluetoothAdapter == null) {
                Toast.makeText(this, "No Bluetooth Adapter found", Toast.LENGTH_SHORT).show();
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable request is asynchronous. The bonded list below is built immediately,
                // and again in onActivityResult once the user has switched Bluetooth on.
                startActivityForResult(enableBluetooth, 0);
            }
            pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    pairedDevName.add(device.getName());
                    pairedDevId.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mmInStream = null;
        mmOutStream = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the enable request made in FindBluetoothDevice. The lists are
        // cleared and rebuilt only when the user accepted.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            pairedDevName.clear();
            pairedDevId.clear();
            FindBluetoothDevice();
        }
    }

    /**
     * Tracks the battery for the printer. LowBattery is false while charging and otherwise true at
     * or below a fifth of the scale. For example, level 20 of scale 100 gives 100 <= 100, which
     * counts as low, while level 21 does not.
     */
    private final BroadcastReceiver printReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The capacity action is also registered, but only ACTION_BATTERY_CHANGED changes the
            // flag.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The status extra defaults to not charging when absent, so a missing value falls
                // through to the level check.
                int plugType = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                do {
                    if (plugType == BatteryManager.BATTERY_STATUS_CHARGING) {
                        LowBattery = false;
                    } else {
                        if (level * 5 <= scale) {
                            LowBattery = true;
                        } else {
                            LowBattery = false;
                        }
                    }
                } while (false);
            }
        }
    };


    /**
     * Turns the message codes from the print thread into dialogs. The no-argument Handler
     * constructor binds to the looper of the creating thread, which is the UI thread in onCreate.
     * Code 0, or any code not matched, gives the toast.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
            switch (msg.what) {
                case NOPAPER:
                    dialog.setTitle(getString(R.string.noPaper));
                    dialog.setMessage(getString(R.string.noPaperNotice));
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    dialog.show();
                    break;
                case LOWBATTERY:
                    dialog.setTitle(R.string.operation_result);
                    dialog.setMessage(getString(R.string.LowBattery));
                    dialog.setPositiveButton(getString(R.string.dialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    dialog.show();
                    break;
                case OVERHEAT:
                    dialog.setTitle(R.string.operation_result);
                    dialog.setMessage(getString(R.string.overTemp));
                    dialog.setPositiveButton(getString(R.string.dialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    dialog.show();
                    break;
                default:
                    Toast.makeText(MainActivity.this, "Print Error!", Toast.LENGTH_LONG).show();
            }
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceName = device.getName();
                String deviceHardwareAddress = device.getAddress(); // MAC address
            }
        }
    };

    /**
     * connect() blocks the calling thread, so showDialog calls this off the UI thread. A failed
     * connect leaves no socket and no streams, so Fetch asks for a device again.
     */
    public void connectSocket(BluetoothSocket socket) {
        bluetoothSocket = socket;

        try {
            bluetoothSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            bluetoothSocket = null;
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        // getInputStream is called first, so if getOutputStream throws, mmInStream is still set
        // and readings continue.
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            Log.e("TAG", "temp sockets not created", e);
        }
        mmInStream = inputStream;
        mmOutStream = outputStream;
        mState = 2;
    }

    private void findData() {
        try {
            final Handler handler = new Handler();
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                editText7.setText(data);
                                            }
                                        });

                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Run by a new fetchData thread for each connection, since a Thread cannot be restarted. It
     * turns the serial byte stream into readings and stores the latest one in readMessage, which
     * the Fetch button reads.
     */
    private Thread fetchData;
    /**
     * Reads one byte at a time into a 20-character buffer. A full reading is published to
     * readMessage, and the buffer is then replaced with a fresh one.
     */
    private final Runnable readData = new Runnable() {
        @Override
        public void run() {
            String actualRead_Data = "";

            try {
                // If connectSocket could not obtain the stream, this is null when the thread
                // starts, and no reading is ever taken.
                if (mmInStream != null) {
                    int data_int;
                    char data_char;
                    char[] actualData = new char[20];
                    int data_pos = 0;

                    do {
                        // The loop ends when read returns -1 at the end of the stream. If
                        // disconnect closes the socket, the blocking read throws instead, which
                        // the outer catch logs, ending the thread. The outer do-while runs only
                        // once because of the break.
                        while ((data_int = mmInStream.read()) != -1 && (data_int >= 0)) {
                            data_char = (char) data_int;
                            Log.d("Received_BT", "individual = " + data_char);
                            // A reading ends at a line feed or once 15 characters are held, so the
                            // index never passes 14 in the 20-slot buffer. The byte that triggers
                            // the flush is not stored, so a 16th character on a long line is
                            // dropped.
                            if (data_int == delimiter || data_pos >= 15) {
                                String consolidated_data = new String(actualData);

                                if (!consolidated_data.equals("")) {
                                    byte consolidated_dataArr[] = consolidated_data.getBytes("UTF-8");

                                    actualRead_Data = new String(consolidated_dataArr, 0, consolidated_dataArr.length);
                                    // Unfilled slots are '\0', and trim removes every character up
                                    // to U+0020. For example, "12.50\r" followed by 14 NULs
                                    // becomes "12.50".
                                    readMessage = actualRead_Data.trim();

                                    Log.d("Received_BT", "consolidated = " + actualRead_Data.trim());
                                }

                                data_pos = 0;
                                actualData = new char[20];
                            } else {
                                actualData[data_pos++] = data_char;
                            }
                        }
                        break;
                    }
                    while (data_int != -1);
                } else {
                    editText7.setText("0.00");
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };

    /**
     * Undoes onCreate's setup: it unregisters both receivers and stops the printer.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(printReceive);
        usbThermalPrinter.stop();
        unregisterReceiver(receiver);
        // Closing the scale's socket and streams also ends the reader's blocking read.
        disconnect();
        super.onDestroy();
    }

    /**
     * Closes the streams and then the socket in separate try blocks, so the socket close is still
     * attempted when closing a stream throws.
     */
    public void disconnect() {
        try {
            if (mmInStream != null)
                mmInStream.close();
            if (mmOutStream != null)
                mmOutStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bluetoothSocket != null)
                bluetoothSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
