package org.ow2.petals.cli.extension.command.monitoring.mo.api;

import org.ow2.petals.cli.api.shell.Shell;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionException;

/**
 * A sub-function of the monitoring command, called by the administration tool with its own arguments.
 */
public interface MonitoringSubFunction {

    /**
     * Sets the shell whose print stream receives the output.
     */
    void setShell(Shell shell);

    /**
     * Runs the sub-function with the arguments that follow its name on the command line.
     */
    void execute(String[] args) throws MonitoringSubFunctionException;
}
