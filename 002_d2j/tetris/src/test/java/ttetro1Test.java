/*
 * Tests the first tetris form through its own methods: ticks come from timer1timer, keys from
 * formkeydown, and steps from move, rotate, drop and removerows. Setup writes cells of
 * glassworksheet directly, indexed [row][column] with play cells from 1, to make walls and
 * obstacles. The tests then check figx, figy, rotation, both sheets and the infp flag. The timer
 * is off, so nothing moves between calls, and both forms are disposed after each test.
 */
import static org.junit.Assert.*;

import d2j.dutil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ttetro1Test {
	ttetro1 t;
	tetris1_globals u;

	@Before
	public void start() {
		new global();
		t = global.tetris1.tetro1;
		u = global.tetris1;
		t.timer1.enabled = false;	// the test drives the ticks itself
	}

	@After
	public void close() {
		t.dispose();
		global.tetris2.tetro2.dispose();
	}

	/** Brings figure n to the top, as the next figure, and returns its colour. */
	int bring(int n) {
		t.nextfigure = n;
		// newfigure must report room at the top; the figure taken from nextfigure becomes the
		// falling one, and its colour is what the cell checks compare against.
		assertTrue(t.newfigure());
		return t.figurecolor;
	}

	@Test
	public void gameOpensAndFigureFalls() {
		assertTrue(t.isShowing());
		assertFalse(global.tetris2.tetro2.isShowing());
		assertTrue(u.infp);
		assertTrue(t.nextfigure >= 1 && t.nextfigure <= u.maxfigurenumber);
		assertEquals(1, t.figy);
		t.timer1timer(t);
		assertEquals(2, t.figy);
	}

	@Test
	public void movesStopAtWallsAndFigures() {
		int c = bring(7);	// box, columns 4..5
		// The box starts with figx 4, so three left moves bring it to 1, the first column.
		for (int i = 0; i < 3; i++) t.formkeydown(t, dutil.vk_left);
		assertEquals(1, t.figx);
		assertFalse(t.move(u.mdleft));
		assertEquals(1, t.figx);
		// The box now fills rows 1..2 and columns 1..2, so this cell is where a right move would
		// land.
		u.glassworksheet[2][3] = 1;
		assertFalse(t.move(u.mdright));
		u.glassworksheet[2][3] = 0;
		// Rows 2..3 are free, but rows 3..4 reach this cell, so one down step works and the next
		// fails.
		u.glassworksheet[4][2] = 1;
		assertTrue(t.move(u.mddown));
		assertFalse(t.move(u.mddown));
		t.formkeydown(t, dutil.vk_right);
		t.formkeydown(t, dutil.vk_right);	// columns 3..4, clear of the cell
		t.formkeydown(t, java.awt.event.KeyEvent.VK_SPACE);
		assertEquals(c, u.glassworksheet[u.glassheight][3]);
		assertEquals(c, u.glassworksheet[u.glassheight - 1][4]);
		assertEquals(0, u.glassworksheet[u.glassheight][2]);
		assertEquals(1, t.figy);	// the next figure is at the top
	}

	@Test
	public void rotationTurnsClockwiseAndStopsAtWallsAndFigures() {
		int c = bring(2);	// lcorner: ### over #..
		assertTrue(t.rotate());
		// Rotating ### over #.. clockwise gives ##. over .#. over .#.; the figure sheet is read
		// from index 1.
		int[][] want = {{c, c, 0}, {0, c, 0}, {0, c, 0}};
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) assertEquals(want[i][j], u.figureworksheet[i + 1][j + 1]);
		for (int i = 0; i < 3; i++) t.formkeydown(t, dutil.vk_up);
		assertEquals(u.fc00, t.rotation);
		assertEquals(c, u.figureworksheet[2][1]);
		c = bring(6);	// stick, lying
		assertTrue(t.rotate());
		while (t.move(u.mdright));
		assertEquals(u.glasswidth, t.figx);
		assertFalse(t.rotate());	// lying down would cross the right wall
		assertEquals(c, u.figureworksheet[4][1]);
		bring(6);
		u.glassworksheet[3][4] = 1;
		assertFalse(t.rotate());	// standing up would cross that cell
		assertEquals(u.fc00, t.rotation);
	}

	@Test
	public void fullRowGoesAndRowsAboveMoveDown() {
		for (int c = 5; c <= u.glasswidth; c++) u.glassworksheet[u.glassheight][c] = 1;
		u.glassworksheet[u.glassheight - 1][u.glasswidth] = 3;
		bring(6);
		while (t.move(u.mdleft));
		t.drop();
		assertEquals(3, u.glassworksheet[u.glassheight][u.glasswidth]);
		for (int c = 1; c < u.glasswidth; c++) assertEquals(0, u.glassworksheet[u.glassheight][c]);
		assertEquals(0, u.glassworksheet[u.glassheight - 1][u.glasswidth]);
	}

	@Test
	public void onlyFullRowsGoEvenWhenTheyFollowEachOther() {
		int h = u.glassheight;
		for (int c = 1; c <= u.glasswidth; c++) {
			// Rows h, h-1 and h-3 are full; rows h-2 and h-4 hold one cell each, and those cells
			// must land in rows h and h-1.
			u.glassworksheet[h][c] = u.glassworksheet[h - 1][c] = u.glassworksheet[h - 3][c] = 1;
		}
		u.glassworksheet[h - 2][1] = 2;
		u.glassworksheet[h - 4][2] = 4;
		assertEquals(3, t.removerows());
		assertEquals(2, u.glassworksheet[h][1]);
		assertEquals(4, u.glassworksheet[h - 1][2]);
		assertEquals(0, u.glassworksheet[h][2]);
		assertEquals(u.maxfigurecolor + 1, u.glassworksheet[h + 1][1]);	// the border stays
		assertEquals(u.maxfigurecolor + 1, u.glassworksheet[h][0]);
	}

	@Test
	public void gameEndsWhenGlassIsFull() {
		bring(7);
		// Every row from 3 down is filled except the last column, so no row is full and no row is
		// removed.
		for (int r = 3; r <= u.glassheight; r++)
			for (int c = 1; c < u.glasswidth; c++) u.glassworksheet[r][c] = 1;
		t.timer1timer(t);	// the box lands on row 1..2, and the next one has no room
		assertFalse(u.infp);
		for (int r = 1; r <= u.glassheight; r++)
			for (int c = 1; c <= u.glasswidth; c++) u.glassworksheet[r][c] = 0;
		int x = t.figx, y = t.figy;	// room again, but the game stays over
		t.formkeydown(t, dutil.vk_left);
		t.timer1timer(t);
		assertEquals(x, t.figx);
		assertEquals(y, t.figy);
	}
}
