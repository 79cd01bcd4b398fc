/*
 * Keeps favourite item ids per category, plus a couple of single strings, in one private
 * SharedPreferences file. Constructing an instance sets the static prefs and context that every
 * static method uses, so it must happen before any of them is called. A category's favourites are
 * stored under category + "favourite" as ids each followed by "@"; getFavourites parses them into
 * an int array, which addFavourite and removeFavourite rebuild, commit and confirm with a toast.
 */
package com.torvenix.adultjokes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import java.util.Arrays;

public final class FavouritePrefs {

	static SharedPreferences prefs;
	private static Context context;

	public FavouritePrefs(Context ctx) { 
		context = ctx; 
		prefs = context.getSharedPreferences("com.cfa.application1",
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" when no "last" value has been stored.
	 */
	public static String getLast() {
		String last = "";
		if (prefs.contains("last")) {
			last = prefs.getString("last", "");
		}
		return last;
	}

	public static void setLast(String last) {
		Editor edt = prefs.edit();
		edt.putString("last", last);
		edt.commit();
	}
	
	public static synchronized void addFavourite(String category, String favourite) {
		int favCat[] = getFavourites(category);
		
		if(favCat != null) {
		for (int i = 0; i < favCat.length; i++) {
			// Integer.valueOf is unboxed here, so ids compare by value; a favourite that is not
			// numeric throws NumberFormatException.
			if(favCat[i] == Integer.valueOf(favourite)) {
				
				Toast.makeText(context, "Item already in favourite list.", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		int favCat2[] = new int[favCat.length + 1];
		for (int i = 0; i < favCat.length; i++) {
			favCat2[i] = favCat[i];
		}
		favCat2[favCat2.length-1] = Integer.valueOf(favourite);
		// Keeps the stored list ascending, e.g. stored "3@9@" plus 5 becomes "3@5@9@".
		Arrays.sort(favCat2);

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < favCat2.length; i++) {
			buffer.append(favCat2[i] + "@");

		}
		Editor edt = prefs.edit();
		edt.putString(category + "favourite", buffer.toString());
		edt.commit();
		Toast.makeText(context, "Item added to favourite list.", Toast.LENGTH_SHORT).show();
		} else {

			// No list, or an empty one, is stored yet, so the new id becomes the whole list.
			Editor edt = prefs.edit();
			edt.putString(category + "favourite", favourite + "@");
			edt.commit();
			Toast.makeText(context, "Item added to favourite list.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static synchronized void removeFavourite(String category, String favourite) {
		
		int pos = -1;
		int ifav[] = getFavourites(category);
		if(ifav != null) {
			for (int i = 0; i < ifav.length; i++) {
				if(ifav[i] ==  Integer.valueOf(favourite)) {
					pos = i; break;
				}
			}
			// Rebuild the stored list without the entry at pos; an id not found (pos -1) keeps them all
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < pos; i++) {
				buffer.append(ifav[i] + "@");
			}
			for (int i = pos+1; i < ifav.length; i++) {
				buffer.append(ifav[i] + "@");
			}
			Editor edt = prefs.edit();
			edt.putString(category + "favourite", buffer.toString());
			edt.commit();
			Toast.makeText(context, "Item removed from favourite list.", Toast.LENGTH_SHORT).show();
		}
	}

	public static int[] getFavourites(String category) {

		if (prefs.contains(category + "favourite")) {
			String favString = prefs.getString(category + "favourite", "");
			if (!favString.equals("")) {

				// split drops the trailing empty piece, so "3@5@" gives ["3", "5"].
				String fav[] = favString.split("@");
				int[] favCat = new int[fav.length];

				for (int i = 0; i < fav.length; i++) {
					favCat[i] = Integer.parseInt(fav[i]);
				}
				return favCat;
			}
		}
		// Null means no list or an empty one, as after removing the only favourite.
		return null;
	}

	public static void setCategory(String catagory) {
		Editor edt = prefs.edit();
		edt.putString("catagory", catagory);
		edt.commit();
	}
}
