package com.elridor.game.BirdsBuzzz;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

/**
 * A textured quad. The bitmap is uploaded at the first draw, on the GL thread, because planes are
 * also made on the UI thread.
 */
public class Mesh {
	private static final FloatBuffer mTexCoords = buffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
	
	private FloatBuffer mVertices = null;
	private Bitmap mBitmap = null;
	private int mTextureId = -1;
	
	// A quad of the given world size around the origin, showing bitmap.
	protected void setPlane(float width, float height, Bitmap bitmap)
	{
		float w = width/2, h = height/2;
		mVertices = buffer(new float[] {-w, -h, w, -h, -w, h, w, h});
		mBitmap = bitmap;
	}
	
	public void draw(GL10 gl)
	{
		if(mTextureId == -1)
		{
			int ids[] = new int[1];
			gl.glGenTextures(1, ids, 0);
			mTextureId = ids[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		}
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	static FloatBuffer buffer(float values[])
	{
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
