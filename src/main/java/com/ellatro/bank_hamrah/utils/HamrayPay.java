/*
 * Runs an in-app purchase against the hamrahpay.com REST API with Volley and unlocks the full
 * version in shared preferences. PayRequest posts the product sku and device id; on READY_TO_PAY
 * it opens PayWebViewActivity with the payment page through the hosting ShopActivity, using
 * request code 200. VerifyPayment posts a pay code to confirm the payment. On a paid status either
 * call runs Activation, which stores version=full under app_shared. Both calls first check
 * connectivity with isNetworkAvailable and report outcomes only through toasts or printed stack
 * traces.
 */
package com.ellatro.bank_hamrah.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ellatro.bank_hamrah.activity.PayWebViewActivity;
import com.ellatro.bank_hamrah.activity.ShopActivity;
import com.ellatro.bank_hamrah.date.DateConvertor;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HamrayPay {

    /**
     * PaymentUrl holds a [pay_code] placeholder that PayRequest replaces with the server's code,
     * e.g. code abc gives .../cart/app/pay/abc.
     */
    private String PayRequestUrl = "https://hamrahpay.com/rest-api/pay-request",
            VerifyPaymentUrl = "https://hamrahpay.com/rest-api/verify-payment",
            PaymentUrl = "https://hamrahpay.com/cart/app/pay/[pay_code]";
    private Context mContext;
    /**
     * sp_app and editor are overwritten by each Activation call and used only there.
     */
    private SharedPreferences sp_app;
    private SharedPreferences.Editor editor;

    public HamrayPay(Context context){
        this.mContext = context;
    }

    public void PayRequest(final String sku,final String device_id){
        // Without a Wi-Fi or mobile connection the request is never sent, and a connection-error
        // toast is the only result.
        if(!isNetworkAvailable(mContext)){
            Toast.makeText(mContext, "خطا در برقراری ارتباط با اینترنت!", Toast.LENGTH_LONG).show();
        } else {
            // Each call creates a new queue, and the finished listener stops it once its single
            // request completes, so no queue outlives its request.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
            StringRequest request = new StringRequest(Request.Method.POST, PayRequestUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject results = new JSONObject(response);
                        // getString coerces the value, so both a JSON boolean false and the string
                        // "false" count as success; any other value shows the server's message
                        // field instead.
                        if (results.getString("error").equals("false")) {
                            // Statuses not listed in this switch fall through with no feedback to
                            // the user.
                            switch (results.getString("status")) {
                                case "SELLER_BLOCKED":
                                    Toast.makeText(mContext, "حساب کاربری فروشنده بلاک شده است و یا فروش کالا متوقف شده است.",
                                            Toast.LENGTH_LONG).show();
                                    break;

                                case "READY_TO_PAY":
                                    // The payment URL and pay code go to PayWebViewActivity,
                                    // started from mContext cast to ShopActivity. This case and
                                    // BEFORE_PAID need mContext to be a ShopActivity, or the cast
                                    // throws ClassCastException.
                                    String pay_code = results.getString("pay_code");
                                    String url = PaymentUrl.replace("[pay_code]", pay_code);
                                    Intent intent = new Intent(mContext, PayWebViewActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("pay_code", pay_code);
                                    ((ShopActivity)mContext).startActivityForResult(intent, 200);
                                    break;

                                case "BEFORE_PAID":
                                    Toast.makeText(mContext, "شما قبلا برنامه را خریداری نموده اید،برنامه شما به نسخه کامل ارتقاء یافت.",
                                            Toast.LENGTH_LONG).show();
                                    // A previous purchase unlocks the full version immediately and
                                    // closes the shop screen.
                                    Activation(mContext);
                                    ((ShopActivity)mContext).finish();
                                    break;

                                case "SKU_NOT_FOUND":
                                    Toast.makeText(mContext, "شناسه کالا اشتباه است.",
                                            Toast.LENGTH_LONG).show();
                                    break;

                                case "BAD_PARAMETERS":
                                    Toast.makeText(mContext, "اطلاعات ارسال شده ناقص است.",
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } else {
                            Toast.makeText(mContext, results.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or a missing field ends the handler after printing the
                        // trace, and the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures are only printed, with no toast.
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // Declares the body as form-encoded, matching the key/value pairs getParams
                    // supplies.
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // These form fields make up the POST body; the SKU_NOT_FOUND and
                    // BAD_PARAMETERS statuses report problems with them.
                    params.put("sku", sku);
                    params.put("device_id", device_id);
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }

    /**
     * Posts pay_code to the verify endpoint and reads the same error/status fields as PayRequest.
     * It never casts mContext, so any Context works here.
     */
    public void VerifyPayment(final String pay_code){
        if(!isNetworkAvailable(mContext)){
            Toast.makeText(mContext, "خطا در برقراری ارتباط با اینترنت!", Toast.LENGTH_LONG).show();
        } else {
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
            StringRequest request = new StringRequest(Request.Method.POST, VerifyPaymentUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject results = new JSONObject(response);
                        if (results.getString("error").equals("false")){
                            switch (results.getString("status")){
                                // A verified payment shows a success toast and unlocks the full
                                // version.
                                case "SUCCESSFUL_PAYMENT":
                                    Toast.makeText(mContext, "خرید با موفقیت انجام شد.",
                                            Toast.LENGTH_LONG).show();
                                    Activation(mContext);
                                    // Formats the current time with DateConvertor's Persian
                                    // long-text conversion and joins it with the pay code into a
                                    // two-line text.
                                    Calendar mCalendar = Calendar.getInstance();
                                    String shamsiDate = DateConvertor.garegorianTimestampToPersianDateLongText(mCalendar.getTimeInMillis());
                                    String ýourEmailAddress = "Product Pay Code: "+pay_code+"\n\n";
                                    ýourEmailAddress += "Pay Time: "+shamsiDate;

                                    break;

                                case "BEFORE_PAID":
                                    Toast.makeText(mContext, "شما قبلا برنامه را خریداری نموده اید،برنامه شما به نسخه کامل ارتقاء یافت.",
                                            Toast.LENGTH_LONG).show();
                                    // Here BEFORE_PAID also activates the full version but, unlike
                                    // in PayRequest, leaves the current screen open.
                                    Activation(mContext);
                                    break;

                                case "INVALID_TRANSACTION":
                                    Toast.makeText(mContext, "تراکنش معتبر نمیباشد و یا با خطا مواجه شده است.",
                                            Toast.LENGTH_LONG).show();
                                    break;

                                case "BAD_PARAMETERS":
                                    Toast.makeText(mContext, "اطلاعات ارسال شده ناقص است.",
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } else {
                            Toast.makeText(mContext, results.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put("pay_code", pay_code);
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }

    /**
     * Writes version=full to the private app_shared preferences of the given context, not
     * mContext. commit writes synchronously, so the flag is stored when the call returns.
     */
    public void Activation(Context context){
        sp_app = context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);
        editor = sp_app.edit();
        editor.putString("version","full");
        editor.commit();
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile; any other
     * type, such as Ethernet, or no network at all gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }
}
