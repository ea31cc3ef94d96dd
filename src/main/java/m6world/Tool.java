package m6world;

/**
 * The platform's animation durations in ms, read once by GameActivity.initDurations.
 */
public class Tool {
	public static int SHORT_DURATION, MEDIUM_DURATION, LONG_DURATION;
}
