/*
 * onCreate fills the toolbar title, hides the share and rate buttons and sends the back button
 * through onClick to onBackPressed. Only on a first creation does it add a FavoriteTabFragment
 * into the favouriteList container.
 */
package desi.tadka.stories.sapnokaarth;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import desi.tadka.apps.tabs.FavoriteTabFragment;

/**
 * Screen listing the favourite stories under the app's toolbar; its back button returns home.
 */
public class MyfavouriteList extends ActionBarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_favourite_list);
        ((TextView) findViewById(R.id.toolBarTitle)).setText(R.string.app_name);
        findViewById(R.id.shareBtn).setVisibility(View.GONE);
        findViewById(R.id.rateBtn).setVisibility(View.GONE);
        findViewById(R.id.backBtn).setOnClickListener(this);
        // When the screen is made anew, the system brings back the list it had.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.favouriteList, new FavoriteTabFragment(this)).commit();
    }

    @Override
    public void onClick(View v) {
        // This acts like the system back key: the activity finishes and the previous screen shows
        // again.
        onBackPressed();
    }
}
