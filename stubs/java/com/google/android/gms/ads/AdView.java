package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the Google Mobile Ads banner: an empty view that layouts can hold; loadAd
 * takes the request and no ad is ever shown.
 */
public class AdView extends View {

    /**
     * Here the attributes reach only View. Google's AdView also reads its ad size and ad unit id
     * from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
