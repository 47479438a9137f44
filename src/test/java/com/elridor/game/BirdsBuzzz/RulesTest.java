/*
 * Calls Group's rule methods directly on level 1, whose board setUp empties through Host.toLevel,
 * then checks slots, blast countdowns, score, coins, screens and sounds. put goes through setBall,
 * so the slot's blast state is reset too; colour 0 empties a slot. Taps go through Host and so
 * through Start's touch path.
 */
package com.elridor.game.BirdsBuzzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules of play, the store and the unlocks, on an empty board of level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	Host host;
	GameRenderer r;
	Group g;
	
	@Before
	public void setUp()
	{
		host = new Host();
		host.toLevel();
		r = host.mGR;
		g = r.mGroup;
	}
	
	void put(int i, int j, int color)
	{
		r.mBall[i][j].setBall(color);
	}
	
	void clear()
	{
		for(int i = 0; i < 10; i++)
			for(int j = 0; j < 12; j++)
				put(i, j, 0);
	}
	
	@Test
	public void threeStayFourBlastInTurn()
	{
		// Two reds with a colour-2 bird under the second; the first red thrown into empty column 2
		// lands in its top slot, and with only three reds touching nothing blasts.
		put(0, 0, 1);
		put(1, 0, 1);
		put(1, 1, 2);
		r.mNewBall.color = 1;
		g.callPower(2, -1);
		assertEquals(1, r.mBall[2][0].color);
		assertEquals(0, r.mBall[2][0].balstCounter);
		assertTrue(host.played(R.drawable.balltouch));
		
		r.mNewBall.color = 1;
		g.callPower(3, -1);
		// from the new ball outwards, each matched bird blasting the birds below it
		assertEquals(4, r.mBall[3][0].balstCounter);
		assertEquals(7, r.mBall[2][0].balstCounter);
		assertEquals(10, r.mBall[1][0].balstCounter);
		assertEquals(13, r.mBall[1][1].balstCounter);
		assertEquals(16, r.mBall[0][0].balstCounter);
		// 600 in all: the four reds at 100 each, plus 200; mColorCount counts all five birds set
		// blasting, the reds and the colour-2 bird below one of them.
		assertEquals(4 * 100 + 200, r.mScoreSum);
		assertEquals(5, r.mColorCount);
		assertTrue(host.played(R.drawable.vibrate));
	}
	
	@Test
	public void loseLineAndWin()
	{
		put(0, 3, 1);
		// With the bird in row 3, a board top of -0.18 still plays on; at -0.2 the game goes on
		// while the bird's animation is 2 and is lost when it is 1, a score of 1974 then earning 2
		// coins.
		r.SY = -0.18f;
		g.gameLoose();
		assertEquals(5, M.GameScreen);
		r.SY = -0.2f;
		r.mBall[0][3].animation = 2;
		g.gameLoose();
		assertEquals(5, M.GameScreen);
		r.mBall[0][3].animation = 1;
		r.mScoreSum = 1974;
		g.gameLoose();
		assertEquals(8, M.GameScreen);
		assertEquals(2, r.mCoin);
		
		r.unloackLevel = 10;
		r.LevelNo = 3;
		g.gameWin();
		assertEquals(11, M.GameScreen);
		// Winning level 3 while 10 are open leaves the unlock count as it is, and the board is
		// cleared.
		assertEquals(10, r.unloackLevel);
		assertEquals(0, r.mBall[0][3].color);
	}
	
	@Test
	public void throwSnapsToItsColumnAndMissLoadsNextBall()
	{
		put(9, 0, 1);
		// x -0.81 snaps to column 0 at SX; a second throw is ignored while mSend marks one in
		// flight, and once mSend is 0, x 0.95 snaps to column 9 at 0.9, columns being 0.2 apart.
		g.BallThrought(-0.81f, 0);
		assertEquals(-0.9f, r.mNewBall.x, 1e-6);
		g.BallThrought(0.95f, 0);
		assertEquals(-0.9f, r.mNewBall.x, 1e-6);
		r.mSend = 0;
		g.BallThrought(0.95f, 0);
		assertEquals(0.9f, r.mNewBall.x, 1e-6);
		
		r.mNewBall.x = -0.9f;
		r.mNewBall.y = 0.99f;
		r.mNewBallOld.color = 3;
		// A ball leaving the top of empty column 0 is a miss: after three steps the launcher is
		// back at y -0.75 with the colour held in mNewBallOld, and no bird stays in the column.
		for(int i = 0; i < 3; i++)
			g.GameLogic();
		assertEquals(0, r.mSend);
		assertEquals(-0.75f, r.mNewBall.y, 1e-6);
		assertEquals(3, r.mNewBall.color);
		assertEquals(0, r.mBall[0][0].color);
	}
	
	@Test
	public void eachPowerDoesItsOwnThingForOneThrow()
	{
		// same colour: every red with the birds below it, down to the last rows
		put(0, 0, 1);
		put(0, 1, 2);
		put(1, 0, 2);
		for(int j = 0; j < 11; j++)
			put(2, j, j == 10 ? 1 : 3);
		r.mNewBall.set(0, 0, 1, 1);
		g.callPower(0, 1);
		assertEquals(0, r.mNewBall.Power);
		assertTrue(r.mBall[0][1].balstCounter > 0);
		assertTrue(r.mBall[2][10].balstCounter > 0);
		assertEquals(0, r.mBall[1][0].balstCounter);
		assertEquals(0, r.mBall[2][9].balstCounter);
		
		// column: its colours go at once
		r.mNewBall.Power = 2;
		g.callPower(2, 10);
		assertEquals(0, r.mBall[2][3].color);
		assertEquals(2, r.mBall[1][0].color);
		
		// free space: columns shift left over the empty top slots
		clear();
		put(2, 0, 4);
		put(3, 0, 5);
		r.mNewBall.Power = 3;
		g.callPower(2, 0);
		assertEquals(4, r.mBall[0][0].color);
		assertEquals(5, r.mBall[1][0].color);
		assertEquals(0, r.mBall[2][0].color);
		
		// change colour: every bird of the hit colour, and nothing above an empty column
		put(0, 1, 4);
		r.mNewBall.set(0, 0, 4, 6);
		g.callPower(5, -1);
		assertEquals(4, r.mBall[0][0].color);
		r.mNewBall.Power = 4;
		g.callPower(0, 1);
		assertEquals(6, r.mBall[0][0].color);
		assertEquals(6, r.mBall[0][1].color);
		assertEquals(5, r.mBall[1][0].color);
		
		// bomb: three columns, three rows down from the hit
		clear();
		for(int i = 0; i < 5; i++)
			for(int j = 0; j < 4; j++)
				put(i, j, 1 + i);
		r.mNewBall.Power = 5;
		g.callPower(2, 1);
		// Hit at column 2, row 1: columns 1 to 3 and rows 1 to 3 blast, while row 0 and columns 0
		// and 4 keep their birds.
		assertTrue(r.mBall[1][1].balstCounter > 0 && r.mBall[3][3].balstCounter > 0);
		assertEquals(0, r.mBall[2][0].balstCounter);
		assertEquals(0, r.mBall[4][1].balstCounter);
		assertEquals(0, r.mBall[0][1].balstCounter);
	}
	
	@Test
	public void powerArmsOnlyWhenBoughtAndNoneArmed()
	{
		put(0, 0, 1);
		host.tap(-0.87f, -0.9f);
		// With no power bought the first power button leaves the ball unarmed; with one bought but
		// power 5 already armed, the ball keeps 5 and the bought power is not spent.
		assertEquals(0, r.mNewBall.Power);
		r.mPower[0] = true;
		r.mNewBall.Power = 5;
		host.tap(-0.87f, -0.9f);
		assertEquals(5, r.mNewBall.Power);
		assertTrue(r.mPower[0]);
	}
	
	@Test
	public void powerStoreChargesOnlyAbovePriceAndOnce()
	{
		put(0, 0, 1);
		host.tap(0.87f, -0.9f);
		r.mCoin = 500;
		host.tap(0, 0.434f);
		assertFalse(r.mPower[0]);
		// The first power costs 500 but needs more than 500 coins: at exactly 500 nothing is
		// bought and the few-coins dialog opens, at 501 it is bought leaving 1, and buying an
		// owned power again charges nothing.
		assertEquals(500, r.mCoin);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		r.mCoin = 501;
		host.tap(0, 0.434f);
		assertEquals(1, r.mCoin);
		r.mCoin = 600;
		host.tap(0, 0.434f);
		assertEquals(600, r.mCoin);
		assertTrue(r.mPower[0]);
	}
	
	@Test
	public void worldsAndLevelsOpenByUnlockedLevels()
	{
		r.unloackLevel = 75;
		M.GameScreen = 9;
		host.tap(0.7f, 0.5f);
		assertEquals(9, M.GameScreen);
		host.tap(0, 0.5f);
		assertEquals(10, M.GameScreen);
		assertEquals(50, r.LevelNo);
		host.tap(0, -0.9f);
		host.tap(0, 0.6f);
		// With 75 levels open the third world stays shut and the second starts at LevelNo 50; the
		// tile for level 77 stays shut at 75 and starts at 78, its board filling rows 0 to 5 with
		// colours 1 to 5.
		assertEquals(10, M.GameScreen);
		r.unloackLevel = 78;
		host.tap(0, 0.6f);
		assertEquals(5, M.GameScreen);
		assertEquals(77, r.LevelNo);
		for(int i = 0; i < 10; i++)
		{
			assertTrue(r.mBall[i][5].color > 0 && r.mBall[i][5].color <= 5);
			assertEquals(0, r.mBall[i][6].color);
		}
	}
}
