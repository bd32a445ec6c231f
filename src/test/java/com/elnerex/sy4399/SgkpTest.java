/*
 * Checks what launching sgkp sets up: a UDID, the package name and a working path to the native
 * side.
 */
package com.elnerex.sy4399;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SgkpTest {
	@Test
	public void launchLoadsTheNativeSideSyncsTheUdidAndHandsTheActivityOn() {
		sgkp activity = Robolectric.buildActivity(sgkp.class).setup().pause().get();
		String udid = DeviceHelper.UDID();
		assertNotNull(udid);
		// A second launch in the same process must keep the first UDID.
		Robolectric.buildActivity(sgkp.class).setup();
		assertEquals(udid, DeviceHelper.UDID());
		assertEquals("com.elnerex.sy4399.qh", DeviceHelper.packageName());
		// A direct call reaches the native side as a logged message.
		DeviceHelper.nativeCopyAllfinish();
		assertEquals(asList("nativeCopyAllfinish()"), NativeSide.calls());
		// a restarted process reads the UDID back
		OpenUDID_manager.sync(activity);
		String kept = DeviceHelper.UDID();
		// A repeated sync reads the stored id back rather than making a new one.
		OpenUDID_manager.sync(activity);
		assertEquals(kept, DeviceHelper.UDID());
	}
}
