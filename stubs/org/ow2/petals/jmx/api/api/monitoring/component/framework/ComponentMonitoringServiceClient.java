package org.ow2.petals.jmx.api.api.monitoring.component.framework;

import org.ow2.petals.jmx.api.api.exception.ComponentDoesNotExistException;
import org.ow2.petals.jmx.api.api.exception.ComponentMonitoringServiceErrorException;

/**
 * Stand-in of the bus JMX API: client of the monitoring service of the component framework.
 */
public interface ComponentMonitoringServiceClient {

    /**
     * Current number of working message exchange acceptors of the component.
     */
    Long getMexAcceptorWorkingNbCurrent(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException;

    /**
     * Max number of working message exchange acceptors of the component.
     */
    Long getMexAcceptorWorkingNbMax(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException;

    /**
     * Relative durations of the working message exchange acceptors of the component: max, avg, min, 10, 50 and
     * 90 percentiles.
     */
    Long[] getMexAcceptorWorkingRelativeDurations(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException;
}
