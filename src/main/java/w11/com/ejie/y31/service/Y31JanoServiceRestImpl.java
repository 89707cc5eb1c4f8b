/*
 * Turns each Y31JanoService call into one HTTP request to the Jano REST server. The public methods
 * prepare paths and pass name/value pairs to send. Existing files are addressed with
 * prepareDataPath; new destinations in put and transfer go through normalize. send builds the
 * query string, streams any upload body and turns a non-2xx answer into a typed exception through
 * Y31RemoteExceptionAbstractFactory. Answers that describe files are parsed by read into a
 * JSONObject or JSONArray and turned into beans by toBean, while get hands back the raw response
 * stream instead. No state is kept between calls.
 */
package w11.com.ejie.y31.service;

import com.solmevo.y31.exception.Y31JanoServiceAccesDeniedException;
import com.solmevo.y31.exception.Y31JanoServiceDestinationPathException;
import com.solmevo.y31.exception.Y31JanoServiceEventJmsException;
import com.solmevo.y31.exception.Y31JanoServiceFileAlreadyExistException;
import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.exception.Y31JanoServiceMongoDbGenericException;
import com.solmevo.y31.exception.Y31JanoServiceOracleGenericException;
import com.solmevo.y31.exception.Y31JanoServiceTraceJmsException;
import com.solmevo.y31.exception.Y31RemoteExceptionAbstractFactory;
import com.solmevo.y31.service.Y31JanoService;
import com.solmevo.y31.service.Y31JanoServiceTool;
import com.solmevo.y31.vo.Y31AttachmentBean;
import com.solmevo.y31.vo.Y31JanoServiceTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;

/**
 * Implementaci&#243;n REST de Y31JanoService: cada m&#233;todo invoca la operaci&#243;n del mismo nombre
 * ({@link Y31JanoServiceTrace}.OPERATION_TYPE_*) en {@link Y31JanoService#JANO_REST_END_POINT}, o en la URL
 * que indique la propiedad de sistema {@link #END_POINT_PROPERTY}. Los par&#225;metros, el token xlnets
 * incluido, viajan en la query string; un fichero subido viaja en el cuerpo de la petici&#243;n.
 */
public class Y31JanoServiceRestImpl implements Y31JanoService {

	/**
	 * Propiedad de sistema que sustituye a {@link Y31JanoService#JANO_REST_END_POINT}.
	 */
	public static final String END_POINT_PROPERTY = "y31.jano.endpoint";

	/**
	 * Returns the response stream itself, unread and still open, so the caller must read and close
	 * it; the file bytes are not buffered here.
	 */
	public InputStream get(Document xlnetsToken, String path)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceOracleGenericException, Y31JanoServiceAccesDeniedException {
		try {
			return send("GET", Y31JanoServiceTrace.OPERATION_TYPE_GET, xlnetsToken, null,
					HTTP_PATH_PARAM_NAME, Y31JanoServiceTool.prepareDataPath(path)).getInputStream();
		} catch (Y31JanoServiceGenericException | Y31JanoServiceFileNotFoundException | Y31JanoServiceFileNameFormatException | Y31JanoServiceMongoDbGenericException | Y31JanoServiceAccesDeniedException e) {
			// Exceptions this method declares pass through unchanged; they are listed one by one
			// because send can also throw types that get does not declare.
			throw e;
		} catch (Exception e) {
			// Anything else is wrapped in Y31JanoServiceGenericException, such as a
			// ConnectException when the server cannot be reached or a
			// Y31JanoServiceFileAlreadyExistException from send. The other methods follow the same
			// rethrow-or-wrap rule.
			throw new Y31JanoServiceGenericException(e);
		}
	}

	public Y31AttachmentBean put(Document xlnetsToken, InputStream is, String path, boolean preserveName, Long ttl)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceEventJmsException, Y31JanoServiceAccesDeniedException {
		// Normalized outside the try, so a name that normalize rejects (for example one with no
		// extension when the name is not preserved) raises Y31JanoServiceFileNameFormatException
		// before any request is sent.
		String destination = Y31JanoServiceTool.normalize(path, preserveName);
		try {
			// POST with the stream as body. A null ttl sends no ttl parameter because send drops
			// null values. The original name is the last segment of the caller's path (for example
			// "informe.txt" for "/put/informe.txt"), not of the normalized destination.
			return toBean((JSONObject) read(send("POST", Y31JanoServiceTrace.OPERATION_TYPE_PUT, xlnetsToken, is,
					HTTP_PATH_PARAM_NAME, destination,
					HTTP_PRESERVE_NAME_PARAM_NAME, String.valueOf(preserveName),
					Y31_TTL_NAME_PARM, ttl == null ? null : ttl.toString(),
					FILE_ORIGINAL_NAME_PARM, Y31JanoServiceTool.getFileNameFromCompletPath(path))));
		} catch (Y31JanoServiceGenericException | Y31JanoServiceFileNameFormatException | Y31JanoServiceMongoDbGenericException | Y31JanoServiceEventJmsException | Y31JanoServiceAccesDeniedException e) {
			throw e;
		} catch (Exception e) {
			throw new Y31JanoServiceGenericException(e);
		}
	}

