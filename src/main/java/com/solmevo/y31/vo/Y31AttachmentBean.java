package com.solmevo.y31.vo;

import com.solmevo.y31.service.Y31JanoServiceTool;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *  Contenedor de datos (<code>getAttributes()</code>) de un fichero o directorio Jano.
 * 
 * Los datos del fichero son los encapsulados, más datos específicos (campos <code>success</code>,
 * <code>directory</code>,<code>readPermission</code> y <code>writePermission</code>).
 * 
 */
public class Y31AttachmentBean implements Serializable {
	
	private String fileName;
	private String filePath;
	private String contentType;
	/**
	 * Starts empty so getAttributes() is non-null by default. The full constructor keeps this map
	 * when passed null, but setAttributes(null) stores null.
	 */
	private Map attributes=new HashMap();
	private Long size;
	/**
	 * -1 marks an unassigned ttl. The argument constructors overwrite it with whatever they
	 * receive, including null.
	 */
	private Long ttl=new Long(-1);
	private boolean success=true;
	private boolean directory=false;
	private boolean readPermission=false;
	private boolean writePermission=false;
	private boolean deletePermission=false;
	private Date creationDate=null;
	private Date modificationDate=null;
	private boolean hasSubDirs=false;
	

	
	/**
	 * Constructor por defecto.
	 */
	public Y31AttachmentBean(){
		
	}
	/**
	 * Shorthand for a plain file: not a directory, all three permissions false, no dates, no
	 * subdirectories.
	 */
	public Y31AttachmentBean(String fileName, String filePath, String contentType, Long size, Long ttl, Map attributes) {
		this(fileName,filePath,contentType,size,ttl,attributes,false,false,false,false) ;
	}
	
	
	/**
	 * Leaves both dates null and hasSubDirs false.
	 */
	public Y31AttachmentBean(String fileName, String filePath, String contentType, Long size, Long ttl, Map attributes,boolean directory,boolean read, boolean write, boolean delete) {
		this(fileName,filePath,contentType,size,ttl,attributes,directory,read,write,delete,null,null,false) ;
	}
	
