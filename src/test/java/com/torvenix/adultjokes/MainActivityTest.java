package com.torvenix.adultjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The statics outlive each test in Robolectric's one class loader, so each test starts from these. */
	private static final String[] DEFAULT_CATEGORIES = MainActivity.jokeCategories.clone();

	private Application app;

	@Before
	public void resetStatics() {
		System.arraycopy(DEFAULT_CATEGORIES, 0, MainActivity.jokeCategories, 0, DEFAULT_CATEGORIES.length);
		MainActivity.currentCategory = null;
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the launcher intent names, as the launcher does. */
	private ActivityController<? extends Activity> launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private String row(int index) {
		return (String) MainActivity.listView.getAdapter().getItem(index);
	}

	@Test
	public void launchShowsTheCategoryList() throws Exception {
		assertTrue(launch().get() instanceof MainActivity);
		assertEquals("Joke - Select Catagory", MainActivity.titleView.getText().toString());
		assertEquals(49, MainActivity.listView.getAdapter().getCount());
		assertEquals("Adult 1 (0 of 1249)", row(0));
		assertEquals(View.INVISIBLE, MainActivity.favouriteButton.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.helpButton.getVisibility());
	}

	@Test
	public void helpDialogOpensTheStorePageOrCancels() throws Exception {
		Activity activity = launch().get();
		MainActivity.helpButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How to use ???", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torvenix.adultjokes", store.getDataString());

		MainActivity.helpButton.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void optionsMenuOpensStorePagesAndExits() throws Exception {
		Activity activity = launch().get();
		int[] items = {R.id.menu_joke, R.id.menu_shayari, R.id.menu_status};
		String[] pages = {"com.torvenix.shayari.quote", "com.torvenix.shayari.quote2", "com.torvenix.shayari.quote3"};
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=" + pages[i], store.getDataString());
		}
		MainActivity.jokeCategories[4] = "barjoke@Bar@2/109";
		MainActivity.currentCategory = "barjoke";
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		assertTrue(activity.isFinishing());
		assertEquals("barjoke", FavouritePrefs.getLast());
		assertTrue(FavouritePrefs.prefs.getString("catagory", "").contains("+barjoke@Bar@2/109+"));
	}

	@Test
	public void adIsLoadedAndTheRefreshShowsItAndLoadsAnother() throws Exception {
		MainActivity activity = (MainActivity) launch().get();
		assertTrue(MainActivity.interstitialAd.a());
		a_2 shown = MainActivity.adRequest;
		new AdRefreshTask(activity).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(shown, MainActivity.adRequest);
		assertTrue(MainActivity.interstitialAd.a());
	}
}
