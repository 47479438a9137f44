/*
 * Runs the game's drawing and touch handling on an OpenGL surface, switching on the screen number
 * in M.GameScreen. draw picks what to render each frame, and TouchEvent sends each touch to the
 * handler of the same screen. The shared state lives on the GameRenderer mGR: a 10 by 12 grid of
 * birds indexed by column i and row j and drawn at SX + i*BW, SY - j*BH, the flying bird and the
 * waiting bird, score, coins, bought powers and unlocked levels. Game logic runs inside
 * DrawGamePlay, once per rendered frame. Each handler recomputes mSel from hit tests on every
 * touch event so the next frame can highlight the target, and it acts only on ACTION_UP.
 */
package com.elridor.game.BirdsBuzzz;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Both the per-frame drawing and the touch handling run through this one object, so fields such as
 * Counter, delay and scaly carry over from frame to frame and from one screen to the next.
 */
public class Group extends Mesh {
	GameRenderer mGR = null;
	/**
	 * Horizontal and vertical spacing between grid cells. Every cell position, the hit circles and
	 * the column chosen for a throw are all scaled by these two values.
	 */
	float BW ;
	float BH ;
	/**
	 * A frame counter that is never reset. The code uses Counter % n to time periodic actions, and
	 * also uses it as the splash time limit.
	 */
	int	Counter ;
	
	/**
	 * Animation step for the win and lose banners, cycling from 0 to 5.
	 */
	int aniCounter= 0;
	
	/**
	 * The delay handed to each successive SetBlast during one shot. callPower sets it to 1 and
	 * each blast adds inc, so the cells receive 4, 7, 10 and so on, and they burst one after
	 * another.
	 */
	int blastCount=0;
	int inc=3;
	/**
	 * Frame index for the power icons. It advances every second frame. DrawGamePlay and DrawPower
	 * use different wrap limits for it.
	 */
	int delay=1;
	/**
	 * scaly is the current scale of the pulsing star and svy is the step applied to that scale on
	 * each call.
	 */
	float cY=0,scaly=0, svy=0;
	
	/**
	 * The blast sound picked for the current shot. callPower picks it once, so every cell that
	 * bursts from that shot plays the same sound in playsound.
	 */
	int rSound =0;
	
	public Group(GameRenderer _GameRenderer)
	{
		mGR = _GameRenderer;
		
	}
	public void draw(GL10 gl) {
		
		// For the first 100 frames after creation, a blast frame chosen by Counter is drawn before
		// the current screen's content. Because Counter is never reset, this never happens again
		// afterwards.
		if(Counter <100)
			DrawTexture(gl, mGR.mTex_Blasting[Counter%mGR.mTex_Blasting.length], 0, 0);
		
		Counter ++;
		
		switch (M.GameScreen) {
		
		case 0:
		{
			if(mGR.mTex_Logo != null)
				DrawTexture(gl, mGR.mTex_Logo, 0, 0);
			
			// The logo stays up until Counter passes 50. draw then loads the next image into the
			// same mTex_Logo slot and switches to screen 1.
			if(Counter > 50)
			{
				M.GameScreen =1;
				mGR.mTex_Logo = mGR.add("ad.png");
				
			}
			
			break;
		}
		
		
		case 1:
		{
			if(mGR.mTex_Logo != null)
				DrawTexture(gl, mGR.mTex_Logo, 0, 0);
			
			// This icon sits at (0.85, -0.85), which is the centre of the 0.2 radius circle that
			// HandleAdd tests.
			DrawTexture(gl, mGR.mTex_DSound, 0.85f, -0.85f);

			break;
		}
		case 2:
		{
			if(mGR.mTex_Logo != null)
				DrawTexture(gl, mGR.mTex_Logo, 0, 0);
			DrawStar(gl, 0.7f, 0.0f);
			break;
		}
		
		case 3:
		{

			DrawMenu(gl);
			break;
		}
		case 4:
		{

			DrawTop(gl);
			break;
		}
		
		case 5:
		{

			DrawGamePlay(gl);
			break;
		}
	// Screen 13 is the power shop, reached from the pause button during play. Screens 8 (lose) and
	// 11 (win) share one drawing method and one handler.
	case 13:
	{

		DrawPower(gl);
		break;
	}
		case 7:
		{

			drawHelp(gl);
			break;
		}
		case 8:	
		case 11:
		{

			DrawWinLoose(gl);
			break;
		}
		case 9:
		{
			drawWorld(gl);
			break;
		}
		case 10:
		{
			drawLevel(gl);
			break;
		}
		}
		
		
		
	}
	
	/**
	 * Screen 0 has no touch handler, so touches during the logo are ignored. The method returns
	 * true for every screen, which marks the event as consumed.
	 */
	public boolean TouchEvent(MotionEvent event) 
	{
		switch (M.GameScreen) {
		
		case 1:
		{
			HandleAdd(event);
			break;
		}
		
		case 2:
		{
			HandleSplash(event);
			break;
		}
		
		
		case 3:
		{
			
			HandleManu(event);

			break;
		}
		case 4:
		{
			
			HandleTop(event);
		
			break;
		}
		
		case 5:
		{
			
			HandleGame(event);
			break;
		}

		case 7:
		{
			
			HandleHelp(event);
			break;
		}
		case 13:
		{
			
			HandlePower(event);
			break;
		}

		case 8:	
		case 11:
		{
			HandleWinLoose(event);
		
			break;
		}
		case 9:
		{
			HandleWorld(event);
			break;
		}
		case 10:
		{
			HandleLevel(event);
			break;
		}
		
		}
		
		
		return true;
	}
	
	

	/**
	 * Draws a score popup as five rotated sprites in a row from x - 0.1 to x + 0.1. Each sprite's
	 * angle is offset by 50 from its neighbour's around scr.couter. The two left sprites use
	 * mTex_PankF and the three right ones use mTex_Pank, each picked by scr.color.
	 */
	void animation(GL10 gl, Score scr)
	{
		scr.update();
		
		DrawTextureR(gl, mGR.mTex_PankF[scr.color], scr.x - 0.1f, scr.y - 0.01f, (scr.couter-100));
		DrawTextureR(gl, mGR.mTex_PankF[scr.color], scr.x - 0.05f, scr.y + 0.01f, (scr.couter-50));
		DrawTextureR(gl, mGR.mTex_Pank[scr.color], scr.x + 0, scr.y - 0.01f, scr.couter+0);
		DrawTextureR(gl, mGR.mTex_Pank[scr.color], scr.x + 0.05f, scr.y + 0.01f, scr.couter+50);
		DrawTextureR(gl, mGR.mTex_Pank[scr.color], scr.x + 0.1f, scr.y + 0.01f, (scr.couter+100));
				
	}
	

	
	/**
	 * Rebuilds mAColor so it holds one entry per filled cell, clears every isChecked flag and
	 * calls gameWin when no bird is left. Because a colour appears once for each cell that has it,
	 * the random pick in resetNewBall is weighted: 30 red cells and 10 blue cells give red three
	 * chances in four. The array size of 120 matches the 10 by 12 grid.
	 */
	private void reset()
	{
		for(int i =0; i<120;i++)
			mGR.mAColor[i] = 0;
		mGR.mColorCount= 0;
		
		for(int i = 0; i < 10;i++ )
			for(int j =0;j < 12;j++)
			{
				if(mGR.mBall[i][j].color > 0)
				{
					mGR.mAColor[mGR.mColorCount] = (byte) mGR.mBall[i][j].color;
					mGR.mColorCount++;
				}
				mGR.mBall[i][j].isChecked = false;
			}
		
		if(mGR.mColorCount == 0 )
		{
			gameWin();
		}
	}
	
