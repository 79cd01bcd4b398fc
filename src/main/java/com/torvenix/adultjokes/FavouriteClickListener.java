/*
 * Switches the shared list to the current category's favourites. It hides both header buttons,
 * finds the category's display name in MainActivity.jokeCategories, turns each stored favourite
 * key into the joke at that index of the freshly loaded list, and installs a new adapter. The
 * title it sets contains "favourite", which the back handler, scroll listener and joke click
 * listener test to tell that this screen is showing.
 */
package com.torvenix.adultjokes;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

final class FavouriteClickListener implements OnClickListener {

	private MainActivity activity;

	FavouriteClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		MainActivity.favouriteButton.setVisibility(View.INVISIBLE);
		MainActivity.helpButton.setVisibility(View.INVISIBLE);
		String name = null;
		for (int p = 0; p < MainActivity.jokeCategories.length; p++) {
			// The entry whose resource name is the current category. If nothing matches, name stays
			// null.
			if (MainActivity.jokeCategories[p].split("@")[0].toLowerCase().equals(MainActivity.currentCategory.toLowerCase())) {
				name = MainActivity.jokeCategories[p].split("@")[1];
				break;
			}
		}			

		// Keys are row indexes into the list loadJokes returns, so that list must keep the order
		// it had when the keys were stored.
		final int[] favKeys = MainActivity.favouriteStore.getFavourites(MainActivity.currentCategory);

		String[] jokeTitles = null;
		if (favKeys != null) {
			jokeTitles = new String[favKeys.length];
			final ArrayList<String> jokes = MainActivity.jokeBrowser.loadJokes(MainActivity.currentCategory);


			for (int p = 0; p < favKeys.length; p++) {
				jokeTitles[p] = jokes.get(favKeys[p]);

			}

		}

		MainActivity.titleView.setText(name +" [ favourite ]");

		if (jokeTitles == null) {
			MainActivity.adapter = new ArrayAdapter(
					activity.getApplicationContext(),
					R.layout.simplerow, new String[] {"favourite list is Empty for Catagory " + name + "."}
					);
			MainActivity.listView.setAdapter(MainActivity.adapter);
		} else {
			MainActivity.adapter = new ArrayAdapter(
					activity.getApplicationContext(),
					R.layout.simplerow, jokeTitles
					);
			MainActivity.listView.setAdapter(MainActivity.adapter);
		}




	}

}
