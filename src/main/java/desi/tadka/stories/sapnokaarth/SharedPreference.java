/*
 * Reads the string set stored under FAVORITES in the private PRODUCT_APP preferences and makes one
 * Product per name.
 */
package desi.tadka.stories.sapnokaarth;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Reads the favourites kept in the app's SharedPreferences.
 */
public class SharedPreference {

	public static final String PREFS_NAME = "PRODUCT_APP";
	public static final String FAVORITES = "Product_Favorite";

	public List<Product> getFavorites(Context context) {
		List<Product> favorites = new ArrayList<Product>();
		for (String name : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getStringSet(FAVORITES, new HashSet<String>())) {
			favorites.add(new Product(name));
		}
		return favorites;
	}
}
