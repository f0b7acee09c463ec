/*
 * Unit tests drive MexAcceptors through its MonitoringSubFunction interface: three cases check
 * argument errors, two check the failures raised for an unknown or failing component, and the
 * remaining four check which metric lines reach the shell. Metric values come from public static
 * fields of ComponentMonitoringServiceClientMock, which each output test assigns in full before
 * calling execute, so values left by an earlier test cannot leak into a later one. Output tests
 * capture the shell's two streams in ByteArrayOutputStream buffers, require the error buffer to
 * stay empty, and read metrics back as label:value tokens.
 */
package org.ow2.petals.cli.extension.command.monitoring.mo.components.framework;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.StringTokenizer;

import org.junit.Assert;
import org.junit.Test;
import org.ow2.petals.admin.jmx.JMXClientConnection;
import org.ow2.petals.cli.base.junit.shell.SimpleShell;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.MonitoringSubFunction;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionBadArgumentNumberException;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionException;
import org.ow2.petals.cli.extension.command.monitoring.mo.api.exception.MonitoringSubFunctionMissingOptionsException;
import org.ow2.petals.jmx.api.api.exception.ConnectionErrorException;
import org.ow2.petals.jmx.api.mock.monitoring.component.framework.ComponentMonitoringServiceClientMock;

/**
 * Unit tests for {@link MexAcceptors}
 * 
 */
public class MexAcceptorsTest extends AbstractTestCase {


    /**
     * With no arguments at all, the missing-option exception must be raised; assertEquals widens
     * the list size to long and compares it with 1, so zero missing options fails just as two or
     * more would.
     */
    @Test
    public void testExecute_Error_00() throws MonitoringSubFunctionException {
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        try {
            monitoringSubFunction.execute(new String[] {});
            Assert.fail(MonitoringSubFunctionMissingOptionsException.class.getName() + " is not thrown.");
        } catch (MonitoringSubFunctionMissingOptionsException e) {
            Assert.assertTrue("Error label is missing.", e.getMessage().startsWith("Missing option(s)"));
            List<?> missingOptions = e.getMissingOptions();
            Assert.assertEquals("More than one missing options", 1L, missingOptions.size());
        }
    }

    /**
     * A lone -z, given without -n, must raise the bad-argument exception rather than the
     * missing-option one; only the leading text of its message is checked, so wording after that
     * prefix may change freely.
     */
    @Test
    public void testExecute_Error_01() throws MonitoringSubFunctionException {
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        try {
            monitoringSubFunction.execute(new String[] { "-z" });
            Assert.fail(MonitoringSubFunctionBadArgumentNumberException.class.getName() + " is not thrown.");
        } catch (MonitoringSubFunctionBadArgumentNumberException e) {
            Assert.assertTrue("Error label is missing.",
                    e.getMessage().startsWith("Bad number of arguments or incompatible arguments"));
        }
    }

    /**
     * Arguments left over after the component identifier are rejected as a bad argument.
     */
    @Test(expected = MonitoringSubFunctionBadArgumentNumberException.class)
    public void testExecute_Error_02() throws MonitoringSubFunctionException {
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER", "extra" });
    }

    /**
     * expectedEx, inherited from AbstractTestCase, is armed before execute, so the exception
     * thrown from it is matched on class and on message text; expectMessage matches as a
     * substring, here of "The component 'IDENTIFIER_FOR_AN_UNEXISTING_COMPONENT' does not exist.".
     */
    @Test
    public void testExecute_00() throws MonitoringSubFunctionException, ConnectionErrorException {
        this.expectedEx.expect(MonitoringSubFunctionException.class);
        this.expectedEx.expectMessage(
                String.format("The component '%s' does not exist.", "IDENTIFIER_FOR_AN_UNEXISTING_COMPONENT"));
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        // The JMX client is created before execute in every test that gets past argument parsing;
        // the three argument-error tests above run without this call.
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        monitoringSubFunction.execute(new String[] { "-n", "IDENTIFIER_FOR_AN_UNEXISTING_COMPONENT" });
    }

    /**
     * expected names the base exception class, so any subclass thrown for this component also
     * satisfies the test; no message is checked here.
     */
    @Test(expected = MonitoringSubFunctionException.class)
    public void testExecute_01() throws MonitoringSubFunctionException, ConnectionErrorException {
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        monitoringSubFunction.execute(new String[] { "-n", "IDENTIFIER_FOR_COMPONENT_WITH_ERROR" });
    }

    @Test
    public void testExecute_02() throws MonitoringSubFunctionException, ConnectionErrorException {
        ByteArrayOutputStream errBAOS = new ByteArrayOutputStream();
        ByteArrayOutputStream outBAOS = new ByteArrayOutputStream();
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        // The shell receives the output buffer first and the error buffer second; both are read
        // back as strings after execute.
        monitoringSubFunction.setShell(new SimpleShell(outBAOS, errBAOS));
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        // These mock fields are static and shared by all tests in the run, which is why each
        // output test assigns all three before execute instead of relying on earlier values.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_CURRENT = 123L;
        // A null maximum means the MexAcceptorWorkingNbMax line must not appear, as the first
        // assertion below requires.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_MAX = null;
        // Six durations are supplied, one for each duration metric, read positionally in the order
        // checked by testExecute_10: max, avg, min, 10p, 50p, 90p.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS = new Long[] { 1000L, 500L,
                100L, 900L, 400L, 150L };

        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER" });