	/**
	 * The loss test stops at the first filled cell whose drawn y, SY - j*BH, is below -0.55 while
	 * its blast animation value is under 2. Since GameLogic lowers SY by 0.0001 each frame, the
	 * grid drops 0.1 every 1000 frames and lower rows eventually cross this line.
	 */
	void gameLoose()
	{
		byte Game = 0;
		for(int i = 0; i < 10 && Game != 2;i++ )
			for(int j =0;j < 12 && Game != 2;j++)
			{
				if(mGR.mBall[i][j].color > 0)
				{
					if(mGR.SY - j * BH < -0.55f && mGR.mBall[i][j].animation < 2)
					{
						Game = 2;
					}
					
				}
				
			}
		
		if(Game == 2)
		{
			M.stop(mGR.mContext);
			M.GameScreen = 8;
			addCoin();
			M.sound11(mGR.mContext, R.drawable.oversound);
		}
	}
	
	
	/**
	 * For every cell of Color, this blasts that cell and every filled cell below it in the same
	 * column that is not already counting down. A cell of a different colour scores 200 and a
	 * matching cell scores 100. Each score popup takes Color, because mBall[r][j] is the matching
	 * cell.
	 */
	void Deletesamecolor(int Color)
	{
		reset();
		for(int r = 0; r < 10;r++ )
			for(int j =0;j < 12;j++)
			{
				if(mGR.mBall[r][j].color == Color )
				{
					for (int k =j ;k < 12;k++)
					{
						if(mGR.mBall[r][k].color > 0 && mGR.mBall[r][k].balstCounter == 0 )
						{	mGR.mBall[r][k].SetBlast(blastCount += inc);
						mGR.mScore[r][k].color= mGR.mBall[r][j].color;
						
						if(mGR.mBall[r][k].color != Color)
							mGR.mScoreSum += 200;
						
						else
							mGR.mScoreSum += 100;
						}
					}
				}
				
				
			}
		
		
		
		resetNewBall();
	}
	
	
	/**
	 * Blasts and scores every filled cell in column r. Unlike the other powers, it sets each
	 * cell's colour to 0 at once.
	 */
	void DeleteColumn(int r)
	{
		reset();
		
			for(int j =0;j < 12;j++)
			{
				if(mGR.mBall[r][j].color > 0 )
				{	
					
					mGR.mBall[r][j].SetBlast(blastCount += inc);
					mGR.mScore[r][j].color= mGR.mBall[r][j].color;
					mGR.mScoreSum += 100;
					mGR.mBall[r][j].color =0;
				}
				
			}
		
		
		resetNewBall();
	}
	
	/**
	 * Blasts a block three columns wide and three rows deep, covering columns c-1 to c+1 and rows
	 * r to r+2. Indices below 0 are raised to 0 and the upper bounds stop at 10 and 12. A hit on
	 * the ceiling passes r = -1, and that call covers rows 0 and 1.
	 */
	void FireBomb(int c , int r)
	{
		reset();
		
		for(int i = c -1; i < c + 2 && i < 10 ;i++)
		{
			if(i < 0 ) i = 0;
			
			for(int j =r;j < r+3 && j < 12;j++)
			{
				if(j < 0 ) j = 0;
				
				
				if(mGR.mBall[i][j].color > 0 )
				{	
					
					mGR.mBall[i][j].SetBlast(blastCount += inc);
					mGR.mScore[i][j].color= mGR.mBall[i][j].color;
					mGR.mScoreSum += 100;
					
				}
				
			}	
			
		}
		
		
			
		
		resetNewBall();
	}
	
	void DeleteFreeScace()
	{
		reset();
	
		for(int i = 0; i < 10;i++ )
		{
			// For an empty top slot, count ends as the distance to the next filled column, or to
			// the edge if there is none. Shifting that many times closes the gap. With columns 2
			// and 3 empty and column 4 filled, count = 2 and column 4 moves to 2.
			if( mGR.mBall[i][0].color == 0)
			{
				int count =0;
				int k;
				for(k = i +1 ; k < 10;k++)
				{
					count++;
					if(mGR.mBall[k][0].color != 0)
						break;
				}
				
				for(k = 0; k < count;k++)
				{
					move(i);
				}
				
				
			}
		}
		
		resetNewBall();
	}
	
	
	/**
	 * Shifts each column from i+1 to 9 one place to the left and empties column 9. Only the colour
	 * moves; other per-cell fields stay with their grid slot.
	 */
	void move(int i) 
	{
		
		for(int k = i ; k < 10;k++)
		{
			if(k <9)
			{
				for(int j =0;j < 12;j++)			
				{
					mGR.mBall[k][j].color = mGR.mBall[k+1][j].color;
				}
			}
			
			else
			{
				for(int j =0;j < 12;j++)			
				{
					mGR.mBall[k][j].color = 0;
				}
				
				
			}
				
		}
	}
	
	/**
	 * Recolours every cell of OldColor to NewColor. reset() runs first, and resetNewBall at the
	 * end rebuilds mAColor from the new colours.
	 */
	void ChangeColor(int NewColor ,int OldColor)
	{
		reset();
		
		for(int i = 0; i < 10;i++ )
			for(int j =0;j < 12;j++)
			{
				if(mGR.mBall[i][j].color == OldColor )
				{
					mGR.mBall[i][j].color=NewColor;
				}
			}
		
		resetNewBall();
	}

	
	
	
	
	void AddNode(int i , int j)
	{
		// The shot lands in the row under the cell it hit. A ceiling hit passes j = -1, which
		// places the bird in row 0.
		mGR.mBall[i][j+1].color =mGR.mNewBall.color;
		
		// The first pass only counts. The reset() between the passes clears isChecked, because
		// without it the delete pass would see every cell as visited and remove nothing.
		// matches > 2 means the new ball joined at least three others, four in all.
		matches = 0;
		recursive_ballcheck(i,j+1, mGR.mBall[i][j+1].color, false);
		
		reset();
		if(matches > 2)
		{	
			M.sound13(mGR.mContext, R.drawable.vibrate);
			recursive_ballcheck(i,j+1, mGR.mBall[i][j+1].color, true);
			reset();
		}
		else
		{			
			M.sound9(mGR.mContext, R.drawable.balltouch);
		}
		resetNewBall();
		
		 // The new bird can end up low enough to cross the loss line, so the loss test runs right
		 // after it is placed.
		 gameLoose();
			
	}
		
	/**
	 * Match count written by recursive_ballcheck. AddNode clears it before the counting pass.
	 */
	int matches  = 0;
	/**
	 * Flood fill over the four neighbours that share Color. Every recursive step adds one to
	 * matches, so it counts the matching cells reached beyond the start cell. Cells are marked
	 * isChecked, so reset() must run before a second pass or that pass stops at the first cell. The
	 * grid bounds the depth at 120 calls.
	 */
	boolean  recursive_ballcheck(int r,int c,int Color,boolean shouldDel)
	{
		if(mGR.mBall[r][c].isChecked == false)
		{
			mGR.mBall[r][c].isChecked = true;
			
			
			
			
			// In the delete pass, each visited cell also blasts everything below it in its column.
			// Cells of another colour that hang under the group score 200, and matching cells
			// score 100.
			if(shouldDel)
			{
				for(int j =c;j < 12;j++)			
				{
					if(mGR.mBall[r][j].color > 0 && mGR.mBall[r][j].balstCounter == 0 )
					{	mGR.mBall[r][j].SetBlast(blastCount += inc);
						mGR.mScore[r][j].color= mGR.mBall[r][j].color;
						
						if(mGR.mBall[r][j].color != Color)
							mGR.mScoreSum += 200;
						
						else
							mGR.mScoreSum += 100;
						
						
					}	
				}
			}

			
			
			
			if( r > 0 && mGR.mBall[r-1][c].color == Color && mGR.mBall[r-1][c].isChecked == false)
			{	recursive_ballcheck(r-1,c,Color,shouldDel); matches++;}

			if( r < 9 && mGR.mBall[r+1][c].color == Color && mGR.mBall[r+1][c].isChecked == false)
			{	recursive_ballcheck(r+1,c,Color,shouldDel);	matches++;	}

			if( c > 0 && mGR.mBall[r][c-1].color == Color && mGR.mBall[r][c-1].isChecked == false)
			{	recursive_ballcheck(r,c-1,Color,shouldDel);	matches++;	}

			if( c < 11 && mGR.mBall[r][c+1].color == Color && mGR.mBall[r][c+1].isChecked == false)
			{	recursive_ballcheck(r,c+1,Color,shouldDel); matches++;	}

		}
		
		
		return true;
	}
	
	
	/**
	 * Sets mSend to 0 so that BallThrought accepts the next throw. It moves the waiting bird's
	 * colour into the launch slot at (0, -0.75) and draws a new waiting colour from mAColor. An
	 * empty board makes the waiting bird colour 1. Callers run reset() before this, so mAColor
	 * reflects the grid after the shot.
	 */
	private void resetNewBall()
	{
		
		mGR.mSend = 0;
		
		if(mGR.mColorCount > 0)
		{
			int n =  M.mRand.nextInt(mGR.mColorCount);
			
			mGR.mNewBall.set(0, -0.75f,0,  mGR.mNewBallOld.color);
			mGR.mNewBallOld.set(0.028f, -0.925f ,0, mGR.mAColor[n]);
		}
		
		
		else
		{
			mGR.mNewBall.set(0, -0.75f ,0, mGR.mNewBallOld.color);
			mGR.mNewBallOld.set(0.028f, -0.925f ,0, 1);	
		}
		
		
		
		reset();
	}
	
	
	
