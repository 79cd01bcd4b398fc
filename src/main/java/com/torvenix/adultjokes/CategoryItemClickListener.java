/*
 * Opens the tapped category's joke list by splitting its "resourceName@Title@position/total"
 * entry.
 */
package com.torvenix.adultjokes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class CategoryItemClickListener implements OnItemClickListener {

	private JokeBrowser browser;
	private final String[] entries;

	CategoryItemClickListener(JokeBrowser browser, String[] allEntries) {
		this.browser = browser;
		this.entries = allEntries;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long arg3) {
		// For "barjoke@Bar@12/109" this calls showJokes("barjoke", "Bar (12/109)", 12); the row is
		// the number before the slash.
		browser.showJokes(entries[index].split("@")[0],
				entries[index].split("@")[1] + " (" + entries[index].split("@")[2] + ")",
				Integer.valueOf(entries[index].split("@")[2].substring(0,entries[index].split("@")[2].indexOf("/"))));

	}

}
