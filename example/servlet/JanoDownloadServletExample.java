package servlet;

import com.solmevo.y31.util.servlet.Y31JanoServiceDownloadAbstractServlet;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.w3c.dom.Document;

/**
 * Ejemplo de servlet de descarga: GET /download?path=/carpeta/fichero.ext descarga el fichero de Jano.
 * Sin token xlnets; rechaza (403) la petici&#243;n que no indica fichero. El main lo monta en Jetty embebido.
 */
public class JanoDownloadServletExample extends Y31JanoServiceDownloadAbstractServlet {

	private static final long serialVersionUID = 1L;

	public static final String PATH_PARAM = "path";

	public Document getXlnetToken(HttpServletRequest request) {
		return null;
	}

	public boolean checkSecurity(HttpServletRequest request) {
		return request.getParameter(PATH_PARAM) != null;
	}

	public String getDownloadFilePath(HttpServletRequest request) {
		return request.getParameter(PATH_PARAM);
	}

	/**
	 * Arranca Jetty en el puerto dado (0 toma uno libre) con el servlet en /download.
	 */
	public static Server start(int port) throws Exception {
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(JanoDownloadServletExample.class, "/download");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0])).join();
	}
}
