package org.ow2.petals.jmx.api.api.exception;

/**
 * Stand-in of the bus JMX API: error raised when the monitored component does not exist.
 */
public class ComponentDoesNotExistException extends Exception {

    public ComponentDoesNotExistException(String componentId) {
        super(componentId);
    }
}
