package org.ow2.petals.cli.extension.command.monitoring.mo.components.framework;

import org.junit.Rule;
import org.junit.rules.ExpectedException;

/**
 * Base class of the unit tests of the monitoring sub-functions.
 */
public abstract class AbstractTestCase {

    @Rule
    public ExpectedException expectedEx = ExpectedException.none();
}