	void addCoin()
	{
		// Integer division, so a score of 2000 adds 2 coins and any score under 987 adds none.
		mGR.mCoin += (mGR.mScoreSum/987);
	}
	

	
	// starts the idle animation on a randomly picked bird
	void setAni()
	{
		// e counts filled cells in column-major order, and the bird chosen is the m-th one found.
		// m is drawn from 0 to mColorCount - 1, or stays 1 when one or no birds are left. The
		// inner break and the e < m conditions end both loops.
		int e = 0;
		int m = 1;
		int r,t;
		
		if(mGR.mColorCount > 1 )
		 m = M.mRand.nextInt(mGR.mColorCount);
		
		for(r = 0; r < 10  && e < m;r++ )
			for(t =0;t < 12 && e < m;t++)
			{
				if(mGR.mBall[r][t].color > 0 && ++e == m )
				{
				
					if(mGR.mBall[r][t].ani == false )
					{
						mGR.mBall[r][t].ani = true;
						mGR.mBall[r][t].ballAni = M.mRand.nextInt(3);
						// The start frame is 0, 3 or 6. DrawGamePlay takes ballAni % 9 for
						// animated birds.
						mGR.mBall[r][t].ballAni *= 3;
						break;
					}
					
				}
			}
		
			
	}
		
	
	
	
	void GameLogic()
	{
		
		
		if(Counter%100==0)
			M.soundBG(mGR.mContext);
		
		// Lowers the whole grid a little every frame. Every cell position and the loss line depend
		// on SY.
		mGR.SY -=0.0001f;
		int i,j;
		
		
		// Makes mColorCount and mAColor current, and it also ends the level through gameWin if the
		// grid is empty.
		reset();
		
		if(Counter%15 == 0)
		{
			setAni();
		}
		
		
		for(i= 0; i < 10;i++)
			for(j =0;j < 12;j++)
			{
				if(mGR.mBall[i][j].color > 0 )
				{
					mGR.mBall[i][j].UpdateAni();
				}
			}
		
		
		if(mGR.mSend == 1)
		{	
		
			// A shot that passes y = 1 without touching anything is dropped, and the next bird is
			// loaded.
			if(mGR.mNewBall.y < 1)
			{
				mGR.mNewBall.y +=mGR.mNewBall.vy;
				
			}
			else
			{
				resetNewBall();
			}
			
			
			for(i= 0; i < 10;i++)
				for(j =0;j < 12;j++)
				{
				
					// The hit test compares a circle of radius BW*0.4 around the cell with a
					// circle of radius BW/2 around the flying bird. break leaves only the row
					// loop.
					if(mGR.mBall[i][j].color > 0 &&  CirCir(mGR.SX + i * BW , mGR.SY + (-j*BH),BW*0.4f,mGR.mNewBall.x,mGR.mNewBall.y ,BW/2 ))
					 {
						callPower(i, j);
					
						break;
						
					 }
				}
			
			// Once the bird is above the top row, it is tested against the top-row slots, whether
			// they are filled or empty. A hit there attaches to the ceiling with j = -1.
			if(mGR.mNewBall.y > mGR.SY)
			{
				
				for( i = 0;i < 10;i++)
					{
						if(CirCir(mGR.SX + i * BW , mGR.SY + 0*BH,BW/2,mGR.mNewBall.x,mGR.mNewBall.y , BW/2))
						{
						
							callPower(i, -1);
							break;
						}
					}
				
			}
			
		
			
			
		}
		gameLoose();
	}
	
	/**
	 * Resolves a contact at cell (i, j): the loaded power is applied, or when none is loaded the
	 * bird attaches through AddNode. Power is cleared afterwards, so each power works for one
	 * shot.
	 */
	void callPower(int i ,int j)
	{
		rSound = M.mRand.nextInt(4);
	
		
		blastCount = 1;
		switch (mGR.mNewBall.Power) 
		{
		case 1:
		{
			Deletesamecolor(mGR.mNewBall.color);
			break;
		}
		case 2:
		{
			DeleteColumn(i);
			break;
		}
		case 3:
		{
			
			DeleteFreeScace();
			
			break;
		}
		case 4:
		{
			// A hit above an empty column (j = -1) has no colour to change.
			if(j >= 0)
				ChangeColor(mGR.mNewBall.color, mGR.mBall[i][j].color);
			break;
		}
		case 5:
		{
			FireBomb(i, j);
			break;
		}
		default:
			AddNode(i, j);
			break;
		}
		mGR.mNewBall.Power = 0;
	}
	
	
	
