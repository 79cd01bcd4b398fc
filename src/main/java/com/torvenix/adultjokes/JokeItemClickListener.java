package com.torvenix.adultjokes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * A tap adds a joke to favourites, or removes it when the favourites list is shown.
 */
final class JokeItemClickListener implements OnItemClickListener {

	private JokeBrowser browser;
	private final String category;

	JokeItemClickListener(JokeBrowser browser, String category) {
		this.browser = browser;
		this.category = category;
	}


	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long arg3) {
		// On a joke list the key stored is the tapped row's position; the favourites screen lists
		// the stored keys in order, so its row i removes key i.
		if(MainActivity.titleView.getText().toString()
				.toLowerCase().contains("favourite")){
			FavouritePrefs fPrefs = new FavouritePrefs(browser.context);
			int[] favKeys = FavouritePrefs.getFavourites(category);
			// The "favourite list is Empty" placeholder row has no key.
			if (favKeys != null) {
				fPrefs.removeFavourite(category,String.valueOf(favKeys[index]));
			}
			// Rebuilds the favourites view after the removal.
			MainActivity.favouriteButton.performClick();
		} else {
			FavouritePrefs fPrefs = new FavouritePrefs(browser.context);
			fPrefs.addFavourite(category,String.valueOf(index));
		}
	}

}
