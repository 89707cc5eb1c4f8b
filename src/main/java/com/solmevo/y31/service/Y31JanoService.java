package com.solmevo.y31.service;

import com.solmevo.y31.exception.Y31JanoServiceAccesDeniedException;
import com.solmevo.y31.exception.Y31JanoServiceEventJmsException;
import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;
import com.solmevo.y31.exception.Y31JanoServiceFileNotFoundException;
import com.solmevo.y31.exception.Y31JanoServiceGenericException;
import com.solmevo.y31.exception.Y31JanoServiceMongoDbGenericException;
import com.solmevo.y31.exception.Y31JanoServiceOracleGenericException;
import com.solmevo.y31.vo.Y31AttachmentBean;

import java.io.InputStream;
import java.util.List;

import org.w3c.dom.Document;

/**
 * Interface de m&#233;todos de la API REST, la clase que la implemente se encargar&#225; de implementar sus funcionalidades invocando
 * susodichos m&#233;todos al servicio REST de JANO.
 */
public interface Y31JanoService {	
	/**
	 * La instancia de Y31JanoService invocara a los m&#233;todos de la API REST de Jano-bigfiles en la URL indicada en {@link #JANO_REST_END_POINT}
	 */
	public static final String JANO_REST_END_POINT = "http://files-dev.example:7001/y31ApiJSWAR";	
	/**
	 * Nombre para el parametro path origen
	 */
	public static final String HTTP_FROM_PARAM_NAME = "hadoop_file_from";
	/**
	 * Nombre para el parametro path destino
	 */
	public static final String HTTP_TO_PARAM_NAME = "hadoop_file_to";
	/**
	 * Nombre para el parametro path fichero
	 */
	public static final String HTTP_PATH_PARAM_NAME = "hadoop_file_path";
	/**
	 * Nombre para el parametro path carpeta
	 */
	public static final String HTTP_FOLDER_PATH_PARAM_NAME = "hadoop_folder_path";
	/**
	 * Nombre para el parametro mantener nombre
	 */
	public static final String HTTP_PRESERVE_NAME_PARAM_NAME = "hadoop_preserve_name";
	/**
	 * Nombre para el parametro dir path
	 */
	public static final String HTTP_DIR_PARAM_NAME = "hadoop_dir_path";
	/**
	 * Campo para contemplar las subcarpetas o no en los m&#233;todos list
	 */
	public static final String HTTP_WITH_FOLDERS_PARAM_NAME = "with_folders";
	/**
	 * Nombre original del fichero parm
	 */
	public static final String FILE_ORIGINAL_NAME_PARM = "app_original_name";
	/**
	 * Cadena xlnet token header parm
	 */
	public static final String XLNETS_TOKEN_NAME_PARM = "xlnets_token";
	/**
	 * Cadena xlnet user parm
	 */
	public static final String XLNETS_USER_NAME_PARM = "xlnets_user";
	/**
	 * Cadena xlnets password name parm
	 */
	public static final String XLNETS_PASSWORD_NAME_PARM = "xlnets_password";
	/**
	 * Cadena y31ttl name parm
	 */
	public static final String Y31_TTL_NAME_PARM = "y31_ttl";	
	/**
	 * Directorio temporal de hadoop/jano
	 */
	public static final String DEFAULT_HADOOP_TMP_DIR_PATH = "/tmp";
	/**
	 * Cadena jano xlnets validator operation
	 */
	public static final String JANO_XLNETS_VALIDATOR_OPERATION = "Y31JanoServiceXlnetsDocumentValidatorServlet";
	/**
	 * Cadena de metadata folder
	 */
	public static final String APP_METADATA_FOLDER = "/metadata";
	/**
	 * Cadena de data_folder
	 */
	public static final String APP_DATA_FOLDER = "/data";
	/**
	 * Cadena de user metadata folder
	 */
	public static final String USR_METADATA_FOLDER = "/metadata_user";
	/**
	 * Cadena de user data folder
	 */
	public static final String USR_DATA_FOLDER = "/data_user";
	
	/**
	 * M&#233;todo de descarga de un fichero.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param path the path
	 * @return the input stream
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceMongoDbGenericException 
	 * @throws Y31JanoServiceOracleGenericException the jano service oracle generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 */
	public InputStream get(Document xlnetsToken,String path) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceOracleGenericException, Y31JanoServiceAccesDeniedException;
	
