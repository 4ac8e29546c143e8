package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Steps of the found-tab and my-tab screen tests on top of the shared ones: screens opened once
 * the loads they started are done, clicks, and list rows.
 */
final class FoundMeSteps extends Steps {

	private FoundMeSteps() {
	}

	/** The screen, once the loads it started (and those of the screens before it) are done. */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T screen = Steps.open(cls, intent);
		TestIsolation.quiet();
		return screen;
	}

	/** The screen the given one started last, opened from its own Intent once its loads are done. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		T screen = Steps.next(from, cls);
		TestIsolation.quiet();
		return screen;
	}

	/** The main tabs showing the tab of the given tag, once its loads are done. */
	static Activity tab(String tag) {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		main.getTabHost().setCurrentTabByTag(tag);
		TestIsolation.quiet();
		return main.getCurrentActivity();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Rows of a list whose position 0 is a header. */
	static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Clicks the list row for adapter item i, as a tap at list position i + headers. */
	static void tapRow(ListView list, int i) {
		int pos = i + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, pos);
		idle();
	}
}
