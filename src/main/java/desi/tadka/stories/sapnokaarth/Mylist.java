/*
 * Screen with two swipeable tabs, all items and favourites, fed by a ViewPagerAdapter. It also has
 * toolbar image buttons for back, share and rate, a banner ad, and an interstitial ad shown on
 * leaving. onCreate loads the ads, binds the views, builds the pager and applies an optional
 * "selectPage" extra. After that, a page listener and onClick keep the two tab images in step with
 * the pager. The firstTabSelected flag is the shared state that tells the listener which set of
 * tab images to switch to.
 */
package desi.tadka.stories.sapnokaarth;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import desi.tadka.apps.tabs.ViewPagerAdapter;

public class Mylist extends ActionBarActivity  implements View.OnClickListener {

    // Declaring Your View and Variables

    ViewPagerAdapter viewPagerAdapter;
    // Titles
    CharSequence Titles[]={"All","My Favourite"};
    // Number of Tabs
    int Numboftabs =2;
    ViewPager pager;
    Context context;

    ImageButton back,share,rate,listAllTab,listFavouriteTab;
    TextView toolBarTitle;



    private InterstitialAd iad;
    /**
     * True while the All tab image shows as pressed; onPageSelected flips it on each page change.
     */
    boolean firstTabSelected ;

    @Override
    public void onBackPressed() {
        // The interstitial is shown only if the load started in onCreate has finished; the
        // activity still closes through super either way.
        if(iad.isLoaded())
        {
            iad.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pdf);


        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.desitadkaentry));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts here so the ad may be ready by the time the user leaves; the same request
        // object is reused for the banner below.
        iad.loadAd(adRequest);



        AdView adView = (AdView) this.findViewById(R.id.adView);

        adView.loadAd(adRequest);
        // Must run before the title and tab images are set below, since those fields are null
        // until bound.
        bindViews();
        toolBarTitle.setText(R.string.app_name);
        context=this;
        firstTabSelected=true;


        viewPagerAdapter = new ViewPagerAdapter(this,getSupportFragmentManager(),Titles,Numboftabs);

        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(viewPagerAdapter);
        // -1 means no tab was asked for, so the pager stays on its first page and firstTabSelected
        // stays true; an extra of 1 opens the favourites page and marks its image pressed.
        int selectPage = getIntent().getIntExtra("selectPage",-1);
        if(selectPage!=-1)
        {
            // The page listener is not attached yet, so the images and flag are set by hand here
            // rather than by onPageSelected.
            pager.setCurrentItem(selectPage);
            if(selectPage==0)
            {
                listAllTab.setImageResource(R.drawable.list_all_presed);
                listFavouriteTab.setImageResource(R.drawable.list_fav_unpresed);
                firstTabSelected=true;
            }
            else if (selectPage==1)
            {
                listAllTab.setImageResource(R.drawable.list_all_unpresed);
                listFavouriteTab.setImageResource(R.drawable.list_fav_presed);
                firstTabSelected=false;
            }
        }



        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {

                // Toggles instead of reading i: with two pages, every selection moves to the other
                // page, so if All was selected the new page is favourites.
                if(firstTabSelected)
                {
                    listAllTab.setImageResource(R.drawable.list_all_unpresed);
                    listFavouriteTab.setImageResource(R.drawable.list_fav_presed);
                    firstTabSelected=false;
                }
                else
                {
                    listAllTab.setImageResource(R.drawable.list_all_presed);
                    listFavouriteTab.setImageResource(R.drawable.list_fav_unpresed);
                    firstTabSelected=true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }
    /**
     * Binds the toolbar views and makes this activity their click listener.
     */
    private void bindViews() {
        back = (ImageButton)findViewById(R.id.backBtn);
        share = (ImageButton)findViewById(R.id.shareBtn);
        rate = (ImageButton)findViewById(R.id.rateBtn);
        listAllTab = (ImageButton)findViewById(R.id.listAllTab);
        listFavouriteTab = (ImageButton)findViewById(R.id.listFavouriteTab);
        toolBarTitle = (TextView)findViewById(R.id.toolBarTitle);


        back.setOnClickListener(this);
        share.setOnClickListener(this);
        rate.setOnClickListener(this);
        listAllTab.setOnClickListener(this);
        listFavouriteTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.listAllTab: {

                // Moving the pager lets onPageSelected update the tab images, so no image change
                // is needed here.
                pager.setCurrentItem(0);

            }
            break;

            case R.id.listFavouriteTab: {
                pager.setCurrentItem(1);

            }
            break;

            case R.id.backBtn:

                // Goes through onBackPressed so the toolbar back button also shows the
                // interstitial when it is loaded.
                onBackPressed();

                break;


            case R.id.shareBtn:


                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = "\nLet me recommend you this application\n\n";
                // Store link built from this app's package name, so a package a.b gives
                // ...details?id=a.b.
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Choose one"));



                break;


            case R.id.rateBtn:

                // The market scheme opens the store app; if no activity handles it, startActivity
                // throws ActivityNotFoundException and the web page URL is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +

                                    getPackageName())));
                }

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
