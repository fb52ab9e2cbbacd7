/*
 * Drives a wallpaper engine without a real system host: the constructor creates the service and
 * engine, show() sizes and reveals the surface, idle() advances the main looper so posted frames
 * run, and lastFrame() reads back and clears what the engine drew on the surface's canvas.
 */
package com.calrara.spurslogo.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

// Plays Android's wallpaper host: creates the service and calls its engine as Android does.
public class WallpaperHost {
	// isPreview() as the host's attach would set it
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * Static, so each new host overrides the preview flag for every engine.
		 */
		static boolean sPreview;

		@Implementation
		protected boolean isPreview() {
			return sPreview;
		}
	}

	public final WallpaperService.Engine mEngine;
	public final SurfaceHolder mHolder;

	public WallpaperHost(boolean preview) {
		ShadowEngine.sPreview = preview;
		mEngine = Robolectric.setupService(SASpursLiveWallpaper.class).onCreateEngine();
		// The holder hands out a canvas only while this is true, and nothing here runs the attach
		// that would set it.
		ReflectionHelpers.setField(mEngine, "mDrawingAllowed", true);
		mHolder = mEngine.getSurfaceHolder();
		mEngine.onCreate(mHolder);
	}

	public void show(int width, int height) {
		// Size comes before visibility, as Android orders them.
		mEngine.onSurfaceChanged(mHolder, PixelFormat.RGBX_8888, width, height);
		mEngine.onVisibilityChanged(true);
	}

	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// what was drawn since the last call: the last frame's bitmap and caption, or null for none
	public String lastFrame() {
		final ShadowLegacyCanvas canvas = Shadow.extract(ReflectionHelpers.getField(Shadow.extract(mHolder.getSurface()), "canvas"));
		final String description = canvas.getDescription();
		final int texts = canvas.getTextHistoryCount();
		// Null when no text was drawn since the last reset.
		if (texts == 0)
			return null;

		final ShadowCanvas.TextHistoryEvent text = canvas.getDrawnTextEvent(texts - 1);
		// Reset so the next call sees only newer draws.
		canvas.resetCanvasHistory();
		final int frame = description.lastIndexOf("frame");
		// Gives e.g. "frame00003 at (192,352) 'caption' at (240,y) size 24".
		return description.substring(frame, description.indexOf(" with", frame)) + " '" + text.text + "' at (" + (int) text.x + "," + (int) text.y + ") size " + (int) text.paint.getTextSize();
	}
}
