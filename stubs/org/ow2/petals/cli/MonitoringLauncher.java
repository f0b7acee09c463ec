package org.ow2.petals.cli;

import org.ow2.petals.admin.jmx.JMXClientConnection;
import org.ow2.petals.cli.base.junit.shell.SimpleShell;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.MonitoringSubFunction;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionException;
import org.ow2.petals.cli.extension.command.monitoring.mo.components.framework.MexAcceptors;
import org.ow2.petals.jmx.api.api.exception.ConnectionErrorException;

/**
 * Stand-in of the administration tool's monitoring command: it connects to the stand-in container and runs
 * {@link MexAcceptors} with the command-line arguments.
 */
public class MonitoringLauncher {

    public static void main(String[] args) throws ConnectionErrorException {
        JMXClientConnection.createJMXClient("localhost", 7700, null, null);
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        monitoringSubFunction.setShell(new SimpleShell(System.out, System.err));
        try {
            monitoringSubFunction.execute(args);
        } catch (MonitoringSubFunctionException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
