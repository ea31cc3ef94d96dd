package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A card flip: the card rests on its face for a while, then turns half a turn about its vertical
 * axis; half-way the front face goes and the back face shows. After reverse() it turns the other
 * way and swaps back.
 */
public class FlipAnimation extends Animation {
	private final Camera camera = new Camera();
	private View fromView, toView;
	private float centerX, centerY;
	private boolean forward = true;

	public FlipAnimation(View front, View back) {
		fromView = front;
		toView = back;
		setStartOffset(3000);
		setDuration(600);
	}

	public void reverse() {
		forward = false;
		View v = fromView;
		fromView = toView;
		toView = v;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = 180f * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			// the far half of the turn shows the other face, seen from the front
			degrees -= 180f;
			fromView.setVisibility(View.GONE);
			toView.setVisibility(View.VISIBLE);
		}
		if (!forward) degrees = -degrees;

		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
