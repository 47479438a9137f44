package com.elridor.game.BirdsBuzzz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Test
	public void startShowsLogoThenAd()
	{
		Host host = new Host();
		host.frames(50);
		assertEquals(0, M.GameScreen);
		host.frames(2);
		assertEquals(1, M.GameScreen);
	}
}
