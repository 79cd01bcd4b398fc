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

	JokeItemClickListener(JokeBrowser driver, String category) {
		this.browser = driver;
		this.category = category;
	}


	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long arg3) {
		// The key stored is the tapped row's position in whatever list is currently shown.
		if(MainActivity.titleView.getText().toString()
				.toLowerCase().contains("favourite")){
			FavouritePrefs fPrefs = new FavouritePrefs(browser.context);
			fPrefs.removeFavourite(category,String.valueOf(index));
			// Rebuilds the favourites view after the removal.
			MainActivity.favouriteButton.performClick();
		} else {
			FavouritePrefs fPrefs = new FavouritePrefs(browser.context);
			fPrefs.addFavourite(category,String.valueOf(index));
		}
	}

}
