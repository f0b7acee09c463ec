package org.ow2.petals.cli.extension.command.monitoring.mo.api.exception;

import java.util.List;

/**
 * Error raised when required options of a monitoring sub-function are missing.
 */
public class MonitoringSubFunctionMissingOptionsException extends MonitoringSubFunctionException {

    private final List<?> missingOptions;

    public MonitoringSubFunctionMissingOptionsException(List<?> missingOptions) {
        super("Missing option(s): " + missingOptions);
        this.missingOptions = missingOptions;
    }

    public List<?> getMissingOptions() {
        return this.missingOptions;
    }
}
