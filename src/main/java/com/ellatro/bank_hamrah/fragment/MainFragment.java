/*
 * Shows the user's saved bank cards as swipeable pages and runs card operations from a row of
 * buttons. In onViewCreated the cards are loaded from dbQuery, turned into page views (an "add
 * card" page first, then one page per card), and handed to the ViewPager through HomeAdapter. A
 * page-change listener keeps selectedPosition and selectedCard in step with the visible page.
 * onClick reads that shared state to open web pages, dialogs, other screens or the dialer.
 * shareCartImage renders the current page to a PNG and offers it through the system share sheet.
 */
package com.ellatro.bank_hamrah.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.ChargeActivity;
import com.ellatro.bank_hamrah.activity.GhabzActivity;
import com.ellatro.bank_hamrah.activity.WebViewActivity;
import com.ellatro.bank_hamrah.dialog.Dialog_card_action;
import com.ellatro.bank_hamrah.models.Card;
import com.ellatro.bank_hamrah.utils.AppFont;
import com.ellatro.bank_hamrah.utils.AppVersionChecker;
import com.ellatro.bank_hamrah.utils.ConvertViewToBitmap;
import com.ellatro.bank_hamrah.utils.HamrayPay;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.google.android.gms.ads.InterstitialAd;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One click listener serves every button, so onClick tells them apart by view id rather than each
 * view having its own handler.
 */
public class MainFragment extends Fragment implements View.OnClickListener {



    /**
     * Loaded once in onViewCreated; the card at index i is shown on pager page i + 1 because page
     * 0 is the add-card page.
     */
    private List<Card> cardList;

    /**
     * Set only when a card page is selected and not cleared when the user returns to page 0, so
     * code must check selectedPosition before reading it.
     */
    private Card selectedCard;
    /**
     * Public; shareCartImage uses it to get back the view of the page currently shown.
     */
    public HomeAdapter adapter ;

    /**
     * Replaced on each messages click and committed right away, so it holds only the most recent
     * transaction.
     */
    public FragmentTransaction transaction;


