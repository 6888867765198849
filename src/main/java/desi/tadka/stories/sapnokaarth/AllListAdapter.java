/*
 * Supplies the rows of the story list, one per entry of titleList, each showing its title. A tap
 * on a row stores the story's 1-based number and its title in Utils, opens MyWebView with
 * selection "allList" and closes the hosting screen. The constructor must run before getView,
 * because it sets the inflater that getView uses.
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

import java.util.ArrayList;

public class AllListAdapter extends BaseAdapter
{
	ArrayList<String> titleList=new ArrayList<String>();
	  String[] fileName;
	Context context;
	 public class Holder 
	    {
        TextView tv;   
	    }
	   /**
	    * Static, so every adapter shares one inflater, and each constructor call replaces it.
	    */
	   private static LayoutInflater inflater=null;
	public AllListAdapter(Context cnt,ArrayList<String> titles,String[] fileNames)
	{
		titleList=titles;
		fileName = fileNames;
		context=cnt;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return titleList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and does not reuse convertView.
		Holder holder=new Holder();
	    final 	View rowView;
	        rowView = inflater.inflate(R.layout.program_list, null);
        holder.tv=(TextView) rowView.findViewById(R.id.textView1);
        holder.tv.setText(titleList.get(position));
	rowView.setBackgroundResource(R.drawable.list_bg);
	  rowView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				Intent intent=new Intent(context,MyWebView.class);
				// Position 0 stores 1, and MyWebView then opens the asset "D (1).txt".
				Utils.pos=position+1;
				Utils.name=titleList.get(position);
				intent.putExtra("selection", "allList");
			
				// The context must be an Activity, since the next step casts it to finish the
				// current screen after the reader starts.
				context.startActivity(intent);
				((Activity) context).finish();
		
			}
		});      
        return rowView;
	}
}
