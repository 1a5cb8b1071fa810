// Stand-in for the Ad Generation SDK's constants (com.socdm.d.adgeneration), which is not served by
// the registries here.
package com.socdm.d.adgeneration;

public class ADGConsts {
	public enum ADGErrorCode {
		EXCEED_LIMIT,
		NEED_CONNECTION
	}
}
