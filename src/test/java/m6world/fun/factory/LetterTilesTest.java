/*
 * Checks the letter tiles: a word becomes one tile a letter, each inside the view and at its own
 * spot; reArrange lifts only tiles reaching the bottom; drawing shows the plain or smaller
 * selected look; and a tile steps toward its target and answers touches near its circle.
 */
package m6world.fun.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LetterTilesTest {
	/**
	 * The radius the tile checks assume; the shared plain bitmap comes out 2R = 56 pixels wide.
	 */
	static final float R = 28;

	@Test
	public void aWordBecomesOneTileALetterInsideTheViewAndApart() {
		List<Item> items = ItemFactory.createItems("Hello", 400, 300);
		assertEquals(5, items.size());
		// Letters count from a = 0 whatever their case, so "Hello" gives h = 7, e = 4, l = 11, l =
		// 11, o = 14.
		int[] values = {7, 4, 11, 11, 14};
		for (int i = 0; i < 5; i++) {
			Item it = items.get(i);
			assertEquals(values[i], it.getValue());
			assertTrue(it.getX() > 0 && it.getX() + 2 * R < 400 && it.getY() > 0 && it.getY() + 2 * R < 300);
			for (Item other : items.subList(i + 1, 5)) assertFalse(it.equals(other.getX(), other.getY()));
		}
	}

	@Test
	public void reArrangeMovesOnlyTilesThatReachTheBottom() {
		View view = new View(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 400, 300);
		// The low tile's bottom edge sits exactly at 300, the view's height.
		Item low = new Item(0, 100, 300 - 2 * R, R), high = new Item(1, 100, 10, R);
		ItemFactory.reArrange(Arrays.asList(low, high), view);
		assertTrue(low.getY() + 2 * R < 300);
		assertEquals(10, high.getY(), 0);
		assertEquals(100, high.getX(), 0);
	}

	@Test
	public void aTileDrawsItsLetterOrTheSmallerSelectedLook() {
		Bitmap plain = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), selected = plain.copy(Bitmap.Config.ARGB_8888, true);
		Item tile = new Item(0, 0, 0, R);
		tile.draw(new Canvas(plain));
		tile.setSelected(true);
		tile.draw(new Canvas(selected));
		// Pixel (28, 3) lies inside the 28-radius plain circle, but the selected look, whose
		// letter circle is 8 smaller in radius, leaves it white; (28, 10) falls on the orange
		// selected circle.
		assertEquals(Color.rgb(0x30, 0x3F, 0x9F), plain.getPixel(28, 3));
		assertEquals(Color.WHITE, selected.getPixel(28, 3));
		assertEquals(Color.rgb(0xEF, 0x6C, 0x00), selected.getPixel(28, 10));
		assertEquals(2 * (int) R, ItemBase.bmp[0].getWidth());
		assertEquals(2 * ((int) R - ItemBase.SHRINK), ItemBase.bmps[0].getWidth());
	}

	@Test
	public void aTileStepsDownSnapsAndIsTouchedNearItsCircle() {
		Item tile = new Item(2, 0, 0, R);
		tile.move(30);
		// The first step covers 25 of the 30 pixels and the tile keeps moving; the second lands
		// exactly on 30 and stops.
		assertEquals(25, tile.getY(), 0);
		assertTrue(tile.moving);
		tile.move(30);
		assertEquals(30, tile.getY(), 0);
		assertFalse(tile.moving);

		// With the centre at (R, 30 + R), a point 34 to the right still counts and one 36 to the
		// right does not, so touches reach a little past the radius.
		assertTrue(tile.isTouching(R + 34, 30 + R));
		assertFalse(tile.isTouching(R + 36, 30 + R));
	}
}
