package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class NetWorkRoundedImageView extends ImageView {

	private String imageUrl;
	private int errorImageResId;
	private int defaultImageResId;
	private ImageLoader imageLoader;

	public NetWorkRoundedImageView(Context context) {
		this(context, null);
	}

	public NetWorkRoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetWorkRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private ImageLoader.ImageContainer imageContainer;

	public void setImageUrl(String url, ImageLoader imageLoader) {
		imageUrl = url;
		this.imageLoader = imageLoader;
		loadImageForSize(false);
	}
	
	

	public String getImageURL() {
		return imageUrl;
	}

	public void setDefaultImageResId(int defaultImage) {
		defaultImageResId = defaultImage;
	}

	public void setErrorImageResId(int errorImage) {
		errorImageResId = errorImage;
	}

	void loadImageForSize(final boolean fromLayout) {
		int width = getWidth();
		int height = getHeight();

		// if the view's bounds aren't known yet, hold off on loading the image.
		boolean wrapWidth = false;
		boolean wrapHeight = false;

		if (getLayoutParams() != null) {
			wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
			wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		boolean isFullyWrapContent = wrapWidth && wrapHeight;

		// With no size yet and not wrap_content on both sides, loading waits; onLayout calls this
		// again once the view is sized.
		if (width == 0 && height == 0 && !isFullyWrapContent) {
			return;
		}

		final ScaleType scaleType = getScaleType();

		// if the URL to be loaded in this view is empty, cancel any old
		// requests and clear the
		// currently loaded image.
		if (TextUtils.isEmpty(imageUrl)) {
			if (imageContainer != null) {
				imageContainer.cancelRequest();
				imageContainer = null;
			}
			showDefaultImage();
			return;
		}

		// if there was an old request in this view, check if it needs to be
		// canceled.
		if (imageContainer != null && imageContainer.getRequestUrl() != null) {
			if (imageContainer.getRequestUrl().equals(imageUrl)) {
				// if the request is from the same URL, return.
				return;
			} else {
				// if there is a pre-existing request, cancel it if it's
				// fetching a different URL.
				imageContainer.cancelRequest();
				showDefaultImage();
			}
		}

		// 0 tells Volley's ImageLoader not to limit that dimension.
		int maxWidth = wrapWidth ? 0 : width;
		int maxHeight = wrapHeight ? 0 : height;

		// imageLoader is only set together with the URL in setImageUrl, so it is present here
		// unless null was passed there.
		imageContainer = imageLoader.get(imageUrl, new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// With no error image set, the current image stays.
				if (errorImageResId != 0) {
					setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
				// A cached bitmap delivered during onLayout is applied on a later post, so
				// setImageBitmap doesn't run inside the layout pass.
				if (isImmediate && fromLayout) {
					post(new Runnable() {
						@Override
						public void run() {
							onResponse(response, false);
						}
					});
					return;
				}

				// Volley's immediate callback carries a null bitmap while the request is still
				// loading, so the default image shows meanwhile.
				if (response.getBitmap() != null) {
					// Radius 10 is in bitmap pixels, so the visible rounding depends on the
					// bitmap's size and scaling.
					setImageBitmap(roundCorners(response.getBitmap(), 10));
				} else if (defaultImageResId != 0) {
					setImageResource(defaultImageResId);
				}
			}
		}, maxWidth, maxHeight, scaleType);

	}

	private void showDefaultImage() {
		if (defaultImageResId != 0) {
			setImageResource(defaultImageResId);
		} else {
			setImageBitmap(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		loadImageForSize(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (imageContainer != null) {
			// If the view was bound to an image request, cancel it and clear
			// out the image from the view.
			imageContainer.cancelRequest();
			setImageBitmap(null);
			// also clear out the container so we can reload the image if
			// necessary.
			imageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraws when the pressed or other drawable state changes.
		invalidate();
	}

	/**
	 * Paints an opaque rounded rect on a transparent ARGB_8888 bitmap, then SRC_IN keeps source
	 * pixels only where the rect has alpha, so the rect's colour never shows. Returns a new bitmap
	 * each call.
	 */
	private Bitmap roundCorners(Bitmap sourceBmp, int roundPx) {
		Bitmap output = Bitmap.createBitmap(sourceBmp.getWidth(), sourceBmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, sourceBmp.getWidth(), sourceBmp.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPxF = roundPx;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPxF, roundPxF, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(sourceBmp, rect, rect, paint);

		return output;
	}

}
