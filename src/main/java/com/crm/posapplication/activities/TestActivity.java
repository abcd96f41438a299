/*
 * Fills a vertical RecyclerView through ItemQuantityAdapter with eleven blank NumberOfWeightsModel
 * entries. The adapter draws its header at index 0 and ten empty rows numbered 1 to 10.
 */
package com.crm.posapplication.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.adapter.ItemQuantityAdapter;
import com.crm.posapplication.model.NumberOfWeightsModel;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {
    ArrayList<NumberOfWeightsModel> arrayList;
    ArrayList<String> arrayList1;
    RecyclerView recyclerView;
    ItemQuantityAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        recyclerView = findViewById(R.id.recycler_quantity);
        // Vertical and not reversed, so row 0, the header, sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(TestActivity.this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        arrayList = new ArrayList<>();

        // Entry 0 sits behind the header, then a blank row for each of the up to 10 bags that bag
        // selection offers.
        for (int j = 0; j <= 10; j++) {
            arrayList.add(new NumberOfWeightsModel("","",""));
        }

        // The adapter keeps this list by reference, so text typed into a row is written back into
        // these same entries.
        adapter = new ItemQuantityAdapter(arrayList, TestActivity.this.getApplicationContext());
        recyclerView.setAdapter(adapter);
        // Redraws the same eleven rows just attached by setAdapter.
        adapter.notifyDataSetChanged();

    }
}
