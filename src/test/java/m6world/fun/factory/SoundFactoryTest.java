/*
 * Checks that each SoundFactory method plays its own loaded sound once, ending playing endingx,
 * and that coxin replays the coin sound at another rate.
 */
package m6world.fun.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

@RunWith(RobolectricTestRunner.class)
public class SoundFactoryTest {
	@Test
	public void eachSoundPlaysItsOwnLoadedSound() {
		SoundFactory.init(RuntimeEnvironment.getApplication());
		ShadowSoundPool pool = shadowOf(SoundFactory.soundPool);
		SoundFactory.applause();
		SoundFactory.coin2();
		SoundFactory.pick();
		SoundFactory.ending();
		for (int sound : new int[] {R.raw.applause, R.raw.coin2, R.raw.pick, R.raw.endingx})
			assertEquals(1, pool.getResourcePlaybacks(sound).size());
		// Nothing so far has played the coin sound, so its playbacks below come only from coin and
		// coxin.
		assertTrue(pool.getResourcePlaybacks(R.raw.coin).isEmpty());

		SoundFactory.coin();
		SoundFactory.coxin(5);
		// coin plays at normal rate; coxin(5) plays the same sound at half rate.
		assertEquals(1.0f, pool.getResourcePlaybacks(R.raw.coin).get(0).rate, 0);
		assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.coin).get(1).rate, 0);
	}
}
