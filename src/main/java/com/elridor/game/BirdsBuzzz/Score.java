package com.elridor.game.BirdsBuzzz;

/**
 * The petal popup of a blasted ball: couter turns the petals while framesLeft counts down.
 */
public class Score {
	float x, y;
	int color;
	int couter;
	int framesLeft;
	
	void setScore(float _x, float _y, int _color)
	{
		x = _x;
		y = _y;
		color = _color;
		couter = 0;
		framesLeft = 30;
	}
	
	void update()
	{
		couter += 10;
		if(framesLeft > 0)
			framesLeft--;
	}
}
