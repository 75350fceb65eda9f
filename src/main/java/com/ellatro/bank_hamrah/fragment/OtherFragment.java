/*
 * OtherFragment shows a menu of rows and sends each tap to a target outside it: a support email, a
 * share sheet, a store listing, a browser page, or a sibling fragment swapped into the activity's
 * container. onCreateView inflates the layout, and ButterKnife.bind fills the seven row fields
 * before any listener is attached. All rows share one onClick that dispatches on view id. The
 * static Market.marcket string is read by both myAppList and shareApp, so it picks which store's
 * links are used.
 */
package com.ellatro.bank_hamrah.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.utils.Market;
import com.google.android.gms.ads.InterstitialAd;

public class OtherFragment extends Fragment  implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call; the same holds for the
     * other six row fields.
     */
    @BindView(R.id.layout_calender)
    LinearLayout layout_calender;

    @BindView(R.id.layout_support)
    LinearLayout layout_support;

    @BindView(R.id.layout_share)
    LinearLayout layout_share;

    @BindView(R.id.layout_other_app)
    LinearLayout layout_other_app;

    @BindView(R.id.layout_question)
    LinearLayout layout_question;

    @BindView(R.id.layout_privacy_garrevo)
    LinearLayout layout_privacy_garrevo;

    @BindView(R.id.layout_privacy)
    LinearLayout layout_privacy;

    private InterstitialAd mInterstitialAd;
    private String developer_id = "ExampleDev";
    /**
     * Becomes the mailto URI in suport.
     */
    private String support_email = "support@mail.example";

    /**
     * The index goes into the arguments bundle under the key "index", so the framework keeps it if
     * it re-creates the fragment.
     */
    public static OtherFragment newInstance(int index) {
        OtherFragment frag = new OtherFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; passing true would add it a second time.
        View view = inflater.inflate(R.layout.fragment_other, container, false);
        // Must run before the setOnClickListener calls below, since the row fields are null until
        // bound.
        ButterKnife.bind(this, view);
        layout_calender.setOnClickListener(this);
        layout_support.setOnClickListener(this);
        layout_share.setOnClickListener(this);
        layout_other_app.setOnClickListener(this);
        layout_question.setOnClickListener(this);
        layout_privacy_garrevo.setOnClickListener(this);
        layout_privacy.setOnClickListener(this);

        // Unlike the rows, the banner is found by id, and its click ignores Market.marcket and
        // always builds the Google Play URL.
        ImageView btn_baner1 = (ImageView)view.findViewById(R.id.btn_baner1);
        btn_baner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/developer?id=" + developer_id;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through silently.
        switch (v.getId())
        {
            case R.id.layout_support:
                suport();
                break;

            case R.id.layout_share:
                shareApp("معرفی این برنامه به دوستان");
                break;

            case R.id.layout_other_app:
                myAppList();
                break;

            case R.id.layout_calender:
                // getActivity() must be a MainActivity or the cast throws ClassCastException; with
                // no addToBackStack, the replaced fragment is not kept for back navigation.
                FragmentTransaction calendarTransaction = ((MainActivity)getActivity()).getSupportFragmentManager().beginTransaction();
                calendarTransaction.replace(R.id.frame_fragment_containers, new CalendarFragment());
                calendarTransaction.commit();
                break;

            case R.id.layout_question:
                FragmentManager fragmentManager = ((MainActivity)getActivity()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_fragment_containers, new QuestionFragment());
                fragmentTransaction.commit();
                break;

            case R.id.layout_privacy_garrevo:
                String url = "https://www.garrevo.me/privacy-policy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;

            case R.id.layout_privacy:
                String url1 = "https://privacy.example/home";
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url1));
                startActivity(i1);
                break;
        }
    }

    /**
     * setPackage, used below, exists only from API level 4, which is what DONUT marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void myAppList() {
        // Every failure inside, such as no app handling the intent (ActivityNotFoundException), is
        // caught and told to the user with a toast.
        try {

            // A Market.marcket value other than the four cases opens nothing; a null value makes
            // the string switch throw, which the catch reports.
            switch (Market.marcket)
            {
                case "bazaar":
                {
                    String url = "bazaar://collection?slug=by_author&aid=" + developer_id;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    // Pinning the package sends the intent only to that store app; if it is not
                    // installed, startActivity throws and the catch reports it.
                    i.setPackage("com.farsitel.bazaar");
                    startActivity(i);
                } break;

                case "myket":
                {
                    // Built from the app's own package name rather than developer_id. For package
                    // com.ellatro.bank_hamrah the URL ends "?Packagename=com.ellatro.bank_hamrah".
                    // No package is pinned, so any app handling the http link, such as a browser,
                    // can open it.
                    String marketUriString = "http://myket.ir/DeveloperApps.aspx?Packagename=" + getActivity().getPackageName();
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(marketUriString));
                    startActivity(i);
                } break;

                case "iranapps":
                {
                    // A fixed path not built from developer_id, and sent only to the package set
                    // on the next line.
                    String url = "iranapps://user/exampledev";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setPackage("ir.tgbs.iranapps");
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } break;

                case "googlePlay":
                {
                    // A plain web URL with no pinned package, so the system may offer the Play app
                    // or a browser.
                    String url = "https://play.google.com/store/apps/developer?id=" + developer_id;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } break;
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "برنامه مورد نیاز روی دستگاه نصب نیست.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto links. Wrapping
     * it in a chooser shows the picker with its title on every call, even when a default app is
     * set.
     */
    private void suport() {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO , Uri.parse("mailto:" + support_email));
        startActivity(Intent.createChooser(emailIntent,  "تماس با پشتیبانی" ));

    }

    private void shareApp(String title_form){

        String packageName = getActivity().getPackageName();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");

        switch (Market.marcket)
        {
            case "bazaar":
                i.putExtra(Intent.EXTRA_TEXT, "https://cafebazaar.ir/app/" + packageName + "/?l=fa");
                break;
            case "myket":
                i.putExtra(Intent.EXTRA_TEXT, "http://myket.ir/app/" + packageName + "/?lang=fa");
                break;
            case "iranapps":
                i.putExtra(Intent.EXTRA_TEXT, "http://iranapps.ir/app/" + packageName);
                break;
            case "googlePlay":
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                break;
        }

        // createChooser shows title_form as the title of the share sheet.
        startActivity(Intent.createChooser(i,title_form));

    }
}
