/*
 * Hosts the single screen and keeps its views, adapter, helpers and current category in static
 * fields that the listener classes read and change directly. The screen shows the category list,
 * one category's jokes, or that category's favourites, and code tells them apart by the title
 * text. jokeCategories carries each category's saved reading position; onPause, the exit item and
 * back on the category screen join the entries with "+" and store them with the last category
 * through FavouritePrefs, and onResume reads them back and reopens that category. Each resume
 * loads an interstitial ad and starts a timer that shows it once loaded.
 */
package com.torvenix.adultjokes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;

public class MainActivity extends Activity
{

	/**
	 * These static views are set in onCreate, so they are null until it has run.
	 */
	public static TextView titleView;
	public static ImageButton favouriteButton;
	public static ImageButton helpButton;
	public static ListView listView;
	public static ArrayAdapter adapter;
	public static JokeBrowser jokeBrowser;

	public static FavouritePrefs favouriteStore;
	/**
	 * Resource name of the joke list last shown by JokeBrowser.showJokes.
	 */
	public static String currentCategory;
	public static File cacheFile;

	private static String appTitle="Joke";

	// Entries are "resourceName@Title@position/total".
	public static String[] jokeCategories={

		"adult1joke@Adult 1@0/1249",
		"adult2joke@Adult 2@0/1264",		
		"aloknathjoke@AlokNath@0/165",
		"animaljoke@Animal@0/99",
		"barjoke@Bar@0/109",
		"blondejoke@Blonde@0/481",
		"bollywoodjoke@Bollywood@0/174",
		"boygirljoke@Boy Girl@0/42",
		"boysjoke@Boys@0/681",
		"cidjoke@CID@0/86",
		"cleanjoke@Clean@0/175",
		"computerjoke@Computer@0/62",
		"cricketjoke@Cricket@0/438",
		"dirtyjoke@Dirty@0/43",
		"engineerjoke@Engineer@0/62",
		"examjoke@Exam@0/56",
		"facebookjoke@Facebook@0/364",
		"flirtjoke@Flirt@0/74",
		"funny1joke@Funny 1@0/2433",
		"funny2joke@Funny 2@0/4449",
		"funny3joke@Funny 3@0/4202",
		"girljoke@Girl@0/1213",
		"hindijoke@Hindi@0/1076",
		"holijoke@Holi@0/22",
		"husbandwifejoke@Husband Wife@0/36",
		"insultjoke@Insult@0/96",
		"jokeofdayjoke@Joke of Day@0/1003",
		"lawyerjoke@Lawyer@0/107",
		"marriegejoke@Marriage@0/260",
		"medicaljoke@Medical@0/74",
		"mixjoke@Mix@0/598",
		"nonvegjoke@Non Veg@0/1004",
		"officejoke@Office@0/101",
		"onelinejoke@One Line@0/15",
		"pappujoke@Pappu@0/276",
		"politicsjoke@Politics@0/79",
		"popularjoke@Popular@0/50",
		"punjabijoke@Punjabi@0/111",
		"racialjoke@Racial@0/561",
		"rajnikantjoke@RajniKant@0/13334",
		"santabantajoke@SantaBanta@0/711",
		"sardarjoke@Sardar@0/498",
		"schoolcollegejoke@School College@0/414",
		"sportsjoke@Sports@0/25",
		"studentjoke@Student@0/62",
		"stupidjoke@Stupid@0/141",
		"vegjoke@Veg@0/2009",
		"wifejoke@Wife@0/94",
		"yomammajoke@Yo Mamma@0/893",
	};


