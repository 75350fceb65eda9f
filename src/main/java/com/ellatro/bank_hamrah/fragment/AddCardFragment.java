/*
 * Shows a card-shaped form for adding a bank card or editing a stored one, saves it through the
 * Card model, and then returns to the screen that opened it. Callers set frm_mode, card_id and
 * start_frag before the view is built, and onViewCreated restores them after re-creation.
 * onViewCreated then styles the inputs, wires the listeners and, in edit mode, fills the form from
 * dbQuery. While the card number is typed, a TextWatcher looks up the bank from the first six
 * digits and recolors the card preview through getBankCardBg. onClick checks the input in a fixed
 * order, then updates or saves the card and replaces this fragment with MainFragment or
 * CardFragment.
 */
package com.ellatro.bank_hamrah.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.models.Bank;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.AppFont;
import com.ellatro.bank_hamrah.utils.AppVersionChecker;
import com.ellatro.bank_hamrah.utils.CartNumberChecker;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.github.pinball83.maskededittext.MaskedEditText;

import java.util.List;

/**
 * Handles its own clicks: onClick switches on the view id to tell the save button from the back
 * image.
 */
public class AddCardFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.txt_page_title)
    TextView txt_page_title;
    @BindView(R.id.imageView_logo)
    ImageView imageView_logo;
    @BindView(R.id.layout_card_item)
    RelativeLayout layout_card_item;
    @BindView(R.id.input_cart_number)
    MaskedEditText input_cart_number;
    @BindView(R.id.input_person_name)
    EditText input_person_name;
    @BindView(R.id.input_date)
    MaskedEditText input_date;
    @BindView(R.id.input_cvv2)
    MaskedEditText input_cvv2;
    @BindView(R.id.input_shobe_name)
    EditText input_shobe_name;
    @BindView(R.id.input_hesab_number)
    EditText input_hesab_number;
    @BindView(R.id.input_shaba_number)
    EditText input_shaba_number;
    @BindView(R.id.input_pesron_number)
    EditText input_pesron_number;
    @BindView(R.id.btn_add_card)
    Button btn_add_card;
    @BindView(R.id.textView5)
    TextView txt_bank_name;
    @BindView(R.id.textView4)
    TextView txt_cvv2_title;
    @BindView(R.id.textView3)
    TextView txt_date_title;
    @BindView(R.id.imageView1)
    ImageView img_back;


    /**
     * Holds the result of the latest six-digit prefix lookup; only its first entry is ever read.
     */
    private List<Bank> bankList;
    /**
     * Built anew on each save that passes every check in onClick, then saved or updated.
     */
    private Card card;
    private Bank bank;
    private int SCAN_REQUEST_CODE=200;
    /**
     * Chooses where onClick navigates after a save or a back press; only "main" and "cards" are
     * matched there.
     */
    public String start_frag="main";

    /**
     * Set by the prefix lookup or by the edit-mode fill, and stored on the saved Card. It is 0
     * when the typed prefix matches no bank.
     */
    private long bank_id;

    /**
     * "insert" by default. "edit" changes the title and button text, fills the form from the
     * database, skips the duplicate check and makes onClick call Update instead of save.
     */
    private String frm_mode="insert";
    /**
     * Kept as a string id; in edit mode it is looked up through dbQuery and parsed with
     * Long.parseLong when saving, so it must hold a numeric id of an existing card.
     */
    private String card_id;

    /**
     * Text color of the card preview; it is also passed to the Card constructor, so the saved card
     * keeps this color.
     */
    private int card_selected_color = Color.BLACK;
    /**
     * Near-white gray used for the preview text on the backgrounds of the bank ids in the dark
     * list.
     */
    private String dark_card_color = "#eeeeee";

    /**
     * Must be called before the view is created, because onViewCreated reads the mode once; after
     * a re-creation the saved value replaces whatever was set here.
     */
    public void setFrm_mode(String frm_mode) {

        this.frm_mode = frm_mode;
    }

    /**
     * Needed only for edit mode; like frm_mode it must be set before onViewCreated runs.
     */
    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    /**
     * Puts the given index into the arguments under the key "index"; mode, card id and origin are
     * not passed here and must be set through the setters and start_frag.
     */
    public static AddCardFragment newInstance(int index) {
        AddCardFragment f = new AddCardFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_add_card, container, false);
        // Fills every @BindView field from the inflated view; it must run before onViewCreated
        // touches any of those fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in onViewCreated, so a rotated edit form reopens on the
        // same card and still returns to the same screen.
        outState.putString("frm_mode", frm_mode);
        outState.putString("card_id", card_id);
        outState.putString("start_frag", start_frag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-created by the system, e.g. after rotation: the form keeps its mode, card and origin.
        if (savedInstanceState != null) {
            frm_mode = savedInstanceState.getString("frm_mode");
            card_id = savedInstanceState.getString("card_id");
            start_frag = savedInstanceState.getString("start_frag");
        }

        // Each line builds a fresh AppFont from the activity; the card number uses the number
        // typeface and every other preview label uses the text typeface.
        input_cart_number.setTypeface(new AppFont(getActivity()).getFontCard_number());
        input_person_name.setTypeface(new AppFont(getActivity()).getFontCard_text());
        txt_cvv2_title.setTypeface(new AppFont(getActivity()).getFontCard_text());
        txt_date_title.setTypeface(new AppFont(getActivity()).getFontCard_text());
        txt_bank_name.setTypeface(new AppFont(getActivity()).getFontCard_text());

        input_date.setTypeface(new AppFont(getActivity()).getFontCard_text());
        input_cvv2.setTypeface(new AppFont(getActivity()).getFontCard_text());

        //Create listener to disable copy,paste and menu onLong click
        input_cart_number.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {

                // Returning false cancels the action mode before it starts, so the copy/paste
                // toolbar never appears and the other callbacks are never reached.
                return false;
            }
            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(android.view.ActionMode mode)
            {
            }
        });
        //Create listener to disable copy,paste and menu onLong click
        input_date.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {

                return false;
            }
            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(android.view.ActionMode mode)
            {
            }
        });
        //Create listener to disable copy,paste and menu onLong click
        input_cvv2.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {

                return false;
            }
            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(android.view.ActionMode mode)
            {
            }
        });

        // Both clickable views share this fragment as their listener, and onClick tells them apart
        // by id.
        btn_add_card.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // The preview starts with the no-logo image until a known prefix is typed or edit mode
        // fills in the bank.
        imageView_logo.setBackgroundResource(R.drawable.bank_no_logo);

        input_cart_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                    // Strips the mask separators to leave bare digits; for example "1234  56"
                    // becomes "123456", a length of 6.
                    String cart_number = text.toString().replace("-", "").replace("  ", "");

                    // Only the sixth digit triggers a lookup. Lengths from 7 to 16 leave the
                    // styling from that lookup in place, and anything under 6 resets the preview
                    // in the else branch below.
                    if (cart_number.length() >= 6) {
                        if (cart_number.length() == 6) {
                            bankList = dbQuery.getBankListWithNumber(cart_number);
                            if (bankList.size() > 0) {
                                // When several banks share the prefix, the first one returned
                                // decides the bank, background, colors and logo.
                                bank_id = bankList.get(0).getId();
                                // Bank ids in this list get near-white text on their background
                                // and every other bank gets black; the same id list is repeated in
                                // the edit-mode fill and in onClick.
                                if (bankList.get(0).getId() == 6 || // pasargad
                                        bankList.get(0).getId() == 7 || //parsian
                                        bankList.get(0).getId() == 21 || //sanat madan
                                        bankList.get(0).getId() == 26 || // saderat
                                        bankList.get(0).getId() == 28 || // tosee saderat
                                        bankList.get(0).getId() == 32 || // kosar
                                        bankList.get(0).getId() == 33 || // melal
                                        bankList.get(0).getId() == 34) { // tosee
                                    //if color black
                                    card_selected_color = Color.parseColor(dark_card_color);
                                } else {
                                    card_selected_color = Color.BLACK;
                                }

                                // Picks the card background from the bank id; ids with no case
                                // fall back to the neutral add_card_bg.
                                layout_card_item.setBackgroundResource(getBankCardBg(bankList.get(0).getId()));
                                txt_bank_name.setText("بانک "+bankList.get(0).getName());

                                txt_bank_name.setTextColor(card_selected_color);
                                input_cart_number.setTextColor(card_selected_color);
                                input_person_name.setTextColor(card_selected_color);
                                input_person_name.setHintTextColor(card_selected_color);
                                txt_date_title.setTextColor(card_selected_color);
                                input_date.setTextColor(card_selected_color);
                                input_cvv2.setTextColor(card_selected_color);
                                txt_cvv2_title.setTextColor(card_selected_color);

                                // Finds the logo drawable whose name is the bank's image string;
                                // getIdentifier returns 0 when no such drawable exists.
                                int resourceId0 = getActivity().getResources().getIdentifier(bankList.get(0).getImage(), "drawable", getActivity().getPackageName());
                                imageView_logo.setBackgroundResource(resourceId0);
                            } else {
                                //not exist
                                bank_id = 0;
                                layout_card_item.setBackgroundResource(R.drawable.add_card_bg);
                                txt_bank_name.setText("ناشناخته");
                                txt_bank_name.setTextColor(Color.parseColor("#616161"));

                                input_cart_number.setTextColor(Color.parseColor("#616161"));
                                input_person_name.setTextColor(Color.parseColor("#616161"));
                                input_person_name.setHintTextColor(Color.parseColor("#616161"));
                                txt_date_title.setTextColor(Color.parseColor("#616161"));
                                input_date.setTextColor(Color.parseColor("#616161"));
                                input_cvv2.setTextColor(Color.parseColor("#616161"));
                                txt_cvv2_title.setTextColor(Color.parseColor("#616161"));

                                imageView_logo.setBackgroundResource(R.drawable.bank_no_logo);
                            }
                        }
                    } else {
                        // Fewer than six digits, for example after deleting back to "12345",
                        // return the preview to its neutral look with dashes as the bank name.
                        layout_card_item.setBackgroundResource(R.drawable.add_card_bg);

                        input_cart_number.setTextColor(Color.parseColor("#616161"));

                        txt_bank_name.setTextColor(Color.parseColor("#616161"));
                        txt_date_title.setTextColor(Color.parseColor("#616161"));
                        input_person_name.setTextColor(Color.parseColor("#616161"));
                        input_person_name.setHintTextColor(Color.parseColor("#616161"));
                        input_date.setTextColor(Color.parseColor("#616161"));
                        input_cvv2.setTextColor(Color.parseColor("#616161"));
                        txt_cvv2_title.setTextColor(Color.parseColor("#616161"));

                        txt_bank_name.setText("------");
                        imageView_logo.setBackgroundResource(R.drawable.bank_no_logo);
                    }

            }
        });

        // The watcher registered above already listens while this block fills the number, but the
        // full 16-digit value reaches the branch that changes nothing, so the styling set here is
        // what stays.
        if (frm_mode.equals("edit")) {
            //change title
            txt_page_title.setText("ویرایش کارت");

            // fill data
            Card card = dbQuery.getCardWithId(card_id);
            //card number data
            if (card.getBank_id() == 6 || // pasargad
                    card.getBank_id() == 7 || //parsian
                    card.getBank_id() == 21 || //sanat madan
                    card.getBank_id() == 26 || // saderat
                    card.getBank_id() == 28 || // tosee saderat
                    card.getBank_id() == 32 || // kosar
                    card.getBank_id() == 33 || // melal
                    card.getBank_id() == 34) { // tosee
                //if color black
                card_selected_color = Color.parseColor(dark_card_color);
            }
            // Splits the stored 16-digit number into four groups of four; for example
            // "1234567812345678" is shown as "1234  5678  1234  5678". A stored number shorter
            // than 16 characters throws here.
            String p1 = card.getCartNumber().substring(0, 4);
            String p2 = card.getCartNumber().substring(4, 8);
            String p3 = card.getCartNumber().substring(8, 12);
            String p4 = card.getCartNumber().substring(12, 16);
            // Joins the groups with the same double space that afterTextChanged strips, so the
            // watcher reads the bare digits again.
            input_cart_number.setText(p1 + "  " + p2 + "  " + p3 + "  " + p4);
            layout_card_item.setBackgroundResource(getBankCardBg(card.getBank_id()));
            txt_bank_name.setText("بانک " + card.getBank().getName());
            txt_bank_name.setTextColor(card_selected_color);

            input_cart_number.setTextColor(card_selected_color);
            input_person_name.setTextColor(card_selected_color);
            input_person_name.setHintTextColor(card_selected_color);
            txt_date_title.setTextColor(card_selected_color);
            input_date.setTextColor(card_selected_color);
            input_cvv2.setTextColor(card_selected_color);
            txt_cvv2_title.setTextColor(card_selected_color);

            // The logo comes from the bank record linked to the card, found by drawable name in
            // the same way as in the watcher.
            int resourceId0 = getActivity().getResources().getIdentifier(card.getBank().getImage(), "drawable", getActivity().getPackageName());
            imageView_logo.setBackgroundResource(resourceId0);

            input_person_name.setText(card.getPersonName());
            input_date.setText(card.getDate());
            input_cvv2.setText(card.getCvv2());
            input_shobe_name.setText(card.getShobe());
            input_hesab_number.setText(card.getHesabNumber());
            input_pesron_number.setText(card.getPersonNumber());
            input_shaba_number.setText(card.getShebaNumber());

            // change button text
            btn_add_card.setText("ویرایش کارت بانکی");

            // Takes bank_id from the stored card, because the fill did not run the prefix lookup;
            // without this, saving an edit would store whatever bank_id already held.
            bank_id = card.getBank_id();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_card:

                // The version check runs before any other check; when it fails, the click returns
                // without changing the form.
                if (!AppVersionChecker.checkVersionAddCart(getActivity()))
                    return;

                try {

                    // Takes the number without its mask and removes any dashes that remain, so
                    // only digits are compared and counted.
                    String cart_number = input_cart_number.getUnmaskedText().replace("-", "");
                    if (cart_number.equals("")) {
                        input_cart_number.setError("شماره کارت بانکی را وارد کنید.");
                        return;
                    } else if (cart_number.length() < 16) {
                        // A number with fewer than 16 digits is rejected before the checksum test
                        // is run.
                        input_cart_number.setError("شماره کارت باید 16 رقمی باشد.");
                        return;
                    } else {
                        // check cart number is ok!
                        try {
                            // CartNumberChecker decides whether the digits form a valid card
                            // number; a rejected number stops the save and shows the error on the
                            // field.
                            if (!CartNumberChecker.checkCartDigit(cart_number)){
                                input_cart_number.setError("شماره کارت بانکی وارد شده نامعتبر است.");
                                return;
                            }
                        }catch (Exception ex){}
                    }
                    // Looks up stored cards with this number. Only insert mode treats a match as a
                    // duplicate, so an edit may keep its own number.
                    List<Card> cardList = dbQuery.getCardList(cart_number);
                    if (frm_mode.equals("insert") && cardList.size() > 0) {
                        Toast.makeText(getActivity(), "این شماره کارت قبلا ثبت شده است.", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (input_person_name.getText().toString().equals("")) {
                            // Clears any old error first so the message is shown again on repeated
                            // failed taps.
                            input_person_name.setError(null);
                            input_person_name.setError("نام صاحب کارت را وارد کنید.");
                            return;
                        } else {
                            // change color
                            if (bank_id == 6 || // pasargad
                                    bank_id == 7 || //parsian
                                    bank_id == 21 || //sanat madan
                                    bank_id == 26 || // saderat
                                    bank_id == 28 || // tosee saderat
                                    bank_id == 32 || // kosar
                                    bank_id == 33 || // melal
                                    bank_id == 34) { // tosee
                                //if color black
                                card_selected_color = Color.parseColor(dark_card_color);
                            } else {
                                card_selected_color = Color.BLACK;
                            }


                            // The expiry date is stored as displayed, with its mask, while the
                            // card number and cvv2 are stored unmasked.
                            String expire_date = input_date.getText().toString();
                            card = new Card(input_cart_number.getUnmaskedText(),
                                    input_person_name.getText().toString(), input_pesron_number.getText().toString(),
                                    input_hesab_number.getText().toString(), input_shaba_number.getText().toString(),
                                    input_shobe_name.getText().toString(), input_cvv2.getUnmaskedText(), expire_date,
                                    card_selected_color, bank_id);

                            // Edit mode gives the new Card the id of the card being edited before
                            // calling Update; insert mode calls save on a Card that has no id set.
                            if (frm_mode.equals("edit")) {
                                card.setId(Long.parseLong(card_id));
                                card.Update();
                                Toast.makeText(getActivity(), "کارت با موفقیت ویرایش شد.", Toast.LENGTH_LONG).show();
                            } else {
                                card.save();
                                Toast.makeText(getActivity(), "کارت با موفقیت ثبت شد.", Toast.LENGTH_LONG).show();
                            }

                            //go back to the start page
                            FragmentTransaction trans = ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                            switch (start_frag) {
                                case "main":
                                    trans.replace(R.id.frame_fragment_containers, new MainFragment());
                                    break;
                                case "cards":
                                    trans.replace(R.id.frame_fragment_containers, new CardFragment());
                                    break;
                            }

                            // The transaction is committed right away; this is the last step after
                            // a successful save.
                            trans.commit();
                        }
                    }


                } catch (Exception ex) {
                    Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_LONG).show();
                }

            break;
            case R.id.imageView1:
                // The back image runs the same navigation as a successful save, but nothing is
                // saved.
                FragmentTransaction trans = ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                switch (start_frag) {
                    case "main":
                        trans.replace(R.id.frame_fragment_containers, new MainFragment());
                        break;
                    case "cards":
                        trans.replace(R.id.frame_fragment_containers, new CardFragment());
                        break;
                }

                trans.commit();
                break;
                default:

                break;
        }
    }

    /**
     * Maps bank ids 1 to 34 to their card background drawables. Any other id, including 0 for an
     * unknown bank, returns the neutral add_card_bg. The long id is cast to int for the switch.
     */
    private int getBankCardBg(long bankId){
        switch ((int) bankId){
            case 1: return R.drawable.meli_card_bg;
            case 2: return R.drawable.mellat_card_bg;
            case 3: return R.drawable.maskan_card_bg;
            case 4: return R.drawable.tejarat_card_bg;
            case 5: return R.drawable.keshavarzi_card_bg;
            case 6: return R.drawable.pasargad_card_bg;
            case 7: return R.drawable.parsian_card_bg;
            case 8: return R.drawable.sepah_card_bg;
            case 9: return R.drawable.refah_card_bg;
            case 10: return R.drawable.toseetavon_card_bg;
            case 11: return R.drawable.sina_card_bg;
            case 12: return R.drawable.ghavamin_card_bg;
            case 13: return R.drawable.mehr_card_bg;
            case 14: return R.drawable.dey_card_bg;
            case 15: return R.drawable.eghtesadnovin_card_bg;
            case 16: return R.drawable.postbank_card_bg;
            case 17: return R.drawable.sarmaye_card_bg;
            case 18: return R.drawable.saman_card_bg;
            case 19: return R.drawable.karafarin_card_bg;
            case 20: return R.drawable.iranzamin_card_bg;
            case 21: return R.drawable.sanatmadan_card_bg;
            case 22: return R.drawable.ansar_card_bg;
            case 23: return R.drawable.shahr_card_bg;
            case 24: return R.drawable.gardeshgari_card_bg;
            case 25: return R.drawable.hekmat_card_bg;
            case 26: return R.drawable.saderat_card_bg;
            case 27: return R.drawable.ayandeh_card_bg;
            case 28: return R.drawable.toseesaderat_card_bg;
            case 29: return R.drawable.khavarmiane_card_bg;
            case 30: return R.drawable.resalat_card_bg;
            case 31: return R.drawable.nor_card_bg;
            case 32: return R.drawable.kosar_card_bg;
            case 33: return R.drawable.melal_card_bg;
            case 34: return R.drawable.tosee_card_bg;
            default: return R.drawable.add_card_bg;
        }
    }
}
