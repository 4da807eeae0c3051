/*
 * Draws bomb sprites that fly across a grid of bubble cells and works out what they hit. A grid
 * cell instance holds an index value, a rectangle, a row and a column, and is kept in
 * ApplicationView.bubbleRect. A projectile instance can fly right, left, down and up at once from
 * one start point, and is kept in ApplicationView.bubbleAnimation. Each draw call moves every live
 * direction by ApplicationView.speed and tests its head against each cell rectangle. A hit on a
 * value-1 cell pops it and starts a new four-way projectile at its centre; a hit on a value from 2
 * to 4 lowers it by one. The static end flags report whether directions are still travelling.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BubbleAnimation {

    /**
     * x_cor and y_cor are the heads of the rightward and downward shots; they start at the spawn
     * point and grow by speed.
     */
    private float x_cor;
    private float y_cor;
    /**
     * x_corRev and y_corRev are the heads of the leftward and upward shots; they start at the
     * spawn point and shrink by speed.
     */
    private float x_corRev;


    private float y_corRev;

    /**
     * These flags are static, so every instance writes the same four. Each draw sets a flag false
     * while its direction is travelling and true once it has stopped. After a pass over all
     * instances, the values left are the ones the last instance drawn wrote.
     */
    public static boolean isBubbleAnimationLeftEnd = true;
    public static boolean isBubbleAnimationRightEnd = true;
    public static boolean isBubbleAnimationUpEnd = true;
    public static boolean isBubbleAnimationDownEnd = true;

    /**
     * Fixed spawn point: horizontal shots keep contY as their y, and vertical shots keep contX as
     * their x.
     */
    private float contX;
    private float contY;

    int leftCounter=0;
    int rightCounter=0;
    int upCounter=0;
    int downCounter = 0;

    /**
     * Cell value used by the hit rules: 1 pops, and 2 to 4 step down by one. Any other value,
     * including 0 for a popped cell, is ignored by every branch.
     */
    int indexValue;


    Rotate rr=new Rotate();

    int framecount=0;
    int delay =0;

    /**
     * Hit area of a cell. A pop swaps in an empty Rect, and android.graphics.Rect.contains never
     * matches an empty Rect, so a popped cell can't be hit again.
     */
    Rect blockRect;
    /**
     * Grid position, used to index tempGameMatrix and to rebuild the cell's pixel origin as
     * col*blockW+leftgap and row*blockH+topgap.
     */
    int row,col;

    /**
     * Live directions of a projectile. Each one is cleared when its shot hits a cell or passes its
     * bound, and draw then skips it.
     */
    boolean isLeft=false;
    boolean isRight=false;
    boolean isUp =false;
    boolean isDown=false;


    /**
     * Projectile constructor: all four heads and the fixed spawn point begin at the same
     * coordinates, so the shots fan out from one centre.
     */
    public BubbleAnimation( float x_cor, float y_cor,boolean isLeft,boolean isRight ,boolean isUp ,boolean isDown) {
        this.x_cor = x_cor;
        this.x_corRev = x_cor;
        this.y_cor = y_cor;
        this.y_corRev = y_cor;
        this.contX = x_cor;
        this.contY = y_cor;

        this.isLeft = isLeft;
        this.isRight = isRight;
        this.isUp = isUp;
        this.isDown = isDown;

    }


    /**
     * Cell constructor. The coordinate fields stay 0 and all directions stay false, so draw on
     * such an instance only sets all four end flags to true.
     */
    public BubbleAnimation(int indexValue, Rect blockRect,int row, int col) {


        this.indexValue = indexValue;
        this.blockRect = blockRect;
        this.row = row;
        this.col = col;
    }


    /**
     * Runs once per frame per instance, handling the right, left, down and up blocks in that
     * order. Each block draws, moves and hit-tests its own head, so one shot stopping leaves the
     * others flying. Heads move only while ApplicationView.isUpdate is true, so a paused frame
     * redraws in place.
     */
    public void draw(Canvas c) {

        if(isRight) {
            isBubbleAnimationRightEnd = false;
            // The right shot lives while its head is left of the screen's right edge.
            if(x_cor< ApplicationView.displayW) {
                isBubbleAnimationRightEnd = false;
                c.drawBitmap(LoadImage.bombsprite, x_cor - (ApplicationView.blockW / 2), contY - (ApplicationView.blockH / 2), AppActivity.bitmapPaint);
                // The right shot moves before hit-testing, so the test uses this frame's new
                // position. The left, down and up shots test first and move afterwards.
                if (ApplicationView.isUpdate) {
                    x_cor += ApplicationView.speed;
                }
                // The isRight guard ends the scan right after a hit, so one rightward shot affects
                // at most one cell.
                for (int i = 0; isRight && i < ApplicationView.bubbleRect.size(); i++) {
                    BubbleAnimation bomb = ApplicationView.bubbleRect.get(i);
                    // Pop case. contains takes ints, so the float head is truncated before the
                    // test.
                    if (bomb.blockRect.contains((int) x_cor, (int) contY) && bomb.indexValue == 1) {

                        // Chain reaction: a new four-way shot starts at the popped cell's centre.
                        // For example, col 2, blockW 60 and leftgap 20 give x = 120 + 20 + 30 =
                        // 170.
                        BubbleAnimation bb = new BubbleAnimation((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap + (ApplicationView.blockW / 2), (bomb.row * ApplicationView.blockH) + ApplicationView.topgap + (ApplicationView.blockH / 2), true, true, true, true);
                        ApplicationView.bubbleAnimation.add(bb);

                        // The burst effect is placed at the cell's top-left pixel, not at its
                        // centre.
                        BubbleBrustAnimation ms = new BubbleBrustAnimation(LoadImage.redsprite,(int) ((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap),(int) ((bomb.row * ApplicationView.blockH) + ApplicationView.topgap),0);
                        ApplicationView.bubblespritelist.add(ms);
                        // The matrix cell, the cell's value and its rect are cleared together, so
                        // the grid, the hit list and later hit tests agree.
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 0;
                        bomb.indexValue = 0;
                        // Parking the head at 1000 and clearing isRight stops this shot. On the
                        // next frame the outer else runs and reports the right direction as ended.
                        x_cor = 1000;
                        isRight = false;
                        blockRect = new Rect(0, 0, 0, 0);
                        bomb.blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;

                        // Each pop adds 1 to pinkCount and 50 to both scores.
                        ApplicationView.pinkCount++;
                        ApplicationView.total_score+=50;
                        ApplicationView.localScore+=50;

                    } else if (bomb.blockRect.contains((int) x_cor, (int) contY) && bomb.indexValue == 4) {
                        // Value-4 cell: the shot is spent, and the value drops to 3 in both the
                        // matrix and the cell. The cell keeps its rect, so later shots can still
                        // hit it.
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 3;
                        bomb.indexValue = 3;
                        x_cor = 1000;
                        isRight = false;
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                    } else if (bomb.blockRect.contains((int) x_cor, (int) contY) && bomb.indexValue == 3) {
                        // The same step handles 3→2 here and 2→1 below; a cell that reaches 1 pops
                        // on its next hit.
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 2;
                        bomb.indexValue = 2;
                        x_cor = 1000;
                        isRight = false;
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                    } else if (bomb.blockRect.contains((int) x_cor, (int) contY) && bomb.indexValue == 2) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 1;
                        bomb.indexValue = 1;
                        x_cor = 1000;
                        isRight = false;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                    }

                }
            } else{
                // Past the right edge: this direction stops and is reported as ended.
                isRight = false;
                isBubbleAnimationRightEnd = true;
            }
        }else{
            isBubbleAnimationRightEnd = true;
        }

        if(isLeft) {
            isBubbleAnimationLeftEnd = false;
            // The left shot lives while its head is right of the grid's left gap.
            if(x_corRev > ApplicationView.leftgap) {
                isBubbleAnimationLeftEnd = false;
                c.drawBitmap(LoadImage.bombsprite, x_corRev - (ApplicationView.blockW / 2), contY - (ApplicationView.blockH / 2), AppActivity.bitmapPaint);
                // This loop has no isLeft guard, so the scan runs on after a hit, with the head
                // already moved to -100 for the rest of the scan.
                for (int i = 0; i < ApplicationView.bubbleRect.size(); i++) {
                    BubbleAnimation bomb = ApplicationView.bubbleRect.get(i);
                    if (bomb.blockRect.contains((int) x_corRev, (int) contY) && bomb.indexValue == 1) {
                        BubbleAnimation bb = new BubbleAnimation((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap + (ApplicationView.blockW / 2), (bomb.row * ApplicationView.blockH) + ApplicationView.topgap + (ApplicationView.blockH / 2), true, true, true, true);
                        ApplicationView.bubbleAnimation.add(bb);

                        BubbleBrustAnimation ms = new BubbleBrustAnimation(LoadImage.redsprite,(int) ((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap),(int) ((bomb.row * ApplicationView.blockH) + ApplicationView.topgap),0);
                        ApplicationView.bubblespritelist.add(ms);

                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 0;
                        bomb.indexValue = 0;
                        x_corRev = -100;
                        isLeft = false;
                        blockRect = new Rect(0, 0, 0, 0);
                        bomb.blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;

                        ApplicationView.pinkCount++;
                        ApplicationView.total_score+=50;
                        ApplicationView.localScore+=50;
                    } else if (bomb.blockRect.contains((int) x_corRev, (int) contY) && bomb.indexValue == 4) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 3;
                        bomb.indexValue = 3;
                        x_corRev = -100;
                        isLeft = false;
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                    } else if (bomb.blockRect.contains((int) x_corRev, (int) contY) && bomb.indexValue == 3) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 2;
                        bomb.indexValue = 2;
                        x_corRev = -100;
                        isLeft = false;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                    } else if (bomb.blockRect.contains((int) x_corRev, (int) contY) && bomb.indexValue == 2) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 1;
                        bomb.indexValue = 1;
                        x_corRev = -100;
                        isLeft = false;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                    }
                }
                // The left shot moves after hit-testing, so a hit is found at the position that
                // was just drawn.
                if (ApplicationView.isUpdate) {

                    x_corRev -= ApplicationView.speed;
                }
            }else{
                isLeft = false;
                isBubbleAnimationLeftEnd = true;
            }
        }else{
            isBubbleAnimationLeftEnd = true;
        }

        if(isDown) {
            isBubbleAnimationDownEnd = false;
            // The down shot lives until it passes the bottom of the grid, which is topgap plus
            // blockH times row_count. For example, topgap 100, blockH 60 and 8 rows give 580.
            if(y_cor< ApplicationView.topgap+(ApplicationView.blockH*ApplicationView.row_count)) {
                isBubbleAnimationDownEnd = false;
                c.drawBitmap(LoadImage.bombsprite, contX - (ApplicationView.blockW / 2), y_cor - (ApplicationView.blockH / 2), AppActivity.bitmapPaint);
                for (int i = 0; isDown && i < ApplicationView.bubbleRect.size(); i++) {
                    BubbleAnimation bomb = ApplicationView.bubbleRect.get(i);
                    if (bomb.blockRect.contains((int) contX, (int) y_cor) && bomb.indexValue == 1) {
                        BubbleAnimation bb = new BubbleAnimation((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap + (ApplicationView.blockW / 2), (bomb.row * ApplicationView.blockH) + ApplicationView.topgap + (ApplicationView.blockH / 2), true, true, true, true);
                        ApplicationView.bubbleAnimation.add(bb);

                        BubbleBrustAnimation ms = new BubbleBrustAnimation(LoadImage.redsprite,(int) ((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap),(int) ((bomb.row * ApplicationView.blockH) + ApplicationView.topgap),0);
                        ApplicationView.bubblespritelist.add(ms);

                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 0;
                        bomb.indexValue = 0;
                        bomb.blockRect = new Rect(0, 0, 0, 0);
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                        isDown = false;
                        // A pop parks y_cor at 2000, while the smaller hits below use 1000. In
                        // either case isDown is already false, which ends the scan and makes later
                        // frames skip this block.
                        y_cor = 2000;

                        ApplicationView.pinkCount++;
                        ApplicationView.total_score+=50;
                        ApplicationView.localScore+=50;

                    } else if (bomb.blockRect.contains((int) contX, (int) y_cor) && bomb.indexValue == 4) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 3;
                        bomb.indexValue = 3;
                        y_cor = 1000;
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                        isDown = false;
                    } else if (bomb.blockRect.contains((int) contX, (int) y_cor) && bomb.indexValue == 3) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 2;
                        bomb.indexValue = 2;
                        y_cor = 1000;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                        isDown = false;
                    } else if (bomb.blockRect.contains((int) contX, (int) y_cor) && bomb.indexValue == 2) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 1;
                        bomb.indexValue = 1;
                        y_cor = 1000;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                        isDown = false;
                    }

                }
                if (ApplicationView.isUpdate) {
                    y_cor += ApplicationView.speed;
                }
            }else{
                isDown = false;
                isBubbleAnimationDownEnd = true;
            }
        }else{
            isBubbleAnimationDownEnd = true;
        }

        if(isUp ) {
            isBubbleAnimationUpEnd = false;
            // The up shot lives while its head is below the grid's top gap.
            if(y_corRev > ApplicationView.topgap) {
                isBubbleAnimationUpEnd = false;
                c.drawBitmap(LoadImage.bombsprite, contX - (ApplicationView.blockW / 2), y_corRev - (ApplicationView.blockH / 2), AppActivity.bitmapPaint);

                // As with the left shot, the scan continues after a hit, with the head moved to
                // -1000.
                for (int i = 0; i < ApplicationView.bubbleRect.size(); i++) {
                    BubbleAnimation bomb = ApplicationView.bubbleRect.get(i);
                    if (bomb.blockRect.contains((int) contX, (int) y_corRev) && bomb.indexValue == 1) {
                        BubbleAnimation bb = new BubbleAnimation((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap + (ApplicationView.blockW / 2), (bomb.row * ApplicationView.blockH) + ApplicationView.topgap + (ApplicationView.blockH / 2), true, true, true, true);
                        ApplicationView.bubbleAnimation.add(bb);

                        BubbleBrustAnimation ms = new BubbleBrustAnimation(LoadImage.redsprite,(int) ((bomb.col * ApplicationView.blockW) + ApplicationView.leftgap),(int) ((bomb.row * ApplicationView.blockH) + ApplicationView.topgap),0);
                        ApplicationView.bubblespritelist.add(ms);

                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 0;
                        bomb.indexValue = 0;
                        y_corRev = -1000;
                        blockRect = new Rect(0, 0, 0, 0);
                        bomb.blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                        isUp = false;

                        ApplicationView.pinkCount++;
                        ApplicationView.total_score+=50;
                        ApplicationView.localScore+=50;


                    } else if (bomb.blockRect.contains((int) contX, (int) y_corRev) && bomb.indexValue == 4) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 3;
                        bomb.indexValue = 3;
                        y_corRev = -1000;
                        blockRect = new Rect(0, 0, 0, 0);

                        indexValue = 0;
                        isUp = false;
                    } else if (bomb.blockRect.contains((int) contX, (int) y_corRev) && bomb.indexValue == 3) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 2;
                        bomb.indexValue = 2;
                        y_corRev = -1000;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                        isUp = false;
                    } else if (bomb.blockRect.contains((int) contX, (int) y_corRev) && bomb.indexValue == 2) {
                        ApplicationView.tempGameMatrix[bomb.row][bomb.col] = 1;
                        bomb.indexValue = 1;
                        y_corRev = -1000;
                        bomb.y_corRev = -1000;
                        blockRect = new Rect(0, 0, 0, 0);
                        indexValue = 0;
                        isUp = false;
                    }

                }
                // The up shot moves after hit-testing, matching the left and down shots.
                if (ApplicationView.isUpdate) {
                    y_corRev -= ApplicationView.speed;
                }
            }else{
                isUp = false;
                isBubbleAnimationUpEnd = true;
            }
        }else{
            isBubbleAnimationUpEnd = true;
        }
    }


    /**
     * Fills blockRect in black with a new default Paint on each call. Only cell instances get
     * blockRect from their constructor; projectile instances get one only when a hit assigns an
     * empty Rect.
     */
    public void drawRect(Canvas c){
        Paint p=new Paint();
        p.setColor(Color.BLACK);
        c.drawRect(blockRect,p);
    }


}
