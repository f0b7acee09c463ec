/*
 * Exception at the root of the monitoring sub-function errors; the subclasses, like callers, use
 * its message constructor or wrap a cause.
 */
package org.ow2.petals.cli.extension.command.monitoring.mo.api.exception;

/**
 * Error raised by a monitoring sub-function.
 */
public class MonitoringSubFunctionException extends Exception {

    public MonitoringSubFunctionException(String message) {
        super(message);
    }

    public MonitoringSubFunctionException(Throwable cause) {
        super(cause);
    }
}
