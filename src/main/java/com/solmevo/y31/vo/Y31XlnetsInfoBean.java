/*
 * Holds a workstation uid, a person uid, a dni and a login flag, and toTrace joins whichever of
 * them are non-null into one colon-separated string.
 */
package com.solmevo.y31.vo;

public class Y31XlnetsInfoBean {

	private String n38puestouid;
	private String n38personauid;
	private String dni;
	private Boolean isLogginApp;
	
	
	public Boolean getIsLogginApp() {
		return isLogginApp;
	}
	public void setIsLogginApp(Boolean isLogginApp) {
		this.isLogginApp = isLogginApp;
	}
	public String getN38puestouid() {
		return n38puestouid;
	}
	public void setN38puestouid(String n38puestouid) {
		this.n38puestouid = n38puestouid;
	}
	public String getN38personauid() {
		return n38personauid;
	}
	public void setN38personauid(String n38personauid) {
		this.n38personauid = n38personauid;
	}
	public String getDni() {
		return dni;
	}
	public void setDni(String dni) {
		this.dni = dni;
	}
	
	public Y31XlnetsInfoBean(String n38puestouid, String n38personauid,String dni,Boolean isLogginApp) {
		this.n38puestouid = n38puestouid;
		this.n38personauid = n38personauid;
		this.dni = dni;
		this.isLogginApp=isLogginApp;
	}
	
	public Y31XlnetsInfoBean() {
	}
	
	
	/**
	 * Une con ":" los datos informados, en el orden puesto, persona, dni y login.
	 */
	public String toTrace() {
		
		// Starting from null lets the first non-null value go in without a leading colon; if all
		// four are null the result stays null.
		String r=null;
		
		if(n38puestouid!=null){
			r=n38puestouid;
		}
		
		if (n38personauid!=null){
			if(r!=null){
				r=r+":"+n38personauid;
			} else {
				r=n38personauid;
			} 
		} 
		
		if (dni!=null){
			if(r!=null){
				r=r+":"+dni;
			} else {
				r=dni;
			} 
		}
		
		// For example, puesto "P1", persona null, dni "D" and login TRUE give "P1:D:true".
		if (isLogginApp!=null){
			if(r!=null){
				r=r+":"+isLogginApp;
			} else {
				r=isLogginApp+"";
			} 
		}
		
		return r;
		
	}
	
}
