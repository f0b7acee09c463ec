package org.ow2.petals.jmx.api.mock.monitoring.component.framework;

import org.ow2.petals.jmx.api.api.exception.ComponentDoesNotExistException;
import org.ow2.petals.jmx.api.api.exception.ComponentMonitoringServiceErrorException;
import org.ow2.petals.jmx.api.api.monitoring.component.framework.ComponentMonitoringServiceClient;

/**
 * Stand-in of the bus container: it holds one component, whose metrics are the public static fields below.
 */
public class ComponentMonitoringServiceClientMock implements ComponentMonitoringServiceClient {

    public static final String DEFAULT_COMPONENT_IDENTIFIER = "DEFAULT_COMPONENT_IDENTIFIER";

    /**
     * The monitoring service fails for this component.
     */
    public static final String IDENTIFIER_FOR_COMPONENT_WITH_ERROR = "IDENTIFIER_FOR_COMPONENT_WITH_ERROR";

    public static Long MEX_ACCEPTOR_WORKING_NB_CURRENT = 3L;

    public static Long MEX_ACCEPTOR_WORKING_NB_MAX = 10L;

    public static Long[] MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS = new Long[] { 1000L, 500L, 100L, 150L, 400L,
            900L };

    @Override
    public Long getMexAcceptorWorkingNbCurrent(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException {
        checkComponent(componentId);
        return MEX_ACCEPTOR_WORKING_NB_CURRENT;
    }

    @Override
    public Long getMexAcceptorWorkingNbMax(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException {
        checkComponent(componentId);
        return MEX_ACCEPTOR_WORKING_NB_MAX;
    }

    @Override
    public Long[] getMexAcceptorWorkingRelativeDurations(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException {
        checkComponent(componentId);
        return MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS;
    }

    private static void checkComponent(String componentId)
            throws ComponentDoesNotExistException, ComponentMonitoringServiceErrorException {
        if (IDENTIFIER_FOR_COMPONENT_WITH_ERROR.equals(componentId)) {
            throw new ComponentMonitoringServiceErrorException(
                    "The monitoring service of the component '" + componentId + "' failed.");
        } else if (!DEFAULT_COMPONENT_IDENTIFIER.equals(componentId)) {
            throw new ComponentDoesNotExistException(componentId);
        }
    }
}
