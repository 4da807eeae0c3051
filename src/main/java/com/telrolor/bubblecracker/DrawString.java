/*
 * Draws the level, moves and score labels over the game screen as outlined text: a stroked pass
 * and then a white filled pass at the same spot. Both paints are set up again on every call from
 * the view's current sizes, context colours and the activity's font.
 */
package com.telrolor.bubblecracker;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawString {

    public float blockW;
    public float blockH;
    Paint lp = new Paint();
    Paint wslp = new Paint();

    public void drawString(Canvas c){

        blockW = ApplicationView.blockW;
        blockH = ApplicationView.blockH;

        lp.setTypeface(AppActivity.font);
        wslp.setTypeface(AppActivity.font);

        lp.setAntiAlias(true);
        lp.setSubpixelText(true);
        lp.setColor(ApplicationView.contxt.getResources().getColor(R.color.strokeColor));
        lp.setStyle(Paint.Style.STROKE);
        lp.setStrokeWidth(2f);
        // Text size scales with screen height; a 1920-px-high screen gives 80-px text.
        lp.setTextSize(ApplicationView.displayH / 24f);

        wslp.setTextSize(ApplicationView.displayH / 24f);
        wslp.setAntiAlias(true);
        wslp.setSubpixelText(true);
        wslp.setColor(ApplicationView.contxt.getResources().getColor(R.color.white));


          // Each label is centred on a fraction of the screen width by subtracting half its
          // measured width. For example, a width of 1080 gives a centre of 216, so 200-px text
          // starts at 116. The stroke pass comes first, so the fill is drawn over it.
          c.drawText(ApplicationView.contxt.getString(R.string.Level)+ ": " + ApplicationView.levelno, (int) ((ApplicationView.displayW * 0.20) - (lp.measureText(ApplicationView.contxt.getString(R.string.Level)+ ": " + ApplicationView.levelno) * 0.5f)), (float) (ApplicationView.displayH * 0.15), lp);
          c.drawText(ApplicationView.contxt.getString(R.string.Level)+ ": " + ApplicationView.levelno, (int) ((ApplicationView.displayW * 0.20) - (wslp.measureText(ApplicationView.contxt.getString(R.string.Level)+ ": " + ApplicationView.levelno) * 0.5f)), (float) (ApplicationView.displayH * 0.15), wslp);

          c.drawText(ApplicationView.contxt.getString(R.string.moves) + ": " + ApplicationView.moves, (int) ((ApplicationView.displayW * 0.80) - (lp.measureText(ApplicationView.contxt.getString(R.string.moves) + ": " + ApplicationView.moves) * 0.5f)), (float) (ApplicationView.displayH * 0.89), lp);
          // Both passes take their offset from lp's measurement. Both paints use the same text
          // size and font.
          c.drawText(ApplicationView.contxt.getString(R.string.moves) + ": " + ApplicationView.moves, (int) ((ApplicationView.displayW * 0.80) - (lp.measureText(ApplicationView.contxt.getString(R.string.moves) + ": " + ApplicationView.moves) * 0.5f)), (float) (ApplicationView.displayH * 0.89), wslp);

          // The score's offset uses half the width of the label string alone, without the ': ' and
          // the number. Its left edge therefore sits at 15% of the screen width minus that half.
          c.drawText(ApplicationView.contxt.getString(R.string.score)+ ": " + ApplicationView.total_score, (int) ((ApplicationView.displayW * 0.15) - (lp.measureText(ApplicationView.contxt.getString(R.string.score)) * 0.5f)), (float) (ApplicationView.displayH * 0.89), lp);
          c.drawText(ApplicationView.contxt.getString(R.string.score)+ ": " + ApplicationView.total_score, (int) ((ApplicationView.displayW * 0.15) - (lp.measureText(ApplicationView.contxt.getString(R.string.score)) * 0.5f)), (float) (ApplicationView.displayH * 0.89), wslp);


    }
}
