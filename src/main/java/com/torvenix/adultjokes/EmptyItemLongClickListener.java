/*
 * Long-press handler for the category list that does nothing and returns false, so the press is
 * not consumed.
 */
package com.torvenix.adultjokes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class EmptyItemLongClickListener implements OnItemLongClickListener {

	EmptyItemLongClickListener(JokeBrowser browser) {
	}

	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		return false;
	}

}
