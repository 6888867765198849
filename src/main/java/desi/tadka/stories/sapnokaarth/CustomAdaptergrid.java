package desi.tadka.stories.sapnokaarth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import desi.tadka.stories.beautytipsinhindi.addicon.Request_clickcounter;

/**
 * Grid of promoted apps: their icons' URLs in imageUrls and their display names in appNames, paired
 * by index.
 */
public class CustomAdaptergrid extends BaseAdapter {
		String[] imageUrls,appNames;
		Context context;
		int[] imageId;
		String imgrow[];
		private static LayoutInflater inflater=null;
		public CustomAdaptergrid(Context cnt, String[] imageUrlList,String[] appNameList) {
			imageUrls=imageUrlList;
			appNames=appNameList;
			context=cnt;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		/**
		 * The count comes from imageUrls, so appNames and Utils.packArr must have at least as many
		 * entries.
		 */
		public int getCount() {
			return imageUrls.length;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public class Holder
		{
			TextView tv;
			ImageView img;     			
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder=new Holder();
			final View rowView;
				rowView = inflater.inflate(R.layout.online_raw_item, null);
				holder.img=(ImageView) rowView.findViewById(R.id.imageView123);
				holder.tv=(TextView) rowView.findViewById(R.id.mytextview);
				holder.tv.setText(appNames[position]);  	
				
				// Picasso fetches the image off the UI thread and fills the row's view when it
				// arrives.
				Picasso.with(context).load(imageUrls[position]).into(holder.img);	 
			Animation animation1 = AnimationUtils.loadAnimation(context,R.anim.imageanimation);
			holder.img.startAnimation(animation1);
			holder.tv.startAnimation(animation1);
				rowView.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				        // Needed because MainActivity builds this adapter with the application
				        // context, and starting an activity from a non-Activity context requires a
				        // new task.
				        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				        
						// Utils.packArr uses the same order as imageUrls, so position j opens the
						// store page of the app whose icon is shown at j.
						marketIntent.setData(Uri.parse(
								"market://details?id=" + Utils.packArr.get(position)));
						new Request_clickcounter(Utils.packArr.get(position), context.getPackageName(), "icon").execute();

				        context.startActivity(marketIntent);
						
					}
				});
						
							
				
			return rowView;
			
		}
		
		
	}
