/*
 * Lets the user pick a bag type and a bag count before moving on to MainActivity. Bag types come
 * from a Retrofit call keyed by the stored APMC id, and the call runs on every resume and on the
 * Get button. The bag count spinner checks each pick against the limit in PrefManager and stores
 * only counts within it. Pressing Next stores the chosen bag type id in PrefManager, so both
 * choices reach the next screen only through preferences.
 */
package com.crm.posapplication.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crm.posapplication.MainActivity;
import com.crm.posapplication.R;
import com.crm.posapplication.adapter.UniqueSpinnerAdapter;
import com.crm.posapplication.model.GetBagTypeResponseModel;
import com.crm.posapplication.utilities.ApiClient;
import com.crm.posapplication.utilities.ApiInterface;
import com.crm.posapplication.utilities.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BagSelectionActivity extends AppCompatActivity {

    Button btnNext;
    Button btnGet;
    Spinner spinner_bag_number;
    Spinner spinner_bag_type;
    /**
     * Index 0 is a prompt, and indices 1 to 10 hold the count as text, so a position maps to a
     * count of the same value.
     */
    String [] ArrayBags= {"Select No of Bags", "1", "2", "3", "4", "5","6","7","8","9","10"};
    ArrayAdapter<String> arrayAdapter;
    PrefManager prefManager;
    ProgressDialog mProgressDialog;
    /**
     * Stays 0 while the prompt is selected.
     */
    int selectedbags;
    ApiInterface apiInterface;
    UniqueSpinnerAdapter bagTypeAdapter;
    /**
     * Position 0 always holds a placeholder with an empty id, and spinner positions index straight
     * into this list.
     */
    ArrayList<GetBagTypeResponseModel.ListBagTypeBean> bagTypeArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bag_selection);
        init();

    }

    private void init() {
        spinner_bag_number = findViewById(R.id.spinner_bag_number);
        prefManager=new PrefManager(this);
        mProgressDialog=new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait.......");
        mProgressDialog.setCancelable(false);
        btnNext = findViewById(R.id.btnNext);
        btnGet = findViewById(R.id.btnGet);
        spinner_bag_type = findViewById(R.id.spinner_bag_type);
        bagTypeArrayList = new ArrayList<>();
        // The placeholder makes position 0 mean "nothing chosen", which the Next handler rejects.
        GetBagTypeResponseModel.ListBagTypeBean listBagTypeBean = new GetBagTypeResponseModel.ListBagTypeBean();
        listBagTypeBean.setBagTypeId("");
        listBagTypeBean.setBagTypeDesc("Select Bag Type");
        bagTypeArrayList.add(listBagTypeBean);
        bagTypeAdapter = new UniqueSpinnerAdapter(this, bagTypeArrayList);
        spinner_bag_type.setAdapter(bagTypeAdapter);
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBagTypeMaster();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinner_bag_type.getSelectedItemPosition()==0){
                    Toast.makeText(BagSelectionActivity.this, "Please Select a bag type", Toast.LENGTH_SHORT).show();
                }
                else {
                    // This works only because the adapter was last given this same list, so
                    // spinner positions and list indices match.
                    String bagTypeId = bagTypeArrayList.get(spinner_bag_type.getSelectedItemPosition()).getBagTypeId();
                    prefManager.setBagtypeId(bagTypeId);
                    startActivity(new Intent(BagSelectionActivity.this, MainActivity.class));
                }
            }
        });

        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ArrayBags);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bag_number.setAdapter(arrayAdapter);
        spinner_bag_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                ((TextView) adapterView.getChildAt(0)).setTextSize(16);
                try {
                    // For example, picking "3" gives selectedbags 3. If getNoBags() returns 2,
                    // only a toast is shown and the earlier stored count is kept. Otherwise "3" is
                    // stored.
                    if (spinner_bag_number.getSelectedItemPosition()==0){
                        selectedbags=0;
                    }
                   else
                    {
                        // Parsing cannot fail here, because every entry past index 0 is numeric.
                        String bagnumber = ArrayBags[i];
                         selectedbags = Integer.parseInt(bagnumber);
                        if (selectedbags>prefManager.getNoBags()) {
                            Toast.makeText(BagSelectionActivity.this, "No of Bags can't be more than " + prefManager.getNoBags(), Toast.LENGTH_SHORT).show();
                        } else {
                            prefManager.setNoBagsBagselection(String.valueOf(selectedbags));
                        }
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        findViewById(R.id.backBtn).setOnClickListener(view -> finish());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Refetches each time the screen becomes visible, including the first time after onCreate, so
     * the list reflects the current APMC id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBagTypeMaster();
    }

    private void getBagTypeMaster() {
        if (mProgressDialog != null){
            mProgressDialog.show();
        }
        // A client is built on every call rather than kept in a field.
        apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        apiInterface.getBagTypes(prefManager.getApmcId()).enqueue(new Callback<GetBagTypeResponseModel>() {
            @Override
            public void onResponse(Call<GetBagTypeResponseModel> call, Response<GetBagTypeResponseModel> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                // "S" loads the list, "F" shows the server's message, and a null body or any other
                // status shows "No Data Found".
                if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("S")) {
                    // The list is rebuilt with a new placeholder first, so position 0 stays the
                    // prompt after each reload.
                    bagTypeArrayList = new ArrayList<>();
                    GetBagTypeResponseModel.ListBagTypeBean listBagTypeBean = new GetBagTypeResponseModel.ListBagTypeBean();
                    listBagTypeBean.setBagTypeId("");
                    listBagTypeBean.setBagTypeDesc("Select Bag type");
                    bagTypeArrayList.add(listBagTypeBean);
                    bagTypeArrayList.addAll(response.body().getListBagType());
                    bagTypeAdapter.updateArray(bagTypeArrayList);
                    bagTypeAdapter.notifyDataSetChanged();
                } else if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("F")) {
                    Toast.makeText(BagSelectionActivity.this, "" + response.body().getFailMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BagSelectionActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetBagTypeResponseModel> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                // Every transport failure gets the same connectivity message, whatever the cause.
                openPopup("No Inernet Connection!", "You need to have access Mobile data or Wifi to access this.");
            }
        });
    }

    /**
     * The OK button has no listener, so it only closes the dialog.
     */
    private void openPopup(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
}