	void DrawGamePlay(GL10 gl)
	{

		// The game step runs before drawing, so any collision, blast or loss that happens in this
		// frame is already visible in this frame.
		GameLogic();
		int i,j;
		DrawTexture(gl, mGR.mTex_BG[mGR.mBG], 0,0);
		
		for( i= 0; i < 10;i++)
		{
			for(j =0;j < 12;j++)
			{
				// Wraps the per-cell animation value back to 0 once it passes 100.
				if(mGR.mBall[i][j].ballAni > 100)
					mGR.mBall[i][j].ballAni = 0;
				
				if (mGR.mBall[i][j].color > 0)
				{
					float x = 0; float y =0;
					
					
					
					// A cell that is counting down to its blast jitters by 0 to 0.004 on each axis
					// every frame.
					if(mGR.mBall[i][j].balstCounter > 0)
					{
						x = M.mRand.nextInt(5) * 0.001f;
						y = M.mRand.nextInt(5) * 0.001f;
					}
					
					DrawTexture(gl, mGR.mTex_Bird[(mGR.mBall[i][j].color-1)], mGR.SX + i * BW + x, mGR.SY + (-j*BH) + y);
					
					if(mGR.mBall[i][j].ani)
					{
					DrawTexture(gl, mGR.mTex_BirdAni[mGR.mBall[i][j].ballAni%9], mGR.SX + i * BW + x, mGR.SY + (-j*BH) + y);
						
					
					DrawTexture(gl, mGR.mTex_BirdAni[mGR.mBall[i][j].ballAni%9+9], mGR.SX + i * BW + x, mGR.SY + (-j*BH)+ y);
					}
					
					else
					{
						// A bird that is not animating shows one of the first three animation
						// frames plus frame 9.
						DrawTexture(gl, mGR.mTex_BirdAni[mGR.mBall[i][j].ballAni%3 ], mGR.SX + i * BW + x, mGR.SY + (-j*BH)+ y);
						DrawTexture(gl, mGR.mTex_BirdAni[9], mGR.SX + i * BW + x, mGR.SY + (-j*BH)+ y);
					}
				
				}
				
				else if(mGR.mBall[i][j].animation > 0)
				{
					
					// After a cell empties, its animation value counts down one per frame and
					// picks the blast frame to draw.
					DrawTexture(gl, mGR.mTex_Blasting[mGR.mBall[i][j].animation], mGR.SX + i * BW + 0.01f, mGR.SY + (-j*BH) + 0.01f);
					mGR.mBall[i][j].animation --;
				}
				
				if(mGR.mScore[i][j].framesLeft > 0)
				{
					animation(gl,  mGR.mScore[i][j]);
				}
				
				// When balstCounter reaches 0, the cell's score popup starts at the cell's
				// position, the blast is resolved and the shot's sound plays. Counters set by
				// SetBlast with larger values therefore burst later.
				if(mGR.mBall[i][j].balstCounter > 0)
				{
					mGR.mBall[i][j].balstCounter--;
					
					if(mGR.mBall[i][j].balstCounter ==0)
					{
						mGR.mScore[i][j].setScore(mGR.SX + i * BW,mGR.SY + (-j*BH), mGR.mScore[i][j].color);
						mGR.mBall[i][j].resetblast();
						
						playsound();
					}
				}
				
			}
		
		}
		
		DrawTexture(gl, mGR.mTex_Bottom,  0, -0.8f);

		
		
		// Five power slots follow. A slot that is not owned shows frame 0 under a lock. An owned
		// slot animates with delay: frames 0 to 7 step, and 8 to 11 hold frame 7, because delay
		// wraps after 11 here.
		if(mGR.mPower[0] == false)
		{
			DrawTexture(gl, mGR.mTex_Power[0][0],  -0.86f, -0.902f);
			DrawTexture(gl, mGR.mTex_Powerlock,  -0.86f, -0.902f);
		}
		else
			DrawTexture(gl, mGR.mTex_Power[0][delay>7 ? delay > 15 ? 0:  7 : delay],  -0.86f, -0.902f);
		
		
		
		if(mGR.mPower[1] == false)
		{
			DrawTexture(gl, mGR.mTex_Power[1][0],  -0.578f, -0.91f);
			DrawTexture(gl, mGR.mTex_Powerlock,  -0.578f, -0.91f);
		}
		
		else
		
			DrawTexture(gl, mGR.mTex_Power[1][delay>7 ? delay > 15 ? 0:  7 : delay],  -0.578f, -0.91f);
		
		
		if(mGR.mPower[2] == false)
		{
			DrawTexture(gl, mGR.mTex_Power[2][0],  -0.296f, -0.902f);
			DrawTexture(gl, mGR.mTex_Powerlock,  -0.296f, -0.902f);
		}
		
		else
			DrawTexture(gl, mGR.mTex_Power[2][delay>7 ? delay > 15 ? 0:  7 : delay],  -0.296f, -0.902f);
		
		if(mGR.mPower[3] == false)
		{
			DrawTexture(gl, mGR.mTex_Power[3][0],  0.3f, -0.902f);
			DrawTexture(gl, mGR.mTex_Powerlock,  0.3f, -0.902f);
		}
		else
			DrawTexture(gl, mGR.mTex_Power[3][delay>7 ? delay > 15 ? 0:  7 : delay],  0.3f, -0.902f);
		
		if(mGR.mPower[4] == false)
		{
			DrawTexture(gl, mGR.mTex_Power[4][0],  0.58f, -0.902f);
			DrawTexture(gl, mGR.mTex_Powerlock,  0.58f, -0.902f);
		}
		else
			DrawTexture(gl, mGR.mTex_Power[4][delay>7 ? delay > 15 ? 0:  7 : delay],  0.58f, -0.902f);
		
		
		if(Counter%2 == 0)
		delay ++;
		
		if(delay> 11)
			delay = 0;
		
		
		// The waiting bird uses the base sprite with animation frames 0 and 9. The % keeps the
		// index inside the texture array.
		DrawTexture(gl, mGR.mTex_Bird[(mGR.mNewBallOld.color-1)%mGR.mTex_Bird.length], mGR.mNewBallOld.x, mGR.mNewBallOld.y);
		DrawTexture(gl, mGR.mTex_BirdAni[0], mGR.mNewBallOld.x, mGR.mNewBallOld.y);
		DrawTexture(gl, mGR.mTex_BirdAni[9], mGR.mNewBallOld.x, mGR.mNewBallOld.y);
		
		if(mGR.mNewBall.color > 0)
		{
			DrawTexture(gl, mGR.mTex_Bird[(mGR.mNewBall.color-1)%mGR.mTex_Bird.length], mGR.mNewBall.x, mGR.mNewBall.y);
			
			DrawTexture(gl, mGR.mTex_BirdAni[0], mGR.mNewBall.x, mGR.mNewBall.y);
			DrawTexture(gl, mGR.mTex_BirdAni[9], mGR.mNewBall.x, mGR.mNewBall.y);
			
			// A bird carrying a power gets an eight-frame overlay timed by Counter.
			if(mGR.mNewBall.Power != 0)
				DrawTexture(gl, mGR.mTex_Power[5][ Counter%8], mGR.mNewBall.x, mGR.mNewBall.y);
			
		}
		
		drawNumber(gl, mGR.mScoreSum, -0.57f, -0.75f, 0, 0);
		
		// Shows the level within its world. LevelNo 73 is shown as 24.
		drawNumber(gl, (mGR.LevelNo%50)+ 1, 0.78f, -0.75f, 0, 0);
		
		DrawTexture(gl, mGR.mTex_Wood,  0, mGR.SY + 0.08f);
		
		
		
	}
	
	
	void playsound()
	{
		
		
		switch (rSound) {
		case 0:
		{
			M.sound1(mGR.mContext, R.drawable.b1);
			break;
		}
		case 1:
		{
			M.sound3Play(mGR.mContext, R.drawable.b3);
			break;
		}
		case 2:
		{
			M.sound5(mGR.mContext, R.drawable.b5);
			break;
		}
		default:
			M.sound7(mGR.mContext, R.drawable.b7);
			break;
		}
		
	}
	
	
	void DrawTexture(GL10 gl,SimplePlane Tex , float x , float y)
	{
		
	
		
		Tex.drawPos( gl,  x,  y);
	}
	
	
	
	void DrawStar(GL10 gl , float x , float y)
	{
		// The scale bounces between about 0.2 and 1.2 in steps of 0.05. Starting from 0, it climbs
		// for about 25 calls before turning down.
		if(scaly > 1.2)
		{
			svy = -0.05f;
		}
		
		if(scaly < 0.2)
		{
			svy = 0.05f;
		}
		
		scaly +=svy;
		
		
		mGR.mTex_Star.drawScal( gl, scaly, scaly, x,y );
	}
	
	
	
	
	void DrawTextureR(GL10 gl,SimplePlane Tex , float x , float y , float angle)
	{
		
		Tex.drawRotet( gl,  angle,  x,  y);
	}
	
	/**
	 * Box test. The rectangle centred at (CRX, CRY) with half sizes CRDX and CRDY is grown by
	 * radius on each side, so corners count as hits. A 0.2 by 0.1 half-size box at the origin with
	 * radius 0.05 accepts the point (0.24, 0.14).
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius) 
	{
		return Math.abs(centerX - CRX) <= (CRDX + radius) && Math.abs(centerY - CRY) <= (CRDY + radius);
	}

	float screen2worldX(float pixel)
	{	
		// Maps pixels 0 to ScreenWidth onto -1 to 1. On an 800 pixel wide screen, x = 600 becomes
		// 0.5.
		return ((pixel / M.ScreenWidth) - 0.5f)*2;
	}
	float screen2worldY(float pixel)
	{
		
		// The sign is flipped so the top of the screen is 1 and the bottom is -1.
		return ((pixel / M.ScreenHieght) - 0.5f)*-2;
	}
	
	
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy)
	{
	    // The comparisons are strict, so two boxes that only touch along an edge do not intersect.
	    return ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay;
	}
	
	/**
	 * True only when the centre distance is strictly less than the sum of the radii.
	 */
	boolean CirCir(double cx1, double cy1,double r1,double cx2 ,double cy2,double r2)
	{
		float bVectMag = (float) Math.sqrt( (cx1 - cx2) * (cx1 - cx2)  + (cy1 - cy2) * (cy1 - cy2)   );
		
		if(bVectMag < r1 + r2)
			return true;
		
		else
			return false;
	}
	
