/*
 * Launches the app under Robolectric from its launcher intent and checks the category and joke
 * screens, saved reading positions, favourites, the help dialog, menu intents and ad refresh.
 * Tests reach the screen through MainActivity's static view fields. They read or seed state
 * through its static jokeCategories array and FavouritePrefs. Category entries take the form
 * file@Name@row/total, and a test seeds one by writing the array before or after opening a screen.
 * Taps go through tapRow, which idles the main looper so work the click posts has run before the
 * asserts.
 */
package com.torvenix.adultjokes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The statics outlive each test in Robolectric's one class loader, so each test starts from these. */
	private static final String[] DEFAULT_CATEGORIES = MainActivity.jokeCategories.clone();

	private Application app;

	@Before
	public void resetStatics() {
		// The defaults are copied into the existing array rather than into a new one, because this
		// field is the array MainActivity reads and writes.
		System.arraycopy(DEFAULT_CATEGORIES, 0, MainActivity.jokeCategories, 0, DEFAULT_CATEGORIES.length);
		// Clears the open category, so no test inherits one from the test before.
		MainActivity.currentCategory = null;
		app = RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the launcher intent names, as the launcher does. */
	private ActivityController<? extends Activity> launch() throws Exception {
		// Resolving the launcher intent checks the manifest wiring as well. setup runs create,
		// start, resume and visible, so the views exist when it returns.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private String row(int index) {
		// Adapter items are plain strings, the exact text each row shows.
		return (String) MainActivity.listView.getAdapter().getItem(index);
	}

	@Test
	public void launchShowsTheCategoryList() throws Exception {
		assertTrue(launch().get() instanceof MainActivity);
		assertEquals("Joke - Select Catagory", MainActivity.titleView.getText().toString());
		// There are 49 categories, and row 0 shows the default entry as Name (row of total).
		assertEquals(49, MainActivity.listView.getAdapter().getCount());
		assertEquals("Adult 1 (0 of 1249)", row(0));
		assertEquals(View.INVISIBLE, MainActivity.favouriteButton.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.helpButton.getVisibility());
	}

	private String title() {
		return MainActivity.titleView.getText().toString();
	}

	private void tapRow(int index) {
		shadowOf(MainActivity.listView).performItemClick(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the Bar row, the fifth category. */
	private void openBar() {
		tapRow(4);
	}

	@Test
	public void tappingACategoryShowsItsJokesAtTheSavedRow() throws Exception {
		// Seeded before launch, this entry drives what Bar shows. The title shows the row/total
		// part as stored, and the list holds the three jokes of the barjoke resource. The saved
		// row 2 becomes the selected index.
		MainActivity.jokeCategories[4] = "barjoke@Bar@2/109";
		launch();
		openBar();
		assertEquals("Bar (2/109)", title());
		assertEquals(3, MainActivity.listView.getAdapter().getCount());
		assertEquals("Bar joke 1.", row(0));
		assertEquals("Bar joke 3.", row(2));
		assertEquals(2, MainActivity.listView.getSelectedItemPosition());
		assertEquals(View.VISIBLE, MainActivity.favouriteButton.getVisibility());
		assertEquals(View.VISIBLE, MainActivity.helpButton.getVisibility());
		// Opening a category creates its barjoke.dat file in the app's files dir.
		assertTrue(new File(app.getFilesDir(), "barjoke.dat").exists());
	}

	@Test
	public void longPressCopiesAndShares() throws Exception {
		launch();
		openBar();
		AbsListView list = MainActivity.listView;
		// A row view is built because the long-click listener is handed one; position 1 is the
		// second joke.
		View rowView = list.getAdapter().getView(1, null, list);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, rowView, 1, 1));
		// The shared text is the joke, a blank line and a fixed sign-off.
		String shared = "Bar joke 2.\n\n Shared Via - J Joke App http://share.example/app";
		ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
		assertEquals(shared, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(shared, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void idleScrollRecordsTheReadingPositionOnJokeListsOnly() throws Exception {
		Activity activity = launch().get();
		openBar();
		AbsListView list = MainActivity.listView;
		OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// First visible 1 plus 2 visible gives row 3 of a total of 3. The idle state writes that
		// to both the title and the array entry.
		scroll.onScroll(list, 1, 2, 3);
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("Bar (3/3)", title());
		assertEquals("barjoke@Bar@3/3", MainActivity.jokeCategories[4]);

		// Back on the categories, the Bar row shows the new position. Scrolling there leaves every
		// entry as it was.
		activity.onBackPressed();
		assertEquals("Bar (3 of 3)", row(4));
		scroll.onScroll(list, 0, 1, 49);
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("Joke - Select Catagory", title());
		assertEquals("barjoke@Bar@3/3", MainActivity.jokeCategories[4]);
	}

	/** Back on the category screen and Exit both save the positions and Bar as the last category, then end. */
	private void assertSavedBarAndEnded(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals("barjoke", FavouritePrefs.getLast());
		// Plus signs on both sides make the check match the whole Bar entry in the saved string.
		assertTrue(FavouritePrefs.prefs.getString("catagory", "").contains("+barjoke@Bar@2/109+"));
	}

	@Test
	public void backGoesToTheCategoriesThenSavesAndEnds() throws Exception {
		Activity activity = launch().get();
		openBar();
		// Written after opening, so the saved value is what the array holds when the screen
		// closes, not what was read on open.
		MainActivity.jokeCategories[4] = "barjoke@Bar@2/109";
		activity.onBackPressed();
		assertEquals("Joke - Select Catagory", title());
		assertEquals(49, MainActivity.listView.getAdapter().getCount());
		assertEquals(View.INVISIBLE, MainActivity.favouriteButton.getVisibility());
		// The first back only switches screens.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertSavedBarAndEnded(activity);
	}

	@Test
	public void aNewStartOpensTheLastCategoryAtItsSavedRow() throws Exception {
		ActivityController<? extends Activity> first = launch();
		openBar();
		MainActivity.jokeCategories[4] = "barjoke@Bar@2/109";
		// Pausing saves state. Resetting the statics then plays the part of a fresh process, so
		// the relaunch must read the saved last category.
		first.pause();
		resetStatics();

		Activity activity = launch().get();
		// Reopened from storage, the title shows the name alone.
		assertEquals("Bar", title());
		// The list is still in touch mode when onResume selects the row, so it keeps the row to lay
		// out from in this field rather than as a selection.
		assertEquals(2, (int) ReflectionHelpers.getField(MainActivity.listView, "mResurrectToPosition"));
		activity.onBackPressed();
		// The position can only come from storage here, since the categories were reset before
		// this launch.
		assertEquals("Bar (2 of 109)", row(4));
	}

	@Test
	public void tappingAJokeAddsItToFavouritesOnce() throws Exception {
		launch();
		openBar();
		tapRow(1);
		// A second tap on the same joke is refused, and favourites are stored as row indexes.
		assertEquals("Item added to favourite list.", ShadowToast.getTextOfLatestToast());
		tapRow(1);
		assertEquals("Item already in favourite list.", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[] {1}, FavouritePrefs.getFavourites("barjoke"));
	}

	@Test
	public void starButtonListsTheFavouritesOrSaysThereAreNone() throws Exception {
		Activity activity = launch().get();
		openBar();
		// With no favourites, the list holds one message row.
		MainActivity.favouriteButton.performClick();
		assertEquals("Bar [ favourite ]", title());
		assertEquals(1, MainActivity.listView.getAdapter().getCount());
		assertEquals("favourite list is Empty for Catagory Bar.", row(0));

		// Back from favourites returns to the Bar jokes, where rows 2 then 0 are added. The
		// favourite list comes out in index order, joke 1 before joke 3.
		activity.onBackPressed();
		tapRow(2);
		tapRow(0);
		MainActivity.favouriteButton.performClick();
		assertEquals("Bar [ favourite ]", title());
		assertEquals(2, MainActivity.listView.getAdapter().getCount());
		assertEquals("Bar joke 1.", row(0));
		assertEquals("Bar joke 3.", row(1));
	}

	@Test
	public void tappingAFavouriteRowRemovesThatJoke() throws Exception {
		launch();
		openBar();
		tapRow(0);
		tapRow(2);
		MainActivity.favouriteButton.performClick();
		// Row 1 of the favourite list is joke 3, index 2, so tapping it leaves only index 0.
		tapRow(1);
		assertArrayEquals(new int[] {0}, FavouritePrefs.getFavourites("barjoke"));
		assertEquals(1, MainActivity.listView.getAdapter().getCount());
		assertEquals("Bar joke 1.", row(0));
		// Indexes are removed by their string form, and removing one already gone changes nothing.
		FavouritePrefs.removeFavourite("barjoke", "2");
		assertArrayEquals(new int[] {0}, FavouritePrefs.getFavourites("barjoke"));

		tapRow(0);
		// Removing the last favourite leaves null, not an empty array. Tapping the message row
		// then keeps the message.
		assertNull(FavouritePrefs.getFavourites("barjoke"));
		tapRow(0);
		assertEquals("favourite list is Empty for Catagory Bar.", row(0));
	}

	@Test
	public void vegIsNotTakenForNonVeg() throws Exception {
		ActivityController<? extends Activity> first = launch();
		MainActivity.jokeCategories[46] = "vegjoke@Veg@1/2009";
		// Index 46 is Veg. The favourite, the back step and the relaunch must all land on that
		// entry.
		tapRow(46);
		tapRow(0);
		MainActivity.favouriteButton.performClick();
		assertEquals("Veg [ favourite ]", title());
		assertEquals("Veg joke 1.", row(0));

		first.get().onBackPressed();
		// Back from favourites leaves spaces around the title here, hence the trim. The saved row
		// 1 is selected again.
		assertEquals("Veg", title().trim());
		assertEquals("Veg joke 1.", row(0));
		assertEquals(1, MainActivity.listView.getSelectedItemPosition());

		first.pause();
		resetStatics();
		launch();
		assertEquals("Veg", title());
		assertEquals("Veg joke 1.", row(0));
		// The relaunch keeps row 1 in the same layout field as the Bar relaunch above.
		assertEquals(1, (int) ReflectionHelpers.getField(MainActivity.listView, "mResurrectToPosition"));
	}

	@Test
	public void aMissingJokeResourceShowsTheErrorToast() throws Exception {
		launch();
		// A name with no joke resource gives an empty list and the memory error toast, with no
		// exception.
		assertTrue(MainActivity.jokeBrowser.loadJokes("nosuchjoke").isEmpty());
		assertEquals("INTERNAL MEMORY ERROR !!! [ FULL OR CORRUPTED ]", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpDialogOpensTheStorePageOrCancels() throws Exception {
		Activity activity = launch().get();
		MainActivity.helpButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("How to use ???", shadowOf(dialog).getTitle().toString());
		// The positive button runs HelpConfirmListener, which opens the store page of this app's
		// own package.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torvenix.adultjokes", store.getDataString());

		MainActivity.helpButton.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel closes the dialog and starts nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void optionsMenuOpensStorePagesAndExits() throws Exception {
		Activity activity = launch().get();
		// Each menu id is paired by index with the store package it opens.
		int[] items = {R.id.menu_joke, R.id.menu_shayari, R.id.menu_status};
		String[] pages = {"com.torvenix.shayari.quote", "com.torvenix.shayari.quote2", "com.torvenix.shayari.quote3"};
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=" + pages[i], store.getDataString());
		}
		// Exit is checked with the same seeded Bar state as back, and it must save and finish the
		// same way.
		MainActivity.jokeCategories[4] = "barjoke@Bar@2/109";
		MainActivity.currentCategory = "barjoke";
		shadowOf(activity).clickMenuItem(R.id.menu_exit);
		assertSavedBarAndEnded(activity);
	}

	@Test
	public void adIsLoadedAndTheRefreshShowsItAndLoadsAnother() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		MainActivity activity = (MainActivity) controller.get();
		// The stub counts any loaded request as a loaded ad.
		assertTrue(MainActivity.interstitialAd.isLoaded());
		AdRequest shown = MainActivity.adRequest;
		// Running the task directly skips the timer. Idling lets its posted work show the ad and
		// load a fresh request, hence a different AdRequest.
		new AdRefreshTask(activity).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(shown, MainActivity.adRequest);
		assertTrue(MainActivity.interstitialAd.isLoaded());

		Timer timer = ReflectionHelpers.getStaticField(MainActivity.class, "adTimer");
		controller.pause();
		// Pause cancels the static timer, and a cancelled java.util.Timer throws
		// IllegalStateException on schedule.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new AdRefreshTask(activity), 90000));
	}
}
