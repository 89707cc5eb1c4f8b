/*
 * Holds a snapshot of an attachment's name, path, content type, size, attribute map and time to
 * live, and stamps it with a creation time and an expiration time, both in epoch milliseconds. The
 * two data constructors set creationDate to the current clock and derive expirationDate from it
 * and the ttl, while the no-argument constructor leaves all three times at -1 until setters fill
 * them.
 */
package com.solmevo.y31.vo;

import java.io.Serializable;
import java.util.Map;

public class Y31AttachmentBeanExt implements Serializable {

	private String fileName;
	private String filePath;
	private String contentType;
	private Map attributes;
	private Long size;
	
	/**
	 * -1 marks a time that has not been set, which is the state after the no-argument constructor.
	 */
	private Long ttl=new Long(-1);
	private Long expirationDate=new Long(-1);
	private Long creationDate=new Long(-1);
	private boolean success=true;
	
	public Long getTtl() {
		return ttl;
	}
	public void setTtl(Long ttl) {
		this.ttl = ttl;
	}
	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public Y31AttachmentBeanExt() {
		
	}
	
	public Y31AttachmentBeanExt(String fileName, String filePath, String contentType, Long size, Long ttl, Map attributes) {
		this.fileName=fileName;
		this.filePath=filePath;
		this.contentType=contentType;
		this.size=size;
		this.attributes=attributes;
		this.ttl=ttl;
		this.success=true;
		this.creationDate=new Long(System.currentTimeMillis());
		
		// ttl is taken as seconds and must be non-null here: a ttl of 60 gives an expiration 60000
		// ms after creation.
		this.expirationDate=new Long(this.creationDate.longValue()+(this.ttl.longValue()*1000));
	}
	/**
	 * Copies only the shared fields of a non-null bean, so directory, permission, subdirectory and
	 * date values are dropped; the attribute map is the same instance, not a copy.
	 */
	public Y31AttachmentBeanExt(Y31AttachmentBean bean) {
		this.fileName=bean.getFileName();
		this.filePath=bean.getFilePath();
		this.contentType=bean.getContentType();
		this.size=bean.getSize();
		this.attributes=bean.getAttributes();
		this.ttl=bean.getTtl();
		this.success=true;
		this.creationDate=new Long(System.currentTimeMillis());
		
		this.expirationDate=new Long(this.creationDate.longValue()+(this.ttl.longValue()*1000));
	}
	
	public Long getExpirationDate() {
		return expirationDate;
	}
	
	public Long getCreationDate() {
		return creationDate;
	}
	
	public void setExpirationDate(Long expirationDate) {
		this.expirationDate = expirationDate;
	}
	
	public void setCreationDate(Long creationDate) {
		this.creationDate = creationDate;
	}
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public Map getAttributes() {
		return attributes;
	}
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}
	public String getFileName() {
		return fileName;
	}
	public void setfileName(String fileName) {
		this.fileName = fileName;
	}
	public Long getSize() {
		return size;
	}
	public void setSize(Long size) {
		this.size = size;
	}
	
	
}
