/*
 * Data transfer object holding one remote user's record as flat fields whose names are also the
 * JSON keys, since Gson maps each field by its name. It inherits toJSON and fromJSON from
 * PdlpModel, which keep only @Expose fields, so every field here takes part in conversion. A
 * caller either builds an empty instance for Gson to fill, or one carrying only the remote user
 * name, then reads or changes fields through the matching getters and setters.
 */
package com.android.arsnova.utils.model;

import com.google.gson.annotations.Expose;

/**
 * DTO that aggregates all records of one remote user
 */
public class GenericRemoteUser extends PdlpModel {

	@Expose protected String computer_name;
	@Expose protected String current_restrict_action;
	@Expose protected String domain_name;
	/**
	 * Primitive fields missing from incoming JSON keep their defaults, so is_connected reads false
	 * and the int ids read 0 rather than null.
	 */
	@Expose protected boolean is_connected;
	@Expose protected int remote_user_id;
	@Expose protected String remote_user_birth_date;
	@Expose protected int remote_user_protection_level_ui;
	@Expose protected String remote_user_name;
	@Expose protected String remote_user_nickname;
	@Expose protected String remote_user_register_date;
	@Expose protected String remote_user_slots;
	@Expose protected int user_id;

	/**
	 * CONSTRUCTOR TO ALLOW GSON INITIALIZATION : EMPTY__
	 */
	public GenericRemoteUser() {
		super();
	}

	/**
	 * CONSTRUCTOR FOR REQUIRED REMOTE NAME
	 * 
	 * @param remote_user_name
	 *          name of the remote user to build
	 * @param nothing
	 *          not relevant parameter
	 */
	public GenericRemoteUser(String remote_user_name, String nothing) {

		// The second argument is ignored; only the name is set, and every other field stays at its
		// default of null, 0 or false.
		super();
		this.setRemote_user_name(remote_user_name);

	}

	public String getComputer_name() {
		return computer_name;
	}

	public String getCurrent_restrict_action() {
		return current_restrict_action;
	}

	public String getDomain_name() {
		return domain_name;
	}

	public String getRemote_user_birth_date() {
		return remote_user_birth_date;
	}

	public int getRemote_user_id() {
		return remote_user_id;
	}

	public String getRemote_user_name() {
		return remote_user_name;
	}

	public String getRemote_user_nickname() {
		return remote_user_nickname;
	}

	public int getRemote_user_protection_level_ui() {
		return remote_user_protection_level_ui;
	}

	public String getRemote_user_register_date() {
		return remote_user_register_date;
	}

	public String getRemote_user_slots() {
		return remote_user_slots;
	}

	public int getUser_id() {
		return user_id;
	}

	public boolean isIs_connected() {
		return is_connected;
	}

	public void setComputer_name(String computer_name) {
		this.computer_name = computer_name;
	}

	public void setCurrent_restrict_action(String current_restrict_action) {
		this.current_restrict_action = current_restrict_action;
	}

	public void setDomain_name(String domain_name) {
		this.domain_name = domain_name;
	}

	public void setIs_connected(boolean is_connected) {
		this.is_connected = is_connected;
	}

	public void setRemote_user_birth_date(String remote_user_birth_date) {
		this.remote_user_birth_date = remote_user_birth_date;
	}

	public void setRemote_user_id(int remote_user_id) {
		this.remote_user_id = remote_user_id;
	}

	public void setRemote_user_name(String remote_user_name) {
		this.remote_user_name = remote_user_name;
	}

	public void setRemote_user_nickname(String remote_user_nickname) {
		this.remote_user_nickname = remote_user_nickname;
	}

	public void setRemote_user_protection_level_ui(int remote_user_protection_level_ui) {
		this.remote_user_protection_level_ui = remote_user_protection_level_ui;
	}

	public void setRemote_user_register_date(String remote_user_register_date) {
		this.remote_user_register_date = remote_user_register_date;
	}

	public void setRemote_user_slots(String remote_user_slots) {
		this.remote_user_slots = remote_user_slots;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
