package org.ow2.petals.admin.jmx;

import org.ow2.petals.jmx.api.api.exception.ConnectionErrorException;
import org.ow2.petals.jmx.api.api.monitoring.component.framework.ComponentMonitoringServiceClient;
import org.ow2.petals.jmx.api.mock.monitoring.component.framework.ComponentMonitoringServiceClientMock;

/**
 * Stand-in of the administration tool's JMX connection to the bus: it connects to the stand-in container,
 * whatever the host, port and credentials.
 */
public class JMXClientConnection {

    private static ComponentMonitoringServiceClient componentMonitoringServiceClient;

    public static void createJMXClient(String host, int port, String username, String password)
            throws ConnectionErrorException {
        componentMonitoringServiceClient = new ComponentMonitoringServiceClientMock();
    }

    public static ComponentMonitoringServiceClient getComponentMonitoringServiceClient() {
        return componentMonitoringServiceClient;
    }
}
