/*
 * Runs the game's one drawing surface: it sizes a 7-column by 8-row board from the screen metrics,
 * starts an AppThread when the surface appears and stops it when the surface goes, and on each
 * onDraw paints whichever page the static flags select. During play, gamePlay draws bubbles from
 * tempGameMatrix, steps their sprite frames and decides whether the level is cleared or failed.
 * onTouchEvent maps a tap to a cell and lowers that bubble's level, spending a move. Flags,
 * matrices and bubble lists are static, so every instance shares one game state. appLevel must run
 * before play so that tempGameMatrix and bubbleRect hold a level.
 */
package com.telrolor.bubblecracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class ApplicationView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Screen size and board geometry in pixels, set by the constructor; blockH equals blockW, so
	 * cells are square.
	 */
	public static float displayW, displayH, blockW, blockH, speed, x_cor, y_cor;
	public static SurfaceHolder surfaceHolder;
	/**
	 * Replaced in surfaceCreated by a thread bound to this view's holder; surfaceDestroyed stops
	 * whichever thread is current.
	 */
	AppThread thread = new  AppThread(); 
	public static float topgap, leftgap;
	Rect boardRect;
	static Context contxt;
	
	LoadImage loadImage = new LoadImage();
	LevelCleared levelClear = new LevelCleared();
	LevelFailed levelfailed = new LevelFailed();
	AppMatrix appMatrix = new AppMatrix();
	MainPage mainPage = new MainPage();
	AppLevelPage appLevelPage = new AppLevelPage();
	QuitePage quitPage = new QuitePage();
	SettingPage settingPage = new SettingPage();
	Options op = new Options();
	BackButtonPress backButtonPress = new BackButtonPress();
	DrawString drawString = new DrawString();
	Animation anim = new Animation();
	Splash splash = new Splash();
	
	/**
	 * Current level; appLevel wraps 76 back to 1.
	 */
	static int levelno = 1;
	static int row_count =8;
	static int col_count =7;
	
	/**
	 * Last touch-down and touch-up points; pinkCount feeds the combo bonus at the end of gamePlay.
	 */
	static int downX=0, downY=0, upX=0, upY=0, count=0, i=0, j=0, pinkCount = 0;
	/**
	 * Every award adds to both localScore and total_score; moves is the taps left, and a tap
	 * changes a bubble only while moves is above zero.
	 */
	static int localScore=0, moves=0;
	/**
	 * State flags read by onDraw and onTouchEvent; isBackgroundTouch blocks board taps once a
	 * result screen shows, and isUpdate stops sprite and fail-delay timing while paused.
	 */
	static boolean isBackgroundTouch = false, isResetButton = false, isGoToNextLevel = false, isQuitPage = false, isSettingPage = false, isBackButtonPress = false; 
	static boolean isMainPage = false, isResetAppLevel=false, isPlayingMode = false, isLevelPage = false, islevelCleared = false, isLevelFailed = false; 
	static boolean isNextBtnPressed = false, isMenuBtnPressed = false, isRetryBtnPressed = false, isOptionPage = false, isUpdate = true, isNextPageAnimation=false;
	static boolean isSplashRun = true;
		
	/**
	 * bubbleRect holds one hit entry per bubble, built by appLevel; bubbleAnimation and
	 * bubblespritelist hold the effects added when a bubble pops.
	 */
	public static ArrayList<BubbleAnimation> bubbleAnimation = new ArrayList<BubbleAnimation>();
	public static ArrayList<BubbleAnimation> bubbleRect = new ArrayList<BubbleAnimation>();
	public static ArrayList<BubbleBrustAnimation> bubblespritelist = new ArrayList<BubbleBrustAnimation>();
	/**
	 * Playable copy of the level, where 0 is empty and 1 to 4 are bubble levels that taps lower;
	 * mainGameMatrix keeps the level as loaded.
	 */
	public static int tempGameMatrix[][] = new int[row_count][col_count];
	public static int mainGameMatrix[][] = new int[row_count][col_count];
	public static boolean isTouchEnable = true;
	static int total_score;
	static Rect topBannerRect;
	static Rect bottomBannerRect;
	
	
	public ApplicationView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		contxt = context;

		getHolder().addCallback(this);
		setFocusable(true);
		
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		displayW = display.widthPixels;
		displayH = display.heightPixels;

		isMainPage = true;
		
		// Seven columns fill the width. Example: a 700 by 1200 screen gives 100-px cells, leftgap
		// 0 and topgap (1200 - 800) / 2 = 200.
		blockW = displayW/col_count;
		blockH = blockW;
		topgap = (displayH - row_count*blockH)/2;
		leftgap = (displayW - col_count*blockW)/2;

		speed = displayW*0.0125f;
		
		// Tap area for the board: the full grid, shifted by 5% of a cell from the grid origin.
		boardRect = new Rect((int)(leftgap+(blockW*0.05)), (int)(topgap+(blockH*0.05)), (int)(leftgap+(blockW*0.05)+(blockW*col_count)), (int)(topgap+(blockH*0.05)+(blockH*row_count)));
		speed = displayW*0.014583333f;

		loadImage.loadImages(context);
		
		// Loads level levelno so the board is ready before the first play frame.
		appLevel();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// A new thread is made each time the surface is created, because a Thread that has
		// finished cannot be started again.
		thread = new AppThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}
	
	/**
	 * Frame timing for bubble sprites: delayCounter counts updated frames, and framecount,
	 * framecount1 and framecount2 choose the sprite column for levels 1 and 4, level 2 and level
	 * 3.
	 */
	int delayCounter = 0;
	int framecount = 0;
	int framecount1 = 0;
	int framecount2 = 0;
	int birdIndex = 0;
	int totalframe = 6;
	
	@Override
	protected void onDraw(Canvas c) 
	{
		super.onDraw(c);
		try
		{
		// The splash draws alone; otherwise at most one of the main, level or play pages draws,
		// and then any quit, option, transition or setting overlay draws on top, in that order.
		if(!isSplashRun)
		{
			if(isMainPage)
			{
				mainPage.drawMainPage(c);
			}
			else if(isLevelPage)
			{
				appLevelPage.drawLevel(c);	
			}
			else if(isPlayingMode)
			{
				// The reset runs on this drawing pass, so the board is rebuilt before this frame
				// paints it.
				if(isResetAppLevel)
				{
					isResetAppLevel = false;
					resetAppLevel();
				}
				gamePlay(c);
			}
			if(isQuitPage)
			{
				quitPage.drawQuitPage(c);
			}

			if(isOptionPage)
			{
				op.drawOptionPage(c);
			}
			if(isNextPageAnimation)
			{
				anim.drawAnimation(c);
			}
			if(isSettingPage)
			{
				settingPage.drawSettingPage(c);
			}
		}
		else
		{
			splash.drawLoading(c);
		}
		
		// Any exception here ends the current frame early; it is logged, not passed to the caller.
		if(AppActivity.isownAds && Adstest.webtopImg!=null)
		{
			// The banner spans a centred 67% of the width and 6.25% of the height; the rect is
			// kept so that onTouchEvent can open topLink when a tap lands inside it.
			topBannerRect 	= 	new Rect((int)((displayW-(displayW*0.670f))/2), 0, (int)(((displayW-(displayW*0.670f))/2)+(displayW*0.670f)), 	(int)(displayH*0.0625f));
			c.drawBitmap(Adstest.webtopImg,new Rect(0,0,Adstest.webtopImg.getWidth(), Adstest.webtopImg.getHeight()),new Rect((int)((displayW-(displayW*0.670f))/2), 0, (int)(((displayW-(displayW*0.670f))/2)+(displayW*0.670f)), 	(int)(displayH*0.0625f)),null);
		}
		
		if(AppActivity.isownAds && Adstest.webBottomImg!=null)
		{
			bottomBannerRect	=	new Rect((int)((displayW-(displayW*0.670f))/2), (int)(displayH-(displayH*0.0625f)), (int)(((displayW-(displayW*0.670f))/2)+(displayW*0.670f)), (int)(displayH));
			c.drawBitmap(Adstest.webBottomImg,new Rect(0,0,Adstest.webBottomImg.getWidth(), Adstest.webBottomImg.getHeight()) , new Rect((int)((displayW-(displayW*0.670f))/2), (int)(displayH-(displayH*0.0625f)),(int)(((displayW-(displayW*0.670f))/2)+(displayW*0.670f)), (int)(displayH)), null);
		}
		}
		catch (Exception e) {
			Log.e("ApplicationView", "A frame was cut short", e);
		}
	}
	
	public void gamePlay(Canvas c)
	{
		c.drawBitmap(LoadImage.levelpage, 0, 0, null);
		for(int i=0; i<row_count; i++)
		{
			for(int j=0; j<col_count; j++)
			{
				if(tempGameMatrix[i][j]==1)
				{
					// Cuts frame framecount out of a horizontal strip of totalframe frames: with a
					// strip 600 px wide each frame is 100 px, so frame 2 spans x 200 to 300; it is
					// drawn at the cell origin plus 2.5% of a cell.
					c.drawBitmap(LoadImage.bomb[0], new Rect((framecount*(LoadImage.bomb[0].getWidth()/totalframe)), 0, (framecount*(LoadImage.bomb[0].getWidth()/totalframe))+LoadImage.bomb[0].getWidth()/totalframe, LoadImage.bomb[0].getHeight()), 
							new Rect((int)(((j*blockW)+leftgap)+blockW*0.025f), (int)(((i*blockH)+topgap)+blockH*0.025f), (int)(((j*blockW)+leftgap)+blockW*0.025f)+LoadImage.bomb[0].getWidth()/totalframe, (int)(((i*blockH)+topgap)+blockH*0.025f)+(LoadImage.bomb[0].getHeight())), null);
				}
				else if(tempGameMatrix[i][j]==2)
				{
					c.drawBitmap(LoadImage.bomb[1], new Rect((framecount1*(LoadImage.bomb[0].getWidth()/totalframe)), 0, (framecount1*(LoadImage.bomb[0].getWidth()/totalframe))+LoadImage.bomb[0].getWidth()/totalframe, LoadImage.bomb[0].getHeight()), 
							new Rect((int)(((j*blockW)+leftgap)+blockW*0.025f), (int)(((i*blockH)+topgap)+blockH*0.025f), (int)(((j*blockW)+leftgap)+blockW*0.025f)+LoadImage.bomb[0].getWidth()/totalframe, (int)(((i*blockH)+topgap)+blockH*0.025f)+(LoadImage.bomb[0].getHeight())), null);
				
				}
				else if(tempGameMatrix[i][j]==3)
				{
					c.drawBitmap(LoadImage.bomb[2], new Rect((framecount2*(LoadImage.bomb[0].getWidth()/totalframe)), 0, (framecount2*(LoadImage.bomb[0].getWidth()/totalframe))+LoadImage.bomb[0].getWidth()/totalframe, LoadImage.bomb[0].getHeight()), 
							new Rect((int)(((j*blockW)+leftgap)+blockW*0.025f), (int)(((i*blockH)+topgap)+blockH*0.025f), (int)(((j*blockW)+leftgap)+blockW*0.025f)+LoadImage.bomb[0].getWidth()/totalframe, (int)(((i*blockH)+topgap)+blockH*0.025f)+(LoadImage.bomb[0].getHeight())), null);
				}
				else if(tempGameMatrix[i][j]==4)
				{
					c.drawBitmap(LoadImage.bomb[3], new Rect((framecount*(LoadImage.bomb[0].getWidth()/totalframe)), 0, (framecount*(LoadImage.bomb[0].getWidth()/totalframe))+LoadImage.bomb[0].getWidth()/totalframe, LoadImage.bomb[0].getHeight()), 
							new Rect((int)(((j*blockW)+leftgap)+blockW*0.025f), (int)(((i*blockH)+topgap)+blockH*0.025f), (int)(((j*blockW)+leftgap)+blockW*0.025f)+LoadImage.bomb[0].getWidth()/totalframe, (int)(((i*blockH)+topgap)+blockH*0.025f)+(LoadImage.bomb[0].getHeight())), null);
				}
			}
		}
		if(isUpdate)
		{
			delayCounter ++;
			// Frames advance every 16, 25 and 30 updated frames and wrap at totalframe, so a level
			// 1 bubble's 6-frame cycle takes 96 frames.
			if(delayCounter%16 == 0)
			{
				framecount++;	
			}
			if(delayCounter%25 == 0)
			{
				framecount1++;
			}
			if(delayCounter%30 == 0)
			{
				framecount2++;
			}
			if(framecount == totalframe)
			{
				
				framecount = 0;
			}
			if(framecount1 == totalframe)
			{
				framecount1 = 0;
			}
			if(framecount2 == totalframe)
			{
				framecount2 = 0;
			}
		}
		for(int i=0; i<bubblespritelist.size(); i++)
		{
			BubbleBrustAnimation b  = bubblespritelist.get(i);
			b.bombSprite(c);
			// A burst whose sprite has reached frame 5 is moved to (-20, -20), off screen; it
			// stays in the list until resetAppLevel clears it.
			if(b.framecount == 5)
			{
				b.x_cor = -20;
				b.y_cor = -20;
			}
		}
		for(int i=0; i<bubbleAnimation.size(); i++)
		{
			BubbleAnimation b = bubbleAnimation.get(i);
			b.draw(c);
		}
		
		// Cleared once no bubbles remain, the game is not paused and all four direction flags of
		// BubbleAnimation report their runs ended.
		if(!islevelCleared && isLevelCompleted()==0 && !isBackButtonPress && 
				BubbleAnimation.isBubbleAnimationLeftEnd && 
				BubbleAnimation.isBubbleAnimationRightEnd && 
				BubbleAnimation.isBubbleAnimationDownEnd && 
				BubbleAnimation.isBubbleAnimationUpEnd)
		{
			islevelCleared = true;
		}
		else
		{
			if(!isLevelFailed && moves==0 && (isLevelCompleted()>=1) && !isBackButtonPress &&
					BubbleAnimation.isBubbleAnimationLeftEnd && 
					BubbleAnimation.isBubbleAnimationRightEnd && 
					BubbleAnimation.isBubbleAnimationDownEnd && 
					BubbleAnimation.isBubbleAnimationUpEnd)
			{
				// Failure waits 20 updated frames after moves run out and the effects end; delay1
				// is then reset so the next failure waits again.
				if(delay1 < 20 && isUpdate)
				{
					delay1++;
				}
				else
				{
					isLevelFailed = true;
					delay1 = 0;
				}
			}
		}
		if(isLevelFailed)
		{
			isBackgroundTouch = true;
			levelfailed.drawLevelFailed(c);
		}
		else if(islevelCleared)
		{
			isBackgroundTouch = true;
			levelClear.drawLevelComplete(c);
		}
		drawString.drawString(c);
		// Placed at 97% of the width and 10% of the height, matching the pause rect that
		// onTouchEvent tests.
		c.drawBitmap(LoadImage.pause, displayW*0.97f-LoadImage.pause.getWidth(), displayH*0.1f, AppActivity.bitmapPaint);
		
		if(isBackButtonPress)
		{
			// While the pause dialog shows, board and result-screen taps are off, and only
			// backButtonPress handles input.
			isTouchEnable = false;
			backButtonPress.drawingButton(c);
		}
		if(!isBackButtonPress &&
				BubbleAnimation.isBubbleAnimationLeftEnd && 
				BubbleAnimation.isBubbleAnimationRightEnd && 
				BubbleAnimation.isBubbleAnimationDownEnd && 
				BubbleAnimation.isBubbleAnimationUpEnd){
			// Combo bonus, paid once all animations end: 3 or 4 gives 1000, 5 or 6 gives 2000 and
			// 7 or more gives 3000, and then the count restarts; a count below 3 is kept.
			if(pinkCount >= 3 && pinkCount < 5)
			{
				total_score = total_score + 1000;
				localScore  = localScore  + 1000;
				pinkCount = 0;
			}else if(pinkCount >= 5 && pinkCount < 7){
				total_score = total_score + 2000;
				localScore  = localScore  + 2000;
				pinkCount = 0;
			}else if(pinkCount >= 7){
				total_score = total_score + 3000;
				localScore  = localScore + 3000;
				pinkCount = 0;
			}
		}
	}
	int delay1=0;
	public int isLevelCompleted()	//number of bubbles left on the board
	{
		// Counts cells that hold 1 to 4; a result of 0 means the board is empty.
		int counter=0;
		for(int i=0; i<row_count; i++)
		{
			for(int j=0; j<col_count; j++)
			{
				if(tempGameMatrix[i][j]==1 || tempGameMatrix[i][j]==2 || tempGameMatrix[i][j]==3 || tempGameMatrix[i][j]==4)
				{
					counter++;
				}
			}
		}
		return counter;
	}
 
	
	Rect pause, reset;
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Rebuilt on every touch so it matches where gamePlay draws the pause bitmap.
		pause = new Rect((int)(displayW*0.97f-LoadImage.pause.getWidth()), (int)(displayH*0.1f), (int)(displayW*0.97f), (int)(displayH*0.1f+LoadImage.pause.getHeight()));
		if(!isSplashRun)
		{	
			// Only the topmost page gets the event, in the order quit, setting, option, main,
			// level, pause dialog.
			if(isQuitPage)
			{
				quitPage.quitTouch(event);
			}
			else if(isSettingPage)
			{
				settingPage.settingTouch(event);
			}
			else if(isOptionPage)
			{
				op.optionTouch(event);
			}
			else if(isMainPage)
			{
				mainPage.mainPageTouch(event);
			}
			else if(isLevelPage)
			{
				appLevelPage.onTouchEvent(event);
			}
			else if(isBackButtonPress)
			{
				backButtonPress.BackTouch(event);
			}
			
			// Board, banner and result-screen handling runs after the page handler whenever touch
			// is enabled.
			if(isTouchEnable)
			{
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_DOWN:
						downX = (int) event.getX();
						downY = (int) event.getY();
						
						// The banner rects are set only after onDraw has drawn a banner, so until
						// then the null checks skip both links.
						if(topBannerRect!=null && topBannerRect.contains(downX, downY))
						{
							Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse(Adstest.topLink));
							contxt.startActivity(k);	
						}
						else if(bottomBannerRect!=null && bottomBannerRect.contains(downX, downY))
						{
							Intent l = new Intent(Intent.ACTION_VIEW, Uri.parse(Adstest.bottomLink));
							contxt.startActivity(l);
						}		
						
						if(!isBackgroundTouch)
						{
							System.out.println("  within back move ******************");
							
							if(boardRect.contains(downX,downY))
							{
								// Example: with 100-px cells and topgap 200, a tap at (350, 450)
								// gives row (450 - 200) / 100 = 2 and col 3.
								row = (int) ((downY - topgap) / blockH);
								col = (int) ((downX - leftgap) / blockW );
								if(row>-1 && col>-1)
								{
									for(int i=0; i<bubbleRect.size(); i++)
									{
										BubbleAnimation bomb = bubbleRect.get(i);
										// A tap on a level 1 bubble pops it: its cell is cleared,
										// its hit rect is emptied so later taps miss it, and an
										// animation centred on the cell and a burst sprite at its
										// corner are added; this costs one move and scores 50.
										if(bomb.blockRect.contains(downX,downY) && bomb.indexValue==1 && bomb.row==row && bomb.col==col && moves>0)
										{
											pinkCount = 0;
											BubbleAnimation bb = new  BubbleAnimation((col*blockW+leftgap)+blockW/2, (row*blockH+topgap)+blockH/2, true,true, true, true); 
											bubbleAnimation.add(bb);
											BubbleBrustAnimation ms = new BubbleBrustAnimation(LoadImage.redsprite, (int)(bomb.col*blockW+leftgap), (int)(bomb.row*blockH+topgap), 0);
											bubblespritelist.add(ms);
											tempGameMatrix[bomb.row][bomb.col]=0;
											bomb.indexValue = 0;
											bomb.blockRect = new Rect();
											moves = moves-1;
											pinkCount ++;
											total_score = total_score+50;
											localScore = localScore+50;
											// Setting row and col to -1 stops any later entry in
											// this loop from matching the same cell.
											row = -1;
											col = -1;
										}
										else if(bomb.blockRect.contains(downX,downY) && bomb.indexValue==2 && bomb.row==row && bomb.col==col && moves>0)
									    {
											tempGameMatrix[bomb.row][bomb.col]=1;
											bomb.indexValue = 1;
											moves = moves-1;
										}
										else if(bomb.blockRect.contains(downX,downY) && bomb.indexValue==3 && bomb.row==row && bomb.col==col && moves>0)
									    {
											tempGameMatrix[bomb.row][bomb.col]=2;
											bomb.indexValue = 2;
											moves = moves-1;
										}
										else if(bomb.blockRect.contains(downX,downY) && bomb.indexValue==4 && bomb.row==row && bomb.col==col && moves>0)
									    {
											tempGameMatrix[bomb.row][bomb.col]=3;
											bomb.indexValue = 3;
											moves = moves-1;
										}
									}
								}
							}
							// A tap on pause opens the pause dialog and freezes sprite and
							// fail-delay timing.
							if(pause.contains(downX, downY))
							{
								isBackButtonPress = true;
								isUpdate = false;
							}
						}
						
						if(islevelCleared)
						{
							levelClear.onTouchDown(downX, downY);
						}
						if(isLevelFailed)
						{
							levelfailed.onTouchDown(downX, downY);
						}
						break;
						
					case MotionEvent.ACTION_UP:	
						upX =(int) event.getX();
						upY =(int) event.getY();
							
						if(isLevelFailed)
						{
							levelfailed.onTouchUp(upX, upY);
						}
						if(islevelCleared)
						{
							levelClear.onTouchUp(upX, upY);
							// When isGoToNextLevel is set after levelClear handles the lift, it is
							// cleared first so the next level loads only once.
							if(isGoToNextLevel)
							{
								isGoToNextLevel = false;
								goToNextLevel();
							}
						}
						break;
				}
			}
		}
		// The event is always consumed.
		return true;

	}
	int row = -1, col = -1;
	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Stops the loop, then joins, retrying after each interruption until the thread has ended.
		boolean retry = true;
		thread.setRunning(false);
		while(retry)
		{
			try
			{
				thread.join();
				retry = false;
			}
			catch (InterruptedException e) 
			{
				
			}
		}
	}
	
	public  void  appLevel()
	{
		// Level 76 wraps to level 1.
		if(levelno==76)
			levelno=1;
		appMatrix.levelMatrix(levelno);
		
		// Old hit entries and animations are dropped before the board is rebuilt.
		bubbleRect.clear();
		bubbleAnimation.clear();
		
		for(int i=0; i<row_count; i++)
		{
			for(int j=0; j<col_count; j++)
			{
				tempGameMatrix[i][j] = mainGameMatrix[i][j];	//copying mainMatrix to tempMatrix
				if(tempGameMatrix[i][j]==1 || tempGameMatrix[i][j]==2 || tempGameMatrix[i][j]==3 || tempGameMatrix[i][j]==4)
				{
					// The hit rect starts at the cell origin and takes its size from LoadImage's
					// block image, not from blockW.
					BubbleAnimation b = new BubbleAnimation(tempGameMatrix[i][j], 
							new Rect((int)((j*blockW)+leftgap), (int)((i*blockH)+topgap), (int)((j*blockW)+leftgap+LoadImage.blockWidth), (int)((i*blockH)+topgap+LoadImage.blockHeight)), i, j);
					
					bubbleRect.add(b);
				}
			}
		}
	}
	
	public void goToNextLevel()
	{
	    // AppActivity.appLevel is raised by one whenever levelno passes it, so it keeps pace with
	    // the highest level reached this way.
	    levelno++; 
		if(levelno > AppActivity.appLevel)
		{
			AppActivity.appLevel++;
		}
		appLevel();
	}
	
	private void resetAppLevel()
	{
		// Reloads the current levelno, then clears the pause, result and input flags and the
		// effect lists; moves and scores are not changed here, and row and col go back to -1.
		appLevel();
		
		isBackButtonPress = false;
		isLevelFailed = false;
		islevelCleared = false;
		isUpdate = true;
        isTouchEnable = true;
        isBackgroundTouch = false;
		bubblespritelist.clear();
		bubbleAnimation.clear();

		row = -1; col = -1;
	}

	public void clear()
	{
		// Under the holder's lock, this leaves play and returns to the main page with the splash
		// showing.
		synchronized (surfaceHolder) 
		{	
			isPlayingMode = false;
			isMainPage = true;
			isSplashRun = true;
		}
	}
}
