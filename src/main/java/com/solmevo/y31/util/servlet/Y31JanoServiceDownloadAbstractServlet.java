/*
 * Serves a file download over HTTP GET, with subclasses supplying the credential document, the
 * access decision and the file path. doGet first asks checkSecurity and answers 403 when it
 * refuses. Otherwise prepare reads the file's info from the service instance returned by
 * Y31JanoServiceAbstractFactory to set the length, content type and an attachment header, and only
 * then is the body copied from the service's get stream to the response. Each service exception
 * becomes the status code held in its HTTP_ERROR_CODE_TRANSLATE constant. getDownloadFilePath is
 * called three times and getXlnetToken twice per request, so each must give the same result for
 * the same request.
 */
package com.solmevo.y31.util.servlet;

import com.solmevo.y31.exception.Y31JanoServiceAccesDeniedException;
import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.exception.Y31JanoServiceMongoDbGenericException;
import com.solmevo.y31.exception.Y31JanoServiceOracleGenericException;
import com.solmevo.y31.factory.Y31JanoServiceAbstractFactory;
import com.solmevo.y31.service.Y31JanoService;
import com.solmevo.y31.vo.Y31AttachmentBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

/**
 * Servlet abstracto para la descarga de ficheros del servicio Jano.
 */
public abstract class Y31JanoServiceDownloadAbstractServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Los clientes implementaran
	 * @param request
	 * @return Documento Token
	 * @throws Y31JanoServiceGenericException
	 */
	public abstract Document getXlnetToken(HttpServletRequest request) throws Y31JanoServiceGenericException;
		
	/**
	 * !MUY IMPORTANTE. Implementaciones especificas de cliente decide si ofrecer o no la descarga. <br>
	 * El servlet llamara antes de la descarga a este metodo.<br>
	 * A partir de request debe obtener la informacion de autorizacion.
	 * @param request
	 * @return true o false.
	 * @throws Y31JanoServiceGenericException
	 */
	public abstract boolean checkSecurity(HttpServletRequest request) throws Y31JanoServiceGenericException;
	
	/**
	 * El metodo debe devolver el path del fichero a descargar.
	 * @param request
	 * @return
	 * @throws Y31JanoServiceGenericException
	 */
	public abstract String getDownloadFilePath(HttpServletRequest request) throws Y31JanoServiceGenericException;
	
	
	/**
	 * @param request
	 * @param response
	 */
	public void onAccessAccesDeniedException(HttpServletRequest request,HttpServletResponse response) {
		// Default reaction to an access-denied failure while fetching the stream; subclasses can
		// override it to answer with something other than 403.
		response.setStatus(HttpServletResponse.SC_FORBIDDEN);
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
		
		try {
			
			// No service call is made unless this returns true; an exception thrown by it falls to
			// the outer catch and becomes the generic error code.
			if (checkSecurity(request)){
			
				try {
					// Headers are set before the body is written, since they can no longer change
					// once output is committed; any failure here returns before the output stream
					// is touched.
					prepare(request, response);
				} catch (Y31JanoServiceFileNotFoundException e1) {
					e1.printStackTrace();
					response.setStatus(Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE);
					return;
				}catch (Y31JanoServiceGenericException e1) {
					e1.printStackTrace();
					response.setStatus(Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE);
					return;
				} catch (Y31JanoServiceAccesDeniedException e) {
					e.printStackTrace();
					response.setStatus(Y31JanoServiceAccesDeniedException.HTTP_ERROR_CODE_TRANSLATE);
					return;
				}

				OutputStream out = null;
				try {
		
					out = response.getOutputStream();
				} catch (IOException e) {
		
					e.printStackTrace();
					response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
		    
				// Called outside the inner try, so a failure here reaches the outer catch rather
				// than the ones below.
				String path = getDownloadFilePath(request);
				InputStream is = null;
				// A failure inside getXlnetToken on the next line is caught by the generic catch
				// below.
				try {
					is = Y31JanoServiceAbstractFactory.getInstance().get(getXlnetToken(request),path);
					// IOUtils.copy moves the data in buffered chunks, so the file is never held
					// whole in memory.
					IOUtils.copy(is, out);
				} catch (Y31JanoServiceGenericException e) {
					e.printStackTrace();
					response.setStatus(Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE);
				} catch (Y31JanoServiceFileNameFormatException e) {
					response.setStatus(Y31JanoServiceFileNameFormatException.HTTP_ERROR_CODE_TRANSLATE);
					e.printStackTrace();
				} catch (Y31JanoServiceFileNotFoundException e) {
					response.setStatus(Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE);
					e.printStackTrace();
				} catch (Y31JanoServiceMongoDbGenericException e) {
					response.setStatus(Y31JanoServiceMongoDbGenericException.HTTP_ERROR_CODE_TRANSLATE);
					e.printStackTrace();
				}catch (Y31JanoServiceOracleGenericException e) {
					response.setStatus(Y31JanoServiceOracleGenericException.HTTP_ERROR_CODE_TRANSLATE);
					e.printStackTrace();
				}
				catch (Y31JanoServiceAccesDeniedException e) {
					// A denial in prepare sets the exception's translated code, but a denial here
					// goes through the overridable onAccessAccesDeniedException instead.
					onAccessAccesDeniedException(request,response);
					e.printStackTrace();
				}finally{
					// Streams are flushed and closed only when get returned a stream, and SC_OK is
					// set last.
					if (is!=null){
						is.close();
						out.flush();
						out.close();
						response.setStatus(HttpServletResponse.SC_OK);
					}
				}
			}else{
				response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			}
		} catch (Y31JanoServiceGenericException e) {
			e.printStackTrace();
			response.setStatus(Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE);
		}

	}
	
	/**
	 * Obtiene el tipo MIME a partir de la ruta completa del fichero.
	 * 
	 * @param completePath
	 * @return
	 * @throws Y31JanoServiceFileNameFormatException
	 */
	protected static String getMimeTypeFromCompletePath(String completePath) throws Y31JanoServiceFileNameFormatException{
		File f = new File(completePath);
		// The type comes from the extension of the file name only; nothing is read from disk, and
		// an unknown extension gives application/octet-stream.
		return new MimetypesFileTypeMap().getContentType(f);
	}
	/**
	 * @param request
	 * @param response
	 * @throws Y31JanoServiceGenericException
	 * @throws Y31JanoServiceFileNotFoundException 
	 * @throws Y31JanoServiceAccesDeniedException 
	 */
	public void prepare(HttpServletRequest request, HttpServletResponse response) throws Y31JanoServiceGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceFileNotFoundException {
		Y31JanoService service = Y31JanoServiceAbstractFactory.getInstance();
		try {
			Y31AttachmentBean attachment = service.info(getXlnetToken(request), getDownloadFilePath(request));			
			// The size is turned into text and parsed as an int; a value above 2147483647 makes
			// parseInt throw NumberFormatException, which none of these catches handle.
			response.setContentLength(Integer.parseInt(attachment.getSize()+""));
			response.setContentType(attachment.getContentType());
		} catch (Y31JanoServiceFileNameFormatException e) {
			// Name-format and MongoDB failures are wrapped, so doGet reports them with the generic
			// code; a file-not-found from info passes through unchanged.
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		} catch (Y31JanoServiceMongoDbGenericException e) {
			e.printStackTrace();
			throw new Y31JanoServiceGenericException(e);
		} catch (Y31JanoServiceAccesDeniedException e) {
			// Rethrown unchanged so doGet can answer it with its own status code.
			e.printStackTrace();
			throw e;
		}
		response.setHeader("Content-disposition","attachment; filename=\"" + downloadName(getDownloadFilePath(request)) + "\"");
	}
	
	private String downloadName(String path){
		// Takes the text after the last slash, or the whole path when there is none; control
		// characters, double quotes, backslashes and semicolons become underscores so the name
		// cannot end the quoted header value early, e.g. /data/a;b"c.pdf becomes a_b_c.pdf.
		String name = path.substring(path.lastIndexOf("/")+1, path.length());
		return name.replaceAll("[\\p{Cntrl}\"\\\\;]", "_");
	}
	
}
