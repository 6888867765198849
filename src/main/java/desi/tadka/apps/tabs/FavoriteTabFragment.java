/*
 * Builds the favourites tab: when its view is created it opens RegistrationAdapterr on a context,
 * copies every row returned by queryFavourites() into two parallel arrays, closes the cursor and
 * hands the arrays to FavouriteListAdapter for the ListView. The context is the one passed to the
 * constructor or, when the system used the no-argument constructor, the host activity.
 */
package desi.tadka.apps.tabs;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import desi.tadka.stories.sapnokaarth.FavouriteListAdapter;
import desi.tadka.stories.sapnokaarth.R;
import desi.tadka.stories.sapnokaarth.RegistrationAdapterr;
import desi.tadka.stories.sapnokaarth.RegistrationOpenHelper;

/**
 * Tab listing the rows returned by queryFavourites().
 */
public class FavoriteTabFragment extends Fragment {

    RegistrationOpenHelper helper_ob;
    RegistrationAdapterr adapter_ob;
    ListView nameList;
    Cursor cursor;
    int[] idarray;
    String[] namearray;
    Context c;

    public FavoriteTabFragment(Context c) {
        this.c = c;
    }

    // The system makes the fragment anew with this one, e.g. when the screen turns.
    public FavoriteTabFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.favorite_tab_fragment, container, false);
        // Without this fallback a fragment re-created by the system would have no context to open
        // the database with.
        if (c == null)
            c = getActivity();
        adapter_ob = new RegistrationAdapterr(c);

        nameList = (ListView)view.findViewById(R.id.lv_name);
        cursor = adapter_ob.queryFavourites();
        // Both arrays are sized from the row count, so index i stays in range; with zero rows they
        // are empty, moveToFirst returns false and the loop is skipped.
        idarray = new int[cursor.getCount()];
        namearray = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                // Columns 1 and 2 are read by position, so the query's column order must put the
                // id and the name there.
                idarray[i] = cursor.getInt(1);
                namearray[i] = cursor.getString(2);
                i++;

            } while (cursor.moveToNext());
        }
        // The rows are already copied into the arrays, so the cursor can be closed before the
        // adapter is built.
        cursor.close();
        nameList.setAdapter(new FavouriteListAdapter(c, idarray, namearray));

        return view;
    }
}
