package com.elridor.game.BirdsBuzzz;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;

/**
 * A textured plane of a size in world units (the screen is -1..1 on both axes), drawn centred on
 * a point.
 */
public class SimplePlane extends Mesh {
	private float mWidth;
	private float mHeight;
	
	public SimplePlane(float width, float height, Bitmap bitmap)
	{
		mWidth = width;
		mHeight = height;
		setPlane(width, height, bitmap);
	}
	
	public void drawPos(GL10 gl, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		gl.glPopMatrix();
	}
	
	public void drawRotet(GL10 gl, float angle, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		draw(gl);
		gl.glPopMatrix();
	}
	
	public void drawScal(GL10 gl, float sx, float sy, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}
	
	public float width()
	{
		return mWidth;
	}
	
	public float Height()
	{
		return mHeight;
	}
}
