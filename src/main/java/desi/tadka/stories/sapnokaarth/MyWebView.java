/*
 * Shows story number Utils.pos, read from the asset "notepad/D (n).txt", in a WebView with
 * JavaScript on and larger text. The favourite icon comes from the current story's row in
 * RegistrationAdapterr. The favourite button toggles that row's flag through updateldetail using
 * Utils.pos and Utils.name. Share sends the same asset's text, and back returns to the list named
 * by the "selection" extra. It then shows the interstitial ad if it has loaded. Utils.pos and
 * Utils.name must be set before this screen starts.
 */
package desi.tadka.stories.sapnokaarth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView  extends Activity implements View.OnClickListener{
	WebView web;
	TextView toolBarTitle;
	ImageButton back,share,rate,favoriteBtn;
	/**
	 * Holds "0" for not a favourite, else another value. It is set only from the query rows, so
	 * the favourite tap, which calls equals on it, needs at least one row.
	 */
	String favouriteFlag;
	ImageButton listAllTab,listFavouriteTab;
	List<Product> favorites;
	SharedPreference sharedPreference;
	Cursor cursor;
	Context context;
	RegistrationAdapterr adapter_ob,regadapter;
	final String mimeType = "text/html";
	final String encoding = "UTF-8";
	private InterstitialAd iad;
	
	/**
	 * The "selection" extra picks where back returns: "allList" to Mylist page 0, "favouriteList"
	 * to Mylist page 1, "myFavouriteList" to MyfavouriteList; any other value only closes the reader.
	 * The extra must be non-null, since equals is called on it.
	 */
	public  void onBackPressed()
	{

		// i stays null for an empty or unrecognised selection, so back then only closes the
		// reader.
		Intent i=null;
		String selection=getIntent().getStringExtra("selection");
		
		if(!selection.equals("")){
			if(selection.equals("allList")){
				 i =new Intent(MyWebView.this,Mylist.class);
				i.putExtra("selectPage", 0);
			}else if(selection.equals("favouriteList")){
				 i =new Intent(MyWebView.this,Mylist.class);
					i.putExtra("selectPage", 1);
			}else if(selection.equals("myFavouriteList")){
				 i =new Intent(MyWebView.this,MyfavouriteList.class);
			}
		}
			// The target list starts before this screen finishes, so the user lands on that list.
			if (i != null)
				startActivity(i);
			finish();
			super.onBackPressed();
			// The interstitial is shown only if its load has completed by now. Otherwise no ad
			// appears.
			if (iad.isLoaded()) {
				iad.show();
				}
	}

	@Override
			protected void onCreate(Bundle savedInstanceState) 
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.web_view);
				// The interstitial is requested on creation so it can be ready by the time back is
				// pressed.
				iad = new InterstitialAd(this);
				iad.setAdUnitId(getString(R.string.desitadkaentry));
			    AdRequest adRequest = new AdRequest.Builder().build();
			    iad.loadAd(adRequest);
			    // This instance, built with the activity context, handles the favourite updates.
			    // The one built below with the application context runs the query.
			    regadapter=new RegistrationAdapterr(this);
				AdView adView =  (AdView) findViewById(R.id.adView);
				adView.loadAd(adRequest);
				bindViews();
				toolBarTitle.setText(R.string.app_name);
				sharedPreference = new SharedPreference();
				favorites = sharedPreference.getFavorites(MyWebView.this);
				context=getApplicationContext();
				web=(WebView) findViewById(R.id.webView1);
				web.getSettings().setJavaScriptEnabled(true);
			  
			    
				adapter_ob=new RegistrationAdapterr(getApplicationContext());
				// Column 2 holds the favourite flag, where "0" means not a favourite. The loop
				// leaves favouriteFlag and the button icon set from the last row read.
				cursor= adapter_ob.queryCurrentStory();
				
			    if(cursor.moveToFirst())
			    {
			    	do {
			    		favouriteFlag= cursor.getString(2);
			    		if(favouriteFlag.equals("0"))
			    			favoriteBtn.setImageResource(R.drawable.mark_no_fav);
			    		else
			    			favoriteBtn.setImageResource(R.drawable.mark_fav);
			    	} while( cursor.moveToNext());
			    }
			    cursor.close();
			   web.loadUrl("file:///android_asset/notepad/D ("+Utils.pos+").txt");
			    web.setBackgroundColor(Color.WHITE);
			    WebSettings webSettings=web.getSettings();
			    // Raises the current zoom by 50 points, e.g. 100 percent becomes 150.
			    webSettings.setTextZoom(webSettings.getTextZoom()+50);
			    	
			}			
    /**
     * This class gets the drawable from a resource using an integer id
     */
    class ImageGetter implements Html.ImageGetter {
		@Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
			
           // Only the source "pgm1im.jpg" maps to a drawable, the launcher icon. Bounds are set to
           // its intrinsic size so it has a size to draw at. Any other source returns null.
           if (source.equals("pgm1im.jpg")){
                int id = R.drawable.ic_launcher;
                drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

            return drawable;
		}
	}


	private void bindViews() {

		back=(ImageButton) findViewById(R.id.backBtn);
		share=(ImageButton) findViewById(R.id.shareBtn);
		rate=(ImageButton) findViewById(R.id.rateBtn);
		toolBarTitle=(TextView) findViewById(R.id.toolBarTitle);	
		favoriteBtn=(ImageButton) findViewById(R.id.favoriteBtnId);	
		back.setOnClickListener(this);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
		favoriteBtn.setOnClickListener(this);
	}
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.backBtn:
			onBackPressed();
		break;
		case R.id.shareBtn:
			
			
			Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("text/plain");
			StringBuilder buf = new StringBuilder();
			InputStream json=null;
			
			BufferedReader in=null;
			try {
				// This opens the same asset the WebView shows, without the file URL prefix.
				json = getAssets().open("notepad/D ("+Utils.pos +").txt");
				
				 in = new BufferedReader(
						new InputStreamReader(json, "UTF-8"));
				
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String str;
			try {
				// readLine drops line breaks, so lines "a" and "b" are shared as "ab".
				while ((str = in.readLine()) != null) {
				buf.append(str);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			share.putExtra(Intent.EXTRA_TEXT, buf.toString());
			
		    startActivity(Intent.createChooser(share, "Choose one"));
		break;
		case R.id.rateBtn:
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try 
			{
				startActivity(goToMarket);
			} 
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		break;
		case R.id.favoriteBtnId:
			// Toggles the stored flag and the icon, then updates favouriteFlag so the next tap flips
			// back.
			if(favouriteFlag.equals("0")){
				// Marking stores the current title with flag "1" for story Utils.pos.
				regadapter.updateldetail(Utils.pos, Utils.name, "1");
				favoriteBtn.setImageResource(R.drawable.mark_fav);
				favouriteFlag="1";
			}else{
				// Unmarking writes the name "hi" with flag "0" for the same story number.
				regadapter.updateldetail(Utils.pos, "hi", "0");
				favoriteBtn.setImageResource(R.drawable.mark_no_fav);
				favouriteFlag="0";
			}
			
		break;
		}
	}



	}