	/**
	 * Sube el fichero sin mantener su nombre: se le a&#241;ade el sufijo &#250;nico para evitar colisiones.
	 */
	public Y31AttachmentBean put(Document xlnetsToken, InputStream is, String path, Long ttl)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceEventJmsException, Y31JanoServiceAccesDeniedException {
		return put(xlnetsToken, is, path, false, ttl);
	}

	/**
	 * Lista solo los ficheros, sin las carpetas virtuales.
	 */
	public List list(Document xlnetsToken, String path)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException {
		return list(xlnetsToken, path, false);
	}

	public List list(Document xlnetsToken, String path, boolean carpetas)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException {
		try {
			JSONArray array = (JSONArray) read(send("GET", Y31JanoServiceTrace.OPERATION_TYPE_LIST, xlnetsToken, null,
					HTTP_FOLDER_PATH_PARAM_NAME, Y31JanoServiceTool.prepareDataPath(path),
					HTTP_WITH_FOLDERS_PARAM_NAME, String.valueOf(carpetas)));
			// The list is raw, as the interface returns it. Its elements are Y31AttachmentBean in
			// the order the server sent them, and an empty array gives an empty list.
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws on an element that is not an object; that JSONException is
				// wrapped as a generic exception below.
				list.add(toBean(array.getJSONObject(i)));
			}
			return list;
		} catch (Y31JanoServiceGenericException | Y31JanoServiceFileNotFoundException | Y31JanoServiceFileNameFormatException | Y31JanoServiceMongoDbGenericException | Y31JanoServiceAccesDeniedException e) {
			throw e;
		} catch (Exception e) {
			throw new Y31JanoServiceGenericException(e);
		}
	}

	public Y31AttachmentBean info(Document xlnetsToken, String path)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceFileNotFoundException {
		try {
			return toBean((JSONObject) read(send("GET", Y31JanoServiceTrace.OPERATION_TYPE_INFO, xlnetsToken, null,
					HTTP_PATH_PARAM_NAME, Y31JanoServiceTool.prepareDataPath(path))));
		} catch (Y31JanoServiceGenericException | Y31JanoServiceFileNameFormatException | Y31JanoServiceMongoDbGenericException | Y31JanoServiceAccesDeniedException | Y31JanoServiceFileNotFoundException e) {
			throw e;
		} catch (Exception e) {
			throw new Y31JanoServiceGenericException(e);
		}
	}

	/**
	 * Mueve el fichero manteniendo el nombre de destino.
	 */
	public Y31AttachmentBean move(Document xlnetsToken, String originPath, String destinationPath)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		return move(xlnetsToken, originPath, destinationPath, true);
	}

	public Y31AttachmentBean move(Document xlnetsToken, String source, String destinationPath, boolean preserveName)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		return transfer(Y31JanoServiceTrace.OPERATION_TYPE_MOVE, xlnetsToken, source, destinationPath, preserveName);
	}

	/**
	 * Copia el fichero sin mantener su nombre: se le a&#241;ade el sufijo &#250;nico para evitar colisiones.
	 */
	public Y31AttachmentBean copy(Document xlnetsToken, String source, String destinationPath)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		return copy(xlnetsToken, source, destinationPath, false);
	}

	public Y31AttachmentBean copy(Document xlnetsToken, String source, String destinationPath, boolean preserveName)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		return transfer(Y31JanoServiceTrace.OPERATION_TYPE_COPY, xlnetsToken, source, destinationPath, preserveName);
	}

	public void delete(Document xlnetsToken, String path)
	throws Y31JanoServiceFileNameFormatException, Y31JanoServiceGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceFileNotFoundException {
		try {
			// Nothing is returned, so the response body is opened and closed at once, which lets
			// the connection be released.
			send("DELETE", Y31JanoServiceTrace.OPERATION_TYPE_DELETE, xlnetsToken, null,
					HTTP_PATH_PARAM_NAME, Y31JanoServiceTool.prepareDataPath(path)).getInputStream().close();
		} catch (Y31JanoServiceFileNameFormatException | Y31JanoServiceGenericException | Y31JanoServiceAccesDeniedException | Y31JanoServiceFileNotFoundException e) {
			throw e;
		} catch (Exception e) {
			throw new Y31JanoServiceGenericException(e);
		}
	}

	/**
	 * Movimiento o copia (seg&#250;n operation) de source a destinationPath.
	 */
	private Y31AttachmentBean transfer(String operation, Document xlnetsToken, String source, String destinationPath, boolean preserveName)
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException {
		// As in put, the destination is normalized before the try, so a format error comes up
		// before any request; the source is only prepared, since it must already exist.
		String destination = Y31JanoServiceTool.normalize(destinationPath, preserveName);
		try {
			// No body is sent; from, to and preserveName travel in the query string, and the
			// answer describes the file at its destination.
			return toBean((JSONObject) read(send("POST", operation, xlnetsToken, null,
					HTTP_FROM_PARAM_NAME, Y31JanoServiceTool.prepareDataPath(source),
					HTTP_TO_PARAM_NAME, destination,
					HTTP_PRESERVE_NAME_PARAM_NAME, String.valueOf(preserveName))));
		} catch (Y31JanoServiceGenericException | Y31JanoServiceFileNameFormatException | Y31JanoServiceMongoDbGenericException | Y31JanoServiceAccesDeniedException | Y31JanoServiceEventJmsException | Y31JanoServiceFileNotFoundException e) {
			throw e;
		} catch (Exception e) {
			throw new Y31JanoServiceGenericException(e);
		}
	}

	/**
	 * Invoca la operaci&#243;n con los pares nombre, valor de params (los valores nulos no se env&#237;an) y, si
	 * no es nulo, el token xlnets. Una respuesta que no sea 2xx se traduce con Y31RemoteExceptionAbstractFactory.
	 *
	 * @return la conexi&#243;n, con la respuesta lista para leer.
	 */
	private HttpURLConnection send(String method, String operation, Document xlnetsToken, InputStream body, String... params)
	throws IOException, Y31JanoServiceAccesDeniedException, Y31JanoServiceDestinationPathException, Y31JanoServiceFileAlreadyExistException, Y31JanoServiceFileNameFormatException, Y31JanoServiceTraceJmsException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceEventJmsException {
		// The endpoint is read on every call, falling back to JANO_REST_END_POINT, so a test can
		// redirect it while running; the operation becomes the last path segment, as in
		// <endpoint>/put?.
		StringBuffer url = new StringBuffer(System.getProperty(END_POINT_PROPERTY, JANO_REST_END_POINT)).append('/').append(operation).append('?');
		if (xlnetsToken != null) {
			// The token is serialized to XML and URL-encoded, so an '&' inside it cannot split the
			// query. Every pair ends in '&', which leaves one trailing '&'.
			url.append(XLNETS_TOKEN_NAME_PARM).append('=').append(URLEncoder.encode(Y31JanoServiceTool.xml2String(xlnetsToken), "UTF-8")).append('&');
		}
		// params is read as name, value, name, value, so callers must pass an even count. A null
		// value drops the whole pair.
		for (int i = 0; i < params.length; i += 2) {
			if (params[i + 1] != null) {
				// URLEncoder uses form encoding, so '/' becomes %2F and a space becomes '+':
				// /data/a b.txt is sent as %2Fdata%2Fa+b.txt.
				url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			// Must be set before getOutputStream, which otherwise refuses to give a stream.
			connection.setDoOutput(true);
			// A chunk length of 0 picks the default chunk size; streaming sends the upload while
			// it is copied instead of buffering it all to work out Content-Length.
			connection.setChunkedStreamingMode(0);
			OutputStream out = connection.getOutputStream();
			IOUtils.copy(body, out);
			// Closing the output ends the chunked body; the response can only be read after this.
			out.close();
		}
		// Blocks until the server answers; connection failures show up here as IOException.
		int status = connection.getResponseCode();
		// Integer division keeps the first digit: 200 and 204 go on, while 401, 500 and 518 all go
		// to the exception factory.
		if (status / 100 != 2) {
			InputStream error = connection.getErrorStream();
			// Hands over the JSON error body and the status line's message; a 500 is mapped by the
			// statusCode in the body, or in the header text when the body is not JSON.
			Y31RemoteExceptionAbstractFactory.buildException(status, error == null ? null : IOUtils.toString(error, "UTF-8"), connection.getResponseMessage());
		}
		return connection;
	}

	/**
	 * Lee la respuesta JSON (un objeto o un array) de la conexi&#243;n.
	 */
	private static Object read(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		try {
			// nextValue gives a JSONObject for '{' and a JSONArray for '['. Callers cast to the
			// shape they expect, and a mismatch throws ClassCastException, which they wrap as
			// generic.
			return new JSONTokener(in).nextValue();
		} finally {
			// Closed in finally so that a parse error does not leave the stream open.
			in.close();
		}
	}

	/**
	 * El constructor del bean limpia el prefijo /data de nombre y ruta.
	 */
	private static Y31AttachmentBean toBean(JSONObject json) {
		// fileName and filePath are required, since getString throws when they are absent. A
		// missing contentType gives null, size gives 0, ttl gives -1 and directory gives false.
		return new Y31AttachmentBean(json.getString("fileName"), json.getString("filePath"), json.optString("contentType", null),
				Long.valueOf(json.optLong("size")), Long.valueOf(json.optLong("ttl", -1)), null, json.optBoolean("directory"), false, false, false);
	}
}
