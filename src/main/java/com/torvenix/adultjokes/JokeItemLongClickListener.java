/*
 * Handles a long press on a joke row: it copies the row text with a fixed share footer appended to
 * the clipboard, shows a toast, then starts a plain-text ACTION_SEND intent with the same text.
 * The text is read from the row view's rowTextView, so the row layout must have that id.
 */
package com.torvenix.adultjokes;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.TextView;
import android.widget.Toast;

final class JokeItemLongClickListener implements OnItemLongClickListener {

	private JokeBrowser browser;

	JokeItemLongClickListener(JokeBrowser browser) {
		this.browser = browser;
	}


	@SuppressLint("NewApi")
	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view, int index,
			long arg3) {
		// The android.content clipboard API with ClipData exists from Honeycomb on; older versions
		// use android.text.ClipboardManager, which takes the text directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager)
					browser.context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData
					.newPlainText(
							"J Joke",
							((TextView) view.findViewById(R.id.rowTextView)).getText()
							.toString()
							+ "\n\n"
							+ " Shared Via - J Joke App http://share.example/app");
			//Set the clipboard's primary clip.
			clipboard.setPrimaryClip(clip);
			Toast.makeText(
					browser.context,
					"Text copied to clipboard. "
							+ "Paste Anywhere using \"Long Press\" in Input Box.", Toast.LENGTH_LONG).show();
		}				
		else {
			android.text.ClipboardManager clipboard =
					(android.text.ClipboardManager) 
					browser.context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(((TextView) view.findViewById(R.id.rowTextView)).getText()
					.toString()
					+ "\n\n"
					+ " Shared Via - J Joke App http://share.example/app");
			Toast.makeText(
					browser.context,
					"Text copied to clipboard. "
							+ "Paste Anywhere using \"Long Press\" in Input Box.", Toast.LENGTH_LONG).show();
		}

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// Needed because browser.context is the application context, and starting an activity from
		// a non-activity context requires a new task.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						((TextView) view.findViewById(R.id.rowTextView))
								.getText().toString()
								+ "\n\n"
								+ " Shared Via - J Joke App http://share.example/app");
		shareIntent.setType("text/plain");
		browser.context.startActivity(shareIntent);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
