package com.alterel.sdk.cmtalker.exception;

/**
 * Stand-in for the cloud-rules SDK (not to be had): a model value is missing or of the wrong kind.
 */
public class ModelException extends BaseException {
    public ModelException(String message) {
        super(BAD_MODEL, message);
    }
}
