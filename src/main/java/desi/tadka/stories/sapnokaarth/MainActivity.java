/*
 * Runs the home screen: a toolbar, a banner ad and buttons that open the story list, the
 * favourites, a share chooser and the store page. When the device is online, it sets up the image
 * loader and starts GetImagebennerIcon. That task fetches package and name arrays in the
 * background and pairs them into Utils.packArr and Utils.appname. It then builds icon URLs in
 * imagepath and names in appname, and puts a CustomAdaptergrid on the grid if any pair exists. The
 * grid's click handler reads Utils.packArr by position, so the lists and arrays share one order.
 */
package desi.tadka.stories.sapnokaarth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import desi.tadka.stories.beautytipsinhindi.addicon.AppStatusBanner;
import desi.tadka.stories.beautytipsinhindi.addicon.ConstantsBanner;
import desi.tadka.stories.beautytipsinhindi.addicon.URLsearchBanner;

import java.util.ArrayList;

public class MainActivity extends Activity implements View.OnClickListener{
	ImageButton start,myFavourite,back,share,rate;
	TextView toolBarTitle;
	
	GridView grid;
	ImageLoader imageLoader;
	/**
	 * Both arrays are written in doInBackground and read in onPostExecute. They have the same
	 * length and are index-aligned with Utils.packArr.
	 */
	String  [] imagepath ,appname;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bindViews();
		// The back button is hidden on this screen, and bindViews gives it no listener.
		back.setVisibility(View.GONE);
		toolBarTitle.setText(R.string.app_name);
		toolBarTitle.setGravity(Gravity.LEFT);
	    toolBarTitle.setPadding(20, 0, 0, 0);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView =  (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		// The grid is looked up only when online. Offline, grid stays null and no fetch task
		// starts.
		if (AppStatusBanner.getInstance(getApplicationContext()).isOnline(
				getApplicationContext())) 
		{
			
			grid=(GridView)findViewById(R.id.gridView1);
			// Any exception from the loader setup or the task start is ignored, and the grid stays
			// empty.
			try {
				initImageLoader(getApplicationContext());
				new GetImagebennerIcon().execute();
			} catch (Exception e) {
			}		
		}
			}
	/**
	 * Binds the toolbar and home buttons and routes their clicks to onClick.
	 */
	private void bindViews() {
		start=(ImageButton) findViewById(R.id.startbtn);
		myFavourite=(ImageButton) findViewById(R.id.myFavouriteBtn);
		back=(ImageButton) findViewById(R.id.backBtn);
		share=(ImageButton) findViewById(R.id.shareBtn);
		rate=(ImageButton) findViewById(R.id.rateBtn);
		toolBarTitle=(TextView) findViewById(R.id.toolBarTitle);		
		start.setOnClickListener(this);
		myFavourite.setOnClickListener(this);
		share.setOnClickListener(this);
		rate.setOnClickListener(this);
	}
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.startbtn:    
			Intent in=new Intent(MainActivity.this, Mylist.class);
			startActivity(in);
		break;
		case R.id.myFavouriteBtn:
			Intent nn=new Intent(MainActivity.this, MyfavouriteList.class);
			startActivity(nn);
		break;
		case R.id.shareBtn:
	        Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("text/plain");
	        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
	        String sAux = "\nLet me recommend you this application\n\n";
	        // For package "x.y" the text holds the store link ending in "details?id=x.y".
	        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
	        i.putExtra(Intent.EXTRA_TEXT, sAux);
	        startActivity(Intent.createChooser(i, "Choose one"));
		break;
		case R.id.rateBtn:
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// A market: URI needs a store app. If none can handle it, ActivityNotFoundException
			// leads to the web link for the same package.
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
		default:
		break;
		}
	}
	private boolean checkPackageExist(String packagename) 
	{
		 
		 return true;
	}
	
	public void initImageLoader(Context context)
	      {
	       // The config lowers loader threads two steps below normal priority and keeps one size
	       // per image in memory. It names disk-cache files by MD5 and serves the most recent
	       // request first (LIFO).
	       ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	         .threadPriority(Thread.NORM_PRIORITY - 2)
	         .denyCacheImageMultipleSizesInMemory()
	         .discCacheFileNameGenerator(new Md5FileNameGenerator())
	         .tasksProcessingOrder(QueueProcessingType.LIFO)
	         .build();

	       // The loader is a singleton and must be initialised before it displays images.
	       imageLoader = ImageLoader.getInstance();
	       imageLoader.init(config);
	       }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> 
	{
		
		 @Override
		 protected void onPreExecute()
		 {
		 
		 // onPreExecute runs on the UI thread before doInBackground, so ConstantsBanner holds this
		 // package name before the fetch begins.
		 ConstantsBanner.PACKAGE_NAME = getApplicationContext().getPackageName();
		 }

		 @Override
		 public Boolean doInBackground(Void... arg0)
		 {
		 URLsearchBanner ourlsearch = new URLsearchBanner();

		 /*
		 * getting the package and name arrays of the listed applications
		 */
			 
			 ConstantsBanner.apppackagtenamelistbenner = ourlsearch
					 .get_app_packagename_listbanner_icon();
			 ConstantsBanner.apppackagtenamelistbennername = ourlsearch
					 .get_app_packagename_listbanner_name();
			

			 // New lists replace those from any earlier run, so entries from an earlier run are
			 // not kept.
			 Utils.packArr= new ArrayList<>();
			 Utils.appname= new ArrayList<>();
			 if (ConstantsBanner.apppackagtenamelistbenner != null
					 && ConstantsBanner.apppackagtenamelistbennername != null) 
			 {
				 // Only packages that have a name at the same index are listed.
				 for (int i = 0; i < ConstantsBanner.apppackagtenamelistbenner.length
						 && i < ConstantsBanner.apppackagtenamelistbennername.length; i++)
				 { 	
					 Utils.packArr.add(ConstantsBanner.apppackagtenamelistbenner[i]);
					 Utils.appname.add(ConstantsBanner.apppackagtenamelistbennername[i]);
					 Log.d("app name",Utils.appname+".");
				 } 
			 
				 // The arrays are sized from the paired lists. For example, 5 packages and 3 names
				 // give 3 entries.
				 imagepath=new String[Utils.packArr.size()];
				 appname=new String[Utils.appname.size()];
			
			 for(int j=0;j<Utils.packArr.size();j++)
			 {
				 // Each URL is the addUrl1 string followed by the package and ".png". Package
				 // "a.b" gives addUrl1 + "a.b.png".
				 imagepath[j]=getResources().getString(R.string.addUrl1)
				 +Utils.packArr.get(j)+".png";
				 appname[j]=Utils.appname.get(j);
			 }
	
			 // The result is true only when at least one package and name pair was collected.
			 if(Utils.packArr.size()>0)
				 return true;
			 else
				 return false;
			 }
				 // Reached only when the package or the name array is null.
				 return false;

   	} //end of doinbackground
		 
		 @Override
		 protected void onPostExecute(Boolean result)
		 {
		 // Utils.packageisLoad becomes false both for an empty result and for a null array.
		 Utils.packageisLoad = result;
	
		 if (result)
		 {  
			 try
			 {
			 // CustomAdaptergrid counts rows from imagepath and opens Utils.packArr at the same
			 // index. All three must keep the same length and order.
			 grid.setAdapter(new CustomAdaptergrid(getApplicationContext(),imagepath,appname));
			 AnimationUtils.loadAnimation(getApplicationContext(),R.anim.imageanimation);
			 }
			 catch(Exception e){}
		}
	}//end of post execute 
}
}
