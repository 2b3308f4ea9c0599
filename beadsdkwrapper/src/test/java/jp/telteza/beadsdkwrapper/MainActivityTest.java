/*
 * Drives MainActivity under Robolectric to check its Bead ads. Each button click should show an ad
 * dialog, which the tests read back through ShadowAlertDialog. Only the exit ad gets an Exit
 * button. Cancelling an ad resets the activity's k field. Each orientation change toasts its name
 * without recreating the activity, and tearing the activity down dismisses both ads.
 */
package jp.telteza.beadsdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() runs create, start and resume, so the buttons exist. JUnit builds a new test
	 * instance per method, so each test gets its own activity.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	/**
	 * Returns the latest AlertDialog, which is the one this click opened only if the click showed
	 * a dialog.
	 */
	AlertDialog show(int button) {
		activity.findViewById(button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void startRequestsTheExitAndTheOptionalAd() {
		AlertDialog exit = show(R.id.button480x480);
		assertEquals("Bead exit ad YOUR_BEAD_EXIT_SID", message(exit));
		assertTrue(exit.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
		AlertDialog optional = show(R.id.button300x250);
		assertEquals("Bead optional ad YOUR_BEAD_OPTIONAL_SID", message(optional));
		assertFalse(optional.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
	}

	@Test
	public void cancellingAnAdCallsTheCancelListener() {
		for (int button : new int[] {R.id.button480x480, R.id.button300x250}) {
			// A nonzero start value lets the assertion prove the cancel listener reset k, for
			// example from 3 to 0.
			activity.k = 3;
			show(button).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// Runs queued main-looper work so the listener called through the Cancel button has
			// finished before k is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, activity.k);
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void turningTheDeviceToastsItsOrientation() {
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		assertEquals("landscape", ShadowToast.getTextOfLatestToast());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(config);
		assertEquals("portrait", ShadowToast.getTextOfLatestToast());
		// The same instance shows the change was handled in place, not by recreating the activity.
		assertSame(activity, controller.get());
	}

	@Test
	public void closingEndsTheAds() {
		AlertDialog exit = show(R.id.button480x480);
		AlertDialog optional = show(R.id.button300x250);
		// Bead.endAd dismisses the dialog that showAd last built, so both dialogs must be closed
		// after destroy.
		controller.pause().stop().destroy();
		assertFalse(exit.isShowing());
		assertFalse(optional.isShowing());
	}
}
