package com.elridor.game.BirdsBuzzz;

import java.util.Random;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Game state shared by every screen, and the sounds, which play only while soundOn is true.
 */
public class M {
	public static int GameScreen = 0;
	public static Random mRand = new Random();
	public static boolean soundOn = true;
	public static float ScreenWidth;
	public static float ScreenHieght;
	
	static MediaPlayer mBGPlayer = null;
	
	// Plays the sound once and frees the player when it ends.
	static void play(Context context, int resId)
	{
		if(!soundOn)
			return;
		
		MediaPlayer player = MediaPlayer.create(context, resId);
		if(player == null)
			return;
		
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
		player.start();
	}
	
	public static void sound1(Context context, int resId) { play(context, resId); }
	public static void sound3Play(Context context, int resId) { play(context, resId); }
	public static void sound5(Context context, int resId) { play(context, resId); }
	public static void sound7(Context context, int resId) { play(context, resId); }
	public static void sound9(Context context, int resId) { play(context, resId); }
	public static void sound10(Context context, int resId) { play(context, resId); }
	public static void sound11(Context context, int resId) { play(context, resId); }
	public static void sound12(Context context, int resId) { play(context, resId); }
	public static void sound13(Context context, int resId) { play(context, resId); }
	public static void sound14(Context context, int resId) { play(context, resId); }
	public static void sound15(Context context, int resId) { play(context, resId); }
	
	// Starts the looping background music, unless sound is off or it is already playing.
	public static void soundBG(Context context)
	{
		if(!soundOn || mBGPlayer != null)
			return;
		
		mBGPlayer = MediaPlayer.create(context, R.drawable.music);
		if(mBGPlayer != null)
		{
			mBGPlayer.setLooping(true);
			mBGPlayer.start();
		}
	}
	
	public static void stop(Context context)
	{
		if(mBGPlayer != null)
		{
			mBGPlayer.stop();
			mBGPlayer.release();
			mBGPlayer = null;
		}
	}
}
