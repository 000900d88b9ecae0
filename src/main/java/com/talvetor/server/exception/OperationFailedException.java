package com.talvetor.server.exception;

/**
 * A server call that the server answered with a failure. The message is the text to show; the
 * code is the server's result code and the type is -2 when the session was lost, 0 otherwise.
 */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;
	private int type;

	/**
	 * Leaves code and type at 0, so the failure reads as one without session loss.
	 */
	public OperationFailedException(String message) {
		super(message);
	}

	public OperationFailedException(String message, int code, int type) {
		super(message);
		this.code = code;
		this.type = type;
	}
}
