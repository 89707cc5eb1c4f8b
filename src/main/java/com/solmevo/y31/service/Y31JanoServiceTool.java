package com.solmevo.y31.service;

import com.solmevo.y31.exception.Y31JanoServiceFileNameFormatException;

import java.io.IOException;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Clase con metodos estaticos para tratamiento de cadenas.
 */
public class Y31JanoServiceTool {

	private static Random randomGenerator = new Random();
	
	public static String xml2String(Document xmlDocument){
		
		OutputFormat format = new OutputFormat(xmlDocument);
		StringWriter stringOut = new StringWriter ();
		XMLSerializer serial = new XMLSerializer(stringOut,format);
		String s = null;
		try {
			serial.serialize(xmlDocument);
			
			s = stringOut.toString();
			stringOut.flush();
		    stringOut.close();
		    
		}catch (IOException e){}
		
		return s;
	}
	
	/**
	 * Convierte un path del API REST a la representacion en Jano/Hadoop del Metadata. <br>
	 * Se elimina el prefijo de datos y se antepone el de metadatos, con extension .json: <br>
	 * /data/API_REST_PATH => /metadata/API_REST_PATH.json
	 * 
	 * @param path the path
	 * @return the string
	 * @throws Y31JanoServiceFileNameFormatException the jano service file name format exception
	 */
	public static String path2MetaDataPath(String path) throws Y31JanoServiceFileNameFormatException{
		String s = cleanDataPath(path);
		s = prepareMetadataPath(s);
		return s;
	}
	
	public static String cleanMetadataPath(String path){
		/**
		 * Si viene con user tambien limpiamos
		 */
		String cleaned = cleanPath(path,Y31JanoService.USR_METADATA_FOLDER);
		cleaned = cleanPath(cleaned,Y31JanoService.APP_METADATA_FOLDER);
		return cleaned;
		
	}
	

	public static String cleanDataPath(String path){
		/**
		 * Si viene con user tambien limpiamos
		 */
		String cleaned = cleanPath(path,Y31JanoService.USR_DATA_FOLDER);
		cleaned = cleanPath(cleaned,Y31JanoService.APP_DATA_FOLDER);
		return cleaned;
		
	}
	public static String cleanUserPath(String path){
		/**
		 * Si viene con user tambien limpiamos
		 */
		if (path.startsWith("/user"))
			return path.substring("/user".length());
		return path;
	}
	
	public static String cleanAllPath(String path){
		return cleanDataPath(cleanMetadataPath(path));
		
	}
	private static String cleanPath(String path,String pattern){
		String cleaned = path;
		if (cleaned.startsWith(pattern+"/") || cleaned.equals(pattern))
			cleaned = cleaned.substring(pattern.length());
		return cleaned;
		
	}
	
	public static String prepareDataPath(String path){
		if (path.startsWith("/user/") || path.equals("/user"))
			return Y31JanoService.USR_DATA_FOLDER+path;
		else
			return Y31JanoService.APP_DATA_FOLDER+path;
		
	}
	
