/*
 * Handles sign-in against a chosen APMC. On start it loads the APMC list into a list shared by a
 * spinner adapter and a searchable dialog, where a tap sets apmcId and apmcName. Login checks that
 * both fields are filled, then verifies the credentials with the server. On success it saves the
 * session in PrefManager and opens LotSelectionActivity. A demo link skips the server and saves a
 * fixed session marked as not an existing user.
 */
package com.crm.posapplication.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.R;
import com.crm.posapplication.adapter.ApmcAdapter;
import com.crm.posapplication.adapter.UniqueSpinnerAdapter;
import com.crm.posapplication.model.CommonRequestModel;
import com.crm.posapplication.model.GetAPMCResponseModel;
import com.crm.posapplication.model.VerifyUserResponseModel;
import com.crm.posapplication.utilities.ApiClient;
import com.crm.posapplication.utilities.ApiInterface;
import com.crm.posapplication.utilities.CustomEditText;
import com.crm.posapplication.utilities.DrawableClickListener;
import com.crm.posapplication.utilities.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements ApmcAdapter.OnViewClickListener {


    TextView txtDemo;
    TextView txtApmc;
    Spinner edtApmcId;
    EditText edtPassword;
    EditText edtLoginId;
    Button btnLogin;
    /**
     * Starts at 0 and changes only through onItemClick; the login checks never look at it, so the
     * request sends whatever was last picked.
     */
    int apmcId;
    PrefManager prefManager;
    ProgressDialog mProgressDialog;
    ApiInterface apiInterface;
    /**
     * This is the full list that filter reads and getApmc refills in place. Index 0 is always a
     * "Select APMC" placeholder.
     */
    ArrayList<GetAPMCResponseModel.ListApmcBean> listApmcBeanArrayList;
    String apmcName = "";
    UniqueSpinnerAdapter uniqueSpinnerAdapter;
    /**
     * Rebuilt on each filter call and handed to apmcAdapter; the full list is left untouched.
     */
    ArrayList<GetAPMCResponseModel.ListApmcBean> filteredApmcList;
    AlertDialog customDialog;
    ApmcAdapter apmcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait.......");
        mProgressDialog.setCancelable(false);
        prefManager = new PrefManager(this);
        txtDemo = findViewById(R.id.txtDemo);
        txtApmc = findViewById(R.id.txtApmc);
        edtApmcId = findViewById(R.id.edtApmcId);
        edtPassword = findViewById(R.id.edtPassword);
        edtLoginId = findViewById(R.id.edtLoginId);
        btnLogin = findViewById(R.id.btnLogin);
        listApmcBeanArrayList = new ArrayList<>();
        // Until the server list arrives the placeholder id is "0"; after a load it becomes "-1".
        GetAPMCResponseModel.ListApmcBean listApmcBean = new GetAPMCResponseModel.ListApmcBean("0", "Select APMC");
        listApmcBeanArrayList.add(listApmcBean);
        uniqueSpinnerAdapter = new UniqueSpinnerAdapter(this, listApmcBeanArrayList);
        edtApmcId.setAdapter(uniqueSpinnerAdapter);
        apmcAdapter = new ApmcAdapter(listApmcBeanArrayList, this, this);
        txtApmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering with an empty string resets the dialog to the full list, discarding
                // any search left over from a previous open.
                filter("");
                selectAPMC();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login id is checked before the password, so only the first empty field gets
                // the toast and the focus.
                if (!validateLoginId()) {
                    return;
                } else if (!validatePassword()) {
                    return;
                } else {
                    if (mProgressDialog != null){
                        mProgressDialog.show();
                    }
                    // Trimmed values go to the server, but the success path saves the untrimmed
                    // field text.
                    String loginId = edtLoginId.getText().toString().trim();
                    String password = edtPassword.getText().toString().trim();
                    ApiClient.getClient(getApplicationContext()).create(ApiInterface.class)
                            .getVerifyUser(apmcId, loginId, password).enqueue(new Callback<VerifyUserResponseModel>() {
                        @Override
                        public void onResponse(Call<VerifyUserResponseModel> call, Response<VerifyUserResponseModel> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()){
                                mProgressDialog.dismiss();
                            }
                            if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("S")) {
                                prefManager.setApmcId(apmcId);
                                prefManager.setApmcName(apmcName);
                                prefManager.setLoginId(edtLoginId.getText().toString());
                                prefManager.setPassword(edtPassword.getText().toString());
                                // Only the first entry of getListLogin is used for the user id and
                                // name.
                                prefManager.setUserId(response.body().getListLogin().get(0).getUserId());
                                prefManager.setUserName(response.body().getListLogin().get(0).getUserName());
                                // true marks a real login; the demo path stores false.
                                prefManager.setUserExist(true);
                                startActivity(new Intent(LoginActivity.this, LotSelectionActivity.class));
                                // Finishing keeps the back button from returning to the login
                                // screen.
                                finish();

                            } else if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("F")) {
                                Toast.makeText(LoginActivity.this, "Invalid Credentials!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, " Server Error Occured!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<VerifyUserResponseModel> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()){
                                mProgressDialog.dismiss();
                            }
                            // Here the popup's button closes the whole login screen, not just the
                            // dialog.
                            openPopup("No Inernet Connection!", "You need to have access Mobile data or Wifi to access this.");
                        }
                    });
                }
            }
        });
        // The APMC list is fetched once per creation; onResume does not refetch it.
        getApmc();
        txtDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The demo path stores a fixed session without any server call.
                prefManager.setApmcId(49);
                prefManager.setApmcName("HYDERABAD");
                prefManager.setLoginId("DEMO00000001");
                prefManager.setPassword("DEMO_PASSWORD_PLACEHOLDER");
                prefManager.setUserId("000000000000000");
                prefManager.setUserName("A. SAMPLE, S/O EXAMPLE");
                prefManager.setUserExist(false);
                startActivity(new Intent(LoginActivity.this,LotSelectionActivity.class));
                finish();
            }
        });
    }



    /**
     * Unlike the androidx dialog in selectAPMC, this one uses the platform AlertDialog. Its only
     * button finishes the activity.
     */
    private void openPopup(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Exit", (dialogInterface, i) -> finish());
        builder.show();
    }

    private boolean validatePassword() {
        // Only null or empty counts as missing; spaces alone pass and are then trimmed to an empty
        // password when sent.
        if (edtPassword.getText() == null || edtPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_SHORT).show();
            requestFocus(edtPassword);
            return false;
        }
        return true;
    }

    private boolean validateLoginId() {
        // As with the password, spaces alone pass this check.
        if (edtLoginId.getText() == null || edtLoginId.getText().toString().isEmpty()) {
            Toast.makeText(this, "Enter Login Id", Toast.LENGTH_SHORT).show();
            requestFocus(edtLoginId);
            return false;
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only if the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * A new dialog is built on each call and replaces customDialog, so onItemClick dismisses the
     * one most recently shown. The RecyclerView reuses the single apmcAdapter.
     */
    private void selectAPMC() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        customDialog = dialogBuilder.create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_spinner, null);
        customDialog.setView(dialogView);
        CustomEditText edittxtSearch = dialogView.findViewById(R.id.txtSearch);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(apmcAdapter);
        edittxtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
        edittxtSearch.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    // A tap on the right-hand clear icon does not clear the text. setText fires
                    // the watcher, which puts the clear icon back on the right and filters by the
                    // trimmed text. The next line then swaps the icons back to the search icon on
                    // the left.
                    case RIGHT:
                        String s = edittxtSearch.getText().toString().trim();
                        edittxtSearch.setText(s);
                        edittxtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                        edittxtSearch.setCursorVisible(true);
                        break;

                    default:
                        break;
                }
            }

        });
        edittxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit replaces the left search icon with a right clear icon, so the
                // right-side tap handler can fire only after typing.
                edittxtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_black_24dp, 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, so results follow each keystroke.
                filter(s.toString());
            }
        });
        customDialog.show();
    }

    /**
     * This is a case-insensitive substring match on the name. For example, "hyd" keeps
     * "HYDERABAD". An empty text keeps every entry, including the "Select APMC" placeholder.
     */
    private void filter(String text) {
        filteredApmcList = new ArrayList<>();
        for (GetAPMCResponseModel.ListApmcBean apmcBean : listApmcBeanArrayList) {
            if (apmcBean.getAdoum_oprname().toLowerCase().contains(text.toLowerCase())) {
                filteredApmcList.add(apmcBean);
            }
        }
        apmcAdapter.filterList(filteredApmcList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getApmc() {
        if (mProgressDialog != null){
            mProgressDialog.show();
        }
        apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        CommonRequestModel commonRequestModel = new CommonRequestModel();
        // The language is fixed to "hi" for this request.
        commonRequestModel.setLanguage("hi");
        apiInterface.getAPMC(commonRequestModel).enqueue(new Callback<GetAPMCResponseModel>() {
            @Override
            public void onResponse(Call<GetAPMCResponseModel> call, Response<GetAPMCResponseModel> response) {
                // The body is handled only inside this isShowing check, and a status other than
                // "S" produces no message.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("S")){
                        // The list is refilled in place rather than replaced, so filter keeps
                        // reading the same object that the adapters were built with.
                        listApmcBeanArrayList.clear();
                        listApmcBeanArrayList.add(new GetAPMCResponseModel.ListApmcBean("-1","Select APMC"));
                        listApmcBeanArrayList.addAll(response.body().getListApmc());
                        uniqueSpinnerAdapter.updateArray(listApmcBeanArrayList);
                        uniqueSpinnerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAPMCResponseModel> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
                openPopup("No Inernet Connection!", "You need to have access Mobile data or Wifi to access this.");
            }
        });
    }

    @Override
    public void onItemClick(int position, ArrayList<GetAPMCResponseModel.ListApmcBean> arrayList) {
        // The position indexes the list the adapter passes in, which may be the filtered one.
        // Picking the placeholder after a load sets apmcId to -1.
        apmcId = Integer.parseInt(arrayList.get(position).getAdoum_opr_id());
        apmcName = arrayList.get(position).getAdoum_oprname();
        txtApmc.setText(apmcName);
        customDialog.dismiss();
    }
}
