/*
 * Lists lots fetched from the server in a RecyclerView and hands the chosen lot to the
 * bag-selection screen. onCreate builds the views and starts getLotDetails, whose Retrofit
 * callback refills the one list that both this activity and TableViewAdapter hold, then notifies
 * the adapter. The adapter reports a tapped radio button through onSelectRadioButton, which, after
 * a confirming dialog, copies that row's fields into PrefManager and starts BagSelectionActivity.
 * Refresh, Get Title and the network-failure popup all re-run getLotDetails; logout clears
 * PrefManager and goes back to login.
 */
package com.crm.posapplication.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crm.posapplication.DatabaseHandler;
import com.crm.posapplication.R;
import com.crm.posapplication.adapter.TableViewAdapter;
import com.crm.posapplication.model.GetLotDetailsResponseModel;
import com.crm.posapplication.utilities.ApiClient;
import com.crm.posapplication.utilities.ApiInterface;
import com.crm.posapplication.utilities.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotSelectionActivity extends AppCompatActivity implements TableViewAdapter.OnViewClickListener {


    RecyclerView rv_lot_selection;
    Button btnGetTitle, next;
    /**
     * Shared with tableViewAdapter by reference: getLotDetails clears and refills this same
     * instance, so the adapter sees new rows after notifyDataSetChanged without being rebuilt.
     */
    ArrayList<GetLotDetailsResponseModel.GetListofLotDtlBean> getListofLotDtlBeans;
    RadioButton radiobtn;


    TextView txtNoData, farmername, lotid, lotcode, commid, commname, commtype, nobags, vehicleno, vehicletype, vehicledesc,
            farmerid, caid, caname, traderid, tradername, lotrate;

    ImageView img_logout, img_refresh;
    /**
     * Shown at the start of each fetch and dismissed in both callbacks; it is not cancelable, so
     * the user waits for a response or a failure.
     */
    ProgressDialog mProgressDialog;
    TableViewAdapter tableViewAdapter;
    ImageButton backBtn;
    PrefManager prefManager;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_selection);
        hideKeyBoard();
        db = new DatabaseHandler(LotSelectionActivity.this);
        txtNoData = findViewById(R.id.txtNoData);
        img_refresh = findViewById(R.id.img_refresh);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait.......");
        mProgressDialog.setCancelable(false);
        prefManager = new PrefManager(this);

        img_logout = findViewById(R.id.img_logout);
        btnGetTitle = findViewById(R.id.btnGetTitle);
        backBtn = findViewById(R.id.backBtn);
        next = findViewById(R.id.next);
        rv_lot_selection = findViewById(R.id.rv_lot_selection);
        getListofLotDtlBeans = new ArrayList<>();
        // The fetch is asynchronous, so its callback runs on the main thread after onCreate has
        // created the adapter below, even though the call starts first.
        getLotDetails();
        tableViewAdapter = new TableViewAdapter(getListofLotDtlBeans, this);
        rv_lot_selection.setLayoutManager(new LinearLayoutManager(this));

        rv_lot_selection.setItemAnimator(new DefaultItemAnimator());
        rv_lot_selection.setAdapter(tableViewAdapter);

        img_refresh.setOnClickListener(v -> {
            getLotDetails();
        });
        img_logout.setOnClickListener(view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Are you sure you want to logout");
            alertDialog.setPositiveButton("OK",
                    (dialog, which) -> {
                        // Wipes the stored values before going to login; finish removes this
                        // screen so Back does not reopen it.
                        prefManager.clear();
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    });

            alertDialog.show();
        });
        btnGetTitle.setOnClickListener(view -> {
            // Next becomes visible before the fetch; an F response with a null list, or any other
            // outcome besides S and F, hides it again.
            next.setVisibility(View.VISIBLE);
            getLotDetails();
        });
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // With nothing focused, a fresh View stands in so getWindowToken has an object to be
        // called on.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Status handling is case-insensitive. "S" with an empty list keeps the previous rows on
     * screen. "F" shows the no-data text only when the list is null. Any other status, or an HTTP
     * error with no body, hides Next, shows no-data and toasts the status text or HTTP message.
     */
    private void getLotDetails() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        ApiInterface apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        // Sends the constant 1, the stored APMC id, and the login id and password turned into
        // strings by the + "" concatenation, which yields the text "null" for a null value.
        Call<GetLotDetailsResponseModel> call = apiInterface.getLotDetails(1, prefManager.getApmcId(), prefManager.getLoginId() + "", prefManager.getPassword() + "");

        call.enqueue(new Callback<GetLotDetailsResponseModel>() {
            @Override
            public void onResponse(Call<GetLotDetailsResponseModel> call, Response<GetLotDetailsResponseModel> response) {

                // Dismissed before any branch, so the dialog closes on every HTTP response,
                // successful or not.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }


                if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("S")) {


                    if (response.body().getGetListofLotDtl() != null && response.body().getGetListofLotDtl().size() > 0) {
                        txtNoData.setVisibility(View.GONE);

                        // Clearing before addAll makes a refresh replace rows rather than append
                        // them; for example, 3 old lots and 2 new ones leave 2 rows.
                        getListofLotDtlBeans.clear();

                        getListofLotDtlBeans.addAll(response.body().getGetListofLotDtl());
                        tableViewAdapter.notifyDataSetChanged();


                    }


                } else if (response.body() != null && response.body().getStatusMsg().equalsIgnoreCase("F")) {


                    if (response.body().getGetListofLotDtl() == null) {
                        next.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    next.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                    // When there is a body with an unhandled status, its status text is shown;
                    // when there is no body, Retrofit's HTTP reason message is shown instead.
                    Toast.makeText(LotSelectionActivity.this, "" + (response.body() != null ? response.body().getStatusMsg() : response.message()), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetLotDetailsResponseModel> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Retrofit calls onFailure for any failure to get a response, not only a missing
                // connection, and each one shows this same popup.
                openPopup("No Inernet Connection!", "You need to have access Mobile data or Wifi to access this.");

            }
        });

    }


    /**
     * The positive button calls getLotDetails, so each failure popup leads to one more fetch.
     */
    private void openPopup(String title, String message) {


        AlertDialog.Builder alert = new AlertDialog.Builder(LotSelectionActivity.this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("Exit",
                (dialog, which) -> {
                    getLotDetails();

                });

        alert.show();


    }

    @Override
    public void onSelectRadioButton(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Lot Selection");
        alertDialog.setMessage("Click on Next  for next steps ");
        alertDialog.setPositiveButton("Next", (dialog, which) -> {

            // The selected lot's fields are stored in PrefManager before BagSelectionActivity
            // starts.
            prefManager.setLotId(getListofLotDtlBeans.get(position).getLotId());
            prefManager.setLotCode(getListofLotDtlBeans.get(position).getLotCode());
            prefManager.setCommodityName(getListofLotDtlBeans.get(position).getCommodityName());
            prefManager.setFarmerName(getListofLotDtlBeans.get(position).getFarmerName());
            prefManager.setTraderName(getListofLotDtlBeans.get(position).getTraderName());
            prefManager.setTraderId(getListofLotDtlBeans.get(position).getTraderId());
            // The number of bags arrives as text; trim drops surrounding spaces so " 12 " becomes
            // 12.0, while a non-numeric value makes Float.parseFloat throw NumberFormatException.
            prefManager.setNoBags(Float.parseFloat(getListofLotDtlBeans.get(position).getNoOfBags().trim()));

            // This screen is not finished, so Back from the next screen returns to the lot list.
            startActivity(new Intent(this, BagSelectionActivity.class));

        });
        alertDialog.show();
    }

}