	/**
	 * Every other argument constructor ends here, so success is always true after construction.
	 */
	public Y31AttachmentBean(String fileName, String filePath, String contentType, Long size, Long ttl, Map attributes,boolean directory,boolean read, boolean write, boolean delete,Date creationDate,Date modificationDate,boolean hasSubDirs) {
		// Names and paths are passed through cleanDataPath only here and only when non-null.
		// Setters store values as given.
		if (fileName!=null)
			this.fileName=Y31JanoServiceTool.cleanDataPath(fileName);
		else
			this.fileName=null;
		if (filePath!=null)
			this.filePath=Y31JanoServiceTool.cleanDataPath(filePath);
		else
			this.filePath=null;
		this.contentType=contentType;
		this.size=size;
		// The caller's map is kept by reference, not copied, so later changes to it show up in
		// this bean.
		if (attributes!=null)
			this.attributes=attributes;
		// Stored as given: a null ttl replaces the -1 default.
		this.ttl=ttl;
		this.success=true;
		this.directory=directory;
		this.readPermission=read;
		this.writePermission=write;
		this.deletePermission=delete;
		this.creationDate=creationDate;
		this.modificationDate=modificationDate;
		this.hasSubDirs=hasSubDirs;
	}
	
	
	/**
	 * 
	 * 
	 * <p>Obtiene el tipo de fichero (content-type).
	 * 
	 * <p>Igual que en la cabecera de una llamada HTTP.
	 * 
	 * 
	 * @return Tipo de fichero.
	 * 
	 */
	public String getContentType() {
		return contentType;
	}
	/**
	 * 
	 * 
	 * <p>Asigna el tipo de fichero (content-type).
	 * 
	 * <p>Igual que en la cabecera de una llamada HTTP.
	 * 
	 * @param contentType Tipo de fichero a asignar.
	 * 
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * Obtiene ruta+nombre del fichero.
	 * 
	 * <p>Por ejemplo:
	 * 
	 *  <code>bananeras/bf13971604ce667aad389511b9346cb0_LayoutSectionTest.gif</code>
	 * 
	 * @return Ruta+nombre fichero.
	 * 
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * Asigna ruta+nombre del fichero.
	 * 
	 * <p>Por ejemplo:
	 * 
	 * <code>bananeras/bf13971604ce667aad389511b9346cb0_LayoutSectionTest.gif</code>
	 * 
	 * @param filePath Ruta+nombre fichero.
	 * 
	 */
	public void setFilePath(String filePath) {
		// Unlike the constructor, this does not apply cleanDataPath. Since equals and hashCode use
		// filePath, a path set here must already be in the same form to compare equal.
		this.filePath = filePath;
	}
	/**
	 * 
	 * Obtiene atributos del fichero (propiedades Jano).
	 * 
	 * @return Atributos fichero.
	 * 
	 */
	public Map getAttributes() {
		return attributes;
	}
	/**
	 * <p>Asigna los atributos del fichero (propiedades Jano).
	 * 
	 * @param attributes Mapa con atributos del fichero.
	 * 
	 */
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}
	/**
	 * 
	 * Obtiene el nombre del fichero.
	 * 
	 * @return Nombre del fichero.
	 * 
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * 
	 * Asigna el nombre del fichero.
	 * 
	 * @param fileName Nombre del fichero a asignar.
	 * 
	 */
	public void setfileName(String fileName) {
		// Stored as given, without cleanDataPath.
		this.fileName = fileName;
	}
	/**
	 * Obtiene el tamaño del fichero (Bytes).
	 * 
	 * @return Tamaño.
	 * 
	 */
	public Long getSize() {
		return size;
	}
	/**
	 * 
	 * <p>Asigna el tamaño del fichero (Bytes).
	 * 
	 * @param size Tamaño a asignar.
	 * 
	 */
	public void setSize(Long size) {
		this.size = size;
	}
	
	/**
	 * 
	 * <br>Obtiene la fecha de creación.
	 * 
	 * 
	 * @return Fecha de creación.
	 * 
	 */
	public Date getCreationDate() {
		return creationDate;
	}
	
	/**
	 * 
	 * <br>Asigna la fecha de creación.
	 * 
	 * @param creationDate Fecha de creación.
	 * 
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	
	/**
	 * 
	 * <br>Obtiene la fecha de modificación.
	 * 
	 * @return Fecha de modificación.
	 * 
	 */
	public Date getModificationDate() {
		return modificationDate;
	}
	/**
	 * 
	 * <br>Asigna la fecha de modificación.
	 * 
	 * @param modificationDate Fecha de modificación a asignar.
	 * 
	 */
	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}
	
	/**
	 * 
	 * Indica si el fichero es de tipo directorio.
	 * 
	 * @return <code>true</code> = el objeto <code>Y31AttachmentBean</code> actual es un directorio.
	 */
	public boolean isDirectory() {
		return directory;
	}
	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
	/**
	 * Indica, a <code>true</code>, si el fichero o, según el contexto, directorio, es accesible
	 * en lectura.
	 * 
	 * 
	 * @return <code>true</code> = el fichero  es accesible en lectura
	 * 
	 */
	public boolean isReadPermission() {
		return readPermission;
	}
	/**
	 * Indica, a <code>true</code>, si el fichero o, según el contexto directorio, es accesible
	 * en escritura.
	 * 
	 * 
	 * @return <code>true</code> = el fichero  es accesible en escritura
	 * 
	 */
	public boolean isWritePermission() {
		return writePermission;
	}
	/**
	 * Asigna la propiedad <code>readPermission</code>.
	 * 
	 * 
	 * @param readPermission Indica, a <code>true</code>, que el fichero o, según el contexto,
	 * directorio, es accesible en lectura.
	 */
	public void setReadPermission(boolean readPermission) {
		this.readPermission = readPermission;
	}
	/**
	 * Asigna la propiedad <code>writePermission</code>.
	 * 
	 * 
	 * @param writePermission Indica, a <code>true</code>, que el fichero o, según el contexto,
	 * directorio, es accesible en escritura.
	 */
	public void setWritePermission(boolean writePermission) {
		this.writePermission = writePermission;
	}
	public boolean isDeletePermission() {
		return deletePermission;
	}
	public void setDeletePermission(boolean deletePermission) {
		this.deletePermission = deletePermission;
	}
	/**
	 * 
	 * <br>Obtiene el valor del atributo <code>ttl</code> (tiempo de vida).
	 * 
	 * <p><code>ttl</code> = -1 si no se ha asignado.
	 * 
	 * @return TTL.
	 * 
	 */
	public Long getTtl() {
		return ttl;
	}
	/**
	 * 
	 * Asigna el tiempo de vida (<code>ttl</code>) del atributo.
	 * 
	 * 
	 * @param ttl Tiempo de vida del atributo a asignar.
	 * 
	 */
	public void setTtl(Long ttl) {
		this.ttl = ttl;
	}
	/**
	 * 
	 * <br>Obtiene un valor boolean para indicar si el objeto <code>Y31AttachmentBean</code>
	 * ha sido creado correctamente ( <code>true</code> = correcto )    
	 * 
	 */
	public boolean isSuccess() {
		return success;
	}
	/**
	 * 
	 * <br>Asigna el valor de la propiedad <code>success</code> (<code>true</code> = el 
	 * objeto <code>Y31AttachmentBean</code> ha sido creado correctamente).
	 * 
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * Obtiene si el directorio tiene subdirectorios o no.
	 * 
	 * @return <code>true</code> = el fichero  tiene subdirectorios
	 * 
	 */
	public boolean getHasSubDirs(){
		return hasSubDirs ;
	}	
	/**
	 * Same value as getHasSubDirs().
	 */
	public boolean hasSubDirs(){
		return hasSubDirs ;
	}
	/**
	 * <br>Asigna si el directorio tiene subdirectorios o no.
	 * 
	 * 
	 * @param hasSubDirs <code>true</code> = el fichero  tiene subdirectorios
	 * 
	 */
	public void setHasSubDirs(boolean hasSubDirs){
		this.hasSubDirs = hasSubDirs ;
	}	

	/**
	 * 
	 * Reescribe el método genérico <code>equals</code>.
	 * 
	 * @param obj Objeto a comparar.
	 * 
	 * @return <code>true</code>, si el objeto origen y la ruta+nombre
	 * fichero del objeto <code>Y31AttachmentBean</code> coinciden; <code>false</code>
	 * en caso contrario.
	 * 
	 */
	public boolean equals(Object obj) {
		// Identity is filePath alone. Beans with the same path but different size, ttl, dates or
		// permissions are equal.
		boolean ret = false;
		if (obj instanceof Y31AttachmentBean) {
			Y31AttachmentBean otro = (Y31AttachmentBean) obj;
			// A bean with no filePath equals only another bean with no filePath.
			ret = ( otro.getFilePath() == null ? this.getFilePath() == null : otro.getFilePath().equals(this.getFilePath()) );
		}
		return ret;
	}
	/**
	 * 
	 * 
	 * Reescribe el método genérico <code>hashCode</code>.
	 * 
	 * <p>Esta propiedad se obtiene a partir de la ruta+nombre del fichero del
	 * objeto <code>Y31AttachmentBean</code>.
	 * 
	 *  @return  <code>hashCode</code>.
	 * 
	 */
	public int hashCode() {
		// Must match equals, so it uses only filePath; a null filePath gives 0.
		return (filePath == null ? 0 : filePath.hashCode());
	}
	/**
	 * Reescribe el método genérico <code>toString</code>.
	 * 
	 * <p>Esta propiedad se obtiene a partir de la ruta+nombre del fichero del
	 * objeto <code>Y31AttachmentBean</code>.
	 * 
	 */
	public String toString() {
		StringBuffer txt = new StringBuffer();
		// A null filePath is appended as the text "null".
		txt.append(getFilePath());
		return txt.toString();
	}
	
}
