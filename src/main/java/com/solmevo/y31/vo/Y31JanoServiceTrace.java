package com.solmevo.y31.vo;

import com.solmevo.y31.service.Y31JanoServiceTool;

import java.io.Serializable;
import java.util.List;

/**
 * Contenedor de los datos de una traza de operación Jano.
 *
 */
public class Y31JanoServiceTrace implements Serializable {
	
	/**
	 * Fixed so serialized traces stay readable across recompiles while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * tipo de operacion:
	 *	MOVE
    	PUT
		GET
		COPY
		INFO
		LIST
		UPLOAD-JS (carga javascript widget)
		DELETE
	 */
	private String operationType;
	private Long size;
	private Long ttl;
	private String originId;
	private String pathFrom;
	private String pathTo;
	private long tstart;
	private long tend;
	private String fileOriginalName;
	private Boolean success;
	private String errorMessage;
	private long duration;
	private String extraData;
	private String implType;
	
	
	/**
	 * Public, so it can be read or replaced directly as well as through the accessors.
	 */
	public List atoms;

	
	public List getAtoms() {
		return atoms;
	}

	public void setAtoms(List atoms) {
		this.atoms = atoms;
	}
	
	/**
	 * The stored values are lowercase, so comparisons must use these constants rather than the
	 * uppercase names listed above.
	 */
	public static final String OPERATION_TYPE_MOVE="move";
	public static final String OPERATION_TYPE_PUT="put";
	public static final String OPERATION_TYPE_GET="get";
	public static final String OPERATION_TYPE_COPY="copy";
	public static final String OPERATION_TYPE_INFO="info";
	public static final String OPERATION_TYPE_LIST="list";
	public static final String OPERATION_TYPE_UPLOAD_WIDGET="upload-js";
	public static final String OPERATION_TYPE_DELETE="delete";

	/**
	 * Possible values for implType.
	 */
	public static final String IMPL_TYPE_REMOTE="remote";
	public static final String IMPL_TYPE_LOCAL="local";

	
	/**
	 *  Constructor por defecto
	 */
	public Y31JanoServiceTrace(){
		
	}
	
	/**
	 * Constructor con datos
	 */
	public Y31JanoServiceTrace(String operationType,Long size , Long ttl ,String originId,
			String pathFrom, String pathTo, long tstart, long tend , String fileOriginalName,
			Boolean success , String errorMessage, long duration,String extraData,String implType) {
		
		this.operationType=operationType;
		
		// Null size and ttl become -1, so after this constructor their getters never return null.
		// The setters can still store null.
		if(size==null){
			this.size=new Long(-1);
		}else{
			this.size=size;
		}
		
		if(ttl==null){
			this.ttl=new Long(-1);
		}else{
			this.ttl=ttl;
		}
		
		this.originId=originId;
		
		// Paths are normalized with cleanDataPath only here and only when non-null. setPathFrom
		// and setPathTo store values as given.
		if(pathFrom!=null)
			this.pathFrom=Y31JanoServiceTool.cleanDataPath(pathFrom);
		else
			this.pathFrom=null;
		
		if(pathTo!=null)
			this.pathTo=Y31JanoServiceTool.cleanDataPath(pathTo);
		else
			this.pathTo=null;
		
		this.tstart=tstart;
		this.tend=tend;
		this.fileOriginalName=fileOriginalName;
		// Boolean rather than boolean, so a null success is kept and isSuccess() can return null.
		this.success=success;
		this.errorMessage=errorMessage;
		// Stored as passed, not computed from tstart and tend, so it may differ from tend minus
		// tstart.
		this.duration=duration;
		
		this.extraData=extraData;
		this.implType=implType;
	}
	
	/**
	 * @return the operationType
	 */
	public String getOperationType() {
		return operationType;
	}
	/**
	 * @param operationType the operationType to set
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	/**
	 * @return the size
	 */
	public Long getSize() {
		return size;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(Long size) {
		this.size = size;
	}
	/**
	 * @return the ttl
	 */
	public Long getTtl() {
		return ttl;
	}
	/**
	 * @param ttl the ttl to set
	 */
	public void setTtl(Long ttl) {
		this.ttl = ttl;
	}
	/**
	 * @return the originId
	 */
	public String getOriginId() {
		return originId;
	}
	/**
	 * @param originId the originId to set
	 */
	public void setOriginId(String originId) {
		this.originId = originId;
	}
	/**
	 * @return the pathFrom
	 */
	public String getPathFrom() {
		return pathFrom;
	}
	/**
	 * @param pathFrom the pathFrom to set
	 */
	public void setPathFrom(String pathFrom) {
		this.pathFrom = pathFrom;
	}
	/**
	 * @return the pathTo
	 */
	public String getPathTo() {
		return pathTo;
	}
	/**
	 * @param pathTo the pathTo to set
	 */
	public void setPathTo(String pathTo) {
		this.pathTo = pathTo;
	}
	/**
	 * @return the tstart
	 */
	public long getTstart() {
		return tstart;
	}
	/**
	 * @param tstart the tstart to set
	 */
	public void setTstart(long tstart) {
		this.tstart = tstart;
	}
	/**
	 * @return the tend
	 */
	public long getTend() {
		return tend;
	}
	/**
	 * @param tend the tend to set
	 */
	public void setTend(long tend) {
		this.tend = tend;
	}
	/**
	 * @return the fileOriginalName
	 */
	public String getFileOriginalName() {
		return fileOriginalName;
	}
	/**
	 * @param fileOriginalName the fileOriginalName to set
	 */
	public void setFileOriginalName(String fileOriginalName) {
		this.fileOriginalName = fileOriginalName;
	}
	/**
	 * @return the success
	 */
	public Boolean isSuccess() {
		return success;
	}
	/**
	 * @param success the success to set
	 */
	public void setSuccess(Boolean success) {
		this.success = success;
	}
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	/**
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * @return the extraData
	 */
	public String getExtraData() {
		return extraData;
	}

	/**
	 * @param extraData the extraData to set
	 */
	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * @return the implType
	 */
	public String getImplType() {
		return implType;
	}

	/**
	 * @param implType the implType to set
	 */
	public void setImplType(String implType) {
		this.implType = implType;
	}

}
