package com.elridor.game.BirdsBuzzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * The launcher: shows the game's GL view and hands every touch to Group.
 */
public class Start extends Activity {
	GameRenderer mGR = null;
	GLSurfaceView mGLView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		M.GameScreen = 0;
		mGR = new GameRenderer(this);
		GameRenderer.mStart = this;
		mGLView = new GLSurfaceView(this);
		mGLView.setPreserveEGLContextOnPause(true);
		mGLView.setRenderer(mGR);
		setContentView(mGLView);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mGR.mGroup.TouchEvent(event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		mGLView.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
	}
	
	// the menu's Exit
	void get()
	{
		finish();
	}
	
	// too few coins for a power: says so and offers more games
	void getMoreCoin()
	{
		new AlertDialog.Builder(this)
			.setMessage(R.string.few_coins)
			.setPositiveButton(R.string.more_coins, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					startActivity(new Intent(Start.this, MList.class));
				}
			})
			.setNegativeButton(R.string.close, null)
			.show();
	}
}