	/**
	 * M&#233;todo de subida de un fichero nuevo dada la ruta propuesta (sin nombre).
	 *
	 * @param xlnetsToken the xlnets token
	 * @param is the is
	 * @param path the path
	 * @param preserveName the preserve name
	 * @param ttl the ttl
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 */
	public Y31AttachmentBean put(Document xlnetsToken, InputStream is ,String path, boolean preserveName, Long ttl) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceEventJmsException, Y31JanoServiceAccesDeniedException;
	
	/**
	 * M&#233;todo de subida de un fichero nuevo dada la ruta propuesta (con el nombre final, se modificara el nombre para evitar colisiones).
	 *
	 * @param xlnetsToken the xlnets token
	 * @param is the is
	 * @param path the path
	 * @param ttl the ttl
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 */
	public Y31AttachmentBean put(Document xlnetsToken, InputStream is ,String path, Long ttl) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceEventJmsException, Y31JanoServiceAccesDeniedException;
	
	/**
	 * M&#233;todo para obtenci&#243;n de listado de contenidos de un directorio dado.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param path the path
	 * @return the list
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 */
	public List list(Document xlnetsToken, String path) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException;
	
	/**
	 * M&#233;todo para obtenci&#243;n de listado de contenidos de un directorio dado. Puedes obtener el listado completo con las carpetas
	 * virtuales.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param path the path
	 * @param carpetas contiene carpetas
	 * @return the list
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 */
	public List list(Document xlnetsToken, String path, boolean carpetas) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNotFoundException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException;	
		
	/**
	 * M&#233;todo para obtenci&#243;n de informacion de un fichero. La ruta del fichero incluira el nombre de su retorno del metodo put.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param path the path
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public Y31AttachmentBean info(Document xlnetsToken, String path) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceFileNotFoundException;	
	
	/**
	 * M&#233;todo de movimiento de un fichero.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param originPath the path
	 * @param destinationPath the destinationPath
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public Y31AttachmentBean move(Document xlnetsToken,String originPath, String destinationPath) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException;
	
	/**
	 * M&#233;todo de movimiento de un fichero con rotura de ratio si ya existiera un nombre. Sino mantendria el nombre.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param source the source
	 * @param destinationPath the destination path
	 * @param preserveName the preserve name
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public Y31AttachmentBean move(Document xlnetsToken,String source, String destinationPath, boolean preserveName) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException;
	
	/**
	 * M&#233;todo de copia de un fichero con rotura de ratio si ya existiera un nombre. 
	 *
	 * @param xlnetsToken the xlnets token
	 * @param source the source
	 * @param destinationPath the destination path
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public Y31AttachmentBean copy(Document xlnetsToken, String source, String destinationPath) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException;
	
	/**
	 * M&#233;todo de copia de un fichero, si existiera se le cambiara el nombre.
	 * Puede especificar si mantener el nombre o no.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param source the source
	 * @param destinationPath the destination path
	 * @param preserveName the preserve name
	 * @return the y31 attachment bean
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceMongoDbGenericException the jano service mongo db generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceEventJmsException the jano service event jms exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public Y31AttachmentBean copy(Document xlnetsToken, String source, String destinationPath, boolean preserveName) 
	throws Y31JanoServiceGenericException, Y31JanoServiceFileNameFormatException, Y31JanoServiceMongoDbGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceEventJmsException, Y31JanoServiceFileNotFoundException;
	
	/**
	 * Metodo de eliminaci&#243;n de un fichero.
	 *
	 * @param xlnetsToken the xlnets token
	 * @param path the path
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 * @throws Y31JanoServiceGenericException the jano service generic exception
	 * @throws Y31JanoServiceAccesDeniedException the jano service acces denied exception
	 * @throws Y31JanoServiceFileNotFoundException the jano service file not found exception
	 */
	public void delete(Document xlnetsToken, String path) 
	throws Y31JanoServiceFileNameFormatException, Y31JanoServiceGenericException, Y31JanoServiceAccesDeniedException, Y31JanoServiceFileNotFoundException;
}