        String error = errBAOS.toString();
        String output = outBAOS.toString();

        // Any text on the error stream fails the test, even if the expected metrics were also
        // printed.
        Assert.assertTrue("An error occurs", error.isEmpty());

        // contains only checks for the label, so the presence checks pass whatever value follows
        // it; exact values are checked in testExecute_10.
        Assert.assertFalse(
                "the metric value associated to the max working message exchange acceptors is displayed",
                output.contains("MexAcceptorWorkingNbMax"));
        Assert.assertTrue(
                "the metric value associated to the current number of message exchange acceptors is not displayed",
                output.contains("MexAcceptorWorkingNbCurrent"));
        Assert.assertTrue(
                "the metric value associated to the duration of working message exchange acceptors is not displayed",
                output.contains("MexAcceptorWorkingDurationMax"));
    }

    @Test
    public void testExecute_03() throws MonitoringSubFunctionException, ConnectionErrorException {
        ByteArrayOutputStream errBAOS = new ByteArrayOutputStream();
        ByteArrayOutputStream outBAOS = new ByteArrayOutputStream();
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        monitoringSubFunction.setShell(new SimpleShell(outBAOS, errBAOS));
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_CURRENT = null;
        // Here the nulls are reversed from testExecute_02: current is null and max is 123, so only
        // the max count line may appear.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_MAX = 123L;
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS = new Long[] { 1000L, 500L,
                100L, 900L, 400L, 150L };

        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER" });
        // execute runs twice into the same buffers, so the output holds each line twice; the
        // contains checks still pass, and the error buffer must stay empty across both runs.
        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER" });

        String error = errBAOS.toString();
        String output = outBAOS.toString();

        Assert.assertTrue("An error occurs", error.isEmpty());

        Assert.assertTrue(
                "the metric value associated to the max working message exchange acceptors is not displayed",
                output.contains("MexAcceptorWorkingNbMax"));
        Assert.assertFalse(
                "the metric value associated to the current number of message exchange acceptors is displayed",
                output.contains("MexAcceptorWorkingNbCurrent"));
        Assert.assertTrue(
                "the metric value associated to the duration of working message exchange acceptors is not displayed",
                output.contains("MexAcceptorWorkingDurationMax"));
    }

    @Test
    public void testExecute_10() throws MonitoringSubFunctionException, ConnectionErrorException {
        ByteArrayOutputStream errBAOS = new ByteArrayOutputStream();
        ByteArrayOutputStream outBAOS = new ByteArrayOutputStream();
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        monitoringSubFunction.setShell(new SimpleShell(outBAOS, errBAOS));
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        // All three sources are non-null, so eight metric lines are expected: two counts and six
        // durations, each checked for value and presence below.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_CURRENT = 791L;
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_MAX = 123L;
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS = new Long[] { 1000L, 500L,
                100L, 900L, 400L, 150L };

        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER" });

        String error = errBAOS.toString();
        String output = outBAOS.toString();

        Assert.assertTrue("An error occurs", error.isEmpty());
        // An empty output would skip the loop and only fail later at the flag checks; this gives
        // an earlier, clearer failure.
        Assert.assertFalse("No output", output.isEmpty());

        // Verify if all metrics are displayed
        boolean isMissingMexAcceptorNbMax = true;
        // Each flag starts true and is cleared only when its label is seen with the right value,
        // so any flag still true after the loop names a metric absent from the output.
        boolean isMissingMexAcceptorNbCurrent = true;
        boolean isMissingMexAcceptorDurationMax = true;
        boolean isMissingMexAcceptorDurationAvg = true;
        boolean isMissingMexAcceptorDurationMin = true;
        boolean isMissingMexAcceptorDuration10P = true;
        boolean isMissingMexAcceptorDuration50P = true;
        boolean isMissingMexAcceptorDuration90P = true;
        // StringTokenizer with no delimiter argument splits on whitespace, including line breaks,
        // so each token is one label:value pair and no label or value may contain a space.
        StringTokenizer strTokenizer = new StringTokenizer(output);
        while (strTokenizer.hasMoreElements()) {
            // The token is split again on the colon; a token with no colon makes the second
            // nextToken throw NoSuchElementException, which also ends the test as a failure.
            StringTokenizer metricTokenizer = new StringTokenizer(strTokenizer.nextToken(), ":");
            String metricLabel = metricTokenizer.nextToken();
            Assert.assertNotNull("missing metric label", metricLabel);
            String metricValue = metricTokenizer.nextToken();
            Assert.assertNotNull("missing metric value", metricValue);
            // Long.valueOf parses the printed text, so a non-numeric value throws
            // NumberFormatException, and assertEquals then compares two Long objects by equals;
            // for example current must read 791.
            if ("MexAcceptorWorkingNbCurrent".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the current number of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_CURRENT,
                        Long.valueOf(metricValue));
                isMissingMexAcceptorNbCurrent = false;
            } else if ("MexAcceptorWorkingNbMax".equals(metricLabel)) {
                // With NB_MAX at 123 the line must read MexAcceptorWorkingNbMax:123.
                Assert.assertEquals("invalid metric value associated to the max number of message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_MAX, Long.valueOf(metricValue));
                isMissingMexAcceptorNbMax = false;
            } else if ("MexAcceptorWorkingDurationMax".equals(metricLabel)) {
                // Durations are matched by index: with the array above, DurationMax must read
                // 1000, Avg 500, Min 100, 10p 900, 50p 400 and 90p 150; all six values differ, so
                // reading the wrong index gives a mismatch.
                Assert.assertEquals(
                        "invalid metric value associated to the max duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[0],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDurationMax = false;
            } else if ("MexAcceptorWorkingDurationAvg".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the avg duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[1],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDurationAvg = false;
            } else if ("MexAcceptorWorkingDurationMin".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the min duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[2],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDurationMin = false;
            } else if ("MexAcceptorWorkingDuration10p".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the 10-percentile duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[3],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDuration10P = false;
            } else if ("MexAcceptorWorkingDuration50p".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the 50-percentile duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[4],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDuration50P = false;
            } else if ("MexAcceptorWorkingDuration90p".equals(metricLabel)) {
                Assert.assertEquals(
                        "invalid metric value associated to the 90-percentile duration of working message exchange acceptors",
                        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS[5],
                        Long.valueOf(metricValue));
                isMissingMexAcceptorDuration90P = false;
            } else {
                // Any label outside the eight known ones fails, so the output may contain only
                // these metrics; a label seen twice is checked twice but not rejected.
                Assert.fail("Unexpected metric");
            }
        } // End While

        // Metric values associated to the current number of working message exchange acceptors
        Assert.assertFalse(
                "The metric value associated to the current number of working message exchange acceptor is missing",
                isMissingMexAcceptorNbCurrent);

        // Metric values associated to the max number of working message exchange acceptors
        Assert.assertFalse(
                "The metric value associated to the max number of working message exchange acceptors",
                isMissingMexAcceptorNbMax);

        // Metric values associated to the duration of working message exchange acceptors
        Assert.assertFalse(
                "The metric value associated to the max duration of working message exchange acceptors",
                isMissingMexAcceptorDurationMax);
        // The remaining duration flags are checked the same way; each assertion fails with its
        // message naming the duration that never appeared.
        Assert.assertFalse(
                "The metric value associated to the avg duration of working message exchange acceptors",
                isMissingMexAcceptorDurationAvg);
        Assert.assertFalse(
                "The metric value associated to the min duration of working message exchange acceptors",
                isMissingMexAcceptorDurationMin);
        Assert.assertFalse(
                "The metric value associated to the 10-percentile duration of working message exchange acceptors",
                isMissingMexAcceptorDuration10P);
        Assert.assertFalse(
                "The metric value associated to the 50-percentile duration of working message exchange acceptors",
                isMissingMexAcceptorDuration50P);
        // The 90-percentile is the last of the six positional durations, read from index 5 of the
        // mock array.
        Assert.assertFalse(
                "The metric value associated to the 90-percentile duration of working message exchange acceptors",
                isMissingMexAcceptorDuration90P);
    }

    /**
     * A null durations array leaves every duration out of the output, the counts still shown.
     */
    @Test
    public void testExecute_04() throws MonitoringSubFunctionException, ConnectionErrorException {
        ByteArrayOutputStream outBAOS = new ByteArrayOutputStream();
        MonitoringSubFunction monitoringSubFunction = new MexAcceptors();
        // The error stream goes to an unreferenced buffer, so this test does not check whether
        // anything is written there.
        monitoringSubFunction.setShell(new SimpleShell(outBAOS, new ByteArrayOutputStream()));
        JMXClientConnection.createJMXClient("no_error", 7700, "no_error", "no_error");
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_CURRENT = 791L;
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_NB_MAX = 123L;
        // The null durations array is the case covered here, unlike the six-element arrays of the
        // tests above; both counts stay non-null so their lines still print.
        ComponentMonitoringServiceClientMock.MEX_ACCEPTOR_WORKING_RELATIVE_DURATIONS = null;

        monitoringSubFunction.execute(new String[] { "-n", "DEFAULT_COMPONENT_IDENTIFIER" });

        // Exact equality fixes the order, the current count before the max, requires every line to
        // end with the platform line separator, and forbids any other output, duration lines
        // included.
        Assert.assertEquals("MexAcceptorWorkingNbCurrent:791" + System.lineSeparator() + "MexAcceptorWorkingNbMax:123"
                + System.lineSeparator(), outBAOS.toString());
    }
}
