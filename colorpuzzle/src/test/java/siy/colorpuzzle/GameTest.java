/*
 * Exercises the colour-flooding MainActivity under Robolectric. A game is reached either by
 * clicking through Home and Levels and replaying the intent they start, or by an intent built with
 * extras directly. Helpers rewrite the board array tablero and the score array puntuaciones to
 * force a known state, then press colour buttons. The tests then read labels, dialogs, stored
 * preferences and the next started intent. Since the starting colours vary, every helper picks
 * colours relative to the two corner cells rather than fixed values.
 */
package siy.colorpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * setup() takes the activity to resumed, so the board and colour buttons exist before a test
	 * touches them.
	 */
	static MainActivity game(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Starts the game that a click on the button of Home starts. */
	static MainActivity game(Home home, View button) {
		button.performClick();
		return game(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Goes through Home's single-player menu and the Levels screen, so the intent carries what a
	 * real click sends; n is the level button's view id.
	 */
	static MainActivity level(int n) {
		Home home = HomeTest.home();
		home.singlePlayer.performClick();
		home.levels.performClick();
		Levels levels = Robolectric.buildActivity(Levels.class, shadowOf(home).getNextStartedActivity()).setup().get();
		levels.findViewById(n).performClick();
		return game(shadowOf(levels).getNextStartedActivity());
	}

	static MainActivity small() {
		Home home = HomeTest.home();
		home.singlePlayer.performClick();
		return game(home, home.small);
	}

	/** Every cell unowned and of the colour, but the players' corners, which keep their colours. */
	static void fill(MainActivity a, int color) {
		Posicion[][] t = a.tablero;
		// Saved before the loop so each corner keeps its colour, which free() and the
		// banned-colour rules depend on.
		int first = t[0][0].color, last = t[a.height - 1][a.width - 1].color;
		for (Posicion[] row : t)
			for (Posicion p : row) {
				p.color = color;
				// jugada 0 marks a cell owned by nobody; 1 and 2 mark player one and player two.
				p.jugada = 0;
			}
		t[0][0].color = first;
		t[0][0].jugada = 1;
		// Each score restarts at its one corner cell, so a later score equals 1 plus the cells
		// taken.
		a.puntuaciones[0] = 1;
		if (a.dosJugadores) {
			t[a.height - 1][a.width - 1].color = last;
			t[a.height - 1][a.width - 1].jugada = 2;
			a.puntuaciones[1] = 1;
		}
	}

	/** A colour that neither player has and that is none of those given. */
	static int free(MainActivity a, int... taken) {
		// Returns the first colour in colores that passes every check, so growing exclusion lists
		// give distinct colours; if none is left the test fails.
		for (int c : a.colores) {
			boolean ok = c != a.tablero[0][0].color && c != a.tablero[a.height - 1][a.width - 1].color;
			for (int t : taken)
				ok &= c != t;
			if (ok)
				return c;
		}
		throw new AssertionError();
	}

	static void move(MainActivity a, int color) {
		a.jugador1[a.getIndice(color)].performClick();
	}

	static void move2(MainActivity a, int color) {
		// Player two's row is reversed: the colour at index i is button 5 - i, so index 0 is the
		// last button.
		a.jugador2[5 - a.getIndice(color)].performClick();
	}

	/** Fills the board with a free colour and takes it in one move. */
	static void finish(MainActivity a) {
		// x differs from both corners, so one move floods every cell connected to player one and
		// ends the game.
		int x = free(a);
		fill(a, x);
		move(a, x);
	}

	static List<String> texts(MainActivity a) {
		List<String> texts = new ArrayList<>();
		ViewGroup rl = (ViewGroup) a.findViewById(R.id.Relative);
		for (int i = 0; i < rl.getChildCount(); i++)
			if (rl.getChildAt(i) instanceof TextView)
				texts.add(((TextView) rl.getChildAt(i)).getText().toString());
		return texts;
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return HomeTest.message(dialog);
	}

	static Intent click(MainActivity a, int which) {
		dialog().getButton(which).performClick();
		// Idling lets the dialog's click handler and anything it posts run before looking for a
		// started activity; null means none started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void levelGameFinishesAndUnlocksTheNextLevel() {
		MainActivity a = level(1);
		assertEquals(7, a.tablero.length);
		assertEquals(7, a.tablero[0].length);
		assertTrue(texts(a).contains("LEVEL 1"));
		assertTrue(texts(a).contains("0/13"));
		finish(a);
		assertTrue(texts(a).contains("1/13"));
		assertEquals("You have finished this level!", message(dialog()));
		assertEquals(2, HomeTest.prefs().getInt("levelss", 0));
		// The positive button starts level 2 and closes this game.
		assertEquals(2, click(a, AlertDialog.BUTTON_POSITIVE).getIntExtra("level", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void finishingALevelUnlocksTheNextOnlyFromTheLastUnlocked() {
		// Level 5 is already unlocked, so winning level 2 leaves 5, while winning level 5 raises
		// it to 6.
		HomeTest.prefs().edit().putInt("levelss", 5).commit();
		finish(level(2));
		assertEquals(5, HomeTest.prefs().getInt("levelss", 0));
		finish(level(5));
		assertEquals(6, HomeTest.prefs().getInt("levelss", 0));
		HomeTest.prefs().edit().putInt("levelss", 24).commit();
		// The Levels screen lists only 20 buttons, so level 24 is started by intent; winning the
		// last level keeps the count at 24.
		Intent intent = new Intent().putExtra("level", 24).putExtra("players", 1);
		MainActivity last = game(intent);
		assertEquals(20, last.tablero.length);
		finish(last);
		assertEquals("Levels completed!", shadowOf(dialog()).getTitle().toString());
		assertEquals(24, HomeTest.prefs().getInt("levelss", 0));
	}

	@Test
	public void outOfMovesComesExactlyAtTheLimit() {
		MainActivity a = level(1);
		// x fills the board while moves alternate y and z. Neither is on the board, so each move
		// spends a turn without taking cells and never repeats the colour the player already has.
		int x = free(a), y = free(a, x), z = free(a, x, y);
		fill(a, x);
		for (int m = 1; m < 13; m++)
			move(a, m % 2 == 1 ? y : z);
		// Twelve moves bring no dialog; the thirteenth hits the limit, and its positive button
		// replays level 1.
		assertNull(dialog());
		move(a, y);
		assertTrue(texts(a).contains("13/13"));
		assertEquals("You have used every movement", message(dialog()));
		assertEquals(1, click(a, AlertDialog.BUTTON_POSITIVE).getIntExtra("level", 0));
	}

	@Test
	public void floodFillTakesOnlyConnectedCellsOfTheChosenColour() {
		MainActivity a = game(new Intent().putExtra("players", 1).putExtra("width", 6).putExtra("height", 6));
		int x = free(a), y = free(a, x);
		fill(a, x);
		// With both neighbours of [5][5] set to y, that cell is cut off. The x move takes 36 - 3 =
		// 33 cells, y then adds the two neighbours (35), and the last x takes [5][5] (36).
		a.tablero[5][4].color = y;
		a.tablero[4][5].color = y;
		move(a, x);
		assertEquals(33, a.puntuaciones[0]);
		assertEquals(0, a.tablero[5][5].jugada);
		assertEquals(x, a.tablero[0][5].color);
		move(a, y);
		assertEquals(35, a.puntuaciones[0]);
		assertEquals(y, a.tablero[0][5].color);
		assertNull(dialog());
		move(a, x);
		assertEquals(36, a.puntuaciones[0]);
		assertEquals("You have finished!", message(dialog()));
	}

	@Test
	public void sizeGameStoresItsRecordForHome() {
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
		Home home = controller.get();
		home.singlePlayer.performClick();
		MainActivity a = game(home, home.small);
		assertTrue(texts(a).contains("SMALL"));
		assertEquals(8, a.tablero.length);
		finish(a);
		assertEquals("You have finished this game!", message(dialog()));
		assertEquals(1, HomeTest.prefs().getInt("small", 0));
		// Pausing and resuming Home is enough for small_record to show the newly stored best.
		controller.pause().resume();
		assertEquals("1", home.small_record.getText().toString());
	}

	@Test
	public void sizeRecordIsStoredOnlyWhenFirstOrFewerMoves() {
		// Each pair is {moves played, stored record}, run in order on the same preference: 3
		// stores 3, a later 4 keeps 3, and 2 lowers it to 2.
		for (int[] moves : new int[][] {{3, 3}, {4, 3}, {2, 2}}) {
			MainActivity a = small();
			int x = free(a);
			fill(a, x);
			for (int m = 1; m < moves[0]; m++)
				move(a, free(a, x));
			move(a, x);
			assertEquals(moves[1], HomeTest.prefs().getInt("small", 0));
		}
	}

	@Test
	public void customGameIsTitledWithItsSize() {
		Home home = HomeTest.home();
		home.singlePlayer.performClick();
		MainActivity a = game(HomeTest.play(home, "6", "7"));
		assertTrue(texts(a).contains("6X7"));
		assertEquals(7, a.tablero.length);
		assertEquals(6, a.tablero[0].length);
		finish(a);
		assertEquals("You have finished!", message(dialog()));
	}

	@Test
	public void twoPlayersTakeTurnsFromOppositeCorners() {
		Home home = HomeTest.home();
		home.multiPlayer.performClick();
		MainActivity a = game(home, home.small2);
		// Player two starts from the opposite corner, [7][7] on the 8 by 8 board.
		assertEquals(2, a.tablero[7][7].jugada);
		int x = free(a);
		fill(a, x);
		move(a, x);
		assertTrue(texts(a).contains("63 - 1"));
		assertEquals("Player 1 has won!", message(dialog()));

		// Half the board each is a draw.
		a = game(home, home.small2);
		x = free(a);
		fill(a, x);
		// Player two owns rows 4 to 7, 32 cells in its own colour, with a matching score; player
		// one's x move then takes the other 32.
		for (int i = 4; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				a.tablero[i][j].color = a.tablero[7][7].color;
				a.tablero[i][j].jugada = 2;
			}
		a.puntuaciones[1] = 32;
		move(a, x);
		assertTrue(texts(a).contains("32 - 32"));
		assertEquals("It's a draw!", message(dialog()));
	}

	@Test
	public void neitherPlayerMayTakeItsOwnOrTheOtherColour() {
		Intent intent = new Intent().putExtra("players", 2).putExtra("difficulty", 1);
		MainActivity a = game(intent);
		int first = a.tablero[0][0].color, last = a.tablero[7][7].color;
		// Before any move, player one may press every colour but the two corner colours, which
		// show a cross; player two's buttons are all off.
		for (int i = 0; i < 6; i++) {
			boolean banned = a.colores[i] == first || a.colores[i] == last;
			assertEquals(!banned, a.jugador1[i].isClickable());
			assertEquals(banned, a.equis1[i].getVisibility() == View.VISIBLE);
			assertFalse(a.jugador2[i].isClickable());
		}
		int x = free(a);
		fill(a, x);
		// One off-colour cell stays untaken, so the game goes on to player two's turn.
		a.tablero[4][4].color = free(a, x);
		move(a, x);
		for (int i = 0; i < 6; i++) {
			int c = a.colores[5 - i];
			// Player two may pick neither x, player one's new colour, nor its own corner colour.
			assertEquals(c != x && c != last, a.jugador2[i].isClickable());
			assertEquals(c == x || c == last, a.equis2[i].getVisibility() == View.VISIBLE);
			assertFalse(a.jugador1[i].isClickable());
		}
		int y = free(a, x);
		move2(a, y);
		for (int i = 0; i < 6; i++) {
			int c = a.colores[i];
			assertEquals(c != x && c != y, a.jugador1[i].isClickable());
			assertEquals(c == x || c == y, a.equis1[i].getVisibility() == View.VISIBLE);
			assertFalse(a.jugador2[i].isClickable());
		}
	}

	@Test
	public void refreshRestartsTheSameGame() {
		MainActivity a = small();
		ViewGroup rl = (ViewGroup) a.findViewById(R.id.Relative);
		for (int i = 0; i < rl.getChildCount(); i++)
			if (rl.getChildAt(i) instanceof TextView && ((TextView) rl.getChildAt(i)).getText().toString().equals("Retry"))
				rl.getChildAt(i).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("difficulty", 0));
		assertEquals(1, intent.getIntExtra("players", 0));
		assertEquals(8, intent.getIntExtra("width", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAsksBeforeClosingTheGame() {
		MainActivity a = small();
		a.onBackPressed();
		assertEquals(a.getString(R.string.finished_dialog_message), message(dialog()));
		// No keeps the game open; the next back press asks again, and yes finishes it.
		click(a, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertEquals(a.getString(R.string.yes), dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		click(a, AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void fullScreenAdIsShownHalfTheTime() {
		MainActivity a = small();
		// Of 200 calls to publi, any count of full-screen ad dialogs strictly between 50 and 150
		// passes.
		for (int i = 0; i < 200; i++)
			a.publi();
		int shown = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (message((AlertDialog) d).equals("Metaps full-screen ad"))
				shown++;
		assertTrue(shown > 50 && shown < 150);
	}
}
