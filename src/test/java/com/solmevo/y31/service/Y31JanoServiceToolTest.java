/*
 * Checks the path functions of Y31JanoServiceTool without any server: how normalize builds the
 * stored path and the unique suffix, and how the helpers add or remove the data, user and metadata
 * prefixes.
 */
package com.solmevo.y31.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;

import org.junit.Test;

public class Y31JanoServiceToolTest {

	@Test
	public void normalizeCleansThePathAndKeepsOrRenamesTheName() throws Exception {
		assertEquals("/data/mi-carpeta/informacion.txt", Y31JanoServiceTool.normalize("/mi carpeta/informaci\u00f3n.txt"));
		// A path under /user goes under /data_user; the random suffix is stripped before
		// comparing.
		assertEquals("/data_user/user/a.txt", Y31JanoServiceTool.normalize("/user/a.txt", false).replaceAll("-\\d{13}-\\d{7}", ""));
		// A path already under /metadata is left as it is, even when the name is not preserved.
		assertEquals("/metadata/a.txt.json", Y31JanoServiceTool.normalize("/metadata/a.txt.json", false));
		String renamed = Y31JanoServiceTool.normalize("/c/prueba.jpg", false);
		assertTrue(renamed, renamed.matches("/data/c/prueba-\\d{13}-\\d{7}\\.jpg"));
		// a name that already has a suffix gets a new one instead of a second
		String again = Y31JanoServiceTool.normalize(Y31JanoServiceTool.cleanDataPath(renamed), false);
		assertTrue(again, again.matches("/data/c/prueba-\\d{13}-\\d{7}\\.jpg"));
	}

	@Test(expected = Y31JanoServiceFileNameFormatException.class)
	public void normalizeWithoutPreserveNameNeedsAnExtension() throws Exception {
		Y31JanoServiceTool.normalize("/c/prueba", false);
	}

	@Test
	public void pathHelpers() throws Exception {
		assertEquals("/user/a.txt", Y31JanoServiceTool.cleanDataPath("/data_user/user/a.txt"));
		assertEquals("/username/a.txt", Y31JanoServiceTool.cleanUserPath("/user/username/a.txt"));
		assertEquals("/a/b.txt", Y31JanoServiceTool.cleanAllPath("/metadata/a/b.txt"));
		// The metadata path swaps the data prefix for its metadata counterpart and adds .json,
		// also for /data_user.
		assertEquals("/metadata/a/b.txt.json", Y31JanoServiceTool.path2MetaDataPath("/data/a/b.txt"));
		assertEquals("/metadata_user/user/b.txt.json", Y31JanoServiceTool.path2MetaDataPath("/data_user/user/b.txt"));
		assertEquals("c.txt", Y31JanoServiceTool.getFileNameFromCompletPath("/a/b/c.txt"));
		assertEquals("/a/b", Y31JanoServiceTool.getPathFromCompletPath("/data/a/b/c.txt"));
	}
}
