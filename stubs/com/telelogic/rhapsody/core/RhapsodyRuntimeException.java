package com.telelogic.rhapsody.core;

/* Stand-in for IBM Rhapsody's Java API: the unchecked exception that Rhapsody's calls throw. */
public class RhapsodyRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RhapsodyRuntimeException(String msg) {
		super(msg);
	}
}
