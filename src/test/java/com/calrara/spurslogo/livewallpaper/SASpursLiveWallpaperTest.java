/*
 * Checks the wallpaper service under Robolectric: the package manager lists it with label,
 * description and thumbnail, and its engine, driven through a fresh WallpaperHost per case, draws
 * numbered frames with the caption, stops after any of three shutdowns, shifts on scrolling except
 * in preview, starts the ad library at 3 s and sizes text by density.
 */
package com.calrara.spurslogo.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SASpursLiveWallpaperTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void listedInThePicker() throws Exception {
		final PackageManager pm = mContext.getPackageManager();
		// GET_META_DATA is needed because WallpaperInfo builds itself from the service's wallpaper
		// meta-data.
		final ResolveInfo service = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		final WallpaperInfo info = new WallpaperInfo(mContext, service);
		assertEquals(SASpursLiveWallpaper.class.getName(), info.getServiceName());
		assertEquals(mContext.getString(R.string.app_name), info.loadLabel(pm).toString());
		assertEquals(mContext.getString(R.string.description), info.loadDescription(pm).toString());
		assertNotNull(info.loadThumbnail(pm));
	}

	@Test
	public void animatesAllFramesWithTheCaption() {
		final WallpaperHost host = new WallpaperHost(false);
		host.show(480, 800);
		// Reads the five digits that %05d writes after "frame".
		int frame = Integer.parseInt(host.lastFrame().substring(5, 10));
		for (int i = 0; i < 9; i++) {
			// From 5 the next expected frame is 7; from 17 it wraps to 1.
			frame = (frame + 1) % 18 + 1;
			host.idle(25);
			assertTrue(host.lastFrame().startsWith(String.format("frame%05d at (192,352) '%s' at (240,", frame, mContext.getString(R.string.text))));
		} // for
	}

	@Test
	public void noFramesOnceHiddenOrDestroyed() {
		for (int stop = 0; stop < 3; stop++) {
			final WallpaperHost host = new WallpaperHost(false);
			host.show(480, 800);
			if (stop == 0)
				host.mEngine.onVisibilityChanged(false);
			else if (stop == 1)
				host.mEngine.onSurfaceDestroyed(host.mHolder);
			else
				host.mEngine.onDestroy();
			// Clears the draw history so that the null below covers only the 100 ms after
			// stopping.
			host.lastFrame();
			host.idle(100);
			assertNull(host.lastFrame());
		} // for
	}

	@Test
	public void scrollingShiftsThePictureButNotInThePreview() {
		final int[] pixelOffsets = { 0, -480, 0 };
		final int[] lefts = { 312, 72, 192 };
		// The first two cases differ only in pixel offset (0 gives left 312, -480 gives 72); the
		// third repeats offset 0 in preview and stays at 192, the unscrolled position.
		for (int i = 0; i < 3; i++) {
			final WallpaperHost host = new WallpaperHost(i == 2);
			host.show(480, 800);
			host.mEngine.onOffsetsChanged(0, 0, 0.25f, 0, pixelOffsets[i], 0);
			assertTrue(host.lastFrame().contains(String.format(" at (%d,352) '%s' at (%d,", lefts[i], mContext.getString(R.string.text), lefts[i] + 48)));
		} // for
	}

	@Test
	public void startsTheAdLibrary3sAfterTheEngineIsCreated() {
		final WallpaperHost host = new WallpaperHost(false);
		host.idle(2999);
		assertTrue(ShadowLog.getLogsForTag("Airpush").isEmpty());
		// At exactly 3000 ms the constructor, startPushNotification and startIconAd each log one
		// line.
		host.idle(1);
		assertEquals(3, ShadowLog.getLogsForTag("Airpush").size());
	}

	@Test
	public void textSizeFollowsScreenDensity() {
		final String[] qualifiers = { "ldpi", "mdpi", "hdpi", "xhdpi" };
		final int[] sizes = { 18, 24, 35, 48 };
		for (int i = 0; i < 4; i++) {
			// Qualifiers must be set before the host creates the engine that reads the density.
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			final WallpaperHost host = new WallpaperHost(false);
			host.show(480, 800);
			assertTrue(host.lastFrame().endsWith(" size " + sizes[i]));
		} // for
	}
}
