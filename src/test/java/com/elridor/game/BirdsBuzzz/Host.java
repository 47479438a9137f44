package com.elridor.game.BirdsBuzzz;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import gl.NoGL;

/**
 * The host's part, for the tests and the start example: starts Start, gives its renderer a
 * surface and frames with a GL10 that draws nothing, taps the screen and records the sounds.
 */
class Host {
	static final GL10 GL = NoGL.create();
	final List<DataSource> sounds = new ArrayList<DataSource>();
	final Start start;
	final GameRenderer mGR;
	
	Host()
	{
		M.soundOn = true;
		M.mBGPlayer = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		start = Robolectric.buildActivity(Start.class).setup().get();
		mGR = start.mGR;
		mGR.onSurfaceCreated(GL, null);
		mGR.onSurfaceChanged(GL, 480, 800);
	}
	
	void frames(int count)
	{
		for(int i = 0; i < count; i++)
			mGR.onDrawFrame(GL);
	}
	
	// a tap at a pixel: down, up, the main looper run for Group's handler, then a frame
	void tapPx(float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		frames(1);
	}
	
	// a tap at a point of the world, -1..1 on both axes
	void tap(float x, float y)
	{
		tapPx((x + 1) * 240, (1 - y) * 400);
	}
	
	// from the logo through the ad and the splash to the menu
	void toMenu()
	{
		frames(51);
		tap(0.85f, -0.85f);
		tap(0, 0);
	}
	
	// from the menu through world 1 into its first level, its board left with just the given top row
	void toLevel(int... topRow)
	{
		toMenu();
		tap(-0.11f, 0.32f);
		tap(-0.7f, 0.5f);
		tap(-0.8f, 0.6f);
		for(int i = 0; i < 10; i++)
			for(int j = 0; j < 12; j++)
				mGR.mBall[i][j].setBall(j == 0 && i < topRow.length ? topRow[i] : 0);
	}
	
	// the Activity or page that the last taps started, or null
	Intent started()
	{
		return shadowOf(start).getNextStartedActivity();
	}
	
	boolean played(int resId)
	{
		return sounds.contains(DataSource.toDataSource("android.resource://" + start.getPackageName() + "/" + resId));
	}
}
