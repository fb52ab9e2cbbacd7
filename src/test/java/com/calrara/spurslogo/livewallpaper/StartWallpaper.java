package com.calrara.spurslogo.livewallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Runs the wallpaper: plays the host through showing, scrolling and hiding it, and prints what the wallpaper drew and the ad stand-in logged.
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
	@Test
	public void start() {
		final WallpaperHost host = new WallpaperHost(false);
		host.show(480, 800);
		for (int frame = 0; frame < 3; frame++) {
			System.out.println(host.lastFrame());
			host.idle(25);
		} // for
		host.mEngine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		System.out.println("scrolled: " + host.lastFrame());
		host.mEngine.onVisibilityChanged(false);
		host.idle(3000);
		System.out.println("hidden: " + host.lastFrame());
		ShadowLog.getLogsForTag("Airpush").forEach(log -> System.out.println("ad: " + log.msg));
		host.mEngine.onSurfaceDestroyed(host.mHolder);
		host.mEngine.onDestroy();
	}
}
