/*
 * A letter tile drawn on an Android Canvas, with a position, a radius r and a letter value. It
 * draws either the plain or the selected bitmap from the inherited bmp and bmps arrays. Each move
 * call slides it down by movespeed until it reaches a target y.
 */
package m6world.fun.factory;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Item extends ItemBase {
	int iw,ih;
	public boolean moving;
	float movespeed;
	boolean wrong;
	protected boolean selected = false;
	public boolean exist = true;
	Paint p = new Paint();
	private int value;//value of letter
	public Item(int value,float x,float y,float r){
		p.setColor(Color.WHITE);
		p.setStrokeWidth(10);
		p.setStyle(Paint.Style.STROKE);
		movespeed=25;
		setX(x);
		this.y=y;
		this.r=r;
		this.setValue(value);
	}
	public String toString(){
		// Maps the value to a letter by value%26 plus 97, so 0 gives "0:a" and 27 gives "27:b".
		return value+":"+(char)((value%26)+97);//a-z
	}
	
	public boolean equals(float x, float y) {
		// Compares the top-left corner with the point, within 2r on each axis; ItemFactory uses
		// this to keep tiles apart.
		return Math.abs(getX() - x) < r * 2 && Math.abs(getY() - y) < r * 2;	
	}
	public Item clone(){
		return new Item(getValue(), getX(),getY(),r);
	}
	public void draw(Canvas canvas) {
		setBmp((int)r,getValue());
		if (!selected&& bmp[getValue()]!=null)canvas.drawBitmap(bmp[getValue()], getX(), getY(), p);
		else if (selected&& bmps[getValue()]!=null){
			 canvas.drawCircle(getX()+r, getY()+r, r-SHRINK/2, p);
			 canvas.drawBitmap(bmps[getValue()], getX()+ SHRINK,y+SHRINK, p);
		}
			
		
	}
	public synchronized void move(float y) {
		// Worked case: y=0, target 60, speed 25 gives 25, then 50, then snaps to 60 and clears
		// moving.
		if (this.y+movespeed<y){
			moving=true;
			this.y+=movespeed;
		}
		else {
			this.y=y;
			moving=false;
		}
		
	}
	
	public boolean isTouching(float X,float Y){
		// Measures from the tile centre and accepts up to 1.25r on each axis.
		return Math.abs(this.getX()+r-X)<r*1.25 && Math.abs(this.y+r-Y)<r*1.25;//big buffer
	} 
	
	public void setNew() {
		// Puts the tile one diameter above the top edge at a slower speed, so move can drop it
		// back in.
		y=-2*r;
		movespeed=10;
	}
	public void setNew(int value) {
		this.setValue(value);
		y=-2*r;
		movespeed=10;
	}
	public float getY() {
		return y;
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public void setY(float y) {
		this.y = y;
	}
	
	public boolean isSelected(){
		return selected;
	}
	public void setSelected(boolean select){
		this.selected = select;
	}
	public void setWrong(){
		wrong=true;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
}
