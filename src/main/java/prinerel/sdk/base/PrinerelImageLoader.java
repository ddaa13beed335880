/*
 * Owns the SDK's single Volley request queue, which PrineRelRequest and PrineRelCPRequest share,
 * and an image loader built on it with a small in-memory cache. loadAdIcon and loadAdCover fetch a
 * picture and place it into image views once a bitmap arrives. When asked, they wrap it in
 * RoundedDrawable for rounded, inset drawing. The queue is built from PrineRel's context, so the
 * first getInstance must come after PrineRel.init.
 */
package prinerel.sdk.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's one Volley queue, and the images of native ads loaded through it.
 */
public class PrinerelImageLoader {
    /**
     * Both values are pixels as RoundedDrawable reads them: covers get corner 20 and inset 20,
     * icons get corner 20 and no inset.
     */
    public static final int CORNER_RADIUS = 20;
    public static final int COVER_MARGIN = 20;

    private static PrinerelImageLoader instance;

    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private PrinerelImageLoader() {
        mRequestQueue = Volley.newRequestQueue(PrineRel.getInstance().getContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries here since sizeOf is not overridden, so at most 20 bitmaps
            // are kept and the least recently used is dropped.
            private final LruCache<String, Bitmap> mCache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return mCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mCache.put(url, bitmap);
            }
        });
    }

    public static synchronized PrinerelImageLoader getInstance() {
        if (instance == null) {
            instance = new PrinerelImageLoader();
        }
        return instance;
    }

    RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void loadAdIcon(String url, final boolean rounded, final ImageView view) {
        // Nothing is requested when the URL or the view is missing.
        if (url == null || view == null) {
            return;
        }
        // A cached bitmap is delivered straight away inside this call; otherwise the view is set
        // when the download ends, and on failure it keeps its current image.
        mImageLoader.get(url, new Listener() {
            @Override
            void onBitmap(Bitmap bitmap) {
                if (rounded) {
                    view.setImageDrawable(new RoundedDrawable(bitmap, CORNER_RADIUS, 0));
                } else {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * The back view gets the picture as it is, the main view gets it rounded when asked.
     */
    public void loadAdCover(String url, final boolean rounded, final ImageView back, final ImageView main) {
        // A request is made as long as one of the two views exists; each is set only if present.
        if (url == null || (back == null && main == null)) {
            return;
        }
        mImageLoader.get(url, new Listener() {
            @Override
            void onBitmap(Bitmap bitmap) {
                if (back != null) {
                    back.setImageBitmap(bitmap);
                }
                if (main != null) {
                    if (rounded) {
                        main.setImageDrawable(new RoundedDrawable(bitmap, CORNER_RADIUS, COVER_MARGIN));
                    } else {
                        main.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    /**
     * Adapts Volley's callback pair to one onBitmap call for the loaders above, logging errors
     * instead of passing them on.
     */
    private abstract static class Listener implements ImageLoader.ImageListener {
        abstract void onBitmap(Bitmap bitmap);

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            // An immediate answer without a bitmap only means the download has started.
            if (response.getBitmap() != null) {
                onBitmap(response.getBitmap());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            PrineRelLog.log("Image failed: " + error);
        }
    }

    /**
     * A bitmap drawn with rounded corners (radius in px), inset from the bounds by a margin (px).
     */
    public static class RoundedDrawable extends Drawable {
        private final Bitmap mBitmap;
        private final float mCornerRadius;
        private final int mMargin;
        private final BitmapShader mShader;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            mBitmap = bitmap;
            mCornerRadius = cornerRadius;
            mMargin = margin;
            mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // The drawing rect is the bounds inset by the margin on every side; before bounds are
            // set it is empty and draw paints nothing.
            mRect.set(bounds.left + mMargin, bounds.top + mMargin, bounds.right - mMargin, bounds.bottom - mMargin);
            Matrix matrix = new Matrix();
            // FILL stretches without keeping the aspect ratio: bounds 300x200 with margin 20 give
            // a 260x160 rect, so a 100x50 bitmap is scaled 2.6 across and 3.2 down.
            matrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), mRect, Matrix.ScaleToFit.FILL);
            mShader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            // The intrinsic size is the bitmap's own, with no margin added.
            return mBitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mBitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners and the margin leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