	/**
	 * Draws each decimal digit of no as a glyph, dx apart. align 1 moves the start left by a
	 * quarter of the glyph width per digit, and align 2 by half. With glyph width 0.1 and align 2,
	 * 250 at x = 0 starts at -0.15. Characters outside the glyph range, such as a minus sign, are
	 * skipped.
	 */
	void drawNumber(GL10 gl, int no, float x, float y, int align, int color)
	{	
		float dx=mGR.mTex_Font[color][0].width();
		
		
		
		String strs=""+no;
		
		if(align==1)
			x-=(strs.length()*mGR.mTex_Font[color][0].width()/4);
		
		if(align==2)
			x-=(strs.length()*mGR.mTex_Font[color][0].width()/2);
		
		for(int i=0;i<strs.length();i++)
		{
			int k=strs.charAt(i)-'0';		
			if(k>=0 && k< mGR.mTex_Font[color].length)
			{
				mGR.mTex_Font[color][k].drawPos(gl, i*dx+x, y);
			}
		}
	}
	
	
	public void HandleGame(MotionEvent event) 
	{
		mGR.mSel = 0;
		// The strip below y = -0.8 holds the five power buttons and the pause button. A release
		// anywhere else throws the bird.
		if(screen2worldY(event.getY()) < -0.8f  )
		{
			
			if(CircRectsOverlap( -0.87f, -0.9f ,mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  , screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
			{
				mGR.mSel = 1;
			}
			
			
			
			if(CircRectsOverlap(-0.58f, -0.9f, mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
			{
				mGR.mSel = 2;
			}
				
				
				
				if(CircRectsOverlap(-0.3f, -0.9f, mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
				{
					mGR.mSel = 3;
					
				}
				
				
				if(CircRectsOverlap(0.3f, -0.9f, mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
				{
					mGR.mSel = 4;
					
				}
				
				
				if(CircRectsOverlap(0.58f, -0.9f, mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
					{
						mGR.mSel = 5;
					
					}
			
				if(CircRectsOverlap(0.87f, -0.9f, mGR.mTex_Bird[0].width()/2 , mGR.mTex_Bird[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()) , 0.05f))
				{
					mGR.mSel = 6;
					
				}
			
			
				
			if(event.getAction() == MotionEvent.ACTION_UP )
			{
				
				switch (mGR.mSel) {
				case 1:
				{
				// A power can be loaded only when it is owned and the bird carries no other power.
				// Loading one uses it up.
				if(mGR.mPower[0] == true && mGR.mNewBall.Power == 0 )
				{
					mGR.mNewBall.Power = 1;
					mGR.mPower[0] = false;
					M.sound14(mGR.mContext, R.drawable.power);
					
				}
				
				
				break;
			
				}
				
				
				
				case 2:
				{	if(mGR.mPower[1] == true && mGR.mNewBall.Power == 0 )
				  {
					mGR.mNewBall.Power = 2;
					mGR.mPower[1] = false;
					M.sound14(mGR.mContext, R.drawable.power);
				  }
				
					
				break;
			
				}
				
				
				
				case 3:
				{	
					if(mGR.mPower[2] == true  && mGR.mNewBall.Power == 0)
					{
					mGR.mNewBall.Power = 3;							
					mGR.mPower[2] = false;
					M.sound14(mGR.mContext, R.drawable.power);
					}
				break;
			
				}
				case 4:
				{
					if(mGR.mPower[3] == true && mGR.mNewBall.Power == 0)
					{
					mGR.mNewBall.Power = 4;		
					mGR.mPower[3] = false;
					M.sound14(mGR.mContext, R.drawable.power);
					}		
				break;
			
				}
				case 5:
				{
					if(mGR.mPower[4] == true && mGR.mNewBall.Power == 0)
					{
					mGR.mNewBall.Power = 5;		
					mGR.mPower[4] = false;
					M.sound14(mGR.mContext, R.drawable.power);
					}
					
				break;
			
				}
					
				// Pause opens the power shop as screen 13 and stops the music. The grid stays as
				// it is, so Continue there resumes the same game.
				case 6:
				{
					M.sound15(mGR.mContext, R.drawable.button_tap);
					M.GameScreen=13;
					M.stop(mGR.mContext);
					
				}
				
				}
				
				
				mGR.mSel = 0;
			}
		
				
		}
		
		
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			BallThrought(screen2worldX(event.getX()), screen2worldY(event.getY()));
			mGR.mSel = 0;
		}
			
			
			
		
	}
	
	
	/**
	 * Ignored while a shot is in flight. The touch picks the first column whose right-hand
	 * midpoint lies past x1, so the shot goes to the nearest column. With SX = -0.9 and BW = 0.2,
	 * x1 = -0.55 fails for columns 0 and 1 and picks column 2, at x = -0.5. A touch past the last
	 * midpoint uses column 9.
	 */
	void BallThrought(float x1, float y1)
	{
		
	if(mGR.mSend != 1)
	{
		M.sound12(mGR.mContext, R.drawable.swing);

		for(int i = 0; i < 10; i++ )
		{
			// mSend is set before the column test, so every path through this loop marks the bird
			// as flying.
			mGR.mSend = 1;
			
			
			if(x1 <  (i+1) * BW + (mGR.SX-BW/2))
			{
				 mGR.mNewBall.x = i * BW + mGR.SX;
				 return;
			}
			else if(i == 9)
			{
				 mGR.mNewBall.x = i * BW + mGR.SX;
			}
		}
	}
		
		
	}
	
	public boolean HandleAdd(MotionEvent event) 
	{
	
		if(CirCir( 0.85f,   -0.85f ,0.2f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 1;
			
		}
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			 // A release on the button moves to the splash screen and loads its image into the
			 // logo slot.
			 if(mGR.mSel == 1)
			{
				M.GameScreen=2;
				mGR.mTex_Logo = mGR.add("splash.jpg");
				mGR.mSel = 0;
			
				M.sound15(mGR.mContext, R.drawable.button_tap);
			}
			 else
			 {
				 // Any other release opens a store page through an ACTION_VIEW intent.
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				 intent.setData(Uri.parse("market://details?id=com.elridor.game.RingPilot"));
				 mGR.mContext.startActivity(intent);
				 
			 }
			 
			 
		}
		
		return true;
	}
	
	public boolean HandleSplash(MotionEvent event) 
	{
		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
				M.GameScreen=3;
				mGR.mTex_Logo = mGR.add("menu.jpg");
				mGR.mSel = 0;
				
				if(mGR.mSel !=0)
				M.sound15(mGR.mContext, R.drawable.button_tap);
			}
		
		return true;
	}
	
	
	/**
	 * The highlight sprite drawn for mSel uses the same centre as that button's hit region in
	 * HandleManu.
	 */
	void DrawMenu(GL10 gl)
	{
		if(mGR.mTex_Logo != null)
			DrawTexture(gl, mGR.mTex_Logo, 0,0);
		

		switch (mGR.mSel) {
		case 1:
		{
			DrawTexture(gl, mGR.mTex_Exit, 0.82f, 0.7f);
			break;
		}
		case 2:
		{
			DrawTexture(gl, mGR.mTex_Store, -0.26f, 0.52f);
			break;
		}
		case 3:
		{
			DrawTexture(gl, mGR.mTex_Play, -0.11f, 0.32f);
			break;
		}
		case 4:
		{
			DrawTexture(gl, mGR.mTex_Sound, -0.2f, 0.1f);
			break;
		}
		case 5:
		{
			DrawTexture(gl, mGR.mTex_About, 0.27f, -0.08f);
			break;
			
		}
		case 6:
		{
			DrawTexture(gl, mGR.mTex_More, -0.11f, -0.3f);	
			break;
		}
		case 7:
		{
			DrawTexture(gl, mGR.mTex_Help, 0.35f, -0.48f);
			break;
		}
		
		case 8:
		{
			DrawTexture(gl, mGR.mTex_Rate, 0.67f, -0.71f);
			break;
		}
		
		}
		
		if(!M.soundOn)
			DrawTexture(gl, mGR.mTex_DSound, -0.39f, 0.09f);
		
		DrawStar(gl, 0.4f, -0.71f);
		
	}
	
	/**
	 * Each test overwrites mSel, so when regions overlap the last one tested wins. The selection
	 * takes effect on release.
	 */
	public boolean HandleManu(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		//Exit
		if(CirCir( 0.82f , 0.7f ,0.1f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 1;
			
		}
		
		//Store
		if(CircRectsOverlap(-0.26f, 0.52f, 0.3f, 0.1f ,  screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 2;
		}
		
		
		//Play

		if(CircRectsOverlap(-0.11f, 0.32f, 0.2f, 0.1f  ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 3;
		}

		//--------------------- Sound --------------------
		
		if(  CircRectsOverlap( -0.2f, 0.1f,0.2f, 0.1f  ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 4;
		}

		
		if(CircRectsOverlap( 0.27f, -0.08f, 0.2f, 0.1f , screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f ))
		{
			mGR.mSel = 5;
		}
	
		
		if(CircRectsOverlap(-0.11f, -0.3f,0.3f, 0.1f    ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 6;
		}
		
		
		if(CircRectsOverlap(0.35f, -0.48f ,0.2f, 0.1f    ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f ))
			{
				mGR.mSel = 7;
			}
			
			
			//Rate
		
	
			if(CirCir(  0.67f ,    -0.71f, 0.1f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
			{
				mGR.mSel = 8;
				
			}
			
		
		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			
			
		switch (mGR.mSel) {
		
		case 1:
		{
			//Exit
			try 
			{
				// Exit goes through the Handler, so GameRenderer.mStart.get() runs on the Looper
				// of the thread that created this Group and not in the touch call.
				handler.sendEmptyMessage(0);
			}catch (Exception e) {
			}
			break;
		}
		case 2:
		{
			//store	
			M.GameScreen=4;
			break;
		}
		case 3:
		{
			M.GameScreen=9;
		
			break;
		}
		case 4:
		{
	
			M.soundOn=!M.soundOn;
			break;
		}
	
		case 5:
		{
	
		 Intent yIntent=new Intent(mGR.mContext,AboutUs.class);
		 mGR.mContext.startActivity(yIntent);
		break;
		}
		case 6:
		{
			Intent BannerI = new Intent(Intent.ACTION_VIEW);				
			BannerI.setData(Uri.parse("https://market.android.com/search?q=manotech+pvt+ltd&c=apps"));
			mGR.mContext.startActivity(BannerI);			
			
			break;
		}
		
		
		case 7:	//	Help
		{
			M.GameScreen=7;
			break;
		}
		case 8:	
		{
		    Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+getClass().getPackage().getName()));
			mGR.mContext.startActivity(intent);
			break;
		}
		}
		
		if(mGR.mSel != 0 )
			M.sound15(mGR.mContext, R.drawable.button_tap);
		mGR.mSel = 0;
		}
		
		return true;
	}
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this Group.
	 * Message 0 comes from the menu's exit button, and message 1 comes from a power purchase that
	 * lacks coins.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 0:
				GameRenderer.mStart.get();
				break;
			case 1:
				GameRenderer.mStart.getMoreCoin();
				break;
			}
		}
	};

	
	void DrawTop(GL10 gl)
	{
		 DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		 DrawTexture(gl, mGR.mTex_TopGame, 0,0);
		 DrawTexture(gl, mGR.mTex_Back, 0.85f, 0.70f);
		 // Five rows, 0.35 apart from y = 0.57 downward. The star marks the row selected in
		 // HandleTop.
		 for(int i = 0; i < 5;i++)
		 {
			 if( mGR.mSel == i+1  )
			 {
				 DrawTexture(gl, mGR.mTex_Star, 0.0f, 0.57f - i * 0.35f);
			 }
		 }
	}
	
	public boolean HandleTop(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		for(int i = 0; i < 5;i++)
		 {
			// Row hit boxes are 0.8 by 0.1 half size. break keeps the first matching row, but the
			// back button test that follows can still replace it.
			if( CircRectsOverlap( 0.0f , 0.57f - i * 0.35f ,0.80f , 0.10f , screen2worldX(event.getX()),screen2worldY(event.getY()), 0.04f))
			{
				mGR.mSel = i+1;
				break;
			}
		 }
		
		if(  CircRectsOverlap(0.85f, 0.7f, 0.2f, 0.1f ,screen2worldX(event.getX()),screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 6;
		}
		
		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			// Rows 1 to 5 each open a store listing through this intent. The back button, value 6,
			// returns to the menu.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			
			switch (mGR.mSel) {
			case 1:
			{
				 intent.setData(Uri.parse("market://details?id=com.my.game.ZuluxGame"));
				 mGR.mContext.startActivity(intent);
				break;
			}
			
			case 2:
			{
				 intent.setData(Uri.parse("market://details?id=com.elridor.game.bowling"));
				 mGR.mContext.startActivity(intent);
				break;
			}
			case 3:
			{
				 intent.setData(Uri.parse("market://details?id=com.elridor.game.RingPilot"));
				 mGR.mContext.startActivity(intent);
				break;
			}
			case 4:
			{
				 intent.setData(Uri.parse("market://details?id=com.elridor.game.UltimatePoker"));
				 mGR.mContext.startActivity(intent);
				break;
			}
			case 5:
			{
				 intent.setData(Uri.parse("market://details?id=com.elridor.game.bubble"));
				 mGR.mContext.startActivity(intent);
				break;
			}
			
			
			case 6:
			{
				M.GameScreen =3;
				break;
			}
			
			}
			if(mGR.mSel != 0 )
				M.sound15(mGR.mContext, R.drawable.button_tap);
			mGR.mSel = 0;
		}
		return true;
	}
	void DrawPower(GL10 gl)
	{
		
		
		DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		DrawTexture(gl, mGR.mTex_PowerScr, 0,0);
		
		
		
		DrawTexture(gl, mGR.mTex_Menu[0], 0.55f, -0.85f);
		
		DrawTexture(gl, mGR.mTex_soundIco, 0.10f, -0.85f);
		
		if(!M.soundOn)
			DrawTexture(gl, mGR.mTex_DSound, 0.05f, -0.85f);
		drawNumber(gl,mGR.mCoin , 0.0f, 0.62f, 1, 0);
		
		
		if(M.GameScreen == 13)
		DrawTexture(gl, mGR.mTex_Cont[0],  -0.46f, -0.85f);
		
		
		switch (mGR.mSel) {
		
		
		case 6:
		{
			DrawTexture(gl, mGR.mTex_Morecoins,  -0.01f, -0.570f);
			break;
		}
		
		case 7:
		{
			DrawTexture(gl, mGR.mTex_Cont[1],  -0.46f, -0.85f);
			break;
		}
		
		case 8:
		{
			DrawTexture(gl, mGR.mTex_Menu[1], 0.55f, -0.85f);
			break;
		}

		
		}
		
		// Here delay wraps after 25, so the icons step through frames 0 to 7, hold frame 7 through
		// 15 and show frame 0 from 16 to 25.
		if(Counter%2 == 0)
			delay++;
		
		if(delay> 25)
				delay = 0;
		
		for(int i = 0; i < 5;i++)
		{
			DrawTexture(gl, mGR.mTex_Power[i][delay>7 ? delay > 15 ? 0:  7 : delay],  -0.51f, 0.434f -i * 0.204f);
			
			if(mGR.mPower[i]== true)
			{
				DrawTexture(gl, mGR.mTex_Right,  0.54f, 0.407f - i * 0.204f);
			}
			
		}
		
	}
	
	public boolean HandlePower(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		// Six rows, 0.204 apart from y = 0.434. Rows 1 to 5 are the five powers, and row 6, at y =
		// -0.586, is the more-coins entry.
		for(int i = 0; i < 6;i++)
		{
			if( CircRectsOverlap( 0.0f , 0.434f - (i * 0.204f) ,0.6f , 0.07f , screen2worldX(event.getX()),screen2worldY(event.getY()), 0.04f))
			{
				
				mGR.mSel = i+1;
				break;
			}
		}
			
		
		//Continue
		if(M.GameScreen == 13)
		{
			if(CircRectsOverlap(-0.46f, -0.85f, 0.2f, 0.1f  ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				mGR.mSel = 7;
			}	
		}
		if(CircRectsOverlap(0.55f,  -0.85f,0.2f, 0.1f  ,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 8;
		}

		//--------------------- Sound --------------------
		
		if(  CirCir( 0.1f ,  -0.85f, mGR.mTex_DSound.width()/2,screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
		{
			mGR.mSel = 9;
		}

		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			

		switch (mGR.mSel) {
		
		case 1:	//Same color
		{
			// The coins must strictly exceed the price, so 500 coins cannot buy this 500-coin
			// power. Only a power that is not owned is charged, so tapping an owned power leaves
			// it owned and costs nothing. Without enough coins, message 1 is posted to the
			// handler.
			if(mGR.mCoin >500)
			{
				if( mGR.mPower[0] == false)
					mGR.mCoin -= 500;
				mGR.mPower[0] =true;
			}
			else
			{
				try {
					handler.sendEmptyMessage(1);
					
				}catch (Exception e) {
				}
			}
			
			break;
		}
		
		case 2:	//Column
		{
			
			if(mGR.mCoin >250)
			{
				if( mGR.mPower[1] == false)
					mGR.mCoin -= 250;
				mGR.mPower[1] =true;
				
			}
			else
			{
				try {
					handler.sendEmptyMessage(1);
					
				}catch (Exception e) {
				}
				
			}
		
			
			break;
		}
		
		case 3:	//Free space
		{
			
			if(mGR.mCoin >250)
			{
				if( mGR.mPower[2] == false)
					mGR.mCoin -= 250;
				mGR.mPower[2] =true;
				
			}
			else
			{
				try {
					handler.sendEmptyMessage(1);
					
					
				}catch (Exception e) {
				}
				
			}
		
			
			break;
		}
		
		
		case 4:	//Change color
		{
			if(mGR.mCoin >550)
			{
				if( mGR.mPower[3] == false)
					mGR.mCoin -= 550;
				mGR.mPower[3] =true;
			}
			else
			{
				try {
					handler.sendEmptyMessage(1);
					
				}catch (Exception e) {
				}
				
			}
			
			break;
		}
		
		
		case 5:	//Bomb
		{
			if(mGR.mCoin >300)
			{
				if( mGR.mPower[4] == false)
					mGR.mCoin -= 300;
				mGR.mPower[4] =true;
			}
			else
			{
				try {
					handler.sendEmptyMessage(1);
					
				}catch (Exception e) {
				}
				
			}
			
			break;
		}
		
		
		case 6:	// More Coin
		{
			 Intent yIntent=new Intent(mGR.mContext,MList.class);
			 mGR.mContext.startActivity(yIntent);
			
			
			break;
		}
		
		case 7:	//Continue
		{
			
			// Returns to play with the grid and score as they were left.
			M.GameScreen=5;
			
			break;
		}
		
		case 8:	//	Menu
		{
			M.GameScreen=3;
			break;
		}
		case 9:	//	Sound
		{
			M.soundOn = !M.soundOn;
			break;
		}
		
		}

		if(mGR.mSel != 0 )
			M.sound15(mGR.mContext, R.drawable.button_tap);
		mGR.mSel = 0;
		}
		
		return true;
	}
	
	
	
	void drawHelp(GL10 gl)
	{
		
		DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		DrawTexture(gl, mGR.mTex_HelpScr, 0,0);
		DrawTexture(gl, mGR.mTex_Back, 0.9f, -0.90f);
		
	}
	
	public boolean HandleHelp(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		if( CirCir( 0.9f ,     -0.9f, 0.10f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f)  )
		{
			mGR.mSel = 1;
	
		
		}
			
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			if(mGR.mSel == 1)
			{
				M.sound15(mGR.mContext, R.drawable.button_tap);
				M.GameScreen=3;
				mGR.mSel = 0;
			}
		}
		
		return true;
	}
	
	
	void drawWorld(GL10 gl)
	{

		DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		
		
		DrawTexture(gl, mGR.mTex_Nest[0], -0.7f, 0.5f);
		DrawTexture(gl, mGR.mTex_Nest[0], 0.0f, 0.5f);
		DrawTexture(gl, mGR.mTex_Nest[0], 0.7f, 0.5f);
		
		DrawTexture(gl, mGR.mTex_Nest[0], -0.45f, 0.0f);
		DrawTexture(gl, mGR.mTex_Nest[0], 0.45f, 0.0f);
		
		DrawTexture(gl, mGR.mTex_Nest[0], 0f, -0.5f);
		
		
		switch (mGR.mSel) {
		case 1:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], -0.7f, 0.5f);
			break;
		}
		case 2:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], 0.0f, 0.5f);
			break;
		}
		case 3:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], 0.7f, 0.5f);
			break;
		}
		case 4:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], -0.45f, 0.0f);
			break;
		}
		case 5:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], 0.45f, 0.0f);
			break;
		}
		
		case 6:
		{
			DrawTexture(gl, mGR.mTex_Nest[1], 0f, -0.5f);
			break;
		}
		
			
		}
		// Nests 2 to 5 show a lock while unloackLevel is at most 50, 100, 150 and 200
		// respectively.
		if(mGR.unloackLevel <= 50)
			DrawTexture(gl, mGR.mTex_Lock, 0.0f, 0.5f);
		
		if(mGR.unloackLevel <= 100)
			DrawTexture(gl, mGR.mTex_Lock, 0.7f, 0.5f);
		
		if(mGR.unloackLevel <= 150)
			DrawTexture(gl, mGR.mTex_Lock, -0.45f, 0.0f);
		if(mGR.unloackLevel <= 200)
			DrawTexture(gl, mGR.mTex_Lock, 0.45f, 0.0f);
		
		DrawTexture(gl, mGR.mTex_Back, 0.85f, -0.9f);
		
	}
	
	
	public boolean HandleWorld(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		if(CirCir( -0.7f, 0.5f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 1;
			
		}
		
		if(CirCir( 0f, 0.5f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 2;
			
		}
		
		if(CirCir( 0.7f, 0.5f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 3;
			
		}
		
		
		
		if(CirCir( -0.45f, 0.0f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 4;
			
		}
		
		if(CirCir( 0.45f, 0.0f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 5;
			
		}
		
		
		if(CirCir( 0f, -0.5f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 6;
			
		}
		
		
		
		if(CirCir(  0.85f ,   -0.9f,mGR.mTex_Back.width()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 7;
			
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			
			
		switch (mGR.mSel) {
		case 1:
		{
			// Nest k opens when unloackLevel/50 + 1 is at least k. unloackLevel 120 gives 3, which
			// opens nests 1 to 3. Entering a world starts on page 1 (greater25 = 1) with LevelNo
			// at the world's base, (k-1)*50.
			if(mGR.unloackLevel/50 + 1 >=mGR.mSel)
			{
				mGR.greater25=1;	
				M.GameScreen=10;
				mGR.LevelNo=(mGR.mSel-1)*50;
			}
			break;
	
		}
		case 2:
		{
			if(mGR.unloackLevel/50+1 >=mGR.mSel)
			{
				mGR.greater25=1;	
				M.GameScreen=10;
				mGR.LevelNo=(mGR.mSel-1)*50;
			}
			break;
	
		}
		
		case 3:
		{
			if(mGR.unloackLevel/50+1 >=mGR.mSel)
			{
				mGR.greater25=1;	
				M.GameScreen=10;
				mGR.LevelNo=(mGR.mSel-1)*50;
			}
			break;
		
		}
		
		case 4:
		{
			if(mGR.unloackLevel/50+1 >=mGR.mSel)
			{
				mGR.greater25=1;	
				M.GameScreen=10;
				mGR.LevelNo=(mGR.mSel-1)*50;
			}
			break;
		
		}
		
		case 5:
		{
			if(mGR.unloackLevel/50+1 >=mGR.mSel)
			{
				mGR.greater25=1;	
				M.GameScreen=10;
				mGR.LevelNo=(mGR.mSel-1)*50;
			}
			break;
			
		}
		
		case 6:
		{
		    Intent yIntent=new Intent(mGR.mContext,MList.class);
		    mGR.mContext.startActivity(yIntent);
			break;
			
		}
		
		case 7:
		{
			
			M.GameScreen=3;
			break;
		}
		
		
		
		}
		
		if(mGR.mSel != 0 )
			M.sound15(mGR.mContext, R.drawable.button_tap);
		mGR.mSel = 0;
		}
		
		return true;
	}
	
	
	void drawLevel(GL10 gl)
	{
		DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		
		
		
		// Twenty-five tiles in a 5 by 5 grid from (-0.8, 0.6), spaced 0.4 across and 0.3 down.
		// Tile i shows level i + greater25, so page 1 shows 1 to 25 and page 2 shows 26 to 50.
		for(int i = 0; i < 25; i++)
		{
			DrawTexture(gl, mGR.mTex_Level[0], -0.8f + ((i%5) *0.4f),0.6f - (i/5) *0.3f );
			if(i+1 == mGR.mSel)
			{
				DrawTexture(gl, mGR.mTex_Level[1], -0.8f + ((i%5) *0.4f),0.6f - (i/5) *0.3f );
			}
			
			// With LevelNo 50, greater25 1 and unloackLevel 53, tiles i = 0 to 2 show numbers 1 to
			// 3 and the tiles from i = 3 on are locked.
			if(mGR.unloackLevel < mGR.LevelNo + i + mGR.greater25)
			{
				DrawTexture(gl, mGR.mTex_Lock,  -0.8f + ((i%5) *0.4f),0.6f - (i/5) *0.3f);
			}
			
			else
			{
				drawNumber(gl, (i + mGR.greater25 ), -0.8f + ((i%5) *0.4f),0.6f - (i/5) *0.3f, 1, 0);
				
			}
		}
		
		
		
		
		// The page arrow points one way on page 1 and is turned 180 degrees on page 2.
		if(mGR.greater25 <26)
			DrawTexture(gl, mGR.mTex_Arrow,0,-0.9f );
		
		else
		{
			mGR.mTex_Arrow.drawRotet( gl,  180,  0,  -0.9f);
		}
		
		DrawTexture(gl, mGR.mTex_Back,0.85f,-0.9f );
		
		
		
			
	}
	
	
	public boolean HandleLevel(MotionEvent event) 
	{
		mGR.mSel = 0;
		
		
		
		// 100 is the page arrow and 101 is the back button. The tile loop below can override both.
		if(CirCir( 0f, -0.9f,mGR.mTex_Back.width()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 100;
			
		}
		
		
		if(CirCir( 0.85f, -0.9f,mGR.mTex_Back.width()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 101;
			
		}
		
	
		
		for(int i = 0; i < 25; i++)
		{
			if(CirCir( -0.8f + ((i%5) *0.4f), 0.6f - (i/5) *0.3f,mGR.mTex_Level[0].width()/3, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
			{
				mGR.mSel = i+1;
				
			}
		}
		
		
		
		
		if(event.getAction() == MotionEvent.ACTION_UP )
		{
			
			
		switch (mGR.mSel) {
		
		
		case 100:
		{
			// Flips between page 1 (greater25 = 1) and page 2 (greater25 = 26).
			if(mGR.greater25 == 26)
				mGR.greater25 = 1;
			else
				mGR.greater25=26;
			
			break;
			
		}
		
		case 101:
		{
			M.GameScreen=9;
			
			break;
			
		}
		
		}

		
		// mSel values 100 and 101 are the page and back buttons, so they are kept out of this
		// range. The unlock test is drawLevel's: LevelNo, still the world base here, plus the tile
		// number on its page (mSel + greater25).
		if(mGR.unloackLevel+2 > mGR.LevelNo + mGR.mSel + mGR.greater25 && mGR.mSel > 0  && mGR.mSel < 100)
		{
			M.sound15(mGR.mContext, R.drawable.button_tap);
			Log.d(mGR.LevelNo+"~~~~~~~~~~~~~~~~~~~~~~~" + mGR.LevelNo/50 , mGR.mSel + "     " + mGR.greater25 );
			// With world base 50, greater25 26 and tile 3, this gives 50 + 2 + 25 = 77, which
			// DrawGamePlay shows as level 28. The test above needs unloackLevel of at least 78 for
			// that tile, the same limit drawLevel uses to lock it.
			mGR.LevelNo=(mGR.LevelNo/50)*50 + (mGR.mSel-1) + mGR.greater25 - 1;
			Log.d(mGR.LevelNo+"~~~~~~~~~~~~~~~~~~~~~~~"  , "     "+ mGR.LevelNo  );
			gameReset();
		}
		
		
		mGR.mSel = 0;
		}
		
		return true;
	}
	
	
	
	
	/**
	 * Builds a fresh grid for LevelNo. The world, LevelNo/50, sets the number of colours from 4 to
	 * 8, and the level within the world sets the depth from 3 to 7. Rows 0 to depth are filled, so
	 * depth 3 fills 4 rows of 10, or 40 birds. reset() at the end rebuilds mColorCount and mAColor
	 * from the real grid.
	 */
	void gameReset()
	{
		mGR.SY = 0.73f;
		M.GameScreen =5;
		mGR.mBG =   M.mRand.nextInt(mGR.mTex_BG.length);
		mGR.mColorCount = 10;
		int colors = 8;
		int depth = 3;
		
		
		switch (mGR.LevelNo/50) {
		
		case 0:
		{
			colors=4;
			break;
		}
		
		case 1:
		{
			colors=5;
			break;
		}
		case 2:
		{
			colors=6;
			break;
		}
		
		case 3:
		{
			colors=7;
			break;
		}
		case 4:
		{
			colors=8;
			break;
		}
		
		}
		
		if(mGR.LevelNo%50<10)
		{
			depth=3;
		}
		
		else if(mGR.LevelNo%50<20)
		{
			depth=4;
		}
		else if(mGR.LevelNo%50<30)
		{
			depth=5;
		}
		else if(mGR.LevelNo%50<40)
		{
			depth=6;
		}
		else
		{
			depth=7;
		}
		
		
		
		
		mGR.mNewBall.set(0, -0.75f,0,M.mRand.nextInt(colors)+1);
		mGR.mNewBallOld.set(0.028f, -0.925f ,0, M.mRand.nextInt(colors)+1); 
		mGR.mColorCount = depth * 10;
		
		for(int i = 0; i < 10; i++)
		{	for(int j =0;j < 12;j++ )
			{
			// Clears score popups left over from the previous game.
			mGR.mScore[i][j].framesLeft = 0;
				if(j > depth)
				{
					
					mGR.mBall[i][j].setBall(0);
				}
				else
				{
					mGR.mBall[i][j].setBall( M.mRand.nextInt(colors) + 1);
				}
				
				// Random start values keep the birds' animations out of step with each other.
				mGR.mBall[i][j].ballAni = M.mRand.nextInt(99);
			}
		}
		
		
		mGR.mScoreSum = 0;
		
		reset();
	}
	
	
	
	
	/**
	 * Reached from reset() when no bird is left. It empties the grid, turns the score into coins
	 * and, if needed, raises unloackLevel to LevelNo + 2. Clearing LevelNo 4, shown as level 5,
	 * sets it to 6, which unlocks tile 6 on the level screen.
	 */
	void gameWin()
	{
		
		M.stop(mGR.mContext);
		M.sound10(mGR.mContext, R.drawable.lcompletesound);
		M.GameScreen = 11;
		int i,j;
		for( i= 0; i < 10;i++)
			for(j =0;j < 12;j++)
			{
				mGR.mBall[i][j].color = 0;
			}
		
		addCoin();
	
		if(mGR.unloackLevel < mGR.LevelNo+2)
		{
			mGR.unloackLevel=mGR.LevelNo+2;
		}
		
		
		
	}
	
	
	void DrawWinLoose(GL10 gl)
	{
		
		// aniCounter steps every 5 frames through 0 to 5. Steps 0 to 2 cycle the banner frames and
		// steps 3 to 5 hold frame 0.
		if(Counter%5 == 0)
		aniCounter++;
			
		
		
		if(aniCounter> 5)
			aniCounter = 0;
		
		
		
		
		DrawTexture(gl, mGR.mTex_BG[3], 0,0);
		DrawTexture(gl, mGR.mTex_Dailogbox,  0, 0);
		
		
		if(M.GameScreen== 11)
		{
		if(aniCounter < 3)
		DrawTexture(gl, mGR.mTex_Win[aniCounter%3],  0, 0.38f);
		else
			DrawTexture(gl, mGR.mTex_Win[0],  0, 0.38f);
		DrawTexture(gl, mGR.mTex_Win[3],  0, 0.25f);
		DrawTexture(gl, mGR.mTex_NextLevel[0],  0.1f, -0.3f);
		}
		
		else if(M.GameScreen== 8)
		{
			
			if(aniCounter < 3)
				DrawTexture(gl, mGR.mTex_Loose[aniCounter%3],  0, 0.38f);
				else
					DrawTexture(gl, mGR.mTex_Loose[0],  0, 0.38f);
			
			  DrawTexture(gl, mGR.mTex_Loose[3],  0, 0.26f);	
		}
		
	    
		
		
		DrawTexture(gl, mGR.mTex_Replay[0],  -0.6f, -0.3f);
		
		DrawTexture(gl, mGR.mTex_Menu[0],  0.7f, -0.3f);
		
		DrawTexture(gl, mGR.mTex_Rate,  0.0f, -0.8f);
		
		
		DrawStar(gl, -0.25f, -0.81f);
		
		
		// Score and coins are drawn with font 1, while play uses font 0.
		drawNumber(gl,mGR.mScoreSum , -0.05f, 0.07f, 0, 1);
		drawNumber(gl,mGR.mCoin , -0.05f, -0.05f, 0, 1);
		
		
		switch (mGR.mSel) {
		
		case 11:
		{
			 DrawTexture(gl, mGR.mTex_Replay[1],  -0.6f, -0.3f);
			
			break;
		}
		
		case 12:
		{
			  DrawTexture(gl, mGR.mTex_NextLevel[1],  0.1f, -0.3f);
			break;
		}
		
		case 13:
		{
			DrawTexture(gl, mGR.mTex_Menu[1],  0.7f, -0.3f);
			
			
			break;
		}
		
		}
		
		
		
		
	}
	
	public boolean HandleWinLoose(MotionEvent event) 
	{
		mGR.mSel = 0;
		

		// Every button here uses a quarter of the nest texture width as its hit radius. The
		// next-level button, value 12, can be hit only on the win screen.
		if(CirCir( -0.6f,   -0.3f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
			mGR.mSel = 11;
			
		}
		
		
		 if(M.GameScreen== 11 && CirCir(  0.1f, -0.3f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f  ))
		{
		
		 mGR.mSel = 12;
			
			
		}
		 
		 
		 
		 
		 if(CirCir(  0.7f, -0.3f,mGR.mTex_Nest[0].width()/4, screen2worldX(event.getX()), screen2worldY(event.getY()),  0.05f  ))
			{
				mGR.mSel = 13;
				
			}
		 
		 
		 
		 if(CirCir( 0.0f,   -0.8f,mGR.mTex_Nest[0].width()/4,screen2worldX(event.getX()),screen2worldY(event.getY()), 0.05f  ))
			{
				mGR.mSel = 14;
				
			}
		
		 if(event.getAction() == MotionEvent.ACTION_UP )
			{
				
				
			switch (mGR.mSel) {
			case 11:
			{
				
				// Replay rebuilds the same LevelNo.
				gameReset();
				
			
				break;
		
			}
			case 12:
			{
				// Next level stops advancing at the last level, LevelNo 249, and goes to the menu.
				if(mGR.LevelNo < 249)
				{
					mGR.LevelNo++;
					gameReset();
				}
				else
				M.GameScreen=3;
				
			
				break;
		
			}
			
			
			case 13:
			{
				M.GameScreen=3;
				
				break;
			}
			
			case 14:
			{
				
				Intent intent=new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="+getClass().getPackage().getName()));
				mGR.mContext.startActivity(intent);
				
				
				break;
			}
			
			}
			
			if(mGR.mSel !=0)
			M.sound15(mGR.mContext, R.drawable.button_tap);
			mGR.mSel = 0;
			}
			
			
			
			
			
		 
		return true;
	}
	
	
	
}
