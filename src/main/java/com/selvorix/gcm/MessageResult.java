/*
 * Gson fills status and message from the JSON keys of those names.
 */
package com.selvorix.gcm;

/**
 * The backend's answer to a device registration.
 */
public class MessageResult {

	public String status;
	public String message;
}
