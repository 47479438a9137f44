package com.elridor.game.BirdsBuzzz;

/**
 * The petal popup of a blasted ball: couter turns the petals and c2 counts the frames left.
 */
public class Score {
	float x, y;
	int color;
	int couter;
	int c2;
	
	void setScore(float _x, float _y, int _color)
	{
		x = _x;
		y = _y;
		color = _color;
		couter = 0;
		c2 = 30;
	}
	
	void update()
	{
		couter += 10;
		if(c2 > 0)
			c2--;
	}
}
