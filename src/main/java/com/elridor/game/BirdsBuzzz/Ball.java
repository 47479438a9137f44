package com.elridor.game.BirdsBuzzz;

/**
 * One bird: a slot of the board, the ball in the launcher or the preview ball. color 0 is an
 * empty slot.
 */
public class Ball {
	// the number of blast frames, mTex_Blasting
	static final int BLAST = 6;
	
	float x, y;
	// a thrown ball rises this much every frame
	float vy = 0.04f;
	int color;
	int Power;
	boolean isChecked;
	int animation;
	int balstCounter;
	boolean ani;
	int ballAni;
	
	// Places a launcher ball with the power it carries for its next throw (0 for none).
	void set(float _x, float _y, int _power, int _color)
	{
		x = _x;
		y = _y;
		Power = _power;
		color = _color;
	}
	
	void setBall(int _color)
	{
		color = _color;
		isChecked = false;
		animation = 0;
		balstCounter = 0;
		ani = false;
	}
	
	// The ball blasts when the countdown, run by DrawGamePlay, reaches 0.
	void SetBlast(int _counter)
	{
		balstCounter = _counter;
	}
	
	// Empties the slot and starts the blast frames from the last one.
	void resetblast()
	{
		color = 0;
		animation = BLAST - 1;
	}
	
	// The idle animation ends once it has shown the last of its nine frames.
	void UpdateAni()
	{
		if(ani && ballAni%9 == 8)
			ani = false;
		ballAni++;
	}
}
