package com.elridor.game.BirdsBuzzz;

import java.nio.file.Files;
import java.nio.file.Paths;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, not a test: starts the game under Robolectric and taps the pixels listed in
 * the file -Dtaps names ("x y" a line, 480 x 800 screen), drawing 60 frames before each tap. After
 * each tap it prints the screen number and what the tap started.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception
	{
		Host host = new Host();
		for(String line : Files.readAllLines(Paths.get(System.getProperty("taps"))))
		{
			String xy[] = line.trim().split("\\s+");
			if(xy.length < 2 || line.startsWith("#"))
				continue;
			host.frames(60);
			host.tapPx(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			System.out.println("tap " + xy[0] + " " + xy[1] + " -> screen " + M.GameScreen
					+ (host.start.isFinishing() ? ", the game closed" : ""));
			for(Intent intent; (intent = host.started()) != null;)
				System.out.println("  started " + (intent.getData() != null ? intent.getData() : intent.getComponent().getShortClassName()));
		}
	}
}
