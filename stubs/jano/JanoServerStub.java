/*
 * STAND-IN for the Jano REST server, which cannot be had here: it is not the real server. It serves the
 * operations that Y31JanoServiceRestImpl calls (put, get, info, list, move, copy, delete) from a folder
 * on disk, with the files under /data/... (and /data_user/...) and each file's content type and ttl in
 * /metadata/....json, as Y31JanoServiceTool lays them out (a file put in the folder by hand gets the
 * content type of its name). A failure answers HTTP 500 with the body
 * {"statusCode":5xx, "message":"..."} that Y31RemoteExceptionAbstractFactory reads. The xlnets sign-in
 * check is a plain stand-in too: every token, and no token, is accepted.
 *
 * Start: java ... jano.JanoServerStub PORT FOLDER (see the README).
 */
package jano;

import com.solmevo.y31.exception.Y31JanoServiceFileAlreadyExistException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.service.Y31JanoService;
import com.solmevo.y31.service.Y31JanoServiceTool;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.activation.MimetypesFileTypeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JanoServerStub implements HttpHandler {

	private final File root;

	public JanoServerStub(File root) {
		this.root = root;
	}

	/**
	 * Starts the stand-in on localhost; port 0 takes a free port (see getAddress()).
	 */
	public static HttpServer start(int port, File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new JanoServerStub(root));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Jano stand-in at http://localhost:" + server.getAddress().getPort() + "/y31ApiJSWAR, files in " + new File(args[1]).getAbsolutePath());
	}

	/** A failure answered as HTTP 500 with the remote code of the matching exception class. */
	private static class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		String operation = exchange.getRequestURI().getPath().replaceAll(".*/", "");
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		try {
			String path = params.get(Y31JanoService.HTTP_PATH_PARAM_NAME);
			if ("put".equals(operation)) {
				File file = writable(path, params);
				Files.copy(exchange.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				JSONObject metadata = new JSONObject().put("contentType", new MimetypesFileTypeMap().getContentType(file));
				if (params.containsKey(Y31JanoService.Y31_TTL_NAME_PARM)) {
					metadata.put("ttl", Long.parseLong(params.get(Y31JanoService.Y31_TTL_NAME_PARM)));
				}
				Files.write(metadata(path).toPath(), metadata.toString().getBytes(StandardCharsets.UTF_8));
				reply(exchange, bean(path));
			} else if ("get".equals(operation)) {
				File file = existing(path);
				exchange.sendResponseHeaders(200, file.length());
				OutputStream out = exchange.getResponseBody();
				Files.copy(file.toPath(), out);
				out.close();
			} else if ("info".equals(operation)) {
				existing(path);
				reply(exchange, bean(path));
			} else if ("list".equals(operation)) {
				String folder = params.get(Y31JanoService.HTTP_FOLDER_PATH_PARAM_NAME);
				String[] names = new File(root, folder).list();
				if (names == null) {
					throw new Failure(Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE, "no existe la carpeta " + folder);
				}
				Arrays.sort(names);
				JSONArray list = new JSONArray();
				for (String name : names) {
					if (new File(root, folder + "/" + name).isFile() || Boolean.parseBoolean(params.get(Y31JanoService.HTTP_WITH_FOLDERS_PARAM_NAME))) {
						list.put(bean(folder + "/" + name));
					}
				}
				reply(exchange, list);
			} else if ("move".equals(operation) || "copy".equals(operation)) {
				String from = params.get(Y31JanoService.HTTP_FROM_PARAM_NAME);
				String to = params.get(Y31JanoService.HTTP_TO_PARAM_NAME);
				File source = existing(from);
				File target = writable(to, params);
				File sourceMetadata = metadata(from);
				if ("move".equals(operation)) {
					Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					if (sourceMetadata.exists())
						Files.move(sourceMetadata.toPath(), metadata(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
				} else {
					Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					if (sourceMetadata.exists())
						Files.copy(sourceMetadata.toPath(), metadata(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				reply(exchange, bean(to));
			} else if ("delete".equals(operation)) {
				Files.delete(existing(path).toPath());
				metadata(path).delete();
				exchange.sendResponseHeaders(200, -1);
			} else {
				throw new Failure(Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE, "operacion desconocida " + operation);
			}
		} catch (Failure e) {
			byte[] body = ("{\"statusCode\":" + e.code + ", \"message\":" + JSONObject.quote(e.getMessage()) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	/** The stored file at path, or a 518 failure. */
	private File existing(String path) throws Failure {
		File file = new File(root, path);
		if (!file.isFile()) {
			throw new Failure(Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE, "no existe el fichero " + path);
		}
		return file;
	}

	/**
	 * The file at path, with its folders made; a file already there is replaced only when the name is to be
	 * preserved, otherwise it is a 516 failure.
	 */
	private File writable(String path, Map<String, String> params) throws Exception {
		File file = new File(root, path);
		if (file.exists() && !Boolean.parseBoolean(params.get(Y31JanoService.HTTP_PRESERVE_NAME_PARAM_NAME))) {
			throw new Failure(Y31JanoServiceFileAlreadyExistException.HTTP_ERROR_CODE_TRANSLATE, "ya existe el fichero " + path);
		}
		file.getParentFile().mkdirs();
		metadata(path).getParentFile().mkdirs();
		return file;
	}

	private File metadata(String path) throws Exception {
		return new File(root, Y31JanoServiceTool.path2MetaDataPath(path));
	}

	/** The file or folder at path as the client reads it; a folder is a virtual folder, with directory true. */
	private JSONObject bean(String path) throws Exception {
		File file = new File(root, path);
		File metadata = metadata(path);
		JSONObject bean = metadata.isFile() ? new JSONObject(new String(Files.readAllBytes(metadata.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
		if (file.isFile() && !bean.has("contentType")) {
			bean.put("contentType", new MimetypesFileTypeMap().getContentType(file));
		}
		return bean.put("fileName", file.getName()).put("filePath", path).put("size", file.isFile() ? file.length() : 0)
				.put("directory", file.isDirectory());
	}

	private static void reply(HttpExchange exchange, Object json) throws IOException {
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}
}
