/*
 * Places letter Items at random, non-overlapping spots inside an area, using the shared static
 * radius r and one Random. reArrange moves only the items whose bottom edge has reached the view
 * height back into free space.
 */
package m6world.fun.factory;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ItemFactory {
	static Random rand = new Random();
	static float speed = 10;
	static float r = 28;
	public static void setR(float r) {
		ItemFactory.r = r;
	}

	public static List<Item> createItems(String word,int w,int h) {
		List<Item> items = new ArrayList<Item>();
		
		for (char ch:word.toLowerCase(Locale.US).toCharArray() ){
			// Letter index: 'a' gives 0 and 'z' gives 25.
			int value = ch-'a';
			float x,y;
			do {
				x = rand.nextFloat() * w;
				y = rand.nextFloat() * (h );
			}
			while ((x<=0 || r*2+y>=h ||  y<=0 || r*2+x>=w   || exists(null, items, x, y)));
			Item item = new Item(value, x, y, r);
			items.add(item);
		}
		return items;
	}
	public static void reArrange(List<Item> items,View view) {
		float w = view.getWidth();
		float h = view.getHeight();
		for(Item it:items){
			float x,y;
			if (it.getY()+r*2>=h){
				do {
					x = rand.nextFloat() * w;
					y = rand.nextFloat() * (h);
				}
				while ((x<=0||r*2+y>=h ||  y<=0 || r*2+x>w  ||  exists(it, items, x, y)));
				it.setX(x);
				it.setY(y);
			}
		}
	}
	private static boolean exists(Item item,List<Item> items,float x,float y) {
		boolean exists = false;
		for(Item it:items){
			// it.equals(item) uses Object identity, so the moved item never blocks its own new
			// spot. With null, no item is excluded.
			if (!it.equals(item) && it.equals(x,y)){//skip the item itself
				exists=true;
				break;
			}
		}
		return exists;
	}
	
	
}
