// Stand-in for the report engine's licence keycode exception, which is not in the repository.
package com.dranetor.common.keycode;

public class KeycodeException extends Exception {}
