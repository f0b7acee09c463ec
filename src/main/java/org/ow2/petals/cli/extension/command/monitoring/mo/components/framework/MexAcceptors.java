/*
 * Parses the arguments, which must hold exactly one component identifier given with -n and nothing
 * else, then reads the component's acceptor counts and relative durations through the monitoring
 * client and prints each non-null value as "label:value" to the shell's print stream. Argument
 * errors become the API's argument exceptions, and client errors become a
 * MonitoringSubFunctionException. setShell must be called before execute, or printing fails with a
 * NullPointerException.
 */
package org.ow2.petals.cli.extension.command.monitoring.mo.components.framework;

import java.io.PrintStream;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.ow2.petals.admin.jmx.JMXClientConnection;
import org.ow2.petals.cli.api.shell.Shell;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.MonitoringSubFunction;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionBadArgumentNumberException;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionException;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionMissingOptionsException;
import org.ow2.petals.jmx.api.api.exception.ComponentDoesNotExistException;
import org.ow2.petals.jmx.api.api.exception.ComponentMonitoringServiceErrorException;
import org.ow2.petals.jmx.api.api.monitoring.component.framework.ComponentMonitoringServiceClient;

/**
 * Monitoring sub-function printing the message exchange acceptor metrics of the component given with
 * <code>-n</code>.
 */
public class MexAcceptors implements MonitoringSubFunction {

    private static final String COMPONENT_ID_OPTION = "n";

    /**
     * Labels of the relative durations, in the order of their indexes.
     */
    private static final String[] DURATION_LABELS = { "MexAcceptorWorkingDurationMax",
            "MexAcceptorWorkingDurationAvg", "MexAcceptorWorkingDurationMin", "MexAcceptorWorkingDuration10p",
            "MexAcceptorWorkingDuration50p", "MexAcceptorWorkingDuration90p" };

    /**
     * Built once in the constructor and reused by every execute call.
     */
    private final Options options = new Options();

    private Shell shell;

    public MexAcceptors() {
        // With required(), a missing -n makes the parser throw MissingOptionException. With
        // hasArg(), "-n" given with no value throws another ParseException.
        this.options.addOption(Option.builder(COMPONENT_ID_OPTION).hasArg().required().argName("component-id")
                .desc("The identifier of the component").build());
    }

    @Override
    public void setShell(Shell shell) {
        this.shell = shell;
    }

    @Override
    public void execute(String[] args) throws MonitoringSubFunctionException {
        String componentId;
        try {
            CommandLine commandLine = new DefaultParser().parse(this.options, args);
            // Leftover words are refused: for {"-n", "c1", "extra"} the message ends with
            // "unexpected [extra]". This exception is not a ParseException, so it passes through
            // the catches below.
            if (!commandLine.getArgList().isEmpty()) {
                throw new MonitoringSubFunctionBadArgumentNumberException("unexpected " + commandLine.getArgList());
            }
            componentId = commandLine.getOptionValue(COMPONENT_ID_OPTION);
        } catch (MissingOptionException e) {
            // MissingOptionException extends ParseException, so this catch has to come before the
            // general one.
            throw new MonitoringSubFunctionMissingOptionsException(e.getMissingOptions());
        } catch (ParseException e) {
            throw new MonitoringSubFunctionBadArgumentNumberException(e.getMessage());
        }

        ComponentMonitoringServiceClient client = JMXClientConnection.getComponentMonitoringServiceClient();
        Long nbCurrent;
        Long nbMax;
        Long[] durations;
        try {
            // All three reads finish before anything is printed, so a failing read leaves no
            // partial output.
            nbCurrent = client.getMexAcceptorWorkingNbCurrent(componentId);
            nbMax = client.getMexAcceptorWorkingNbMax(componentId);
            durations = client.getMexAcceptorWorkingRelativeDurations(componentId);
        } catch (ComponentDoesNotExistException e) {
            // The message names the identifier and drops the cause.
            throw new MonitoringSubFunctionException(
                    String.format("The component '%s' does not exist.", componentId));
        } catch (ComponentMonitoringServiceErrorException e) {
            // Wrapping keeps the cause, and the message becomes the cause's toString().
            throw new MonitoringSubFunctionException(e);
        }

        PrintStream out = this.shell.getPrintStream();
        print(out, "MexAcceptorWorkingNbCurrent", nbCurrent);
        print(out, "MexAcceptorWorkingNbMax", nbMax);
        // The loop reads indexes 0 to 5, so a non-null array needs at least six entries, and any
        // extra entries are not printed. With {1000, 500, ...} the first line is
        // "MexAcceptorWorkingDurationMax:1000".
        if (durations != null) {
            for (int i = 0; i < DURATION_LABELS.length; i++) {
                print(out, DURATION_LABELS[i], durations[i]);
            }
        }
    }

    /**
     * A null value is skipped without a line. Label "MexAcceptorWorkingNbMax" with value 10 prints
     * "MexAcceptorWorkingNbMax:10".
     */
    private static void print(PrintStream out, String label, Long value) {
        if (value != null) {
            out.println(label + ":" + value);
        }
    }
}
