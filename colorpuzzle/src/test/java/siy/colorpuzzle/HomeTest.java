/*
 * Checks Home, the menu activity, under Robolectric: which views each button shows, the intents
 * size and custom buttons start, custom size bounds, back navigation and the ad dialogs. Its
 * helpers are shared with GameTest and LevelsTest. prefs() opens the "levels" file holding the
 * unlocked level count and size records, and play() walks the custom form to the intent it starts.
 */
package siy.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static SharedPreferences prefs() {
		// Robolectric resets shared preferences between tests, so values written in one test are
		// not seen in the next.
		return RuntimeEnvironment.getApplication().getSharedPreferences("levels", Context.MODE_PRIVATE);
	}

	static Home home() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void assertVisible(int visibility, View... views) {
		for (View v : views)
			assertEquals(visibility, v.getVisibility());
	}

	static Intent play(Home home, String width, String height) {
		home.custo.performClick();
		// The custom fields stay invisible right after the click and are visible once the looper
		// is advanced 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		home.input.setText(width);
		home.input2.setText(height);
		home.play.performClick();
		// Null when the sizes are rejected, since nothing is started then.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startShowsTheMainMenuFullScreenAndUnlocksLevelOne() {
		Home home = home();
		// Tested through a mask because other window flags may also be set.
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("一人でプレイ", home.singlePlayer.getText().toString());
		assertEquals("対戦プレイ", home.multiPlayer.getText().toString());
		assertEquals("おすすめゲームアプリ", home.recommendedGames.getText().toString());
		assertEquals("おすすめアプリ", home.recommendedApps.getText().toString());
		assertVisible(View.VISIBLE, home.logo, home.singlePlayer, home.multiPlayer, home.recommendedGames, home.recommendedApps);
		assertVisible(View.INVISIBLE, home.levels, home.small, home.small2, home.custo, home.play);
		// Opening Home with no stored value writes 1 as the unlocked level count.
		assertEquals(1, prefs().getInt("levelss", 0));
	}

	@Test
	public void singlePlayerMenuShowsTheBestRecords() {
		prefs().edit().putInt("small", 7).putInt("medium", 9).putInt("large", 11).commit();
		Home home = home();
		home.singlePlayer.performClick();
		assertVisible(View.INVISIBLE, home.logo, home.singlePlayer, home.multiPlayer, home.small2);
		assertVisible(View.VISIBLE, home.levels, home.small, home.medium, home.large, home.custo,
				home.small_record, home.medium_record, home.large_record);
		assertEquals("7", home.small_record.getText().toString());
		assertEquals("9", home.medium_record.getText().toString());
		assertEquals("11", home.large_record.getText().toString());
	}

	@Test
	public void twoPlayerMenuShowsTheTwoPlayerSizes() {
		Home home = home();
		home.multiPlayer.performClick();
		assertVisible(View.VISIBLE, home.small2, home.medium2, home.large2, home.custo);
		assertVisible(View.INVISIBLE, home.logo, home.levels, home.small, home.small_record);
	}

	@Test
	public void sizeButtonsStartTheirGames() {
		Home home = home();
		Button[][] sizes = {{home.small, home.medium, home.large}, {home.small2, home.medium2, home.large2}};
		for (int players = 1; players <= 2; players++) {
			(players == 1 ? home.singlePlayer : home.multiPlayer).performClick();
			for (int d = 1; d <= 3; d++) {
				sizes[players - 1][d - 1].performClick();
				Intent intent = shadowOf(home).getNextStartedActivity();
				assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals(players, intent.getIntExtra("players", 0));
				// Difficulty d gives a square board of side 4 + 4d, so 8, 12 and 16; size games
				// carry level 0.
				assertEquals(4 + 4 * d, intent.getIntExtra("width", 0));
				assertEquals(4 + 4 * d, intent.getIntExtra("height", 0));
				assertEquals(d, intent.getIntExtra("difficulty", -1));
				assertEquals(0, intent.getIntExtra("level", -1));
			}
			// Back to the main menu, so the next pass can open the other player mode.
			home.onBackPressed();
		}
	}

	@Test
	public void customizeShowsItsFieldsAfterTheTimerAndPlays() {
		Home home = home();
		home.multiPlayer.performClick();
		home.custo.performClick();
		assertVisible(View.INVISIBLE, home.input, home.play);
		Intent intent = play(home, "6", "7");
		assertVisible(View.VISIBLE, home.widthText, home.heightText, home.input, home.input2, home.play);
		assertEquals(6, intent.getIntExtra("width", 0));
		assertEquals(7, intent.getIntExtra("height", 0));
		// Custom games carry difficulty 0 and the player mode chosen before, here two.
		assertEquals(0, intent.getIntExtra("difficulty", -1));
		assertEquals(2, intent.getIntExtra("players", 0));
	}

	@Test
	public void customSizesAreBoundedByFiveAndTwenty() {
		Home home = home();
		home.singlePlayer.performClick();
		// 5 and 20 are the accepted edges; 4, 21 and an empty field each show the error dialog and
		// start nothing.
		assertEquals(5, play(home, "5", "20").getIntExtra("width", 0));
		assertEquals(20, play(home, "20", "5").getIntExtra("width", 0));
		String[][] wrong = {{"4", "10"}, {"10", "21"}, {"", "10"}, {"10", ""}};
		for (String[] size : wrong) {
			// Cleared so the dialog read below comes from this attempt, not an earlier one.
			ShadowAlertDialog.reset();
			assertNull(play(home, size[0], size[1]));
			assertEquals("Incorrect values! [5-20]", message(ShadowAlertDialog.getLatestAlertDialog()));
		}
	}

	@Test
	public void backReturnsToTheMainMenuThenShowsTheExitAdThatClosesHome() {
		Home home = home();
		home.singlePlayer.performClick();
		home.custo.performClick();
		// The first back from a submenu returns to the main menu with no dialog; the second shows
		// the exit ad, whose Exit button finishes Home.
		home.onBackPressed();
		assertVisible(View.VISIBLE, home.logo, home.singlePlayer, home.multiPlayer, home.recommendedGames, home.recommendedApps, home.down);
		assertVisible(View.INVISIBLE, home.levels, home.small, home.small_record, home.custo, home.input);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.onBackPressed();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(ad).startsWith("Bead exit ad"));
		ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void recommendationButtonsShowTheAdWalls() {
		Home home = home();
		home.recommendedGames.performClick();
		assertEquals("GameFeat game apps", message(ShadowAlertDialog.getLatestAlertDialog()));
		home.recommendedApps.performClick();
		assertEquals("appC Cloud recommended apps", message(ShadowAlertDialog.getLatestAlertDialog()));
	}
}
