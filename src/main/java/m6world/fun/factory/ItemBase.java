package m6world.fun.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Place and size of a letter tile, and the letter bitmaps every tile shares: bmp[value] is the
 * plain tile, bmps[value] the smaller selected one, inset by SHRINK. Each is made once and reused.
 */
public class ItemBase {
	static final int SHRINK = 8;
	static Bitmap[] bmp = new Bitmap[26], bmps = new Bitmap[26];
	float x, y, r;

	void setBmp(int r, int value) {
		if (bmp[value] == null) bmp[value] = letter(r, value, Color.rgb(0x30, 0x3F, 0x9F));
		if (bmps[value] == null) bmps[value] = letter(r - SHRINK, value, Color.rgb(0xEF, 0x6C, 0x00));
	}

	/**
	 * A filled circle of radius r in colour, with the letter in white at its centre.
	 */
	static Bitmap letter(int r, int value, int colour) {
		Bitmap b = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(colour);
		c.drawCircle(r, r, r, p);
		p.setColor(Color.WHITE);
		p.setTextSize(r);
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText(String.valueOf((char) ('a' + value)), r, r - (p.descent() + p.ascent()) / 2, p);
		return b;
	}
}
