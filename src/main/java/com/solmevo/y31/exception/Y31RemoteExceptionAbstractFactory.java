/*
 * Turns a failed REST response into one of the service's checked exceptions, so every call throws
 * and none returns normally. It first tries to read a remote status code from the response body
 * text, then from the header text. When the HTTP status is 500 and a remote code was found, that
 * code picks the exception; otherwise the HTTP status itself does. Each exception class supplies
 * the number it matches through its HTTP_ERROR_CODE_TRANSLATE constant, and a number with no match
 * ends in Y31JanoServiceGenericException.
 */
package com.solmevo.y31.exception;

public class Y31RemoteExceptionAbstractFactory {
	
	/**
	 * Delegates with a null header, so only the body is searched for a remote code and the header
	 * fallback is skipped.
	 */
	public static void buildException(int statusCode,String responseMessage)
			 throws Y31JanoServiceAccesDeniedException,				
			 Y31JanoServiceDestinationPathException,				
			 Y31JanoServiceFileAlreadyExistException,				
			 Y31JanoServiceFileNameFormatException,				
			 Y31JanoServiceTraceJmsException,				
			 Y31JanoServiceMongoDbGenericException,				
			 Y31JanoServiceGenericException,				
			 Y31JanoServiceFileNotFoundException,				
			 Y31JanoServiceEventJmsException {
		buildException( statusCode, responseMessage,null);
		
	}
	/**
	 * Always throws; statusCode is the HTTP status, and the body and optional header may each
	 * carry text of the form "statusCode":NNN, "message": from which a remote code is read.
	 */
	public static void buildException(int statusCode,String responseMessage,String responseHeaderMessage)
			throws Y31JanoServiceAccesDeniedException, 
			Y31JanoServiceDestinationPathException, 
			Y31JanoServiceFileAlreadyExistException, 
			Y31JanoServiceFileNameFormatException, 
			Y31JanoServiceTraceJmsException, 
			Y31JanoServiceMongoDbGenericException, 
			Y31JanoServiceGenericException, 
			Y31JanoServiceFileNotFoundException, 
			Y31JanoServiceEventJmsException {
		// -1 marks that no remote code was found; both parse attempts fall back to it and the
		// branch below tests for it.
		int remoteStatusCode= -1;
		try{
			// Takes the text between the end of the 13-character key "statusCode": and the start
			// of ", "message":. For a body {"statusCode":518, "message":"x"} the slice is "518"
			// and parses to 518. Any failure, such as a null body, a missing key, or a slice like
			// " 518" whose leading space Integer.parseInt rejects, is caught and leaves -1.
			remoteStatusCode=Integer.parseInt(responseMessage.substring(responseMessage.indexOf("\"statusCode\":")+13, responseMessage.indexOf(", \"message\":")));			
		}catch(Exception ex){
			//Caso no tratado las excepciones
			remoteStatusCode= -1;
		}
		// The header is read only when the body gave no code; a null header leaves -1, and the
		// same slicing rule applies to it.
		if (remoteStatusCode== -1 && responseHeaderMessage!=null){
			try{
				remoteStatusCode=Integer.parseInt(responseHeaderMessage.substring(responseHeaderMessage.indexOf("\"statusCode\":")+13, responseHeaderMessage.indexOf(", \"message\":")));			
			}catch(Exception ex){
				//Caso no tratado las excepciones
				remoteStatusCode= -1;
			}
		}
		//UN 500 CON CODIGO REMOTO SE TRADUCE A LA EXCEPCION CONCRETA
		if (statusCode==Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE_BASE && remoteStatusCode!=-1){
			// Reached only for HTTP 500 with a remote code: the remote code, not the HTTP status,
			// selects the exception and is appended to its message. For example, status 500 with
			// remote code 518 throws Y31JanoServiceFileNotFoundException, and remote 401 throws
			// Y31JanoServiceAccesDeniedException. The compared codes are all distinct, so the
			// order of the tests does not change the outcome.
			if (remoteStatusCode==Y31JanoServiceAccesDeniedException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceAccesDeniedException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);								
			}else if (remoteStatusCode==Y31JanoServiceDestinationPathException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceDestinationPathException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);										
			}else if (remoteStatusCode==Y31JanoServiceFileAlreadyExistException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileAlreadyExistException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);														
			}else if (remoteStatusCode==Y31JanoServiceFileNameFormatException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileNameFormatException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);														
			}else if (remoteStatusCode==Y31JanoServiceTraceJmsException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceTraceJmsException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);														
			}else if (remoteStatusCode==Y31JanoServiceEventJmsException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceEventJmsException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);														
			}else if (remoteStatusCode==Y31JanoServiceMongoDbGenericException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceMongoDbGenericException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);
			}else if (remoteStatusCode==Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceGenericException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);
			}else if (remoteStatusCode==Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileNotFoundException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(remoteStatusCode).toString()
				);
			}else{
				// A remote code with no matching class still ends as the generic exception, but
				// its message carries the HTTP status, giving "ERROR NO CONTEMPLADO 500" rather
				// than the remote code.
				throw new Y31JanoServiceGenericException(
						new StringBuffer("ERROR NO CONTEMPLADO ").append(statusCode).toString()
				);
			}															
		}else{
			// Reached when the status is not 500 or no remote code was parsed; the HTTP status is
			// matched against the same constants, so status 514 throws
			// Y31JanoServiceDestinationPathException and status 401 throws
			// Y31JanoServiceAccesDeniedException.
			if (statusCode==Y31JanoServiceAccesDeniedException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceAccesDeniedException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);								
			}else if (statusCode==Y31JanoServiceDestinationPathException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceDestinationPathException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);	
			}else if (statusCode==Y31JanoServiceFileAlreadyExistException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileAlreadyExistException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);	
			}else if (statusCode==Y31JanoServiceFileNameFormatException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileNameFormatException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);														
			}else if (statusCode==Y31JanoServiceTraceJmsException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceTraceJmsException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);														
			}else if (statusCode==Y31JanoServiceEventJmsException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceEventJmsException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);														
			}else if (statusCode==Y31JanoServiceMongoDbGenericException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceMongoDbGenericException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);
			}else if (statusCode==Y31JanoServiceGenericException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceGenericException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);
			}else if (statusCode==Y31JanoServiceFileNotFoundException.HTTP_ERROR_CODE_TRANSLATE){
				throw new Y31JanoServiceFileNotFoundException(
						new StringBuffer("Excepcion propagada desde el API local al api REMOTO por el canal REST ").append(statusCode).toString()
				);
			}else{
				// Covers a 500 whose body and header gave no code, and any other status without a
				// matching constant, e.g. 404 gives "ERROR NO CONTEMPLADO 404".
				throw new Y31JanoServiceGenericException(
						new StringBuffer("ERROR NO CONTEMPLADO ").append(statusCode).toString()
				);
			}
		}
	}

}
