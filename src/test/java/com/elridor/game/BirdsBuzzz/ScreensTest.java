/*
 * Plays the game from Start through Host, tapping world points and checking M.GameScreen, the
 * activity or store page each tap starts, and the sounds created. The screens relied on: 0 logo, 1
 * ad, 2 splash, 3 menu, 4 other games, 5 play, 7 help, 8 lost, 9 worlds, 10 levels, 11 won, 13
 * power store. Each tap depends on the screen the previous one left.
 */
package com.elridor.game.BirdsBuzzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each screen, its buttons and the sound, run from Start as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static final String MARKET = "market://details?id=";
	
	/**
	 * page needs an intent with data and activity an explicit one; both throw NullPointerException
	 * when started() found nothing.
	 */
	static String page(Intent intent)
	{
		return intent.getData().toString();
	}
	
	static String activity(Intent intent)
	{
		return intent.getComponent().getClassName();
	}
	
	@Test
	public void startShowsLogoThenAd()
	{
		Host host = new Host();
		// The logo holds through 50 frames and the ad shows by frame 52; toMenu's 51 frames are
		// enough to reach it.
		host.frames(50);
		assertEquals(0, M.GameScreen);
		host.frames(2);
		assertEquals(1, M.GameScreen);
	}
	
	@Test
	public void adOpensStoreOrSkipsToSplash()
	{
		Host host = new Host();
		host.frames(51);
		// A tap in the middle of the ad opens a store page and leaves the ad up; the bottom-right
		// corner moves on to the splash.
		host.tap(0, 0);
		assertEquals(MARKET + "com.elridor.game.RingPilot", page(host.started()));
		assertEquals(1, M.GameScreen);
		host.tap(0.85f, -0.85f);
		assertEquals(2, M.GameScreen);
	}
	
	@Test
	public void splashGoesToMenu()
	{
		Host host = new Host();
		host.toMenu();
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void menuButtons()
	{
		Host host = new Host();
		host.toMenu();
		// In turn: sound off, about, website, rating page, help and its back, the other-games list
		// and its back, then play opens the worlds, whose back leads to the menu where exit
		// finishes Start.
		host.tap(-0.2f, 0.1f);
		assertFalse(M.soundOn);
		host.tap(0.27f, -0.08f);
		assertEquals(AboutUs.class.getName(), activity(host.started()));
		host.tap(-0.11f, -0.3f);
		assertTrue(page(host.started()).startsWith("https://"));
		host.tap(0.67f, -0.71f);
		assertEquals(MARKET + "com.elridor.game.BirdsBuzzz", page(host.started()));
		host.tap(0.35f, -0.48f);
		assertEquals(7, M.GameScreen);
		host.tap(0.9f, -0.9f);
		host.tap(-0.26f, 0.52f);
		assertEquals(4, M.GameScreen);
		host.tap(0.85f, 0.7f);
		host.tap(-0.11f, 0.32f);
		assertEquals(9, M.GameScreen);
		host.tap(0.85f, -0.9f);
		host.tap(0.82f, 0.7f);
		assertTrue(host.start.isFinishing());
	}
	
	@Test
	public void otherGamesOpenStorePages()
	{
		Host host = new Host();
		host.toMenu();
		host.tap(-0.26f, 0.52f);
		for(int i = 0; i < 5; i++)
		{
			// Rows sit 0.35 apart from y 0.57, and row i opens the page of GAMES[i].
			host.tap(0, 0.57f - i * 0.35f);
			assertEquals(MARKET + MList.GAMES[i], page(host.started()));
		}
		host.tap(0.85f, 0.7f);
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void worldsOpenLevelsOrMoreGames()
	{
		Host host = new Host();
		host.toMenu();
		host.tap(-0.11f, 0.32f);
		// With one level open the second world stays shut, the lower button opens MList, and the
		// first world opens its levels from LevelNo 0.
		host.tap(0, 0.5f);
		assertEquals(9, M.GameScreen);
		host.tap(0, -0.5f);
		assertEquals(MList.class.getName(), activity(host.started()));
		host.tap(-0.7f, 0.5f);
		assertEquals(10, M.GameScreen);
		assertEquals(0, host.mGR.LevelNo);
		host.tap(0.85f, -0.9f);
		host.tap(0.85f, -0.9f);
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void levelsStartAnOpenTile()
	{
		Host host = new Host();
		host.toMenu();
		host.tap(-0.11f, 0.32f);
		host.tap(-0.7f, 0.5f);
		host.tap(-0.4f, 0.6f);
		assertEquals(10, M.GameScreen);
		host.tap(0, -0.9f);
		// The lower button pages greater25 from 1 to 26; pressed again it leaves the first tile at
		// level 0, whose board fills rows 0 to 3 with colours 1 to 4.
		assertEquals(26, host.mGR.greater25);
		host.tap(0, -0.9f);
		host.tap(-0.8f, 0.6f);
		assertEquals(5, M.GameScreen);
		assertEquals(0, host.mGR.LevelNo);
		for(int i = 0; i < 10; i++)
		{
			assertTrue(host.mGR.mBall[i][3].color > 0 && host.mGR.mBall[i][3].color <= 4);
			assertEquals(0, host.mGR.mBall[i][4].color);
		}
	}
	
	@Test
	public void playThrowBlastAndWin()
	{
		Host host = new Host();
		host.toLevel(1, 1, 1);
		host.mGR.mNewBall.color = 1;
		host.mGR.mScoreSum = 2000;
		// x -0.7 is column 1, so the red lands under the middle of the three top reds and makes
		// four.
		host.tap(-0.7f, 0);
		while(host.mGR.mSend == 1)
			host.frames(1);
		assertEquals(1, host.mGR.mBall[1][1].color);
		assertTrue(host.mGR.mBall[1][1].balstCounter > 0);
		// Twenty frames let the blasts empty the board, which wins: the four reds raise 2000 to
		// 2400, 2 coins are earned, and winning the last open level opens one more.
		host.frames(20);
		assertEquals(11, M.GameScreen);
		assertEquals(2, host.mGR.mCoin);
		assertEquals(2, host.mGR.unloackLevel);
		assertEquals(2400, host.mGR.mScoreSum);
	}
	
	@Test
	public void powerArmsTheNextBall()
	{
		Host host = new Host();
		host.toLevel(1);
		host.mGR.mPower[4] = true;
		// The fifth button arms power 5 and spends the bought power; the bottom-right button then
		// opens the store.
		host.tap(0.58f, -0.9f);
		assertEquals(5, host.mGR.mNewBall.Power);
		assertFalse(host.mGR.mPower[4]);
		host.tap(0.87f, -0.9f);
		assertEquals(13, M.GameScreen);
	}
	
	@Test
	public void powerStoreSellsPowers()
	{
		Host host = new Host();
		host.toLevel(1);
		host.tap(0.87f, -0.9f);
		host.mGR.mCoin = 600;
		// Store rows sit 0.204 apart from y 0.434; the first costs 500, leaving 100, so the fourth
		// is refused with a dialog whose positive button opens MList, and the sixth row opens
		// MList directly.
		host.tap(0, 0.434f);
		assertEquals(100, host.mGR.mCoin);
		assertTrue(host.mGR.mPower[0]);
		host.tap(0, 0.434f - 3 * 0.204f);
		assertFalse(host.mGR.mPower[3]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MList.class.getName(), activity(host.started()));
		host.tap(0, 0.434f - 5 * 0.204f);
		assertEquals(MList.class.getName(), activity(host.started()));
		host.tap(-0.46f, -0.85f);
		assertEquals(5, M.GameScreen);
		host.tap(0.87f, -0.9f);
		host.tap(0.55f, -0.85f);
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void helpGoesBack()
	{
		Host host = new Host();
		host.toMenu();
		host.tap(0.35f, -0.48f);
		host.tap(0.9f, -0.9f);
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void winAndLoseScreens()
	{
		Host host = new Host();
		host.toLevel();
		// An empty board is won after one frame; the win screen's middle button starts the next
		// level.
		host.frames(1);
		assertEquals(11, M.GameScreen);
		host.tap(0.1f, -0.3f);
		assertEquals(5, M.GameScreen);
		assertEquals(1, host.mGR.LevelNo);
		host.mGR.SY = -0.2f;
		host.frames(1);
		assertEquals(8, M.GameScreen);
		// The lose screen ignores the next-level tap; its lower button opens the store page, the
		// left one replays level 1 and the right one returns to the menu.
		host.tap(0.1f, -0.3f);
		assertEquals(8, M.GameScreen);
		host.tap(0, -0.8f);
		assertEquals(MARKET + "com.elridor.game.BirdsBuzzz", page(host.started()));
		host.tap(-0.6f, -0.3f);
		assertEquals(5, M.GameScreen);
		assertEquals(1, host.mGR.LevelNo);
		host.mGR.SY = -0.2f;
		host.frames(1);
		host.tap(0.7f, -0.3f);
		assertEquals(3, M.GameScreen);
	}
	
	@Test
	public void aboutShowsItsText()
	{
		Host host = new Host();
		host.toMenu();
		host.tap(0.27f, -0.08f);
		AboutUs about = Robolectric.buildActivity(AboutUs.class, host.started()).setup().get();
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about), text.getText().toString());
	}
	
	@Test
	public void moreGamesListOpensStorePage()
	{
		MList list = Robolectric.buildActivity(MList.class).setup().get();
		ListView view = list.getListView();
		assertEquals(5, view.getCount());
		shadowOf(view).performItemClick(2);
		assertEquals(MARKET + "com.elridor.game.RingPilot", page(shadowOf(list).getNextStartedActivity()));
	}
	
	@Test
	public void soundPlaysOnlyWhileOn()
	{
		Host host = new Host();
		host.toLevel(1, 1, 1);
		assertTrue(host.played(R.drawable.button_tap));
		// Music starts within 100 frames of play, stops while the store is open and on a win, and
		// starts again back in play.
		host.frames(100);
		assertTrue(M.mBGPlayer.isPlaying());
		host.tap(0.87f, -0.9f);
		assertNull(M.mBGPlayer);
		host.tap(-0.46f, -0.85f);
		host.frames(100);
		assertTrue(M.mBGPlayer.isPlaying());
		host.mGR.mNewBall.color = 1;
		host.tap(-0.7f, 0);
		host.frames(60);
		assertTrue(host.played(R.drawable.swing));
		assertTrue(host.played(R.drawable.vibrate));
		assertTrue(host.played(R.drawable.b1) || host.played(R.drawable.b3) || host.played(R.drawable.b5) || host.played(R.drawable.b7));
		assertTrue(host.played(R.drawable.lcompletesound));
		assertNull(M.mBGPlayer);
		
		host.tap(0.7f, -0.3f);
		host.tap(-0.2f, 0.1f);
		// Host records each MediaPlayer created; with sound off M.play returns before creating
		// one, so the list stays empty.
		host.sounds.clear();
		host.tap(-0.11f, 0.32f);
		host.tap(-0.7f, 0.5f);
		host.tap(-0.8f, 0.6f);
		host.frames(100);
		host.tap(-0.7f, 0);
		host.frames(60);
		assertTrue(host.sounds.isEmpty());
		assertNull(M.mBGPlayer);
	}
}
