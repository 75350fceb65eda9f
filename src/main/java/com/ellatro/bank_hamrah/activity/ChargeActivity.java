/*
 * Runs a screen for buying mobile airtime for a phone number, either by dialling a USSD-style code
 * or by asking a web service for a payment page. The user picks an operator and an amount from two
 * spinners and chooses direct top-up or PIN mode with two radio buttons. A phone number can be
 * typed, completed from saved history, or picked from contacts. setUpSpinners wires listeners that
 * keep the radios, the price list and the bonus checkbox consistent with each other. purchase
 * reads that UI state, checks the number, saves it to history and then dials a code or posts a
 * form request.
 */
package com.ellatro.bank_hamrah.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.adapter.AutocompleteCustomArrayAdapter;
import com.ellatro.bank_hamrah.adapter.SpinnerAdapter;
import com.ellatro.bank_hamrah.adapter.SpinnerAdapter2;
import com.ellatro.bank_hamrah.dialog.Dialog_charge_alert;
import com.ellatro.bank_hamrah.utils.CustomAutoCompleteTextView;
import com.ellatro.bank_hamrah.utils.HamrayPay;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own click listener, but only for the two purchase buttons; onClick turns the
 * clicked view into the button type that purchase switches on.
 */
public class ChargeActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout btnPurchase, btnPurchaseOnline;
    CheckBox chk_amazing;

    /**
     * spPrice positions feed the hard-coded price tables in purchase, so the order of its captions
     * and the order of those tables must stay in step.
     */
    Spinner spOperator, spPrice;
    CustomAutoCompleteTextView chargephoneNumber;
    RadioButton RadioButton_type_pin, RadioButton_type_mostaghim;

    /**
     * Inserted unchanged into the dialled code string in the offline branch of purchase.
     */
    String SERVICE_ID_OFILINE = "YOUR_SERVICE_ID";
    /**
     * Sent as the webserviceId form field in both online requests.
     */
    String SERVICE_ID_ONLINE = "YOUR_WEBSERVICE_ID";
    /**
     * Set by purchase and read later by getParams of the direct top-up request, when Volley builds
     * the request body.
     */
    String type;

    private AutocompleteCustomArrayAdapter adapter;
    private ImageView img_back, img_select_contact;
    /**
     * Kept as a field rather than a local because the request's getParams reads it after purchase
     * has returned.
     */
    int price;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy library so the custom fonts it manages are
        // applied to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the contact-picker intent started from img_select_contact in
        // onCreate.
        switch (requestCode) {
            case 100:

                if (resultCode == RESULT_OK) {

                    // With RESULT_OK, the data intent carries the picked contact's URI.
                    Uri uri = data.getData();

                    // The last path segment of a picked contact URI is its contact id, which the
                    // phone table below is filtered by.
                    String ContactId = uri.getLastPathSegment();
                    String phone = "";

                    // Queries every phone row belonging to that contact, so a contact with several
                    // numbers yields several rows.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);

                    int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    if (phones.moveToFirst()) {
                        while (!phones.isAfterLast()) {
                            phone = phones.getString(phoneIdx);

                            // Removes spaces and replaces the +98 prefix with 0, so a number
                            // stored as "+98" plus ten digits, with or without spaces, becomes 11
                            // characters starting with 0.
                            phone = phone.replace(" ", "").replace("+98", "0");

                            // Each number must be exactly 11 characters after normalising; the
                            // first one that is not sets an error on the field and stops the loop.
                            if (phone.length() > 11 || phone.length() < 11) {
                                chargephoneNumber.setError("شماره همراه صحیح نیست.");
                                phones.close();
                                return;
                            } else {
                                // The length is already known to be 11 here, so reading index 0
                                // cannot fail.
                                if (phone.toCharArray()[0] != '0') {
                                    chargephoneNumber.setError("شماره همراه صحیح نیست.");
                                    phones.close();
                                    return;
                                }
                            }
                            // Each valid row overwrites the field, so when all rows pass, the last
                            // number of the contact is the one left in the field.
                            chargephoneNumber.setText(phone);
                            phones.moveToNext();
                        }
                    } else {
                        // A contact with no phone rows clears the field and shows a toast instead.
                        Toast.makeText(this, "شماره تلفن یافت نشد.", Toast.LENGTH_LONG).show();
                        chargephoneNumber.setText("");
                    }
                    phones.close();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        img_back = (ImageView) findViewById(R.id.imageView1);
        img_select_contact = (ImageView) findViewById(R.id.img_select_contact);
        // The back image only finishes the activity; no result is returned to the caller.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Two radio buttons give the charge mode: radioButton2 is PIN mode and radioButton is
        // direct top-up. The listeners in setUpSpinners keep exactly one of them checked.
        RadioButton_type_pin = (RadioButton) findViewById(R.id.radioButton2);
        RadioButton_type_mostaghim = (RadioButton) findViewById(R.id.radioButton);
        chk_amazing = (CheckBox) findViewById(R.id.checkBox);

        spOperator = (Spinner) findViewById(R.id.spOperator);
        spPrice = (Spinner) findViewById(R.id.spPrice);
        chargephoneNumber = (CustomAutoCompleteTextView) findViewById(R.id.phoneNumber2);
        btnPurchase = (LinearLayout) findViewById(R.id.btnPurchase);
        btnPurchaseOnline = (LinearLayout) findViewById(R.id.btnPurchaseOnline);
        // Both purchase buttons share onClick, which tells them apart by view id.
        btnPurchase.setOnClickListener(this);
        btnPurchaseOnline.setOnClickListener(this);

        //contacts****************************
        img_select_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the contacts URI returns the chosen contact's URI to
                // onActivityResult under request code 100.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 100);
            }
        });

        // Listeners and adapters must be in place before the user interacts, because purchase
        // relies on the spinner positions they maintain.
        setUpSpinners();


        //contact****************************
        String[][] queryData = dbQuery.getAutoCompleteData("chargePhoneNumber");
        // Each history row is an array, and column 2 is the saved phone text used as the
        // suggestion string.
        String[] data = new String[queryData.length];
        for (int i = 0; i < queryData.length; i++) {
            data[i] = queryData[i][2];
        }

        adapter = new AutocompleteCustomArrayAdapter(this, data, queryData, "chargePhoneNumber");
        chargephoneNumber.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character.
        chargephoneNumber.setThreshold(1);
    }


    private void purchase(int btn_type) {
        // Only button type 2, the online purchase, needs a network; the dial path of type 1 works
        // offline.
        if (btn_type > 1 && !HamrayPay.isNetworkAvailable(ChargeActivity.this)) {
            Toast.makeText(ChargeActivity.this, "دستگاه شما به اینترنت متصل نیست...", Toast.LENGTH_SHORT).show();
            return;
        }
        // getSelectedItemPosition returns -1 when the spinner has no selection, which stops the
        // purchase here.
        if (spOperator.getSelectedItemPosition() < 0) {
            Toast.makeText(ChargeActivity.this, "لطفا یک اپراتور انتخاب کنید.", Toast.LENGTH_SHORT).show();
            return;
        }

        final SimpleArcDialog mDialog;

        // The operator position picks the type code sent online; positions 0 and 2 get a trailing
        // "!" when the bonus checkbox is ticked. Position 3 has no case and keeps the "MTN"
        // default set just before the switch.
        type = "MTN";
        switch (spOperator.getSelectedItemPosition()) {
            case 0:
                type = "MTN";
                if (chk_amazing.isChecked())
                    type = "MTN!";
                break;
            case 1:
                type = "MCI";
                break;
            case 2:
                type = "RTL";
                if (chk_amazing.isChecked())
                    type = "RTL!";
                break;
        }


        // Default table for the five-entry price list, for example position 2 gives 5000. Any
        // other position gives 0.
        switch (spPrice.getSelectedItemPosition()) {
            case 0:
                price = 1000;
                break;
            case 1:
                price = 2000;
                break;
            case 2:
                price = 5000;
                break;
            case 3:
                price = 10000;
                break;
            case 4:
                price = 20000;
                break;
            default:
                price = 0;
                break;
        }

        // Java binds && before ||, so this runs for every operator-2 purchase and for operator 3
        // only when PIN is checked. It maps the four-entry list that starts at 2000, so position 0
        // becomes 2000 and position 3 becomes 20000, while position 4 keeps the value set above.
        if (spOperator.getSelectedItemPosition() == 2 || spOperator.getSelectedItemPosition() == 3 && RadioButton_type_pin.isChecked()) {
            switch (spPrice.getSelectedItemPosition()) {
                case 0:
                    price = 2000;
                    break;
                case 1:
                    price = 5000;
                    break;
                case 2:
                    price = 10000;
                    break;
                case 3:
                    price = 20000;
                    break;
            }
        }
        // For operator 2 in direct mode the five-entry list is shown, so this restores the first
        // table after the block above shifted it. For example, position 0 goes back from 2000 to
        // 1000.
        if (spOperator.getSelectedItemPosition() == 2) {
            if (RadioButton_type_mostaghim.isChecked()) {
                switch (spPrice.getSelectedItemPosition()) {
                    case 0:
                        price = 1000;
                        break;
                    case 1:
                        price = 2000;
                        break;
                    case 2:
                        price = 5000;
                        break;
                    case 3:
                        price = 10000;
                        break;
                    case 4:
                        price = 20000;
                        break;
                }
            }
        }

        // The number is captured in a final local so the anonymous request classes can read it
        // later.
        final String phoneNumber = chargephoneNumber.getText().toString();
        if (chargephoneNumber.getText().toString().length() > 11 || chargephoneNumber.getText().toString().length() < 11) {
            chargephoneNumber.setError("شماره همراه صحیح نیست.");
            return;
        } else {
            // A number is accepted only when it has exactly 11 characters and starts with 0, the
            // same rule used for numbers picked from contacts.
            if (chargephoneNumber.getText().toString().length() > 0 && chargephoneNumber.getText().toString().toCharArray()[0] != '0') {
                chargephoneNumber.setError("شماره همراه صحیح نیست.");
                return;
            }
        }

        // Numbers are added to the autocomplete history only once; reAdapt then rebuilds the
        // adapter so the new entry can be suggested straight away.
        if (!dbQuery.IfExist("chargePhoneNumber", chargephoneNumber.getText().toString())) {
            dbQuery.addAutoCompleteData("chargePhoneNumber", chargephoneNumber.getText().toString());
        }
        reAdapt();

        String Ussdcode;
        switch (btn_type) {
            case 1: {
                // The offline path builds a dial string from the service id, a mode digit, a
                // four-digit charge type, a six-digit amount and the phone number.
                String chargeMode = "1";
                String chargetype = "";


                // Direct mode uses mode "1". The charge type is chosen by operator position, and
                // positions 0 and 2 add 100 when the bonus box is ticked, for example "2000"
                // becomes "2100".
                if (RadioButton_type_mostaghim.isChecked()) {
                    chargeMode = "1";
                    switch (spOperator.getSelectedItemPosition()) {
                        case 0:
                            chargetype = "2000";
                            if (chk_amazing.isChecked())
                                chargetype = "2100";

                            break;
                        case 1:
                            chargetype = "1000";
                            break;
                        case 2:
                            chargetype = "3000";
                            if (chk_amazing.isChecked())
                                chargetype = "3100";
                            break;
                    }
                }

                // PIN mode uses mode "2", and its charge types never change with the bonus box.
                // Only this mode has a case for operator position 3.
                if (RadioButton_type_pin.isChecked()) {
                    chargeMode = "2";
                    switch (spOperator.getSelectedItemPosition()) {
                        case 0:
                            chargetype = "2000";
                            break;
                        case 1:
                            chargetype = "1000";
                            break;
                        case 2:
                            chargetype = "3000";
                            break;
                        case 3:
                            chargetype = "4000";
                            break;
                    }
                }
                // amount is left-padded with zeros to six digits
                int leading0 = 0;
                String text = price + "";
                int l = text.toCharArray().length;
                // Left-pads the amount to six digits: 5000 has length 4, so two zeros are added,
                // giving "005000". A price of 0 gives "000000".
                if (l < 6) {
                    leading0 = 6 - l;
                    for (int i = 0; i < leading0; i++)
                        text = "0" + text;
                }
                // replaceFirst removes only the first 0, so the 11-digit number shrinks to ten
                // digits. Uri.encode turns "#" into "%23", because a bare "#" in a tel: URI would
                // start a fragment and be dropped from the number.
                Ussdcode = "*733*4*97*" + SERVICE_ID_OFILINE + chargeMode + chargetype + text + phoneNumber.replaceFirst("0", "") + "0000000000000*1" + Uri.encode("#");
                // ACTION_DIAL only opens the dialler with the code filled in; the user still has
                // to place the call, so no call permission is used.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Ussdcode));
                startActivity(intent);
                break;
            }
            case 2: {
                // This repeats the network check made at the top of purchase for button type 2.
                if (!HamrayPay.isNetworkAvailable(ChargeActivity.this)) {
                    Toast.makeText(ChargeActivity.this, "دستگاه شما به اینترنت متصل نیست...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog is shown and the online button is disabled until a response
                // or error arrives. Both listeners of each request undo both.
                mDialog = new SimpleArcDialog(ChargeActivity.this);
                ArcConfiguration configuration = new ArcConfiguration(ChargeActivity.this);
                configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
                configuration.setText("در حال اتصال به درگاه...");
                // modify configuration
                mDialog.setConfiguration(configuration);
                mDialog.show();
                btnPurchaseOnline.setEnabled(false);

                if (RadioButton_type_mostaghim.isChecked()) {
                    RequestQueue queue = Volley.newRequestQueue(ChargeActivity.this);
                    queue.addRequestFinishedListener(finished -> queue.stop());

                    // Direct top-up posts form fields to the topup endpoint. The type and price
                    // fields are read when Volley calls getParams, not when this object is
                    // created.
                    StringRequest Purchase = new StringRequest(Request.Method.POST, "https://chr724.ir/services/v3/EasyCharge/topup",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Volley delivers the response on the main thread, so UI calls
                                    // here are allowed.
                                    btnPurchaseOnline.setEnabled(true);
                                    mDialog.dismiss();
                                    try {
                                        JSONObject jsn = new JSONObject(response);
                                        String status = jsn.getString("status");
                                        // The service replies with a status field. "Error" shows
                                        // its errorMessage, "Success" opens a payment URL, and any
                                        // other status does nothing beyond closing the dialog.
                                        if (status.equals("Error")) {
                                            String errorMessage = jsn.getString("errorMessage");
                                            Toast.makeText(ChargeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                        } else if (status.equals("Success")) {
                                            // paymentInfo is read as a string and parsed again as
                                            // its own JSON object before its url field is taken.
                                            String paymentInfo = jsn.getString("paymentInfo");
                                            JSONObject paymentInfoObj = new JSONObject(paymentInfo);
                                            String url = paymentInfoObj.getString("url");
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON or a missing field is shown to the user
                                        // as the exception text.
                                        Toast.makeText(ChargeActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Network or HTTP failures re-enable the button, close the
                                    // dialog and show the error text.
                                    btnPurchaseOnline.setEnabled(true);
                                    mDialog.dismiss();
                                    Toast.makeText(ChargeActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                                    error.printStackTrace();
                                }
                            }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // The header declares a form-encoded body to match the map returned by
                            // getParams.
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/x-www-form-urlencoded");
                            return params;
                        }

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();

                            // The same field names are posted for every operator; only type,
                            // amount and cellphone vary between purchases.
                            params.put("type", type);
                            params.put("amount", price + "");
                            params.put("cellphone", phoneNumber);
                            params.put("email", "contact1@mail.example");
                            params.put("webserviceId", SERVICE_ID_ONLINE);
                            params.put("redirectUrl", "https://www.google.com/");
                            params.put("issuer", "Mellat");
                            params.put("redirectToPage", "False");
                            params.put("scriptVersion", "Android");
                            params.put("firstOutputType", "json");
                            params.put("secondOutputType", "view");
                            return params;
                        }
                    };
                    // Each purchase creates a new request queue, stopped once its one request ends.
                    queue.add(Purchase);
                }

                if (RadioButton_type_pin.isChecked()) {
                    RequestQueue queue = Volley.newRequestQueue(ChargeActivity.this);
                    queue.addRequestFinishedListener(finished -> queue.stop());

                    // PIN mode posts to the BuyProduct endpoint with a product id instead of type
                    // and amount.
                    StringRequest Purchase = new StringRequest(Request.Method.POST, "https://chr724.ir/services/v3/EasyCharge/BuyProduct",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Same status handling as the direct request.
                                    btnPurchaseOnline.setEnabled(true);
                                    mDialog.dismiss();
                                    try {
                                        JSONObject jsn = new JSONObject(response);

                                        String status = jsn.getString("status");
                                        if (status.equals("Error")) {
                                            String errorMessage = jsn.getString("errorMessage");
                                            Toast.makeText(ChargeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                        } else if (status.equals("Success")) {
                                            String paymentInfo = jsn.getString("paymentInfo");
                                            JSONObject paymentInfoObj = new JSONObject(paymentInfo);
                                            String url = paymentInfoObj.getString("url");
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        }
                                    } catch (JSONException e) {
                                        // The listener already re-enabled the button and closed
                                        // the dialog at its start, so these calls repeat that work
                                        // on a JSON failure.
                                        btnPurchaseOnline.setEnabled(true);
                                        mDialog.dismiss();
                                        Toast.makeText(ChargeActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed PIN request re-enables the button, closes the
                                    // dialog and shows the error text, as the direct request does.
                                    btnPurchaseOnline.setEnabled(true);
                                    mDialog.dismiss();
                                    Toast.makeText(ChargeActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                                    error.printStackTrace();

                                }
                            }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/x-www-form-urlencoded");
                            return params;
                        }

                        @Override
                        protected Map<String, String> getParams() {

                            String product = "";
                            // The product id is "CC-", an operator code and the amount, chosen
                            // from price and operator position. For example, operator 3 in PIN
                            // mode with price position 0 gives price 2000 and "CC-TAL-2000". 1000
                            // exists only for positions 0 and 1, and any combination with no case
                            // sends an empty productId.
                            switch (price) {
                                case 1000:
                                    switch (spOperator.getSelectedItemPosition()) {
                                        case 0:
                                            product = "CC-MTN-1000";
                                            break;
                                        case 1:
                                            product = "CC-MCI-1000";
                                            break;
                                    }
                                    break;
                                case 2000:
                                    switch (spOperator.getSelectedItemPosition()) {
                                        case 0:
                                            product = "CC-MTN-2000";
                                            break;
                                        case 1:
                                            product = "CC-MCI-2000";
                                            break;
                                        case 2:
                                            product = "CC-RTL-2000";
                                            break;
                                        case 3:
                                            product = "CC-TAL-2000";
                                            break;
                                    }
                                    break;
                                case 5000:
                                    switch (spOperator.getSelectedItemPosition()) {
                                        case 0:
                                            product = "CC-MTN-5000";
                                            break;
                                        case 1:
                                            product = "CC-MCI-5000";
                                            break;
                                        case 2:
                                            product = "CC-RTL-5000";
                                            break;
                                        case 3:
                                            product = "CC-TAL-5000";
                                            break;
                                    }
                                    break;
                                case 10000:
                                    switch (spOperator.getSelectedItemPosition()) {
                                        case 0:
                                            product = "CC-MTN-10000";
                                            break;
                                        case 1:
                                            product = "CC-MCI-10000";
                                            break;
                                        case 2:
                                            product = "CC-RTL-10000";
                                            break;
                                        case 3:
                                            product = "CC-TAL-10000";
                                            break;
                                    }
                                    break;
                                case 20000:
                                    switch (spOperator.getSelectedItemPosition()) {
                                        case 0:
                                            product = "CC-MTN-20000";
                                            break;
                                        case 1:
                                            product = "CC-MCI-20000";
                                            break;
                                        case 2:
                                            product = "CC-RTL-20000";
                                            break;
                                        case 3:
                                            product = "CC-TAL-20000";
                                            break;
                                    }
                                    break;
                                default:
                                    product = "";
                                    break;
                            }
                            // The fields match the direct request apart from productId, which
                            // replaces type and amount.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("productId", product);
                            params.put("cellphone", phoneNumber);
                            params.put("email", "contact2@mail.example");
                            params.put("webserviceId", SERVICE_ID_ONLINE);
                            params.put("redirectUrl", "https://www.google.com/");
                            params.put("issuer", "Mellat");
                            params.put("redirectToPage", "False");
                            params.put("scriptVersion", "Android");
                            params.put("firstOutputType", "json");
                            params.put("secondOutputType", "view");
                            return params;
                        }
                    };
                    queue.add(Purchase);
                }
                break;
            }
        }
    }


    private void setUpSpinners() {
        // Captions and icons are parallel arrays, so index i of each describes operator position
        // i. That position is what purchase switches on.
        String[] operator_caption = {"ایرانسل", "همراه اول", "رایتل", "تالیا"};
        int[] operator_icon = {R.drawable.logo_ircell, R.drawable.logo_mci, R.drawable.logo_rightel, R.drawable.logo_talia};
        SpinnerAdapter operator_adapter = new SpinnerAdapter(this, operator_caption, operator_icon);
        spOperator.setAdapter(operator_adapter);

        // The full five-entry list used in direct mode. Its order matches the first price table in
        // purchase.
        String[] price_caption = {"۱,۰۰۰ - هزار تومانی", "۲,۰۰۰ - دو هزار تومانی", "۵,۰۰۰ - پنج هزار تومانی", "۱۰,۰۰۰ - ده هزار تومانی", "۲۰,۰۰۰ - بیست هزار تومانی"};
        SpinnerAdapter2 price_adapter = new SpinnerAdapter2(this, price_caption);
        spPrice.setAdapter(price_adapter);

        // Choosing the first price (1000) for operator 2 in direct mode unticks the bonus box and
        // shows a non-cancelable alert dialog.
        spPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (RadioButton_type_mostaghim.isChecked()) {
                    if (spOperator.getSelectedItemPosition() == 2) {
                        //rightel
                        if (i == 0) {
                            chk_amazing.setChecked(false);
                            Dialog_charge_alert alert = new Dialog_charge_alert();
                            alert.setCancelable(false);
                            alert.show(getSupportFragmentManager(), "Dialog_charge_alert");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Selecting an operator resets the mode radios and the bonus box. Because the radio
        // changes fire their own listeners, this listener also ends up swapping the price list.
        spOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // If PIN is already checked, the radio listener below will not fire, so operator 3
                // gets the four-entry list here directly.
                if (i == 3) {
                    if (RadioButton_type_pin.isChecked()) {
                        String[] price_caption = {"۲,۰۰۰ - دو هزار تومانی", "۵,۰۰۰ - پنج هزار تومانی", "۱۰,۰۰۰ - ده هزار تومانی", "۲۰,۰۰۰ - بیست هزار تومانی"};
                        SpinnerAdapter2 price_adapter = new SpinnerAdapter2(ChargeActivity.this, price_caption);
                        spPrice.setAdapter(price_adapter);
                    }
                }
                // Operator 3 allows only PIN mode, so direct is hidden. Every other operator is
                // forced back to direct mode, whose listener restores the five-entry price list.
                if (i == 3) {
                    RadioButton_type_mostaghim.setChecked(false);
                    RadioButton_type_mostaghim.setVisibility(View.INVISIBLE);
                    RadioButton_type_pin.setChecked(true);
                } else {
                    RadioButton_type_mostaghim.setChecked(true);
                    RadioButton_type_mostaghim.setVisibility(View.VISIBLE);
                    RadioButton_type_pin.setChecked(false);
                }
                // Positions 0 and 2 relabel the bonus box with their own caption. For position 2
                // in direct mode with the first price, a ticked box is cleared and the alert is
                // shown.
                if (i == 0) {
                    chk_amazing.setVisibility(View.VISIBLE);
                    chk_amazing.setText("شارژ شگفت انگیز");
                } else if (i == 2) {
                    chk_amazing.setVisibility(View.VISIBLE);
                    chk_amazing.setText("شارژ شور انگیز");
                    if (chk_amazing.isChecked() && RadioButton_type_mostaghim.isChecked() && spPrice.getSelectedItemPosition() == 0) {
                        chk_amazing.setChecked(false);
                        Dialog_charge_alert alert = new Dialog_charge_alert();
                        alert.setCancelable(false);
                        alert.show(getSupportFragmentManager(), "Dialog_charge_alert");
                    }
                }
                // With && binding first, the box stays visible for operator 0 in any mode and for
                // operator 2 only in direct mode.
                if (i == 0 || i == 2 && RadioButton_type_mostaghim.isChecked()) {
                    chk_amazing.setVisibility(View.VISIBLE);
                } else {
                    chk_amazing.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checking direct mode always restores the five-entry price list. For operators 0 and 2 it
        // also resets the bonus box to unticked and visible, with that operator's caption.
        RadioButton_type_mostaghim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    String[] price_caption = {"۱,۰۰۰ - هزار تومانی", "۲,۰۰۰ - دو هزار تومانی", "۵,۰۰۰ - پنج هزار تومانی", "۱۰,۰۰۰ - ده هزار تومانی", "۲۰,۰۰۰ - بیست هزار تومانی"};
                    SpinnerAdapter2 price_adapter = new SpinnerAdapter2(ChargeActivity.this, price_caption);
                    spPrice.setAdapter(price_adapter);

                    // Because the box is always unticked here, a mode switch never carries a
                    // previous bonus choice into the next purchase.
                    if (spOperator.getSelectedItemPosition() == 0 || spOperator.getSelectedItemPosition() == 2) {
                        chk_amazing.setChecked(false);
                        chk_amazing.setVisibility(View.VISIBLE);
                        if (spOperator.getSelectedItemPosition() == 0)
                            chk_amazing.setText("شارژ شگفت انگیز");
                        else
                            chk_amazing.setText("شارژ شور انگیز");
                    }
                }
            }
        });

        RadioButton_type_pin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With && binding first, this swaps in the four-entry list when PIN becomes
                // checked on operator 2, and whenever operator 3 is selected, whichever way the
                // radio changed.
                if (b && spOperator.getSelectedItemPosition() == 2 || spOperator.getSelectedItemPosition() == 3) {
                    String[] price_caption = {"۲,۰۰۰ - دو هزار تومانی", "۵,۰۰۰ - پنج هزار تومانی", "۱۰,۰۰۰ - ده هزار تومانی", "۲۰,۰۰۰ - بیست هزار تومانی"};
                    SpinnerAdapter2 price_adapter = new SpinnerAdapter2(ChargeActivity.this, price_caption);
                    spPrice.setAdapter(price_adapter);
                }
                // PIN mode never offers the bonus option, so the box is hidden whenever PIN
                // becomes checked.
                if (b) {
                    chk_amazing.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Blocks ticking the bonus box for operator 2 in direct mode with the first price,
        // reverting the tick and showing the alert.
        chk_amazing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b && spOperator.getSelectedItemPosition() == 2 && RadioButton_type_mostaghim.isChecked() && spPrice.getSelectedItemPosition() == 0 && b) {
                    // setChecked(false) fires this listener again with b false, which fails the
                    // check, so it does not loop.
                    chk_amazing.setChecked(false);
                    Dialog_charge_alert alert = new Dialog_charge_alert();
                    alert.setCancelable(false);
                    alert.show(getSupportFragmentManager(), "Dialog_charge_alert");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two purchase buttons register this listener, so btn_type ends up as 1 for the
        // dial path or 2 for the online path.
        int btn_type = 0;
        switch (v.getId()) {
            case R.id.btnPurchase:
                btn_type = 1;
                break;

            case R.id.btnPurchaseOnline:
                btn_type = 2;
                break;
        }
        purchase(btn_type);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icon press
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow closes the screen like the back image.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the suggestion adapter from the database so a number just saved by purchase can be
     * suggested.
     */
    public void reAdapt() {
        // This notifies the old adapter before it is replaced; the new data only appears through
        // the fresh adapter created below.
        adapter.notifyDataSetChanged();
        String[][] queryData = dbQuery.getAutoCompleteData("chargePhoneNumber");
        final String[] data = new String[queryData.length];
        for (int i = 0; i < queryData.length; i++) {
            data[i] = queryData[i][2];
        }
        // A new adapter is built because the suggestion array is rebuilt from the query.
        // setThreshold is applied again so suggestions still start after one character.
        adapter = new AutocompleteCustomArrayAdapter(this, data, queryData, "chargePhoneNumber");
        chargephoneNumber.setAdapter(adapter);
        chargephoneNumber.setThreshold(1);
    }
}
