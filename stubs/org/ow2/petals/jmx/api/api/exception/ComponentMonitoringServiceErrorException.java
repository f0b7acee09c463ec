package org.ow2.petals.jmx.api.api.exception;

/**
 * Stand-in of the bus JMX API: error raised when the monitoring service of a component fails.
 */
public class ComponentMonitoringServiceErrorException extends Exception {

    public ComponentMonitoringServiceErrorException(String message) {
        super(message);
    }
}
