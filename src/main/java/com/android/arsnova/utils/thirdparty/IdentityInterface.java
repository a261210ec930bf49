package com.android.arsnova.utils.thirdparty;

/**
 * An interface that needs to be implemented by custom
 * GenericConnection objects.
 */
public interface IdentityInterface {
	
	/**
	 * Returns the parameter that is sent along with the request.
	 * 
	 * @return the request parameter
	 */
	public String getParam();
	
}
