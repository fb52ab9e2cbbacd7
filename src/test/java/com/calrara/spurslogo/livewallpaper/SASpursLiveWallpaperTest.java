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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SASpursLiveWallpaperTest {
	@Test
	public void listedInThePicker() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> services = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		final WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(SASpursLiveWallpaper.class.getName(), info.getServiceName());
		assertEquals(context.getString(R.string.app_name), info.loadLabel(pm).toString());
		assertEquals(context.getString(R.string.description), info.loadDescription(pm).toString());
		assertNotNull(info.loadThumbnail(pm));
	}

	@Test
	public void animatesAllFramesWithTheCaptionWhileVisible() {
		final String caption = RuntimeEnvironment.getApplication().getString(R.string.text);
		final WallpaperHost host = new WallpaperHost(false);
		host.show(480, 800);
		int previous = frameNumber(host.lastFrame());
		for (int frame = 0; frame < 9; frame++) {
			host.idle(25);
			final String drawn = host.lastFrame();
			assertEquals((previous + 1) % 18 + 1, frameNumber(drawn));
			assertTrue(drawn, drawn.contains(" at (192,352) ") && drawn.contains(" caption '" + caption + "' "));
			previous = frameNumber(drawn);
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
			host.lastFrame();
			host.idle(100);
			assertNull(host.lastFrame());
		} // for
	}

	@Test
	public void scrollingShiftsThePictureButNotInThePreview() {
		final WallpaperHost host = new WallpaperHost(false);
		host.show(480, 800);
		host.mEngine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertTrue(host.lastFrame().matches(".* at \\(312,352\\).* at \\(360,.*"));
		host.mEngine.onOffsetsChanged(1, 0, 0.25f, 0, -480, 0);
		assertTrue(host.lastFrame().matches(".* at \\(72,352\\).* at \\(120,.*"));

		final WallpaperHost preview = new WallpaperHost(true);
		preview.show(480, 800);
		preview.mEngine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertTrue(preview.lastFrame().matches(".* at \\(192,352\\).* at \\(240,.*"));
	}

	@Test
	public void startsTheAdLibrary3sAfterTheEngineIsCreated() {
		final WallpaperHost host = new WallpaperHost(false);
		host.idle(2999);
		assertTrue(ShadowLog.getLogsForTag("Airpush").isEmpty());
		host.idle(1);
		assertEquals(3, ShadowLog.getLogsForTag("Airpush").size());
	}

	@Test
	public void textSizeFollowsScreenDensity() {
		final String[] qualifiers = { "ldpi", "mdpi", "hdpi", "xhdpi" };
		final int[] sizes = { 18, 24, 35, 48 };
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			final WallpaperHost host = new WallpaperHost(false);
			host.show(480, 800);
			assertTrue(host.lastFrame().endsWith(" size " + sizes[i]));
		} // for
	}

	private static int frameNumber(String drawn) {
		return Integer.parseInt(drawn.substring(5, 10));
	}
}
