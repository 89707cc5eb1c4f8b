/*
 * Runs every operation of the REST client end to end against JanoServerStub, which serves a
 * temporary folder on a free port. The endpoint property is pointed at that server, and the
 * service is obtained through Y31JanoServiceAbstractFactory. All tests share one server and one
 * folder, so each test uses its own top folder (/put, /list, /move…) to keep clear of the others'
 * files. Assertions check both the returned Y31AttachmentBean and the bytes on disk under data/.
 */
package com.solmevo.y31.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.factory.Y31JanoServiceAbstractFactory;
import com.solmevo.y31.vo.Y31AttachmentBean;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import jano.JanoServerStub;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import w11.com.ejie.y31.service.Y31JanoServiceRestImpl;

/**
 * Each job of the service, through Y31JanoServiceAbstractFactory, against the Jano stand-in.
 */
public class Y31JanoServiceJobsTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer server;
	private static Y31JanoService service;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system choose a free port, which the next line reads back from
		// getAddress().
		server = JanoServerStub.start(0, folder.getRoot());
		// Must be set before any call; the server takes only the last path segment as the
		// operation, so the /y31ApiJSWAR prefix is not checked.
		System.setProperty(Y31JanoServiceRestImpl.END_POINT_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/y31ApiJSWAR");
		service = Y31JanoServiceAbstractFactory.getInstance();
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop(0);
	}

	private static InputStream bytes(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	private static Y31AttachmentBean store(String path, String text) throws Exception {
		// Preserving the name keeps the exact path and lets the server replace a file already
		// there; a null ttl sends no ttl.
		return service.put(null, bytes(text), path, true, null);
	}

	private static File stored(String path) {
		// Maps a client path to its place on disk, for example /put/informe.txt to
		// <root>/data/put/informe.txt.
		return new File(folder.getRoot(), "data" + path);
	}

	private static String contents(String path) throws Exception {
		return new String(Files.readAllBytes(stored(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void putKeepingTheName() throws Exception {
		Y31AttachmentBean bean = service.put(null, bytes("hola"), "/put/informe.txt", true, Long.valueOf(60));
		assertEquals("/put/informe.txt", bean.getFilePath());
		assertEquals("informe.txt", bean.getFileName());
		// "hola" is 4 UTF-8 bytes; the server picks the content type from the extension and stores
		// the ttl of 60 in the metadata file.
		assertEquals(Long.valueOf(4), bean.getSize());
		assertEquals("text/plain", bean.getContentType());
		assertEquals(Long.valueOf(60), bean.getTtl());
		assertEquals("hola", contents("/put/informe.txt"));
		// a name that begins with the data folder's name keeps it
		assertEquals("/put/data.csv", store("/put/data.csv", "d").getFilePath());
	}

	@Test
	public void putWithoutPreserveNameAddsTheUniqueSuffix() throws Exception {
		Y31AttachmentBean bean = service.put(null, bytes("adios"), "/put/foto.txt", Long.valueOf(30));
		// The unique suffix is a dash, 13 digits, a dash and 7 digits, placed before the
		// extension.
		assertTrue(bean.getFilePath(), bean.getFilePath().matches("/put/foto-\\d{13}-\\d{7}\\.txt"));
		assertEquals(Long.valueOf(30), bean.getTtl());
		assertEquals("adios", contents(bean.getFilePath()));
	}

	@Test
	public void putOfANameWithoutExtensionFailsBeforeAnyRequest() throws Exception {
		try {
			service.put(null, bytes("x"), "/sinext/fichero", null);
			fail();
		} catch (Y31JanoServiceFileNameFormatException e) {
			// normalize rejects the name on the client, so the server never creates the /sinext
			// folder.
			assertFalse(stored("/sinext").exists());
		}
	}

	@Test
	public void listWithAndWithoutFolders() throws Exception {
		store("/list/a.txt", "a");
		store("/list/sub/b.txt", "b");
		List files = service.list(null, "/list");
		// Without folders only a.txt is listed; the sub folder is left out.
		assertEquals(1, files.size());
		assertEquals("/list/a.txt", ((Y31AttachmentBean) files.get(0)).getFilePath());
		List all = service.list(null, "/list", true);
		assertEquals(2, all.size());
		// The server sorts names, so "a.txt" comes before "sub", which is at index 1 and marked as
		// a directory.
		Y31AttachmentBean sub = (Y31AttachmentBean) all.get(1);
		assertEquals("/list/sub", sub.getFilePath());
		assertTrue(sub.isDirectory());
		// a bean without a path is unequal to the listed ones, and is looked up without failing
		assertFalse(sub.equals(new Y31AttachmentBean()));
		// Building the HashSet and calling contains hashes and compares a bean whose path is null,
		// which must not throw.
		assertFalse(new HashSet(all).contains(new Y31AttachmentBean()));
	}

	@Test
	public void infoReadsBackTheStoredData() throws Exception {
		service.put(null, bytes("<p/>"), "/info/pagina.html", true, Long.valueOf(120));
		Y31AttachmentBean bean = service.info(null, "/info/pagina.html");
		assertEquals("pagina.html", bean.getFileName());
		assertEquals(Long.valueOf(4), bean.getSize());
		assertEquals("text/html", bean.getContentType());
		// info reads back the content type and ttl that put wrote into the metadata.
		assertEquals(Long.valueOf(120), bean.getTtl());
		assertFalse(bean.isDirectory());
	}

	@Test
	public void getReturnsTheBytes() throws Exception {
		store("/get/datos.txt", "contenido");
		assertEquals("contenido", IOUtils.toString(service.get(null, "/get/datos.txt"), StandardCharsets.UTF_8));
	}

	@Test(expected = Y31JanoServiceFileNotFoundException.class)
	public void getOfAMissingFileRaisesFileNotFound() throws Exception {
		// The server answers 500 with statusCode 518, which the client turns into
		// Y31JanoServiceFileNotFoundException.
		service.get(null, "/get/no-existe.txt");
	}

	@Test
	public void moveKeepsTheDestinationName() throws Exception {
		service.put(null, bytes("m"), "/move/origen.txt", true, Long.valueOf(5));
		// The three-argument move keeps the name, so the path is exact; the ttl of 5 moves along
		// with the metadata file.
		Y31AttachmentBean bean = service.move(null, "/move/origen.txt", "/move/destino/final.txt");
		assertEquals("/move/destino/final.txt", bean.getFilePath());
		assertEquals(Long.valueOf(5), bean.getTtl());
		assertFalse(stored("/move/origen.txt").exists());
		assertEquals("m", contents("/move/destino/final.txt"));
	}

	@Test
	public void copyRenamesTheCopy() throws Exception {
		store("/copy/original.txt", "c");
		// The three-argument copy does not keep the name, so the copy gets a suffix while the
		// original stays in place.
		Y31AttachmentBean bean = service.copy(null, "/copy/original.txt", "/copy/copia.txt");
		assertTrue(bean.getFilePath(), bean.getFilePath().matches("/copy/copia-\\d{13}-\\d{7}\\.txt"));
		assertEquals("c", contents("/copy/original.txt"));
		assertEquals("c", contents(bean.getFilePath()));
	}

	@Test
	public void deleteRemovesTheFile() throws Exception {
		store("/delete/borrar.txt", "d");
		service.delete(null, "/delete/borrar.txt");
		assertFalse(stored("/delete/borrar.txt").exists());
	}

	@Test
	public void callsCarryARealToken() throws Exception {
		Document token = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The '&' in the token's text must survive URL encoding; the server accepts any token, so
		// only the round trip is checked.
		token.appendChild(token.createElement("n12session")).setTextContent("sesion & datos");
		service.put(token, bytes("t"), "/token/fichero.txt", true, null);
		assertEquals("t", IOUtils.toString(service.get(token, "/token/fichero.txt"), StandardCharsets.UTF_8));
	}

	@Test
	public void factoryMainMovesTheSampleFile() throws Exception {
		store("/web/upload/log4j.dtd", "<!ELEMENT log4j ANY>");
		// The factory's main moves the sample file from /web/upload to /r02/casa, as the next two
		// assertions show.
		Y31JanoServiceAbstractFactory.main(new String[0]);
		assertFalse(stored("/web/upload/log4j.dtd").exists());
		assertEquals("<!ELEMENT log4j ANY>", contents("/r02/casa/log4j.dtd"));
	}

	@Test(expected = Y31JanoServiceGenericException.class)
	public void anUnreachableServerRaisesGenericException() throws Exception {
		String endpoint = System.getProperty(Y31JanoServiceRestImpl.END_POINT_PROPERTY);
		// Nothing is expected to listen on port 1, so the request fails to connect and comes back
		// as a generic exception.
		System.setProperty(Y31JanoServiceRestImpl.END_POINT_PROPERTY, "http://localhost:1/y31ApiJSWAR");
		try {
			service.info(null, "/info/pagina.html");
		} finally {
			// Restored in finally so that tests running after this one still reach the server.
			System.setProperty(Y31JanoServiceRestImpl.END_POINT_PROPERTY, endpoint);
		}
	}
}
