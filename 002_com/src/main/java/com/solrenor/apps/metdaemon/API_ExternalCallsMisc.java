package com.solrenor.apps.metdaemon;

//External Calls

/**
 * The "misc" group of the remote API. It is registered with every RPC server; no call of it is
 * named anywhere in the code.
 */
public class API_ExternalCallsMisc {

	public API_ExternalCallsMisc() {}
}
