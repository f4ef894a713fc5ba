/*
 * Callback that reports an ONewsScenario together with a long target scenario value.
 */
package com.cmcm.onews.c;

import com.cmcm.onews.model.ONewsScenario;

public interface ScenarioReporter {
	public void reportScenario(long targetScenario, ONewsScenario scenario);
}
