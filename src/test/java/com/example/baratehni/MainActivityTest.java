/*
 * Drives MainActivity under Robolectric and checks the board, turns, toasts and captured-piece
 * icons. Each test starts from a newly built, focused activity and clicks board buttons by their
 * "butRC" resource names. It advances the paused main looper with idle so the computer's delayed
 * reply can run. Results are read from the shape characters of a.buttons, the toasts and the side
 * text views. place and moves skip the UI to set up any position and query availableMoves
 * directly.
 */
package com.example.baratehni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import classes.Location;

import com.zafus.baratehni.baratehni.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
	}

	/** Clicks the board buttons named "RC". */
	void tap(String... rc) {
		for (String t : rc)
			a.findViewById(a.getResources().getIdentifier("but" + t, "id", a.getPackageName())).performClick();
	}

	void idle(int s) {
		// idleFor runs only the tasks due within the given span, so
		// computerRepliesAfterFiveSeconds sees no reply at 4 s and one at 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	/** The 25 shapes in index order, after checking that each background shows the same. */
	String board() {
		StringBuilder b = new StringBuilder();
		for (MyButton m : a.buttons) {
			int id = shadowOf(m.button.getBackground()).getCreatedFromResId();
			// circlec, circleu and circle map to 'c', 'u' and 'e'; any other drawable maps to '?',
			// which no shape used here equals, so the assertion fails.
			assertEquals(id == R.drawable.circlec ? 'c' : id == R.drawable.circleu ? 'u' : id == R.drawable.circle ? 'e' : '?', m.shape);
			b.append(m.shape);
		}
		return b.toString();
	}

	int icons(int id) {
		CharSequence t = ((TextView) a.findViewById(id)).getText();
		// Text without spans counts 0; each ImageSpan counts one, and the capture tests read that
		// count as pieces taken.
		return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), ImageSpan.class).length : 0;
	}

	@Test
	public void startsWithTheBoardSetUp() {
		// Indices 0–11 hold 'c', the centre square 2,2 (index 12) is empty and indices 13–24 hold
		// 'u'.
		assertEquals("cccccccccccceuuuuuuuuuuuu", board());
		assertTrue(ShadowToast.showedToast("User's Turn"));
		assertEquals(0, ((TextView) a.findViewById(R.id.leftPieces)).getText().length());
		assertEquals(0, ((TextView) a.findViewById(R.id.rightPieces)).getText().length());
		assertTrue(((ImageView) a.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu m = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(m));
		assertEquals("Settings", m.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(a.onOptionsItemSelected(m.findItem(R.id.action_settings)));
	}

	@Test
	public void selectsOnlyTheUsersPiece() {
		tap("20");
		assertEquals("Wrong Piece", ShadowToast.getTextOfLatestToast());
		// click stays 0 after a refused piece and becomes 1 once a piece is selected.
		assertEquals(0, a.click);
		tap("32");
		assertEquals("Piece3,2 is selected", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.click);
		// Index 17 is square 3,2 (3·5+2).
		assertNotNull(a.buttons.get(17).button.getAnimation());
	}

	@Test
	public void movesThenHandsTheTurnOver() {
		tap("32", "22");
		a.onWindowFocusChanged(false);
		a.onWindowFocusChanged(true);
		// The piece left index 17 for index 12, so only those two characters changed.
		assertEquals("ccccccccccccuuuuueuuuuuuu", board());
		assertTrue(ShadowToast.showedToast("3,2     2,2"));
		assertEquals("Computer's Turn", ShadowToast.getTextOfLatestToast());
		assertEquals('c', a.turn);
	}

	@Test
	public void refusesOccupiedAndUnreachableSquares() {
		tap("32", "31");
		assertEquals("Unable to move", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.click);
		tap("42", "22");
		assertEquals("Illegal move", ShadowToast.getTextOfLatestToast());
		assertEquals("cccccccccccceuuuuuuuuuuuu", board());
		assertEquals('u', a.turn);
	}

	@Test
	public void computerRepliesAfterFiveSeconds() {
		tap("32", "22");
		idle(4);
		tap("42", "32");
		// After 4 s the computer has not moved yet, and the user's taps during its turn leave 1,2
		// (index 7) unchanged.
		assertEquals('c', a.buttons.get(7).shape);
		idle(1);
		assertEquals("Piece 1,2 is moved to 3,2", ShadowToast.getTextOfLatestToast());
		// The computer's 1,2 jumped the user's piece on 2,2 to reach 3,2, so indices 7 and 12
		// empty and 17 becomes 'c'.
		assertEquals("cccccccecccceuuuucuuuuuuu", board());
		assertEquals(1, icons(R.id.leftPieces));
		assertEquals('u', a.turn);
	}

	@Test
	public void userCapturesByJumping() {
		tap("32", "22");
		idle(5);
		tap("42", "22");
		assertTrue(ShadowToast.showedToast("4,2     2,2"));
		// The user's 4,2 jumps the computer's piece on 3,2, emptying indices 17 and 22 and
		// refilling 12.
		assertEquals("ccccccceccccuuuuueuuuueuu", board());
		assertEquals(1, icons(R.id.rightPieces));
		assertEquals('c', a.turn);
	}

	@Test
	public void userKeepsTheTurnForASecondJump() {
		tap("33", "22");
		idle(5);
		tap("24", "13");
		idle(5);
		int toasts = ShadowToast.shownToastCount();
		tap("44", "22");
		idle(5);
		assertEquals('u', a.turn);
		// The first jump gives exactly three toasts, and the turn stays with the user because
		// another jump is open.
		assertEquals(toasts + 3, ShadowToast.shownToastCount());
		assertEquals("Piece moved", ShadowToast.getTextOfLatestToast());
		tap("22", "24");
		assertEquals("Computer's Turn", ShadowToast.getTextOfLatestToast());
		assertEquals('c', a.turn);
	}

	/** Empties the board, then puts the given shapes at the given squares ("RC" + shape). */
	void place(String... pieces) {
		for (MyButton m : a.buttons)
			m.shape = 'e';
		for (String p : pieces)
			a.buttons.get(a.linearValue(p.charAt(0) - '0', p.charAt(1) - '0')).shape = p.charAt(2);
	}

	String moves(int x, int y, char opponent) {
		StringBuilder b = new StringBuilder();
		ArrayList<Location> l = a.availableMoves(x, y, opponent);
		for (Location m : l)
			b.append(m.x).append(m.y).append(' ');
		return b.toString().trim();
	}

	@Test
	public void availableMovesFollowTheLines() {
		place("22u");
		// Square 2,2 lists straight neighbours (up, down, left, right) then diagonals; 2,1, whose
		// row plus column is odd, lists no diagonals, and off-board squares are dropped.
		assertEquals("12 32 21 23 11 31 13 33", moves(2, 2, 'c'));
		place("21u");
		assertEquals("11 31 20 22", moves(2, 1, 'c'));
		place("00u");
		assertEquals("10 01 11", moves(0, 0, 'c'));
		// jumps only over the opponent, onto an empty square inside the board
		place("22u", "12c", "32c", "42u", "23u", "21c", "11c", "00c", "13c", "31u", "33u");
		// 0,2, 2,0 and 0,4 are reached by jumping 'c' pieces; 4,2, 0,0 and 4,4 or 4,0 are left out
		// because the landing square is occupied or the jumped piece is 'u'.
		assertEquals("02 20 04", moves(2, 2, 'c'));
		place("01u", "00c", "11c");
		// In each direction, an opponent neighbour is replaced by the empty square beyond it, as
		// 1,1 gives 2,1, while 0,2 is a plain step.
		assertEquals("21 02", moves(0, 1, 'c'));
	}

	@Test
	public void computerTakesACaptureAndMovesNothingWhenBlocked() {
		place("00c", "10u");
		a.computerMove();
		assertEquals("Piece 0,0 is moved to 2,0", ShadowToast.getTextOfLatestToast());
		assertEquals('e', a.buttons.get(5).shape);
		for (MyButton m : a.buttons)
			m.shape = 'u';
		a.buttons.get(24).shape = 'c';
		a.turn = 'c';
		// With no empty square the piece on 24 cannot move, yet the turn still passes to 'u'.
		a.computerMove();
		assertEquals('u', a.buttons.get(0).shape);
		assertEquals('c', a.buttons.get(24).shape);
		assertEquals('u', a.turn);
	}

	@Test
	public void stillLegalMoveSeesOnlyJumpsOfTheSideToMove() {
		place("22u", "12c");
		assertTrue(a.stillLegalMove(2, 2));
		a.turn = 'c';
		// The user's piece on 2,2 could jump 1,2, but with turn 'c' only the computer's pieces
		// count, as 1,2 jumping 2,2 to 3,2 shows.
		assertFalse(a.stillLegalMove(2, 2));
		assertTrue(a.stillLegalMove(1, 2));
	}
}
