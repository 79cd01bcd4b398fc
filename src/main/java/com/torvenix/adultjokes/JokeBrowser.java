/*
 * Loads joke lists and shows them, or the category list, in MainActivity's shared list view.
 * loadJokes copies a category's raw resource into a file in internal storage on first use and
 * reads it back one joke per line; showJokes displays that list and attaches the joke click,
 * long-press and scroll listeners, while showCategories displays the categories with their own
 * listeners. Both screens replace MainActivity's static adapter, and showJokes records
 * MainActivity.currentCategory for later handlers. The three static scroll fields are written by
 * JokeScrollListener.
 */
package com.torvenix.adultjokes;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class JokeBrowser { 

	Context context;

	public static int scrollFirstVisible;
	public static int scrollVisibleCount;
	public static int scrollTotalCount;

	public JokeBrowser(Context context) {
		this.context = context;
	}

	/**
	 * Returns one joke per line. It returns an empty list if the error comes before reading, or a
	 * partial list if it comes while reading.
	 */
	public final ArrayList<String> loadJokes(String category) {
		ArrayList<String> jokes = new ArrayList<String>();
		try {
			// The file is also kept in MainActivity.cacheFile; its name is the resource name plus
			// ".dat", e.g. "barjoke.dat".
			MainActivity.cacheFile = new File(context.getFilesDir(), "/" +category + ".dat");
			// The resource is copied only when the file is missing, so later calls read the cached
			// copy and never refresh it from the resource.
			if (!MainActivity.cacheFile.exists()) {
				InputStream is = context.getResources().openRawResource(context.getResources().
						getIdentifier(category,"raw", context.getPackageName()));
				FileOutputStream fos = new FileOutputStream(MainActivity.cacheFile);
				byte[] buf = new byte[1024];
				int len;
				while ((len = is.read(buf)) > 0) {
					fos.write(buf, 0, len);
				}
				fos.close();
				is.close();

			}
			String line;
			BufferedReader bfreader = new BufferedReader(new InputStreamReader(
					new FileInputStream(MainActivity.cacheFile)));

			
			// For categories whose name contains "shayari", each "<$>" becomes a line break and
			// each period gets one after it, so "a.b<$>c" becomes "a.\nb\nc".
			if(category.toLowerCase().contains("shayari")) {
				while ((line = bfreader.readLine()) != null) {
					jokes.add(line.replaceAll("\\<\\$\\>", "\n").replaceAll("\\.", ".\n").trim());
				}			


			} else {
				while ((line = bfreader.readLine()) != null) {
					jokes.add(line);
				}			
			}

			bfreader.close();

		} catch (Exception ex) {			
			Toast.makeText(context, "INTERNAL MEMORY ERROR !!! [ FULL OR CORRUPTED ]", Toast.LENGTH_SHORT).show();				
		}
		return jokes;
	}



	public final void showJokes(final String category, String categoryName, int scrollrow) {
		MainActivity.favouriteButton.setVisibility(View.VISIBLE);
		MainActivity.helpButton.setVisibility(View.VISIBLE);

		MainActivity.titleView.setText(categoryName);
		ArrayList<String> jokes = loadJokes(category);
		String[] jokeArray = jokes.toArray(new String[jokes.size()]);
		MainActivity.adapter = new ArrayAdapter(context,
				R.layout.simplerow, jokeArray);

		MainActivity.listView.setAdapter(MainActivity.adapter);
		// Restores the saved row so the list opens where the reader stopped.
		MainActivity.listView.setSelection(scrollrow);

		MainActivity.listView.setOnItemClickListener(new JokeItemClickListener(this, category));
		MainActivity.listView.setOnItemLongClickListener(new JokeItemLongClickListener(this));
		MainActivity.listView.setOnScrollListener(new JokeScrollListener(this));

		// Set after the list is shown; the favourite button and lifecycle code read it.
		MainActivity.currentCategory = category;
	}

	public final void showCategories(String[] jokeCategories) {
		MainActivity.favouriteButton.setVisibility(View.INVISIBLE);
		MainActivity.helpButton.setVisibility(View.INVISIBLE);
		String[] jokeTitles = new String[jokeCategories.length];
		for (int p = 0; p < jokeTitles.length; p++) {
			// E.g. "barjoke@Bar@12/109" is shown as "Bar (12 of 109)".
			jokeTitles[p] = jokeCategories[p].split("@")[1] + " (" + jokeCategories[p].split("@")[2].replace("/", " of ") + ")";
		}
		MainActivity.adapter = new ArrayAdapter(context
				, R.layout.simplerow, jokeTitles);

		MainActivity.listView.setAdapter(MainActivity.adapter);
		MainActivity.listView.setOnItemClickListener(new CategoryItemClickListener(this, jokeCategories));
		MainActivity.listView.setOnItemLongClickListener(new EmptyItemLongClickListener(this));


	}







}
