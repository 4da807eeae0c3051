/*
 * Checks DeviceUuidFactory's advertising-id map and EncryptionUtils' digests under Robolectric.
 * The lookup runs once on a worker thread, where the raw id must match the client's own, and once
 * on the main thread, where the map falls back to a dash; each case checks the raw value, the
 * digests and the lat entry.
 */
package com.renvizo.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUuidFactoryTest {

	@Test
	public void offTheMainThreadItGivesTheAdvertisingIdAndItsDigests() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Map<String, Object> seen = new HashMap<String, Object>();
		// Results and any exception go into seen, and the join makes them visible below; on an
		// exception ids is absent, so the test fails at the first assert.
		Thread thread = new Thread(() -> {
			try {
				seen.put("ids", new DeviceUuidFactory(context).getAndroidAdID());
				seen.put("id", AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
			} catch (Exception e) {
				seen.put("error", e);
			}
		});
		thread.start();
		thread.join();
		@SuppressWarnings("unchecked")
		HashMap<String, String> ids = (HashMap<String, String>) seen.get("ids");
		assertEquals(seen.get("id"), ids.get("raw"));
		// Only the shape is checked: 32 and 40 lowercase hex characters, the MD5 and SHA-1
		// lengths.
		assertTrue(ids.get("md5").matches("[0-9a-f]{32}"));
		assertTrue(ids.get("sha1").matches("[0-9a-f]{40}"));
		assertEquals("0", ids.get("lat"));
	}

	@Test
	public void onTheMainThreadTheLookupFailsAndItGivesDashAndItsDigests() {
		HashMap<String, String> ids = new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getAndroidAdID();
		assertEquals("-", ids.get("raw"));
		assertEquals("336d5ebc5436534e61d16e63ddfca327", ids.get("md5"));
		assertEquals("3bc15c8aae3e4124dd409035f32ea2fd6835efc9", ids.get("sha1"));
		assertEquals("0", ids.get("lat"));
	}

	@Test
	public void digestsAreLowercaseHexOfTheUtf8BytesAndNullForNothing() {
		// Known digests of abc pin both algorithms and the lowercase output.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptionUtils.getMD5String("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptionUtils.getSha1String("abc"));
		assertEquals(null, EncryptionUtils.getMD5String(null));
		assertEquals(null, EncryptionUtils.getSha1String(null));
	}
}
