/*
 * Host record read from and written to JSON, with fields named like their JSON keys. fromGSON
 * passes the text through StringUtil.removeComments and parses it with a default Gson, so unlike
 * PdlpModel.fromJSON it does not filter on @Expose, while the inherited toJSON does. Fields fv and
 * ttl start at 1 and 0 and keep those values when the JSON omits them.
 */
package com.android.arsnova.utils.model;

import com.android.arsnova.utils.string.StringUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * DTO that aggregates Host information
 * 
 * 
 */
public final class Host extends PdlpModel {

	@Expose protected String exe_id;
	@Expose protected int fv = 1;
	@Expose protected String host;
	@Expose protected String host_from_server;
	@Expose protected String process;
	@Expose protected int ttl = 0;
	@Expose protected String url;

	
	
	
	/**
	 * Return a Host instance from a gson Host (Host in json)
	 * 
	 * @param gsonHost
	 *          is the json of the Host to return
	 * @return the Host from gsonHost
	 */
	public static Host fromGSON(String gsonHost) {

		Type type = new TypeToken<Host>() {
		}.getType();

		Gson gson = new Gson();

		// A plain Gson maps every non-static, non-transient field regardless of @Expose; keys
		// missing from the JSON leave the initial values in place, so fv stays 1.
		Host host = gson.fromJson(StringUtil.removeComments(gsonHost), type);
		return host;
	}



	public Host() {

		super();
		
	}

	public String getExe_id() {
		return exe_id;
	}

	

	public int getFv() {
		return fv;
	}

	public String getHost() {
		return host;
	}

	public String getHost_from_server() {
		return host_from_server;
	}

	public String getProcess() {
		return process;
	}

	public int getTtl() {
		return ttl;
	}

	public String getUrl() {
		return url;
	}

	public void setExe_id(String exe_id) {
		this.exe_id = exe_id;
	}

	public void setFv(int fv) {
		this.fv = fv;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setHost_from_server(String host_from_server) {
		this.host_from_server = host_from_server;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
