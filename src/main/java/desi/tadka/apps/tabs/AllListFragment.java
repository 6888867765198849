package desi.tadka.apps.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import desi.tadka.stories.sapnokaarth.AllListAdapter;
import desi.tadka.stories.sapnokaarth.R;
import desi.tadka.stories.sapnokaarth.RegistrationAdapterr;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Tab listing one title per file found under the "notepad" assets folder.
 */
public class AllListFragment extends Fragment {

    ListView lv;
    Context mContext;
    RegistrationAdapterr adapter;
    ArrayList<String> titleList;
    String[] filesName ;


    public AllListFragment(Context cnt) {
        mContext = cnt;
    }

    // The system makes the fragment anew with this one, e.g. when the screen turns.
    public AllListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_list_fragment, container, false);

        titleList = new ArrayList<String>();
        if (mContext == null)
            mContext = getActivity();

        // Assets come from the application context, not the hosting activity.
        AssetManager assetManager = mContext.getApplicationContext().getAssets();

        adapter = new RegistrationAdapterr(getActivity());



        try {
            filesName = assetManager.list("notepad");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (titleList.isEmpty()) {

            // Titles are numbered from 1, so three asset files give "Arth 1", "Arth 2", "Arth 3";
            // title i pairs with filesName[i].
            for (int i = 0; i < filesName.length; i++) {
                titleList.add("Arth " + (i + 1));
            }
        }
       /*SharedPreferences is used to fill the database only once: on the first run
       * every title is inserted with favorite flag "0". On later runs the flag is
       * false and the database is not populated again.*/

        SharedPreferences settings = mContext.getSharedPreferences("PREFS_NAME1", Context.MODE_PRIVATE);
        boolean firstRun = settings.getBoolean("my_first_time", true);
        if (firstRun){

            for(int i = 0 ; i< titleList.size() ; i++) {

                adapter.insertDetails(titleList.get(i),"0");
            }

            // The flag is written only after every insert, and commit() saves it before returning.
            settings.edit().putBoolean("my_first_time", false).commit();
        }

        lv = (ListView)view.findViewById(R.id.listView1);
        // Titles and file names are passed as parallel arrays of the same length.
        lv.setAdapter(new AllListAdapter(mContext, titleList, filesName));
        return view;

    }
}
