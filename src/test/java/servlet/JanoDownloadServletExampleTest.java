/*
 * Drives the example download servlet over real HTTP. JanoDownloadServletExample runs in Jetty on
 * a free port, its service calls go to JanoServerStub over a temporary folder, and one file is
 * uploaded at start. The tests then check status, headers and body for a stored file, a missing
 * file, a missing parameter and a failed info.
 */
package servlet;

import static org.junit.Assert.assertEquals;

import com.solmevo.y31.factory.Y31JanoServiceAbstractFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jano.JanoServerStub;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import w11.com.ejie.y31.service.Y31JanoServiceRestImpl;

/**
 * The download job through the example servlet hosted in Jetty, against the Jano stand-in.
 */
public class JanoDownloadServletExampleTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static HttpServer jano;
	private static Server jetty;

	@BeforeClass
	public static void start() throws Exception {
		jano = JanoServerStub.start(0, folder.getRoot());
		// Set before Jetty starts and before the upload, so that both the servlet and this setup
		// call the same server.
		System.setProperty(Y31JanoServiceRestImpl.END_POINT_PROPERTY, "http://localhost:" + jano.getAddress().getPort() + "/y31ApiJSWAR");
		jetty = JanoDownloadServletExample.start(0);
		// Preserving the name stores the file at exactly /descargas/hola.txt, which the download
		// tests ask for.
		Y31JanoServiceAbstractFactory.getInstance().put(null, new ByteArrayInputStream("hola mundo".getBytes(StandardCharsets.UTF_8)), "/descargas/hola.txt", true, null);
	}

	@AfterClass
	public static void stop() throws Exception {
		jetty.stop();
		jano.stop(0);
	}

	private static HttpURLConnection download(String query) throws Exception {
		// Resolving against Jetty's own URI picks up the port it chose.
		return (HttpURLConnection) new URL(jetty.getURI().resolve("/download" + query).toURL().toString()).openConnection();
	}

	@Test
	public void downloadOfAStoredFile() throws Exception {
		HttpURLConnection connection = download("?path=/descargas/hola.txt");
		assertEquals(200, connection.getResponseCode());
		assertEquals("text/plain", connection.getContentType());
		// "hola mundo" is 10 bytes, and the servlet offers it as an attachment under its stored
		// name.
		assertEquals(10, connection.getContentLength());
		assertEquals("attachment; filename=\"hola.txt\"", connection.getHeaderField("Content-disposition"));
		assertEquals("hola mundo", IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8));
	}

	@Test
	public void aMissingFileAnswers518AndNoFileAnswers403() throws Exception {
		// The remote code 518 for a missing file reaches the browser as the status; with no path
		// parameter checkSecurity fails and the answer is 403.
		assertEquals(518, download("?path=/descargas/otro.txt").getResponseCode());
		assertEquals(403, download("").getResponseCode());
	}

	@Test
	public void aFailedInfoAnswers523WithoutTheFile() throws Exception {
		// the file is stored but its metadata cannot be read, so info fails while get would not
		File data = new File(folder.getRoot(), "data/roto/a.txt");
		File metadata = new File(folder.getRoot(), "metadata/roto/a.txt.json");
		data.getParentFile().mkdirs();
		metadata.getParentFile().mkdirs();
		Files.write(data.toPath(), "contenido".getBytes(StandardCharsets.UTF_8));
		// "{roto" is not valid JSON, so the server fails while building the info answer and
		// replies 500 without a JSON body.
		Files.write(metadata.toPath(), "{roto".getBytes(StandardCharsets.UTF_8));
		HttpURLConnection connection = download("?path=/roto/a.txt");
		assertEquals(523, connection.getResponseCode());
		// The servlet answers 523 with no content, so none of the stored bytes are sent.
		assertEquals(0, connection.getContentLength());
	}
}
