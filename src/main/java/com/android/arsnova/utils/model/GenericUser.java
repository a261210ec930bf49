/*
 * User account record exchanged as JSON through PdlpModel, holding identity, subscription, install
 * and error details as @Expose fields named like their JSON keys. The no-argument constructor,
 * which Gson also uses, starts the strings it touches as empty, the ids at 0, filtering on and the
 * logged flag off, so a freshly built or partly filled user carries few nulls. The title setter is
 * the only one that checks its input, folding anything other than the three title constants into
 * mr. All other members are plain field accessors.
 */
package com.android.arsnova.utils.model;

import com.google.gson.annotations.Expose;

public class GenericUser extends PdlpModel {

	/**
	 * CONSTANT
	 */	
	public static final String TITLE_MR="mr";
	/**
	 * The three accepted values for user_title; setUserTitle compares against them with
	 * case-sensitive equals, so Mr or MRS are not accepted as given.
	 */
	public static final String TITLE_MRS="mrs";
	public static final String TITLE_MISS="miss";
		
			
	/**
	 * Member of GenericUser
	 */
	
	
	
	@Expose protected String affiliate;
	/**
	 * errorCode is not assigned in the constructor, so it stays 0 unless set or present in the
	 * JSON, while errorMsg starts as an empty string.
	 */
	@Expose protected int errorCode; // : code of error
	@Expose protected String errorMsg ; // : msg associated to code of error
	/**
	 * first_install, user_is_black_listed and user_is_subscriber are likewise left at false by the
	 * constructor.
	 */
	@Expose protected boolean first_install;
	@Expose protected double highest_version;
	@Expose protected String now;
	@Expose protected int product_id;
	/**
	 * session_id and affiliate are not initialised in the constructor, so both read null until set
	 * or deserialised.
	 */
	@Expose protected String session_id;
	@Expose protected String user_email;
	@Expose protected String user_end_subscription_date; // : End of subscription date
	@Expose protected String user_end_trial_date; // : End of the trial period
	@Expose protected String user_exe_id;
	@Expose protected String user_first_install_date; // : First time install user date
	@Expose protected String user_first_name;
	@Expose protected boolean user_has_filter; // : Is user filtered
	@Expose protected int user_id;
	@Expose protected boolean user_is_black_listed;
	@Expose protected boolean user_is_subscriber;
	@Expose protected String user_last_name; 
	@Expose protected boolean user_logged;
	@Expose protected String user_nickname;
	@Expose protected String user_password;
	@Expose protected String user_register_date;
	@Expose protected String user_title;
	
	
	
	/**
	 * Default constructor to init current user
	 */
	public GenericUser() {
		super();		
		// Gson calls this constructor before filling fields, so any key absent from the JSON keeps
		// the value assigned here; for example JSON without user_has_filter yields true.
		this.user_id=0;
		this.user_title="";
		this.user_email="";
		this.user_last_name="";
		this.user_first_name="";
		this.user_nickname="";
		this.user_password="";
		this.user_exe_id="";
		this.user_register_date="";
		this.user_first_install_date="";
		this.user_end_subscription_date="";
		this.user_end_trial_date="";
		this.errorMsg="";
		// user_has_filter defaults to true, unlike the other boolean flags, which stay false.
		this.user_has_filter = true;		
		this.now="";
		this.product_id=0;
		this.user_logged=false;
	}



	public String getAffiliate() {
		return affiliate;
	}



	public int getErrorCode() {
		return errorCode;
	}


	public String getErrorMsg() {
		return errorMsg;
	}


	public double getHighest_version() {
		return highest_version;
	}


	public String getNow() {
		return now;
	}


	public int getProduct_id() {
		return product_id;
	}


	public String getSession_id() {
		return session_id;
	}

	/**
	 * Returns user_title; after setUserTitle it holds one of the three constants, but the
	 * constructor leaves it empty and values read from JSON are not checked.
	 */
	public String getUserTitle(){
		return user_title;
	}
	
	public String getUser_email() {
		return user_email;
	}


	public String getUser_end_subscription_date() {
		return user_end_subscription_date;
	}


	public String getUser_end_trial_date() {
		return user_end_trial_date;
	}


	public String getUser_exe_id() {
		return user_exe_id;
	}


	public String getUser_first_install_date() {
		return user_first_install_date;
	}


	public String getUser_first_name() {
		return user_first_name;
	}


	public int getUser_id() {
		return user_id;
	}


	public String getUser_last_name() {
		return user_last_name;
	}


	public String getUser_nickname() {
		return user_nickname;
	}


	public String getUser_password() {
		return user_password;
	}


	public String getUser_register_date() {
		return user_register_date;
	}


	public boolean isFirst_install() {
		return first_install;
	}


	public boolean isUser_has_filter() {
		return user_has_filter;
	}


	public boolean isUser_is_black_listed() {
		return user_is_black_listed;
	}


	public boolean isUser_is_subscriber() {
		return user_is_subscriber;
	}

	
	public boolean isUser_logged() {
		return user_logged;
	}

	


	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}


	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}


	public void setFirst_install(boolean first_install) {
		this.first_install = first_install;
	}


	public void setHighest_version(double highest_version) {
		this.highest_version = highest_version;
	}

	public void setNow(String now) {
		this.now = now;
	}


	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}



	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	
	// ANY TITLE OTHER THAN mr, mrs OR miss
	// DEFAULTS TO mr
	public void setUserTitle(String userTitle){
		// The raw value is stored first and then overwritten when it is not an exact match; for
		// example "Mrs" or null both end as mr, while "miss" is kept. Using the constants as the
		// receiver of equals keeps a null argument from throwing.
		this.user_title = userTitle;
		if(!TITLE_MR.equals(userTitle) && !TITLE_MRS.equals(userTitle)
				&& !TITLE_MISS.equals(userTitle)){
			this.user_title=TITLE_MR;
		}
	}
	


	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}


	public void setUser_end_subscription_date(String user_end_subscription_date) {
		this.user_end_subscription_date = user_end_subscription_date;
	}


	public void setUser_end_trial_date(String user_end_trial_date) {
		this.user_end_trial_date = user_end_trial_date;
	}


	public void setUser_exe_id(String user_exe_id) {
		this.user_exe_id = user_exe_id;
	}


	public void setUser_first_install_date(String user_first_install_date) {
		this.user_first_install_date = user_first_install_date;
	}

	public void setUser_first_name(String user_first_name) {
		this.user_first_name = user_first_name;
	}

	public void setUser_has_filter(boolean user_has_filter) {
		this.user_has_filter = user_has_filter;

	}


	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}


	public void setUser_is_black_listed(boolean user_is_black_listed) {
		this.user_is_black_listed = user_is_black_listed;
	}


	public void setUser_is_subscriber(boolean user_is_subscriber) {
		this.user_is_subscriber = user_is_subscriber;
	}

	
	public void setUser_last_name(String user_last_name) {
		this.user_last_name = user_last_name;
	}

	
	public void setUser_logged(boolean user_logged) {
		this.user_logged = user_logged;
	}


	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}


	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}


	public void setUser_register_date(String user_register_date) {
		this.user_register_date = user_register_date;
	}
	
	
}
