/*
 * An ImageView that shows a house banner ad described by a JSON object. setAd reads the frame
 * count, the per-frame time, the click link and the image URL, then fetches the image through the
 * shared Volley image loader. The image is then cut into a looping AnimationDrawable. A click
 * first calls the caller's listener, then opens the link if it is not empty. pause, resume and
 * destroy act on the stored animation, which exists only after an image has loaded.
 */
package prinerel.sdk.housead;

import prinerel.sdk.base.PrineRelTracker;
import prinerel.sdk.base.PrinerelImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONObject;

public class BannerAd extends ImageView {

	private AnimationDrawable animation;

	public BannerAd(Context context) {
		super(context);
	}

	public BannerAd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerAd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAd(JSONObject json, final OnClickListener externalOnClickListener) {
		try {

			// Any missing or non-numeric key throws here and is caught below, so nothing is loaded
			// and no impression is sent.
			final int frameSize = json.getInt("FrameSize");
			final int duration = json.getInt("DisplayTime");

			final String url = json.getString("Link");
			String imageLink = json.getString("Image");

			// With a frame count of zero or less, no image is fetched and no click handler is set,
			// but the impression is still tracked.
			if (frameSize > 0) {
				PrinerelImageLoader.getInstance().getImageLoader().get(imageLink, new ImageLoader.ImageListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}

					@Override
					public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
						new Handler().post(new Runnable() {

							@Override
							public void run() {

								// Volley can call onResponse with no bitmap while the request is
								// still pending, so only a loaded bitmap starts the animation.
								if (response != null && response.getBitmap() != null)
									startAnimation(response.getBitmap(), frameSize, duration);

							}
						});

					}
				});

				setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						externalOnClickListener.onClick(v);
						if (url.length() > 0)
							getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				});
			}

			try {
				if (json.has("ThirdPartyImp")) {
					new PrineRelTracker().execute(json.getString("ThirdPartyImp"));
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startAnimation(Bitmap bitmap, int frameSize, int duration) {
		try {

			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			float density = dm.density;

			int bmWidth = bitmap.getWidth();
			int bmHeight = bitmap.getHeight();

			// The image is a horizontal strip of equally wide frames
			int frameWidth = bmWidth / frameSize;

			// Minimum size is in pixels scaled by density: a 100 px frame at density 2 gives a
			// width of 200.
			setMinimumWidth((int) (frameWidth * density));
			setMinimumHeight((int) (bmHeight * density));

			animation = new AnimationDrawable();
			// Not one-shot, so the frames loop until stop is called.
			animation.setOneShot(false);

			for (int i = 0; i < frameSize; i++) {
				// Frame i is the column slice starting at x = i * frameWidth, each shown for
				// duration ms. For example, a 300 px wide strip with 3 frames gives slices at 0,
				// 100 and 200, each 100 px wide.
				BitmapDrawable frame = new BitmapDrawable(getContext().getResources(), Bitmap.createBitmap(bitmap, i * frameWidth, 0, frameWidth, bmHeight));
				animation.addFrame(frame, duration);
			}

			setImageDrawable(animation);
			animation.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		setImageDrawable(null);
		if (animation != null) {
			animation.stop();
			// Nulling the field makes later pause and resume calls do nothing, unlike pause, which
			// keeps the animation for resume.
			animation = null;
		}
	}

	public void pause() {
		if (animation != null) {
			animation.stop();
		}
	}

	public void resume() {
		if (animation != null) {
			animation.start();
		}
	}
}