	public static String prepareMetadataPath(String path){
		if (path.startsWith("/user/") || path.equals("/user"))
			return Y31JanoService.USR_METADATA_FOLDER+path+".json";
		else
			return Y31JanoService.APP_METADATA_FOLDER+path+".json";	
		
	}
	/**
	 * Normaliza el path, eliminando acentos, espacios y poniendo data seguido del path incluido hasta el nombre
	 * propuesto y su extension, manteniendo el nombre propuesto.
	 * Ejemplos: <br>
	 * prueba.jpg=>/dataprueba.jpg<br>
	 * /carpeta1/prueba.jpg => /data/carpeta1/prueba.jpg
	 * @param path
	 * @return
	 * @throws Y31JanoServiceFileNameFormatException 
	 */
	public static String normalize(String path) throws Y31JanoServiceFileNameFormatException{
		return	normalize(path,true);
	}
	/**
	 * Normaliza el path, eliminando acentos, espacios y poniendo data seguido del path incluido hasta el nombre
	 * propuesto y su extension.
	 * Si no se mantiene el nombre, este sera modificado y sera <br> 
	 * patronNombrePropuesto+-+milisegundosEpoch+-+random_7_digitos+extension<br>
	 * Ejemplos: <br>
	 * /prueba.jpg=>/data/prueba-1352877436000-0009284.jpg<br>
	 * /carpeta1/prueba.jpg => /data/carpeta1/prueba-1352877436000-0009284.jpg
	 * @param path
	 * @param preserveName, boolean true si se desea mantener el nombre original aunque exista.
	 * @return
	 * @throws Y31JanoServiceFileNameFormatException 
	 */
	public static String normalize(String path,boolean preserveName) throws Y31JanoServiceFileNameFormatException{
		
		if (path.startsWith(Y31JanoService.USR_METADATA_FOLDER) || path.startsWith(Y31JanoService.APP_METADATA_FOLDER))
			return path;
		
		String temp = Normalizer.normalize(path, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		String s = pattern.matcher(temp).replaceAll("").replaceAll(" ", "-");
		
		/**
		 * Se arreglara el nombre para evitar colisiones; si ya lleva sufijo unico se sustituye por uno nuevo
		 */
		if (!preserveName){
			Pattern p = Pattern.compile(".*(-[0-9]{13}-[0-9]{7})\\.[a-z]{2,}$");
			Matcher m = p.matcher(s);
			if (m.matches()){
				s=s.replaceAll(m.group(1),getUniqueName());
				
				
			}else if ((s.lastIndexOf(".")>0))
				s = s.substring(0,s.lastIndexOf(".")) + getUniqueName() + s.substring(s.lastIndexOf("."),s.length());
			else 
				throw new Y31JanoServiceFileNameFormatException("el path no es un path v\u00e1lido, el fichero debe tener extensi\u00f3n"+s);
		}
		s = prepareDataPath(s);
		return s;

	}
	/**
	 * Devuelve un sufijo para el nombre de un fichero
	 * -'cadena numerica de tiempo'-otra cadena numerica.
	 * La ratio de colision es infinitamente pequeña, para ello
	 * el valor 'otra cadena numerica' es un numero aleatorio de
	 * 7 digitos y aunca si en el mismo milisegundo alguien subiera
	 * un fichero con el mismo nombre, tendria un numero distinto de numero
	 * aleatorio de 7 digitos.
	 * 
	 * @return
	 */
	public static String getUniqueName() {
		
		long randomInt = randomGenerator.nextInt(10000000);
		
		DecimalFormat df = new DecimalFormat("0000000");
		
		// Pad and print.

		String r = df.format(randomInt);
		
		return "-"+System.currentTimeMillis()+"-"+r;
	}
	
	/**
	 * Devuelve el nombre de un fichero si se le pasa una ruta completa con nombre y extension.
	 * 
	 * @param path
	 * @return
	 * @throws Y31JanoServiceFileNameFormatException
	 */
	public static String getFileNameFromCompletPath(String path) throws Y31JanoServiceFileNameFormatException{
		if ((path.lastIndexOf("\\.")>=0) &&(path.lastIndexOf(".")<path.length()))
			throw new Y31JanoServiceFileNameFormatException("el nombre del fichero no se ajusta  al patron nombre.ext");
		if (path.lastIndexOf("/")<0)
			return path;
		String fileName = path.substring(path.lastIndexOf("/")+1, path.length());
		return fileName;
	}
	
	/**
	 * Devuelve la ruta sin nombre del fichero.
	 * 
	 * @param path
	 * @return
	 * @throws Y31JanoServiceFileNameFormatException
	 */
	public static String getPathFromCompletPath(String path) throws Y31JanoServiceFileNameFormatException{
		if ((path.lastIndexOf("\\.")>=0) &&(path.lastIndexOf(".")<path.length()))
			throw new Y31JanoServiceFileNameFormatException("el nombre del fichero no se ajusta  al patron nombre.ext");
		if (path.lastIndexOf("/")<0)
			return path;
		String folder = path.substring(0, path.lastIndexOf("/"));
		folder = cleanDataPath(folder);
		return folder;
		
	}
}
