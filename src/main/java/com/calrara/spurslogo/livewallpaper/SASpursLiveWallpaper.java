/*
 * Plays a looping nine-frame bitmap animation with a centred caption on the wallpaper surface, and
 * starts an ad library three seconds after each engine is created. The surface, visibility and
 * offset callbacks all call drawFrame, which reposts itself on the engine's Handler every 25 ms
 * while mIsVisible is true. The callbacks store the surface size and horizontal offset, and
 * drawing reads them, so any frame drawn before onSurfaceChanged uses a zero width and height.
 */
package com.calrara.spurslogo.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.UulbkogjL.IRrWhZirk134310.Airpush;

import java.util.Random;

public class SASpursLiveWallpaper extends WallpaperService {
	private static final String TAG = "SASpursLiveWallpaper";

	public class SASpursLiveWallpaperEngine extends Engine {
		// constants
		private static final int MAX_ANIM_FRAME = 9;
		private static final int FRAME_DELAY_MS = 25;

		private final BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
		private final Handler mHandler = new Handler();
		private final Paint mPaint = new Paint();

		private int mAnimCounter = 0;

		private final String mText;
		private final int mTextWidth;
		private final int mTextHeight;

		private int mSurfaceWidth;
		private int mSurfaceHeight;
		private int mXOffset;

		private boolean mIsVisible;

		private final Runnable mTaskDraw = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		public SASpursLiveWallpaperEngine() {
			// nextInt(8) returns 0 to 7, and drawFrame increments the counter before its first
			// draw, so the first frame shown is index 1 to 8.
			mAnimCounter = new Random().nextInt(MAX_ANIM_FRAME - 1);
			final DisplayMetrics displayMetrics = new DisplayMetrics();
			final WindowManager wm = (WindowManager) SASpursLiveWallpaper.this
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);

			final int textColor = 0xff333333;

			mPaint.setColor(textColor);
			mPaint.setAntiAlias(true);
			mPaint.setStrokeWidth(4f);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			mPaint.setShadowLayer(1.2f, -1.5f, 1.5f, Color.BLACK);
			// The text size depends on the screen density, so the text bounds measured below
			// change with it.
			mPaint.setTextSize(getTextSize(displayMetrics.densityDpi));

			mText = getString(R.string.text);
			final Rect bounds = new Rect();
			mPaint.getTextBounds(mText, 0, mText.length(), bounds);
			mTextWidth = bounds.right - bounds.left;
			mTextHeight = bounds.bottom - bounds.top;

			// The density is set on the decode options, and every frame decode in drawFrame reuses
			// these options.
			mBitmapOptions.inScreenDensity = displayMetrics.densityDpi;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(false);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mTaskDraw);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mIsVisible = visible;
			// Drawing while visible starts the self-reposting loop, and removing the pending
			// callback when hidden stops it.
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mTaskDraw);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			mSurfaceWidth = width;
			mSurfaceHeight = height;

			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);

			mIsVisible = false;

			mHandler.removeCallbacks(mTaskDraw);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (isPreview())
				mXOffset = 0;
			else {
				// The offset is half of (half the surface width plus the pixel offset): a width of
				// 480 with xPixelOffset -240 gives (240-240)>>1 = 0, and an xPixelOffset of 0
				// gives 120.
				mXOffset = (mSurfaceWidth >> 1) + xPixelOffset;
				mXOffset >>= 1;
			} // if

			drawFrame();
		}

		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (null != canvas) {
					++mAnimCounter;
					if (mAnimCounter >= MAX_ANIM_FRAME)
						mAnimCounter = 0;

					canvas.drawColor(Color.BLACK);

					int left = 0;
					int top = 0;

					// The current frame is decoded from resources on every draw and is not cached.
					final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame00001 + mAnimCounter, mBitmapOptions);
					final int width = bitmap.getWidth();
					final int height = bitmap.getHeight();
					left = ((mSurfaceWidth - width) >> 1) + mXOffset;
					top = (mSurfaceHeight - height) >> 1;
					final Rect dst = new Rect(left, top, left + width, top + height);
					canvas.drawBitmap(bitmap, null, dst, null);

					left = ((mSurfaceWidth - mTextWidth) >> 1) + mXOffset;
					// The baseline is halved on the next line: a height of 800 with a text height
					// of 30 gives 800+(800-900/3)+15 = 1315, then 1315>>1 = 657.
					top = mSurfaceHeight + (mSurfaceHeight - mTextHeight * mTextHeight / 3) + (mTextHeight >> 1);
					canvas.drawText(mText, left, top >> 1, mPaint);
				} // if
			} catch (Throwable t) {
				final String strError = t.toString();
				if (null != strError)
					Log.e(TAG, strError);
			} finally {
				if (null != canvas)
					holder.unlockCanvasAndPost(canvas);
			} // try

			// The pending callback is removed before posting, so several callers in a row leave
			// only one queued draw.
			mHandler.removeCallbacks(mTaskDraw);
			if (mIsVisible)
				mHandler.postDelayed(mTaskDraw, FRAME_DELAY_MS);
		}

		/**
		 * Maps high, medium and low density to text sizes of 35, 24 and 18, and any other density
		 * to 48.
		 */
		private int getTextSize(int densityDpi) {
			switch (densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				return 35;

			case DisplayMetrics.DENSITY_MEDIUM:
				return 24;

			case DisplayMetrics.DENSITY_LOW:
				return 18;

			default:
				break;
			}

			return 48;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Every engine creation posts its own delayed ad start, so the preview and the live
		// wallpaper can each post one.
		new Handler().postDelayed(mTaskStartAd, 3000);
		return new SASpursLiveWallpaperEngine();
	}

	Runnable mTaskStartAd = new Runnable() {
		public void run() {
			Airpush airpush = new Airpush(getApplicationContext());
			airpush.startPushNotification(false);
			airpush.startIconAd();
		}
	};
}
