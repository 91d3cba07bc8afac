/*
 * Checks two build-level pieces on a fresh AppTestBase setup: the component cache's store, look-up
 * by key and type, overwrite and delete, and that the welcome layout inflates with the splash view
 * its activity looks up.
 */
package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.view.NetworkImageView;

import org.junit.Test;

public class BuildTest extends AppTestBase {

	@Test
	public void componentCacheKeepsAResponseUnderItsKeyAndType() {
		ComponentCacheInfo info = new ComponentCacheInfo();
		info.setKey("item_list_101");
		info.setType((short) 2);
		info.setValue("{\"success\":true}");
		DaoAccessor.insertComponentCache(info);

		// Look-up needs both key and type, so the same key under type 3 is not found.
		ComponentCacheInfo read = DaoAccessor.findComponentCache("item_list_101", (short) 2);
		assertEquals("{\"success\":true}", read.getValue());
		assertNull(DaoAccessor.findComponentCache("item_list_101", (short) 3));

		// A second write under the same key replaces the first (the key is unique).
		read.setValue("{\"success\":false}");
		// The row read back is written again with a new value.
		DaoAccessor.insertComponentCache(read);
		assertEquals("{\"success\":false}", DaoAccessor.findComponentCache("item_list_101", (short) 2).getValue());

		// Deleting by the row's id leaves nothing under that key and type.
		DaoAccessor.deleteComponentCache(read.getId());
		assertNull(DaoAccessor.findComponentCache("item_list_101", (short) 2));
	}

	@Test
	public void welcomeLayoutHoldsTheSplashViewTheCodeLooksUp() {
		// Welcome_ sets layout 2130903080 and finds the splash by 2131230882.
		View root = LayoutInflater.from(MainApplication.getInstance()).inflate(2130903080, null);
		View splash = root.findViewById(2131230882);
		assertNotNull(splash);
		assertTrue(splash instanceof NetworkImageView);
	}
}
