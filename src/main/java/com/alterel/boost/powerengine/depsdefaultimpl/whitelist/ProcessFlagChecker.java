/*
 * Answers StrategyLookup questions by masking a mark: one test checks for any of bits 8 to 15, and
 * four tests check bits 8, 9, 10 and 11 one at a time. The class keeps no state.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import com.alterel.boost.powerengine.deps.StrategyLookup;

/**
 * 辅助检查进程标记。<br/>
 * 不做任何多线程处理。
 *
 *
 */
public final class ProcessFlagChecker implements StrategyLookup {
	@Override
	public final boolean hasAnyFlag(int mark) {
		// Bits 0 to 7 are ignored, so 0x00ff gives false, while 512 (0x200), the mark the
		// hidden_process migration writes, gives true.
		if ((mark & 0xff00) != 0) {
			return true;
		}

		return false;
	}

	@Override
	public final boolean isBit8Set(int mark) {
		boolean isSet = false;

		isSet = ((mark & 0x100) != 0);

		return isSet;
	}

	@Override
	public final boolean isBit9Set(int mark) {
		boolean isSet = false;

		isSet = ((mark & 0x200) != 0);

		return isSet;
	}

	@Override
	public final boolean isBit11Set(int mark) {
		boolean isSet = false;

		isSet = ((mark & 0x800) != 0);

		return isSet;
	}

	@Override
	public final boolean isBit10Set(int mark) {
		boolean isSet = false;

		isSet = ((mark & 0x400) != 0);

		return isSet;
	}

}
