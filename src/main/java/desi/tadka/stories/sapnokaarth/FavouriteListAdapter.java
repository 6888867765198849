/*
 * Turns two parallel arrays, story numbers and titles, into rows for a favourites list. getView
 * inflates a fresh row on every call and ignores convertView. Each row's click listener captures
 * its position, puts the chosen story into the shared Utils fields, tags the intent with the
 * hosting screen and finishes the host. The context must therefore be an Activity.
 */
package desi.tadka.stories.sapnokaarth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Each row shows one favourite title. Tapping it opens MyWebView for that story and closes the
 * list screen; back from the reader returns to MyfavouriteList or to Mylist's favourites tab.
 */
public class FavouriteListAdapter extends BaseAdapter
{
	int[] idList;
	String[] nameList;
	Context context;
	/**
	 * One inflater is shared by all instances, and each constructor replaces it.
	 */
	private static LayoutInflater inflater=null;
	public FavouriteListAdapter(Context cnt,int[] ids,String[] names)
	{
		idList=ids;
		nameList=names;
		context=cnt;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		// The row count follows nameList, so idList must be at least as long.
		return nameList.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.program_list, null);
		((TextView) rowView.findViewById(R.id.textView1)).setText(nameList[position]);
		rowView.setBackgroundResource(R.drawable.list_bg);
		rowView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent=new Intent(context,MyWebView.class);
				// The row's _id is the story number the reader loads.
				Utils.pos=idList[position];
				Utils.name=nameList[position];
				// Any host other than MyfavouriteList, such as Mylist's favourites tab, gets
				// "favouriteList".
				intent.putExtra("selection", context instanceof MyfavouriteList ? "myFavouriteList" : "favouriteList");
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});
		return rowView;
	}
}
