package org.ow2.petals.jmx.api.api.exception;

/**
 * Stand-in of the bus JMX API: error raised when the JMX connection to the bus can not be opened.
 */
public class ConnectionErrorException extends Exception {
}
