/*
 * Robolectric tests that start MainActivity through the manifest's launcher entry and check what
 * it shows and starts. They cover the red title, the values `downloadFile` returns, what a tap on
 * imageView1 does, the quit dialog that key presses open, and the fixed texts of the MainActivity2
 * screen the tap opens. Each test builds its own activity with `launch()`. Tests that tap first
 * call `awaitDismissed`, because the progress dialog closes only after queued main-looper work has
 * run.
 */
package com.ralrobex.master.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * These are the views the tap test expects to be animating right after imageView1 is clicked.
	 */
	private static final int[] IMAGES = { R.id.image, R.id.image2, R.id.image3,
			R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04,
			R.id.ImageView05, R.id.ImageView06 };

	/** Starts the activity that the manifest's launcher entry names, as Android does. */
	private MainActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the resolved launch intent rather than being named directly. If the
		// launcher entry is some other activity, the cast to MainActivity below throws. If there
		// is no launcher entry, `intent` is null and this line throws.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Waits, at most ten seconds, until the progress dialog of a tap is dismissed. */
	private static ProgressDialog awaitDismissed() throws Exception {
		// This takes the most recently shown dialog and assumes it is the tap's ProgressDialog;
		// any other dialog type fails the cast.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		long deadline = System.currentTimeMillis() + 10000;
		while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
			// Idling runs the posted progress updates and the dismissal, and the sleep gives
			// background work time to post them. After ten seconds the dialog is returned even if
			// it is still showing, and the callers' assertions then fail.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return dialog;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launchShowsRedTitle() throws Exception {
		MainActivity activity = launch();
		assertEquals(Color.RED,
				((ColorDrawable) activity.findViewById(R.id.textView1).getBackground()).getColor());
	}

	@Test
	public void downloadFileStepsToHundredAndStaysThere() throws Exception {
		MainActivity activity = launch();
		// These are the expected results of nine calls in a row. The eighth and ninth both return
		// 100, which shows the value stays at 100 once it gets there.
		for (int expected : new int[] { 10, 20, 30, 40, 50, 70, 80, 100, 100 }) {
			assertEquals(expected, activity.downloadFile());
		}
	}

	@Test
	public void tapCleansOpensResultAndRunsProgressToHundredEachTime() throws Exception {
		MainActivity activity = launch();
		// Tapping twice checks that a second tap also runs to completion. Each run gets its own
		// dialog, which must end dismissed with max and progress both 100.
		for (int run = 0; run < 2; run++) {
			activity.findViewById(R.id.imageView1).performClick();
			for (int id : IMAGES) {
				assertNotNull(activity.findViewById(id).getAnimation());
			}
			ProgressDialog dialog = awaitDismissed();
			assertFalse(dialog.isShowing());
			assertEquals(100, dialog.getMax());
			assertEquals(100, dialog.getProgress());
		}
		// The status texts are checked once, after both runs, and the leading and trailing spaces
		// must match exactly.
		assertEquals("CACHE CLEANING STATUS   :   CLEARED", text(activity, R.id.button1));
		assertEquals("       COOKIES STATUS   :   CLEARED", text(activity, R.id.button2));
		assertEquals("  OBSOLETE APK STATUS   :   OPTIMIZED", text(activity, R.id.button4));
		assertEquals("SYSTEM MALWARES STATUS  :   KILLED", text(activity, R.id.button6));
		assertEquals("        Your Device is Ready to use          ", text(activity, R.id.button5));
		assertEquals(Color.WHITE,
				((Button) activity.findViewById(R.id.button5)).getCurrentTextColor());
		assertEquals(MainActivity2.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Cleaning your device",
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}

	@Test
	public void anyKeyOpensQuitDialogThatRatesOrQuits() throws Exception {
		MainActivity activity = launch();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Quit App", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets any work posted by the button handler run before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ralrobex.master.def", market.getDataString());
		assertFalse(activity.isFinishing());

		// With no app store to handle the market scheme, the rate button must not crash the app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// The back key opens the same dialog, and its negative button must finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resultScreenShowsFixedTexts() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.imageView1).performClick();
		awaitDismissed();
		Intent sent = shadowOf(main).getNextStartedActivity();
		// The result screen is built from the exact intent MainActivity sent, so it receives
		// whatever that intent carries.
		MainActivity2 result = Robolectric.buildActivity(MainActivity2.class, sent).setup().get();
		assertEquals("CACHE CLEARED", text(result, R.id.button1));
		assertEquals("COOKIES CLEARED", text(result, R.id.button2));
		assertEquals("SYSTEM MALWARES STATUS  :  KILLED", text(result, R.id.button4));
		assertEquals("       Your Device is Ready to use       ", text(result, R.id.button5));
		assertEquals("OBSOLETE APK STATUS     :  100% REMOVED", text(result, R.id.button6));
	}
}
