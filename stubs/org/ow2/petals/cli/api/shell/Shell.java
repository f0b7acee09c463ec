package org.ow2.petals.cli.api.shell;

import java.io.PrintStream;

/**
 * Stand-in of the administration tool's shell, handed to the sub-functions that print to it.
 */
public interface Shell {

    PrintStream getPrintStream();
}
