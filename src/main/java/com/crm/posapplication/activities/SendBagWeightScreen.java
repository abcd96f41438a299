/*
 * Shows the bag-weight layout in onCreate and does nothing more; the fields below hold Bluetooth
 * and read-buffer state.
 */
package com.crm.posapplication.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.crm.posapplication.R;

import java.util.Set;

public class SendBagWeightScreen extends AppCompatActivity {
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    private Set<BluetoothDevice> pairedDevices;
    ListView lv;

    int counter;
    /**
     * volatile makes a write to this flag from one thread visible to another thread reading it.
     */
    volatile boolean stopWorker;




    // Bluetooth
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    final byte delimiter = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bag_weight_screen);
    }
}
