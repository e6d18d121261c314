/*
 * Mutable holder pairing a token with a user ID; both stay null until set.
 */
package com.hd.hdsdk.model;

public class LoginRuslutModel {
	private String token;
	private String userId;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