    private PageIndicatorView pageIndicatorView;
    /**
     * Zero means the add-card page is showing; every action in onClick refuses to run while it is
     * zero.
     */
    private int selectedPosition=0;
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.viewPager)ViewPager pager;
    @BindView(R.id.txt_main_app_name)TextView txt_main_app_name;
    @BindView(R.id.txt_main_bank_name)TextView txt_main_bank_name;
    @BindView(R.id.txt_main_card_action)TextView txt_main_card_action;
    @BindView(R.id.txt_card_messages)TextView txt_card_messages;

    @BindView(R.id.layout_operation1)LinearLayout layout_operation1;
    @BindView(R.id.layout_operation2)LinearLayout layout_operation2;
    @BindView(R.id.layout_operation3)LinearLayout layout_operation3;
    @BindView(R.id.layout_operation4)LinearLayout layout_operation4;
    @BindView(R.id.layout_operation5)LinearLayout layout_operation5;
    @BindView(R.id.layout_operation6)LinearLayout layout_operation6;
    @BindView(R.id.layout_operation7)LinearLayout layout_operation7;
    @BindView(R.id.layout_operation8)LinearLayout layout_operation8;


    /**
     * Stores the index in the arguments Bundle under the key "index", so the value survives the
     * fragment being recreated by the system.
     */
    public static MainFragment newInstance(int index) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_main,container,false);
        // Binding must happen before the listener calls below, since the @BindView fields are null
        // until ButterKnife fills them from this view.
        ButterKnife.bind(this, view);

        // All eight operation buttons plus the two text actions are routed to this fragment's
        // onClick.
        layout_operation1.setOnClickListener(this);
        layout_operation2.setOnClickListener(this);
        layout_operation3.setOnClickListener(this);
        layout_operation4.setOnClickListener(this);
        layout_operation5.setOnClickListener(this);
        layout_operation6.setOnClickListener(this);
        layout_operation7.setOnClickListener(this);
        layout_operation8.setOnClickListener(this);
        txt_card_messages.setOnClickListener(this);
        txt_main_card_action.setOnClickListener(this);



        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built here, after the view exists, because the page views it receives are
        // inflated from the activity.
        adapter = new HomeAdapter(getActivity());

        // cardList must be loaded before createPageList and setOffscreenPageLimit, which both read
        // it.
        cardList=dbQuery.getCardList();
        adapter.setData(createPageList());


        AppFont appFont = new AppFont(getActivity());
        txt_main_bank_name.setTypeface(appFont.getFontMedium());
        txt_main_app_name.setTypeface(appFont.getFontMedium());

        // With N cards there are N + 1 pages, so a limit of N keeps every page alive from any
        // position; for 3 cards the pager holds 4 pages and from page 0 pages 1 to 3 stay built.
        // ViewPager raises a limit below 1 to its default, so zero cards causes no error.
        pager.setOffscreenPageLimit(cardList.size());
        // A negative margin pulls the pages 140 pixels toward each other, so the edges of the
        // neighbouring cards show beside the current one.
        pager.setPageMargin(-140);
        pager.setAdapter(adapter);

        pageIndicatorView=(PageIndicatorView) view.findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setAnimationType(AnimationType.SCALE);
        ViewPager.OnPageChangeListener pageListener =  new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot indicator is not linked to the pager, so its selection is moved by hand
                // on each page change.
                pageIndicatorView.setSelection(position);
                selectedPosition=position;
                // page 0 is the "add card" page, cards start at page 1
                if (position>0){
                    // Page positions are offset by one from list indexes; page 2, for example,
                    // selects cardList index 1.
                    selectedCard=cardList.get(position-1);
                    txt_main_bank_name.setText("کارت "+selectedCard.getBank().getName());

                    // Every operation button is switched on once a real card is shown.
                    layout_operation1.setEnabled(true);
                    layout_operation2.setEnabled(true);
                    layout_operation3.setEnabled(true);
                    layout_operation4.setEnabled(true);
                    layout_operation5.setEnabled(true);
                    layout_operation6.setEnabled(true);
                    layout_operation7.setEnabled(true);
                    layout_operation8.setEnabled(true);


                }else {
                    // On the add-card page only the title changes; selectedCard keeps its last
                    // value and is kept from use by the selectedPosition checks.
                    txt_main_bank_name.setText("کارت جدید");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        pager.addOnPageChangeListener(pageListener);
        // Runs the listener once by hand so the title and fields match the starting page even
        // before any swipe.
        pageListener.onPageSelected(pager.getCurrentItem());
        // When cards exist the pager jumps to the first card, and the listener is called directly
        // after each move so selectedCard and selectedPosition end on page 1 whether or not the
        // pager itself dispatches the change. A repeated call is harmless because the listener
        // only overwrites state.
        if (cardList.size()>0){
            pager.setCurrentItem(0);
            pageListener.onPageSelected(0);
            pager.setCurrentItem(1);
            pageListener.onPageSelected(1);
        }


    }

    @NonNull
    private List<View> createPageList() {
        // The add-card page is added first, which is what makes card pages start at position 1.
        List<View> pageList = new ArrayList<>();
        pageList.add(createPageViewAddCart());

        for (int i =0;i< cardList.size();i++)
            pageList.add(createPageView(cardList.get(i)));

        return pageList;
    }

    @NonNull
    public View createPageView(Card card) {
        // Inflating with a null parent means the layout_ attributes on the root of card_item are
        // not applied; the pager adapter decides the page size.
        View view=getActivity().getLayoutInflater().inflate(R.layout.card_item, null);
        RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.layout_card_item);
        TextView txt_bank_name = (TextView) view.findViewById(R.id.textView5);
        TextView txt_card_number = (TextView) view.findViewById(R.id.input_cart_number);
        TextView txt_person_name = (TextView) view.findViewById(R.id.input_person_name);
        ImageView img_logo = (ImageView) view.findViewById(R.id.imageView_logo);
        TextView txt_expire = (TextView) view.findViewById(R.id.textView3);
        TextView txt_cvv = (TextView) view.findViewById(R.id.textView4);



        // The card's own text colour is applied to every text on the page so it reads against that
        // bank's background.
        int color =card.getTextColor();
        int drawable_id = getBankCardBg(card.getBank().getId());

        layout.setBackgroundResource(drawable_id);




        // Bank ids 30 to 34 show the bank name alone; every other id gets the prefix text before
        // the name.
        if (card.getBank().getId()==30 || card.getBank().getId()==31
                || card.getBank().getId()==32 || card.getBank().getId()==33
                || card.getBank().getId()==34)
            txt_bank_name.setText(card.getBank().getName());
        else
            txt_bank_name.setText("بانک "+card.getBank().getName());


        txt_bank_name.setTextColor(color);
        txt_card_number.setTextColor(color);
        txt_person_name.setTextColor(color);
        txt_person_name.setHintTextColor(color);
        txt_expire.setTextColor(color);
        txt_cvv.setTextColor(color);

        // Turning off horizontal scrolling lets these texts wrap instead of running past the card
        // edge on one line.
        txt_bank_name.setHorizontallyScrolling(false);
        txt_cvv.setHorizontallyScrolling(false);
        txt_expire.setHorizontallyScrolling(false);
        txt_card_number.setHorizontallyScrolling(false);
        txt_person_name.setHorizontallyScrolling(false);


        AppFont  appFont = new AppFont(getActivity());
        txt_card_number.setTypeface(appFont.getFontCard_number());
        txt_person_name.setTypeface(appFont.getFontCard_text());
        txt_cvv.setTypeface(appFont.getFontCard_text());
        txt_expire.setTypeface(appFont.getFontCard_text());
        txt_bank_name.setTypeface(appFont.getFontCard_text());


        // The logo is looked up by the drawable name stored on the bank; getIdentifier returns 0
        // for an unknown name, and setBackgroundResource(0) then leaves the logo blank instead of
        // throwing.
        int logo_id = getActivity().getResources().
                getIdentifier(card.getBank().getImage(), "drawable",
                        getActivity().getPackageName());

        img_logo.setBackgroundResource(logo_id);

        // The stored number must have at least 16 characters or substring throws;
        // "1234567812345678" is shown as "1234   5678   1234   5678", four groups split by three
        // spaces each.
        String card_number = card.getCartNumber().substring(0,4)+"   "+
                card.getCartNumber().substring(4,8)+"   "+
                card.getCartNumber().substring(8,12)+"   "+
                card.getCartNumber().substring(12,16);

        txt_card_number.setText(card_number);
        txt_person_name.setText(card.getPersonName());
        txt_cvv.setText("cvv2 : "+card.getCvv2());

        txt_expire.setText("انقضاء : "+card.getDate());

        return  view;
    }

    @NonNull
    private View createPageViewAddCart() {
        // The add-card page has no per-card data, so the layout is returned as inflated.
        View view=getActivity().getLayoutInflater().inflate(R.layout.add_card_item, null);

        return  view;
    }

    @Override
    public void onClick(View v) {




        // Every case starts with the same selectedPosition check, so no action reads selectedCard
        // while the add-card page is shown.
        switch (v.getId()){

            case R.id.txt_main_card_action:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {
                    // The dialog receives the card's id and a reference to this fragment so it can
                    // act on the card and call back here.
                    Dialog_card_action dialog_card_action = new Dialog_card_action();
                    dialog_card_action.setCard_id(selectedCard.getId());
                    dialog_card_action.setFragment(this);
                    dialog_card_action.show(getActivity().getSupportFragmentManager(),"di_card_action");

                }
            }break;

            case R.id.txt_card_messages:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {
                    // The messages screen takes the place of this fragment in the activity's
                    // container and is filtered by the selected card's bank id and name.
                    MessageFragment fragment = new MessageFragment();
                    fragment.setBank_id(selectedCard.getBank_id());
                    fragment.setBank_name(selectedCard.getBank().getName());
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_fragment_containers, fragment);
                    transaction.commit();
                }
            }break;

            case R.id.layout_operation1:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {


                    // When the version check fails the click ends here with no message from this
                    // method; any notice to the user comes from checkVersion itself.
                    if (!AppVersionChecker.checkVersion(getActivity()))
                        return;

                    if (HamrayPay.isNetworkAvailable(getActivity())) {

                        // Transfer, receive and the operation under button 5 share one pattern: a
                        // network check, then a bank link that, if empty, means the bank lacks the
                        // operation and a toast is shown.
                        String url = selectedCard.getBank().getTransferLink();
                        if (!url.equals("")) {

                            Intent in = new Intent(getActivity(), WebViewActivity.class);
                            // The card id is sent as a String, so WebViewActivity must read it
                            // with getStringExtra, not as a number.
                            in.putExtra("cardId", "" + selectedCard.getId());
                            in.putExtra("url", url);
                            in.putExtra("enteredPass", true);
                            startActivity(in);

                        } else{
                            Toast.makeText(getActivity(), "بانک مورد نظر این عملیات را پشتیبانی نمی کند.", Toast.LENGTH_SHORT).show();

                        }

                    }else
                        Toast.makeText(getActivity(), "دستگاه به اینترنت متصل نیست.", Toast.LENGTH_SHORT).show();


                }

            }break;

            case R.id.layout_operation2:
            {

                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {

                    if (!AppVersionChecker.checkVersion(getActivity()))
                        return;
                    if (HamrayPay.isNetworkAvailable(getActivity())) {

                        String url = selectedCard.getBank().getReceivingLink();
                        if (!url.equals("")) {

                            Intent in = new Intent(getActivity(), WebViewActivity.class);
                            in.putExtra("cardId", "" + selectedCard.getId());
                            in.putExtra("url", url);
                            in.putExtra("enteredPass", true);
                            startActivity(in);

                        } else{
                            Toast.makeText(getActivity(), "بانک مورد نظر این عملیات را پشتیبانی نمی کند.", Toast.LENGTH_SHORT).show();
                        }
                    }else
                        Toast.makeText(getActivity(), "دستگاه به اینترنت متصل نیست.", Toast.LENGTH_SHORT).show();


                }

            }break;


            case R.id.layout_operation3:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {
                    // Bills and top-up only need some card to be selected; the chosen card is not
                    // passed to either activity.
                    Intent intent = new Intent(getActivity(), GhabzActivity.class);
                    startActivity(intent);
                }

            }break;

            case R.id.layout_operation4:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }
            }break;

            case R.id.layout_operation5:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {

                    if (!AppVersionChecker.checkVersion(getActivity()))
                        return;

                    if (HamrayPay.isNetworkAvailable(getActivity())) {
                        // Same flow as transfer, using the bank's getShebaLink value as the page
                        // to open.
                        String url = selectedCard.getBank().getShebaLink();
                        if (!url.equals("")) {

                            Intent in = new Intent(getActivity(), WebViewActivity.class);
                            in.putExtra("cardId", "" + selectedCard.getId());
                            in.putExtra("url", url);
                            in.putExtra("enteredPass", true);
                            startActivity(in);

                        } else{
                            Toast.makeText(getActivity(), "بانک مورد نظر این عملیات را پشتیبانی نمی کند.", Toast.LENGTH_SHORT).show();

                        }
                    }else
                        Toast.makeText(getActivity(), "دستگاه به اینترنت متصل نیست.", Toast.LENGTH_SHORT).show();


                }

            }break;


            case R.id.layout_operation6:
            {
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {
                    { String phoneNumber = selectedCard.getBank().getPhoneNumber();
                        // An empty phone number means the bank has no support line stored, so the
                        // toast is shown instead of opening the dialer.
                        if (!phoneNumber.equals("")) {

                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(dialIntent);
                        }else
                            Toast.makeText(getActivity(), "بانک مورد نظر این عملیات را پشتیبانی نمی کند.", Toast.LENGTH_SHORT).show();


                    }
                }
            }break;

            case R.id.layout_operation7:{
                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {

                    // The stored code may contain '#' characters; all of them are removed and one
                    // encoded '#' is appended.
                    String ussd = selectedCard.getBank().getUssd();

                    if (!ussd.equals("")) {
                        // '#' must be sent as %23 because a raw '#' in a tel: URI starts the
                        // fragment and the dialer would lose it; "*123*4#" becomes "*123*4" and
                        // then "*123*4%23".
                        ussd =  ussd.replace("#", "");
                        ussd = ussd + Uri.encode("#");

                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + ussd));
                        startActivity(dialIntent);
                    }else
                        Toast.makeText(getActivity(), "بانک مورد نظر این عملیات را پشتیبانی نمی کند.", Toast.LENGTH_SHORT).show();

                }

            }break;

            case R.id.layout_operation8:
            {

                if (selectedPosition==0)
                    Toast.makeText(getActivity(), "هیچ کارتی انتخاب نشده.", Toast.LENGTH_SHORT).show();
                else {

                    // This code is fixed and does not depend on the selected card's bank; only the
                    // trailing '#' is encoded, for the same reason as in the case above.
                    String ussd = "*780*6";
                    ussd = ussd + Uri.encode("#");

                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + ussd));
                    startActivity(dialIntent);
                }

            }break;









        }
    }






    /**
     * Each call overwrites the same cache.png, and the share sheet opens only when the image was
     * written in full; on any caught exception a toast shows the error and nothing is shared.
     */
    public void shareCartImage(){

        OutputStream fOut = null;
        boolean saved = false;


        // The image goes to the app's own cache, which the system clears, not to shared storage.
        File directory = new File(getActivity().getExternalCacheDir() + "/cardImg/");
        // mkdirs also creates any missing parent folders; its result is not checked, so a folder
        // that cannot be made shows up as a FileNotFoundException below.
        if (!directory.exists())
            directory.mkdirs();

        File file = new File(directory, "cache.png");

        try {
            fOut = new FileOutputStream(file);
            // Uses the pager's current item, not selectedPosition, so the add-card page can be
            // shared too if it is showing and holds a layout_card_item view.
            View v = adapter.getView(pager.getCurrentItem()).findViewById(R.id.layout_card_item);
            Bitmap shareBitmap= ConvertViewToBitmap.getBitmapFromView(v);



            // draw the card on a white background
            Bitmap b = Bitmap.createBitmap( v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            // The card is drawn over a white rectangle so that any see-through parts, such as
            // rounded corners, come out white in the PNG instead of transparent.
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            Canvas canvas=new Canvas(b);
            Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
            canvas.drawRect(rect, paint);

            // The whole captured bitmap is scaled into the view's measured size, so the output is
            // always exactly v.getWidth() by v.getHeight() pixels.
            canvas.drawBitmap(shareBitmap,new Rect(0, 0,shareBitmap.getWidth(), shareBitmap.getHeight()),new Rect(0, 0, v.getWidth(), v.getHeight()),null);
            shareBitmap=b;

            if (shareBitmap != null) {
                // PNG is lossless, so the quality value of 100 has no effect on the result.
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                saved = true;
            }else {
                Toast.makeText(getActivity(), " خطای رخ داده است لطفا بار دیگر امتحان کنید. ", Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (NullPointerException e) {
            // A NullPointerException here most likely comes from a missing view, activity or cache
            // folder; it is reported in a toast and saved stays false.
            Toast.makeText(getActivity(), "1 خطای : "+e.toString() + " رخ داده است. ", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(getActivity(), "2 خطای : "+e.toString() + " رخ داده است. ", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            Toast.makeText(getActivity(), "3 خطای : "+e.toString() + " رخ داده است. ", Toast.LENGTH_SHORT).show();
        } finally {
            // Closing again in finally covers the paths where an exception skipped the close
            // inside the try block.
            try {
                if (fOut != null) fOut.close();
            } catch (IOException ignored) {
            }
        }

        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            Uri contentUri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            } else contentUri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);


            // The intent is built even after a failed save, but the chooser only opens when saved
            // is true.
            if (saved)
                startActivity(Intent.createChooser(intent, "اشتراک گذاری تصویر کارت"));
        } catch (Exception e) {
            Toast.makeText(getActivity(), " خطای : "+e.toString() + " رخ داده است. ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a bank id to its card background drawable; ids outside 1 to 34 keep the add-card
     * background set as the default.
     */
    private int getBankCardBg(long bank_id){
        int resourceId = R.drawable.add_card_bg;
        // The long id is cast to int for the switch, so an id beyond the int range would wrap
        // around and most likely fall to the default.
        switch ((int)bank_id) {
            case 1: {
                resourceId = R.drawable.meli_card_bg;
            }
            break;
            case 2: {
                resourceId = R.drawable.mellat_card_bg;
            }
            break;
            case 3: {
                resourceId = R.drawable.maskan_card_bg;
            }
            break;
            case 4: {
                resourceId = R.drawable.tejarat_card_bg;
            }
            break;
            case 5: {
                resourceId = R.drawable.keshavarzi_card_bg;
            }
            break;
            case 6: {
                resourceId = R.drawable.pasargad_card_bg;
            }
            break;
            case 7: {
                resourceId = R.drawable.parsian_card_bg;
            }
            break;
            case 8: {
                resourceId = R.drawable.sepah_card_bg;
            }
            break;
            case 9: {
                resourceId = R.drawable.refah_card_bg;
            }
            break;
            case 10: {
                resourceId = R.drawable.toseetavon_card_bg;
            }
            break;
            case 11: {
                resourceId = R.drawable.sina_card_bg;
            }
            break;
            case 12: {
                resourceId = R.drawable.ghavamin_card_bg;
            }
            break;
            case 13: {
                resourceId = R.drawable.mehr_card_bg;
            }
            break;
            case 14: {
                resourceId = R.drawable.dey_card_bg;
            }
            break;
            case 15: {
                resourceId = R.drawable.eghtesadnovin_card_bg;
            }
            break;
            case 16: {
                resourceId = R.drawable.postbank_card_bg;
            }
            break;
            case 17: {
                resourceId = R.drawable.sarmaye_card_bg;
            }
            break;
            case 18: {
                resourceId = R.drawable.saman_card_bg;
            }
            break;
            case 19: {
                resourceId = R.drawable.karafarin_card_bg;
            }
            break;
            case 20: {
                resourceId = R.drawable.iranzamin_card_bg;
            }
            break;
            case 21: {
                resourceId = R.drawable.sanatmadan_card_bg;
            }
            break;
            case 22: {
                resourceId = R.drawable.ansar_card_bg;
            }
            break;
            case 23: {
                resourceId = R.drawable.shahr_card_bg;
            }
            break;
            case 24: {
                resourceId = R.drawable.gardeshgari_card_bg;
            }
            break;
            case 25: {
                resourceId = R.drawable.hekmat_card_bg;
            }
            break;
            case 26: {
                resourceId = R.drawable.saderat_card_bg;
            }
            break;
            case 27: {
                resourceId = R.drawable.ayandeh_card_bg;
            }
            break;
            case 28: {
                resourceId = R.drawable.toseesaderat_card_bg;
            }
            break;
            case 29: {
                resourceId = R.drawable.khavarmiane_card_bg;
            }
            break;
            case 30: {
                resourceId = R.drawable.resalat_card_bg;
            }
            break;
            case 31: {
                resourceId = R.drawable.nor_card_bg;
            }
            break;
            case 32: {
                resourceId = R.drawable.kosar_card_bg;
            }
            break;
            case 33: {
                resourceId = R.drawable.melal_card_bg;
            }
            break;
            case 34: {
                resourceId = R.drawable.tosee_card_bg;
            }
            break;
        }
        return resourceId;
    }






}
