/*
 * Loads every picture from the assets into planes sized in world units, and keeps the game state
 * that Group reads and changes: the 10 by 12 board of birds and score popups, the launcher and
 * next ball, score, coins, bought powers and level progress. The constructor builds all planes
 * before making Group, then gives Group the bird size as its slot size. The GL callbacks set
 * blending and a -1..1 view, store the surface size in M, and hand each frame to Group.
 */
package com.elridor.game.BirdsBuzzz;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

/**
 * Holds the game's state and textures, and draws a frame through Group.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * Set by Start.onCreate to the running activity; being static, it holds whichever activity was
	 * created last.
	 */
	static Start mStart = null;
	Context mContext = null;
	Group mGroup = null;
	
	// the board's top left slot, x and y
	float SX = -0.9f;
	float SY = 0.73f;
	byte mAColor[] = new byte[120];
	int mColorCount = 0;
	int mSend = 0;
	int mScoreSum = 0;
	int mCoin = 0;
	int mBG = 0;
	int mSel = 0;
	boolean mPower[] = new boolean[5];
	// how many levels are open: the first one at start
	int unloackLevel = 1;
	int greater25 = 1;
	int LevelNo = 0;
	
	/**
	 * Indexed [column][row], with row 0 the top row of the board.
	 */
	Ball mBall[][] = new Ball[10][12];
	Score mScore[][] = new Score[10][12];
	Ball mNewBall = new Ball();
	/**
	 * Holds the colour the launcher ball takes after a throw that misses.
	 */
	Ball mNewBallOld = new Ball();
	
	SimplePlane mTex_Logo, mTex_DSound, mTex_Bottom, mTex_Powerlock, mTex_Wood, mTex_Star, mTex_Exit,
			mTex_Store, mTex_Play, mTex_Sound, mTex_About, mTex_More, mTex_Help, mTex_Rate,
			mTex_TopGame, mTex_Back, mTex_PowerScr, mTex_soundIco, mTex_Morecoins, mTex_Right,
			mTex_HelpScr, mTex_Lock, mTex_Arrow, mTex_Dailogbox;
	SimplePlane mTex_Blasting[], mTex_Bird[], mTex_BirdAni[], mTex_Pank[], mTex_PankF[], mTex_BG[],
			mTex_Nest[], mTex_Level[], mTex_Menu[], mTex_Cont[], mTex_Replay[], mTex_NextLevel[],
			mTex_Win[], mTex_Loose[];
	SimplePlane mTex_Power[][] = new SimplePlane[6][];
	SimplePlane mTex_Font[][] = new SimplePlane[2][];
	
	public GameRenderer(Context context)
	{
		mContext = context;
		// Every slot needs its own Ball and Score before Group first runs, since both arrays start
		// out full of null.
		for(int i = 0; i < 10; i++)
			for(int j = 0; j < 12; j++)
			{
				mBall[i][j] = new Ball();
				mScore[i][j] = new Score();
			}
		
		// Each add throws on a missing asset, so one absent picture stops the renderer from being
		// built.
		mTex_Logo = add("logo.png");
		mTex_Blasting = add("blast", Ball.BLAST);
		mTex_Bird = add("bird", 8);
		mTex_BirdAni = add("birdani", 18);
		mTex_Pank = add("pank", 9);
		mTex_PankF = add("pankf", 9);
		mTex_BG = add("bg", 4);
		for(int i = 0; i < 6; i++)
			mTex_Power[i] = add("power" + i + "_", 8);
		for(int i = 0; i < 2; i++)
			mTex_Font[i] = add("font" + i + "_", 10);
		mTex_Nest = add("nest", 2);
		mTex_Level = add("level", 2);
		mTex_Menu = add("menu", 2);
		mTex_Cont = add("cont", 2);
		mTex_Replay = add("replay", 2);
		mTex_NextLevel = add("next", 2);
		mTex_Win = add("win", 4);
		mTex_Loose = add("loose", 4);
		mTex_DSound = add("dsound.png");
		mTex_Bottom = add("bottom.png");
		mTex_Powerlock = add("powerlock.png");
		mTex_Wood = add("wood.png");
		mTex_Star = add("star.png");
		mTex_Exit = add("exit.png");
		mTex_Store = add("store.png");
		mTex_Play = add("play.png");
		mTex_Sound = add("sound.png");
		mTex_About = add("about.png");
		mTex_More = add("more.png");
		mTex_Help = add("help.png");
		mTex_Rate = add("rate.png");
		mTex_TopGame = add("topgame.png");
		mTex_Back = add("back.png");
		mTex_PowerScr = add("powerscr.png");
		mTex_soundIco = add("soundico.png");
		mTex_Morecoins = add("morecoins.png");
		mTex_Right = add("right.png");
		mTex_HelpScr = add("helpscr.png");
		mTex_Lock = add("lock.png");
		mTex_Arrow = add("arrow.png");
		mTex_Dailogbox = add("dailogbox.png");
		
		mGroup = new Group(this);
		// a board slot is one bird wide and high
		mGroup.BW = mTex_Bird[0].width();
		mGroup.BH = mTex_Bird[0].Height();
	}
	
	/**
	 * A plane of the asset's picture, sized against a 480 x 800 screen.
	 */
	public SimplePlane add(String asset)
	{
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream(mContext.getAssets().open(asset));
			// Sizes are relative to a 480 x 800 screen spanning 2 units each way: an 80 x 80
			// bitmap becomes 0.333 x 0.2 units.
			return new SimplePlane(bitmap.getWidth() * 2f / 480, bitmap.getHeight() * 2f / 800, bitmap);
		}
		catch (IOException e)
		{
			throw new RuntimeException(asset, e);
		}
	}
	
	// the frames name0.png .. name(count-1).png
	SimplePlane[] add(String name, int count)
	{
		// Frames load by index, so add("bird", 8) gives bird0.png through bird7.png.
		SimplePlane planes[] = new SimplePlane[count];
		for(int i = 0; i < count; i++)
			planes[i] = add(name + i + ".png");
		return planes;
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// The source colour is added unscaled, which suits colours already multiplied by alpha, as
		// Android bitmaps hold them.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The same -1..1 range on both axes whatever the aspect ratio, so world units stretch to
		// fill the surface.
		gl.glOrthof(-1, 1, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Kept in M for code that has to relate pixels to world units.
		M.ScreenWidth = width;
		M.ScreenHieght = height;
	}
	
	public void onDrawFrame(GL10 gl)
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		mGroup.draw(gl);
	}
}
