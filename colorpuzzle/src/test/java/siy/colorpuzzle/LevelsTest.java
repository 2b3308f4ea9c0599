/*
 * Checks the Levels screen with three levels unlocked. It lays out buttons with ids 1 to 20
 * labelled "Level n", and only those up to the unlocked one are clickable. A click starts a
 * single-player game for that level. After a new unlock and a pause and resume, the screen must
 * rebuild in place rather than add a second set of buttons.
 */
package siy.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	@Test
	public void levelsUpToTheUnlockedOneStartTheirGame() {
		Home home = HomeTest.home();
		HomeTest.prefs().edit().putInt("levelss", 3).commit();
		home.singlePlayer.performClick();
		home.levels.performClick();
		ActivityController<Levels> controller = Robolectric.buildActivity(Levels.class, shadowOf(home).getNextStartedActivity()).setup();
		Levels levels = controller.get();
		RelativeLayout rl = (RelativeLayout) levels.findViewById(R.id.Relative2);
		for (int n = 1; n <= 20; n++) {
			Button button = (Button) rl.findViewById(n);
			assertEquals("Level " + n, button.getText().toString());
			// Locked levels keep their buttons but cannot be clicked.
			assertEquals(n <= 3, button.isClickable());
		}
		assertEquals(null, rl.findViewById(21));
		rl.findViewById(3).performClick();
		Intent intent = shadowOf(levels).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("level", 0));
		assertEquals(1, intent.getIntExtra("players", 0));

		// Back from the game with level 4 won: one set of 20 buttons and the bar, showing it.
		HomeTest.prefs().edit().putInt("levelss", 4).commit();
		controller.pause().resume();
		// Twenty level buttons plus one other child, so resuming replaced the buttons instead of
		// appending.
		assertEquals(21, rl.getChildCount());
		assertTrue(rl.findViewById(4).isClickable());
	}
}
