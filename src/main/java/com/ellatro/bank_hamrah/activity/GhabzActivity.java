/*
 * Takes a bill id and a payment id, either typed into two fields or read from a linear barcode,
 * and checks them through Charge. It then moves to a second step that shows the bill's type,
 * amount and icon. The two steps are two scroll views, and one is hidden whenever the other is
 * shown. From step 2 the user pays in one of two ways. Offline opens the dialer with a code built
 * from both ids padded to 13 digits. Online posts the ids as a form request and opens the returned
 * payment page. The payment buttons get their listeners from this class only in dialog_ghabz_pay,
 * so they are wired only once a bill has passed validation.
 */
package com.ellatro.bank_hamrah.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.utils.Charge;
import com.ellatro.bank_hamrah.utils.HamrayPay;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GhabzActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * SERVICE_ID_OFILINE goes into the dial code just before the literal "3". SERVICE_ID_ONLINE is
     * used only as the webserviceId form field of the online request.
     */
    String SERVICE_ID_OFILINE = "YOUR_SERVICE_ID"; // شناسه سرویس شما در ملی با حرف ثابت 3 در کد آفلاین
    String SERVICE_ID_ONLINE = "YOUR_WEBSERVICE_ID"; // شناسه سرویس شما در چاپار7


   /// declare view and object
    @BindView(R.id.imageView1)
    ImageView img_back;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_prev)
    Button btn_prev;
    @BindView(R.id.btn_barcode_scanner)
    Button btn_barcode_scanner;
    @BindView(R.id.textView_connecting)
    TextView textView_connecting;
    @BindView(R.id.input_ghabz_shenase)
    EditText input_ghabz_shenase;
    @BindView(R.id.input_ghabz_pardakht)
    EditText input_ghabz_pardakht;
    @BindView(R.id.step1)
    ScrollView scrollView_step1;
    @BindView(R.id.step2)
    ScrollView scrollView_step2;
    @BindView(R.id.textView_type)
    TextView textView_type;
    @BindView(R.id.textView_price)
    TextView textView_price;
    @BindView(R.id.btn_offline)
    LinearLayout btn_offline;
    @BindView(R.id.btn_online)
    LinearLayout btn_online;
    @BindView(R.id.progressBar_connecting)
    ProgressBar progressBar_connecting;
    @BindView(R.id.img_type)
    ImageView img_type;

    /**
     * Calligraphy wraps the base context so that views this activity inflates use its configured
     * font. The wrap has to happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Receives the result of the scan that showBarcodeScanner started. A null intent skips all
     * parsing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any failure in this block lands in the catch below and shows one generic barcode
            // message. That includes an empty scan result, which throws on getContents, and an
            // amount that Double.parseDouble cannot read in dialog_ghabz_pay.
            try {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                // The scanned barcode must hold at least 26 characters; the first 13 are the bill
                // id and the next 13 the payment id, and a shorter code throws and is told to the
                // user.
                String shenase_ghabz = scanResult.getContents().substring(0, 13);
                String shenase_pardakht = scanResult.getContents().substring(13, 26);

                if (!Charge.isValidShenase(shenase_ghabz)) {
                    Toast.makeText(GhabzActivity.this, "شناسه قبض صحیح نیست.", Toast.LENGTH_LONG).show();
                    return;
                }

                // The regex "^0+(?!$)" strips leading zeros but keeps one zero when the string is
                // all zeros: "000123" becomes "123" and "000" becomes "0". The stripped bill id
                // and payment id are joined and checked together by Charge.isValidShenase.
                if (!Charge.isValidShenase(shenase_ghabz.replaceFirst("^0+(?!$)", "") + shenase_pardakht.replaceFirst("^0+(?!$)", ""))) {
                    Toast.makeText(GhabzActivity.this, "شناسه پرداخت صحیح نیست.", Toast.LENGTH_LONG).show();
                    return;
                }

               // The ids passed on here keep their leading zeros, while type, amount and icon are
               // looked up from the stripped forms.
               dialog_ghabz_pay(shenase_ghabz,shenase_pardakht,Charge.getGhabzType(shenase_ghabz.replaceFirst("^0+(?!$)", "")),
                       Charge.getPrice(shenase_pardakht.replaceFirst("^0+(?!$)", "")),Charge.getGhabzIcon(shenase_ghabz.replaceFirst("^0+(?!$)", "")));

            } catch (Exception e) {
                Toast.makeText(GhabzActivity.this, "بارکد قبض صحیح نیست.", Toast.LENGTH_LONG).show();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghabz);


        // ButterKnife.bind must follow setContentView, because the binding looks the views up in
        // the window's decor view and fails on any view not yet inflated. btn_offline and
        // btn_online get no listener here.
        ButterKnife.bind(this);

        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_prev.setOnClickListener(this);
        btn_barcode_scanner.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id. btn_prev returns from step 2 to step 1 without clearing the
        // inputs, so the same ids can be sent again.
        switch (view.getId()) {
            case R.id.imageView1:
                finish();
                break;
            case R.id.btn_barcode_scanner:
                showBarcodeScanner();
                break;
            case R.id.btn_prev:
                scrollView_step2.setVisibility(View.GONE);
                scrollView_step1.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_next:

                // Checks run in order, and the first failure shows its message and returns. The
                // order is: empty bill id, empty payment id, either id shorter than 6 characters,
                // the bill id alone through Charge.isValidShenase, then both stripped ids joined.
                if (input_ghabz_shenase.getText().toString().equals("")) {
                    Toast.makeText(GhabzActivity.this, "شناسه قبض را وارد کنید.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (input_ghabz_pardakht.getText().toString().equals("")) {
                    Toast.makeText(GhabzActivity.this, "شناسه پرداخت را وارد کنید.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (input_ghabz_shenase.getText().toString().length() < 6) {
                    Toast.makeText(GhabzActivity.this, "شناسه قبض باید بین 6 تا 13 رقم باشد.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (input_ghabz_pardakht.getText().toString().length() < 6) {
                    Toast.makeText(GhabzActivity.this, "شناسه پرداخت باید بین 6 تا 13 رقم باشد.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!Charge.isValidShenase(input_ghabz_shenase.getText().toString())) {
                    Toast.makeText(GhabzActivity.this, "اطلاعات وارد شده صحیح نیست...", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!Charge.isValidShenase(input_ghabz_shenase.getText().toString().replaceFirst("^0+(?!$)", "") + input_ghabz_pardakht.getText().toString().replaceFirst("^0+(?!$)", ""))) {
                    Toast.makeText(GhabzActivity.this, "اطلاعات وارد شده صحیح نیست...", Toast.LENGTH_LONG).show();
                    return;
                }

                // Typed ids are passed with leading zeros stripped: "0001234567" goes on as
                // "1234567". The offline button pads them back to 13 digits.
                dialog_ghabz_pay(input_ghabz_shenase.getText().toString().replaceFirst("^0+(?!$)", ""), input_ghabz_pardakht.getText().toString().replaceFirst("^0+(?!$)", ""), Charge.getGhabzType(
                        input_ghabz_shenase.getText().toString().replaceFirst("^0+(?!$)", "")),
                        Charge.getPrice(input_ghabz_pardakht.getText().toString().replaceFirst("^0+(?!$)", "")),Charge.getGhabzIcon(
                                input_ghabz_shenase.getText().toString().replaceFirst("^0+(?!$)", "")));

                break;
        }

    }



    /**
     * The scanned value does not come back from this call. It arrives later in onActivityResult,
     * which parses and validates it.
     */
    public void showBarcodeScanner() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);

        // ONE_D_CODE_TYPES limits scanning to linear barcodes, so two-dimensional codes are not
        // read.
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        scanIntegrator.setPrompt("بارکد قبض را در داخل کادر قرار دهید."); //Instructions text shown during operation
        scanIntegrator.setCameraId(0); // Use the rear camera
        scanIntegrator.setBeepEnabled(false); //No beep sound after scanning
        scanIntegrator.setBarcodeImageEnabled(true); //Allow storing captured image
        scanIntegrator.initiateScan();

    }

    /**
     * Switches to step 2, shows the bill details and installs fresh listeners on both payment
     * buttons. Each call replaces the earlier listeners, so the buttons act on the ids of the last
     * bill that reached this method.
     */
    public void dialog_ghabz_pay(final String shenase_ghabz,final String shenase_pardakht, String type,String amount,int img) {
        scrollView_step1.setVisibility(View.GONE);
        scrollView_step2.setVisibility(View.VISIBLE);

        textView_type.setText("نوع قبض : "+type);
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        // amount must parse as a number, or Double.parseDouble throws; that exception is caught
        // only on the barcode path. The pattern groups thousands, so "1250000" is shown as
        // "1,250,000".
        textView_price.setText("مبلغ : "+formatter.format(Double.parseDouble(amount))+" ریال");
        img_type.setBackgroundResource(img);



        btn_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String toServicesId = SERVICE_ID_OFILINE;
                String padded_ghabz = shenase_ghabz;
                String padded_pardakht = shenase_pardakht;
                // both ids are left-padded with zeros to 13 digits for the USSD code
                int numberPad_ghabzShenase = 13 - shenase_ghabz.toCharArray().length;
                int numberPad_pardakhShenase = 13 - shenase_pardakht.toCharArray().length;
                String zero_ghabzShenase = "";
                String zero_pardakhShenase = "";

                String code = null;

                // An id of 13 or more characters is left unchanged, and its pad count is then zero
                // or negative and unused. For example, the 7-digit "1234567" gets 13 - 7 = 6 zeros
                // and becomes "0000001234567".
                if(shenase_pardakht.toCharArray().length < 13) {
                    for (int i = 0; i < numberPad_pardakhShenase; i++) {
                        zero_pardakhShenase = zero_pardakhShenase + "0";
                    }
                    padded_pardakht = zero_pardakhShenase + shenase_pardakht;
                }

                if(shenase_ghabz.toCharArray().length < 13) {
                    for (int i = 0; i < numberPad_ghabzShenase; i++) {
                        zero_ghabzShenase = zero_ghabzShenase + "0";
                    }
                    padded_ghabz = zero_ghabzShenase + shenase_ghabz;
                }

                // The code joins the fixed prefix, the offline service id, a literal "3", both
                // padded ids, a run of zeros and "*1". The trailing "#" is percent-encoded because
                // a raw "#" would start the URI fragment and be cut from the number.
                code =  "*733*4*97*" + toServicesId + "3" +  padded_ghabz +  padded_pardakht + "0000000*1" + Uri.encode("#");


                // ACTION_DIAL only opens the dialer with the code filled in, so the user still
                // starts the call and no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + code));
                startActivity(callIntent);
            }
        });

        btn_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a connection this returns before any view state changes, so nothing has
                // to be restored.
                if (!HamrayPay.isNetworkAvailable(GhabzActivity.this)) {
                    Toast.makeText(GhabzActivity.this, "دستگاه شما به اینترنت متصل نیست!", Toast.LENGTH_LONG).show();
                    return;
                }


                // The button stays disabled and the progress views stay visible until one of the
                // two callbacks below restores them. This stops a second tap from sending a
                // duplicate request while one is in flight.
                btn_online.setEnabled(false);
                progressBar_connecting.setVisibility(View.VISIBLE);
                textView_connecting.setVisibility(View.VISIBLE);


                final String url = "https://chr724.ir/services/v3/EasyCharge/bill";

                // A new request queue is built on every tap and stopped once its request ends.
                RequestQueue requestQueue = Volley.newRequestQueue(GhabzActivity.this);
                requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // volley returned
                                btn_online.setEnabled(true);
                                progressBar_connecting.setVisibility(View.GONE);
                                textView_connecting.setVisibility(View.GONE);

                                // Volley delivers these callbacks on the main thread, so the views
                                // are updated directly.
                                try {

                                    JSONObject json = new JSONObject(response);
                                    String status = json.getString("status");
                                    // Only "Error" and "Success" are acted on, and any other
                                    // status leaves the screen unchanged without a message. A
                                    // missing status, errorMessage, paymentInfo or url throws
                                    // JSONException, whose text is shown.
                                    if (status.equals("Error")) {
                                        Toast.makeText(GhabzActivity.this, json.getString("errorMessage"), Toast.LENGTH_LONG).show();
                                    }
                                    else if (status.equals("Success")) {

                                        // paymentInfo is read as a string and parsed again as its
                                        // own JSON object. Its url is then opened with
                                        // ACTION_VIEW.
                                        JSONObject json_paymentInfo = new JSONObject(json.getString("paymentInfo"));
                                        String payment_url = json_paymentInfo.getString("url");

                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(payment_url));
                                        startActivity(i);

                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(GhabzActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // volley returned
                        btn_online.setEnabled(true);
                        progressBar_connecting.setVisibility(View.GONE);
                        textView_connecting.setVisibility(View.GONE);
                        Toast.makeText(GhabzActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                        error.printStackTrace();
                    }

                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        // The ids are sent exactly as dialog_ghabz_pay received them, so barcode
                        // input keeps its leading zeros and typed input arrives stripped.
                        // firstOutputType "json" matches the JSON parsing in onResponse.
                        params.put("billId", shenase_ghabz);
                        params.put("paymentId", shenase_pardakht);
                        params.put("cellphone", "09350000000");
                        params.put("email", "contact@app.example");
                        params.put("webserviceId", SERVICE_ID_ONLINE);
                        params.put("redirectUrl", "https://www.google.com/");
                        params.put("issuer", "Saman");
                        params.put("redirectToPage", "False");
                        params.put("scriptVersion", "Android");
                        params.put("firstOutputType", "json");
                        params.put("secondOutputType", "view");

                        return params;
                    }
                };
                requestQueue.add(stringRequest);
            }
        });
    }

 }
