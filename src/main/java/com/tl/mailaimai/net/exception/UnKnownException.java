/*
 * An unchecked exception type that declares no fields or constructors of its own.
 */
package com.tl.mailaimai.net.exception;

public class UnKnownException extends RuntimeException {

}