	@Override
	public void finish() {
		super.finish();
		// After finishing, the process is ended as well, so all static state starts fresh on the
		// next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		try {
			// Back from favourites reopens that category's jokes at the saved row; back on the
			// category screen saves state and closes; back from a joke list shows the categories.
			if (titleView.getText().toString()
					.toLowerCase().contains("favourite")) {
				// A title like "Adult 1 [ favourite ]" gives "Adult 1 ", which is matched against
				// the entries' display names.
				String cat = titleView.getText().toString().split("\\[")[0];
				int pos = 0;
				for (int p = 0; p < jokeCategories.length; p++) {
					if (jokeCategories[p].split("@")[1].toLowerCase().equals(
							cat.trim().toLowerCase())) {
						// E.g. entry "barjoke@Bar@15/109" gives row 15; pos stays 0 if no display
						// name matches.
						pos = Integer
								.valueOf(jokeCategories[p].split("@")[2]
										.substring(
												0,
												jokeCategories[p]
														.split("@")[2]
																.indexOf("/")));
						break;
					}
				}
				jokeBrowser.showJokes(currentCategory, cat, pos);
			} else if (titleView.getText().toString()
					.toLowerCase().contains("catagory")) {
				StringBuffer sb = new StringBuffer();
				for (int p = 0; p < jokeCategories.length; p++) {
					// Entries are joined with "+" after each one, e.g. "a@A@0/5+b@B@2/9+";
					// onResume splits them back on "+".
					sb.append(jokeCategories[p] + "+");
				}
				favouriteStore.setLast(currentCategory);
				favouriteStore.setCategory(sb.toString());
				this.onDestroy();
			} else {
				// The word "catagory" in this title is what the back and scroll handlers look for
				// to detect the category screen.
				titleView.setText(appTitle + " - Select Catagory");
				jokeBrowser.showCategories(jokeCategories);
			}
		} catch (Exception ee) {
		}

	}

	public static InterstitialAd interstitialAd;
	public static AdRequest adRequest;
	private static Timer adTimer; 

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		jokeBrowser = new JokeBrowser(this.getApplicationContext());
		favouriteStore = new FavouritePrefs(this.getApplicationContext());

		titleView = (TextView)findViewById(R.id.title);
		favouriteButton = (ImageButton)findViewById(R.id.btnfav);
		helpButton = (ImageButton)findViewById(R.id.btnhelp);		

		listView = (ListView)findViewById(R.id.mainListView);

		// Created once here, but a fresh request is also loaded on every resume.
		interstitialAd =    new InterstitialAd(this);  
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adRequest=  new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);	

		favouriteButton.setOnClickListener(new FavouriteClickListener(this));

		helpButton.setOnClickListener(new HelpClickListener(this));
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		this.finish();
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {		
		case R.id.menu_exit:
			// Saves the same state as back on the category screen before closing.
			StringBuffer sb = new StringBuffer();
			for (int p = 0; p < jokeCategories.length; p++) {
				sb.append(jokeCategories[p] + "+");
			}
			favouriteStore.setLast(currentCategory);
			favouriteStore.setCategory(sb.toString());
			this.onDestroy();
			break;	
		// This item and the next two each open a store page through a market: URI with
		// ACTION_VIEW.
		case R.id.menu_joke:
			final Intent intent_joke = new Intent(Intent.ACTION_VIEW)
			.setData(Uri
					.parse("market://details?id=com.torvenix.shayari.quote"));
			startActivity(intent_joke);
			break;
		case R.id.menu_shayari:
			final Intent intent_shayari = new Intent(Intent.ACTION_VIEW)
			.setData(Uri
					.parse("market://details?id=com.torvenix.shayari.quote2"));
			startActivity(intent_shayari);
			break;
		case R.id.menu_status:
			final Intent intent_status = new Intent(Intent.ACTION_VIEW)
			.setData(Uri
					.parse("market://details?id=com.torvenix.shayari.quote3"));
			startActivity(intent_status);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}



	@Override
	public void onPause() {
		// While paused the list holds one blank row; onResume rebuilds it.
		adapter = new ArrayAdapter(
				this.getApplicationContext(),
				R.layout.simplerow, new String[] {""}
				);
		listView.setAdapter(adapter);		

		StringBuffer sb = new StringBuffer();
		for (int p = 0; p < jokeCategories.length; p++) {
			sb.append(jokeCategories[p] + "+");
		}
		// Saves the current category and every reading position so onResume can reopen the same
		// list.
		favouriteStore.setLast(currentCategory);
		favouriteStore.setCategory(sb.toString());		
		// Stops the ad refresh; onResume starts a new timer.
		adTimer.cancel();

		super.onPause();
	}



	@Override
	public void onResume() {
		// Loads a fresh interstitial on each resume; the timer's task shows it once isLoaded is
		// true.
		adRequest=  new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// The first run happens at once, then every 90000 ms (90 s). A new Timer is made on each
		// resume; onPause cancels it.
		adTimer = new Timer();		
		adTimer.scheduleAtFixedRate(new AdRefreshTask(this), 0, 90000);

		// A non-empty last category means state was saved earlier, so that category is reopened;
		// otherwise the category list is shown.
		if (!favouriteStore.getLast().equals("")) {
			String lastCat = null;
			String data = favouriteStore.prefs.contains("catagory") ? favouriteStore.prefs.getString("catagory", "") : "";

			// The stored entries overwrite jokeCategories in order; split drops the trailing empty
			// piece after the last "+", so n saved entries give n strings.
			String[] cats = data.split("\\+");
			for (int p = 0; p < cats.length; p++) {
				jokeCategories[p] = cats[p];
			}

			int scrollrow = 0;
			for (int p = 0; p < jokeCategories.length; p++) {
				// The entry whose resource name is the last category supplies the title and the
				// scroll row.
				if (jokeCategories[p].split("@")[0].toLowerCase().equals(favouriteStore.getLast().toLowerCase())) {
					lastCat = jokeCategories[p].split("@")[1];
					// E.g. "barjoke@Bar@15/109" gives the title "Bar" and row 15; if no entry
					// matches, lastCat stays null and the row 0.
					scrollrow = Integer.valueOf(jokeCategories[p].split("@")[2].substring(0, jokeCategories[p].split("@")[2].indexOf("/")));
					break;
				}
			}
			jokeBrowser.showJokes(favouriteStore.getLast(), lastCat, scrollrow);
		} else {
			appTitle = "Joke";
			titleView.setText(appTitle + " - Select Catagory");
			jokeBrowser.showCategories(jokeCategories);
		}
		super.onResume();
	}





}
