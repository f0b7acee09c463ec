package org.ow2.petals.cli.extension.command.monitoring.mo.api.exception;

/**
 * Error raised when a monitoring sub-function gets unknown, incomplete or extra arguments.
 */
public class MonitoringSubFunctionBadArgumentNumberException extends MonitoringSubFunctionException {

    public MonitoringSubFunctionBadArgumentNumberException(String detail) {
        super("Bad number of arguments or incompatible arguments: " + detail);
    }
}
