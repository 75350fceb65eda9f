/*
 * Shows a web page in an AdvancedWebView next to a collapsible panel that shows one saved card's
 * details. onCreate reads the address and card id from the launching intent. It keeps the address
 * only if it is an http or https URL, loads it, then fetches the card through dbQuery and fills
 * the panel's logo, background, number, name, expiry, CVV2 and bank label. The card icon shows or
 * hides the panel, and the refresh icon reloads the starting address; the progress bar appears on
 * refresh and is hidden when the listener reports a finished page. Lifecycle callbacks are passed
 * on to the web view.
 */
package com.ellatro.bank_hamrah.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.AppFont;
import com.ellatro.bank_hamrah.utils.CardBackground;
import com.ellatro.bank_hamrah.utils.dbQuery;

import im.delight.android.webview.AdvancedWebView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebViewActivity
        extends AppCompatActivity
        implements View.OnClickListener,
        AdvancedWebView.Listener {
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    AdvancedWebView webView;
    @BindView(R.id.imageView16)
    ImageView img_refresh;
    @BindView(R.id.imageView1)
    ImageView img_card;
    @BindView(R.id.imageView_logo)
    ImageView imageView_logo;
    @BindView(R.id.editText_url)
    EditText editText_url;
    @BindView(R.id.layout_card)
    LinearLayout layout_card;
    @BindView(R.id.layout_card_item)
    RelativeLayout layout_card_item;
    @BindView(R.id.input_cart_number)
    TextView txt1;
    @BindView(R.id.input_person_name)
    TextView txt2;
    @BindView(R.id.textView3)
    TextView txt3;
    @BindView(R.id.textView4)
    TextView txt4;
    @BindView(R.id.textView5)
    TextView txt5;


    /**
     * Starting address. Refresh always reloads this value, not whatever the user has typed into
     * editText_url.
     */
    private String url = "";
    private String card_id="";
    private boolean passEntered=false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity does, and in onPause it pauses before the
        // activity does, so it is only active while the activity is.
        webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
       // The web view is torn down before the activity finishes its own destruction.
       webView.onDestroy();
        super.onDestroy();
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

// This must come after setContentView, because binding looks up every @BindView id in the inflated
// layout and fails if one is missing.
ButterKnife.bind(this);



        // If the intent has no extras, getExtras() returns null and the call on it throws before
        // any field is assigned. The empty catch then leaves url and card_id as empty strings and
        // passEntered false.
        try {

            url = getIntent().getExtras().getString("url", "");
            passEntered = getIntent().getBooleanExtra("enteredPass",false);

            card_id=getIntent().getExtras().getString("cardId");


        } catch (Exception e) {

        }

        try{

            // opened from a link: rebuild the address from the intent data
            if (url.contentEquals("5.1.3")){
                if (getIntent().getData()!=null){
                    url=getIntent().getData().getScheme()+":"+getIntent().getData().getEncodedSchemeSpecificPart();
                }

            }

        }catch (Exception e){

        }
        // Only http and https addresses get through. Anything else, such as a file or ftp URL,
        // becomes empty, so nothing is loaded below and the address box stays blank.
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            url = "";
        }

        // The listener is registered before the first loadUrl, so onPageFinished runs for the
        // initial load too.
        webView.setListener(this, this);

        editText_url.setText(url);

        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }

        img_refresh.setOnClickListener(this);
        img_card.setOnClickListener(this);


        //-------get card info
        Card model = dbQuery.getCardWithId(card_id);



        // The card comes from dbQuery by card_id, and its bank's image name is resolved to a
        // drawable id below.
        String image=model.getBank().getImage();


        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then clears the logo background instead of failing.
        int id = getResources().getIdentifier(image,
                "drawable", getPackageName());

        imageView_logo.setBackgroundResource(id);

        layout_card_item.setBackgroundResource(CardBackground.getBankCardBg(model.getBank().getId()));

        // The card number needs at least 16 characters or substring throws. It is split into four
        // groups of four joined by two spaces, so 1111222233334444 shows as "1111  2222  3333
        // 4444". Characters past the sixteenth are not shown.
        String str1_1 = model.getCartNumber().substring(0, 4);
        String str1_2 = model.getCartNumber().substring(4, 8);
        String str1_3 = model.getCartNumber().substring(8, 12);
        String str1_4 = model.getCartNumber().substring(12, 16);

        txt1.setText(str1_1 + "  " + str1_2 + "  " + str1_3 + "  " + str1_4);

        txt2.setText(model.getPersonName());

        txt3.setText("انقضاء : " + model.getDate());
        // An empty expiry clears the text so the label prefix does not appear on its own; the CVV2
        // check below works the same way.
        if (model.getDate().equals("")) {
            txt3.setText("");
        }


        txt4.setText("CVV2 : " + model.getCvv2());
        if (model.getCvv2().equals("")) {
            txt4.setText("");
        }

        // For bank ids 30 to 34 the stored name is shown as is; every other bank gets a prefix
        // word before its name.
        if (model.getBank().getId() == 30 ||
                model.getBank().getId() == 31 ||
                model.getBank().getId() == 32 ||
                model.getBank().getId() == 33 ||
                model.getBank().getId() == 34) {

            txt5.setText(model.getBank().getName());


        } else {
            txt5.setText("بانک " + model.getBank().getName());


        }

        // Bold style is set first, then the medium font from AppFont and the card's text colour
        // are applied to the same five views.
        txt1.setTypeface(null, Typeface.BOLD);
        txt2.setTypeface(null, Typeface.BOLD);
        txt3.setTypeface(null, Typeface.BOLD);
        txt4.setTypeface(null, Typeface.BOLD);
        txt5.setTypeface(null, Typeface.BOLD);


        AppFont myFont = new AppFont(this);
        Typeface fontMedium = myFont.getFontMedium();

        txt1.setTypeface(fontMedium);
        txt2.setTypeface(fontMedium);
        txt3.setTypeface(fontMedium);
        txt4.setTypeface(fontMedium);
        txt5.setTypeface(fontMedium);

        txt1.setTextColor(model.getTextColor());
        txt2.setTextColor(model.getTextColor());
        txt3.setTextColor(model.getTextColor());
        txt4.setTextColor(model.getTextColor());
        txt5.setTextColor(model.getTextColor());


    }


    public void bindView() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // Tapping the card icon switches layout_card between GONE and VISIBLE. Any state
                // other than GONE, including INVISIBLE, hides it.
                if (layout_card.getVisibility() == View.GONE) {

                    layout_card.setVisibility(View.VISIBLE);
                } else {
                    layout_card.setVisibility(View.GONE);
                }

                break;
            case R.id.imageView16:
                // Resets the address box to the starting address, discarding typed text. It
                // reloads only for a network URL, so an empty url just clears the box and leaves
                // the progress bar hidden.
                editText_url.setText(url);
                if (URLUtil.isNetworkUrl(url)) {
                    progressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                }
                break;
        }

    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {


    }

    @Override
    public void onPageFinished(String url) {

        // Hides the progress bar shown by a refresh; nothing else in this class hides it.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
