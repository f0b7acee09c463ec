package org.ow2.petals.cli.base.junit.shell;

import java.io.OutputStream;
import java.io.PrintStream;

import org.ow2.petals.cli.api.shell.Shell;

/**
 * Stand-in of the administration tool's simple shell, writing to the given streams.
 */
public class SimpleShell implements Shell {

    private final PrintStream out;

    /**
     * @param err
     *            the error stream, which no sub-function here writes to
     */
    public SimpleShell(OutputStream out, OutputStream err) {
        this.out = new PrintStream(out, true);
    }

    @Override
    public PrintStream getPrintStream() {
        return this.out;
    }
}
