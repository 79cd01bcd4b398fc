/*
 * Tracks the scroll position of a joke list and, once scrolling stops, writes it into the matching
 * MainActivity.jokeCategories entry and into the title. Both callbacks do nothing when the title
 * contains "favourite" or "catagory", which marks the favourites and category screens.
 */
package com.torvenix.adultjokes;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class JokeScrollListener implements OnScrollListener {

	JokeScrollListener(JokeBrowser browser) {
	}

	@Override
	public void onScroll(AbsListView arg0, int first, int count, int total) {
		if (!MainActivity.titleView.getText().toString()
				.toLowerCase().contains("favourite")
				&& !MainActivity.titleView.getText().toString()
				.toLowerCase().contains("catagory")) {
			// Held in JokeBrowser's static fields so onScrollStateChanged can use the latest
			// values.
			JokeBrowser.scrollFirstVisible = first;
			JokeBrowser.scrollVisibleCount = count;
			JokeBrowser.scrollTotalCount = total;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int state) {
		if (!MainActivity.titleView.getText().toString()
				.toLowerCase().contains("favourite")
				&& !MainActivity.titleView.getText().toString()
				.toLowerCase().contains("catagory")) {

			switch (state) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				for (int p = 0; p < MainActivity.jokeCategories.length; p++) {
					String c1 = MainActivity.jokeCategories[p].split("@")[1];
					String c2 = MainActivity.titleView.getText().toString().split("\\(")[0];
					if (c1.trim().toLowerCase().equals(c2.trim().toLowerCase())) {
						// The saved position is the row after the first visible ones: with first
						// 10, count 5 and total 109, "barjoke@Bar@0/109" becomes
						// "barjoke@Bar@15/109" and the title "Bar (15/109)".
						MainActivity.jokeCategories[p] = MainActivity.jokeCategories[p].split("@")[0] + 
								"@" + MainActivity.jokeCategories[p].split("@")[1] + "@" +
								        (JokeBrowser.scrollFirstVisible+JokeBrowser.scrollVisibleCount) + "/" +
								        JokeBrowser.scrollTotalCount;								        

						break;
					}
				}

				MainActivity.titleView.setText(
						MainActivity.titleView.getText().toString().split("\\(")[0].trim() 
						+ " (" + 
						(JokeBrowser.scrollFirstVisible+JokeBrowser.scrollVisibleCount) + "/" +
						JokeBrowser.scrollTotalCount + ")");						

				break;
			}
		}
	}
}
