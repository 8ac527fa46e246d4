// Stand-in for the report engine's hidden class common.value.c, which is not in the repository.
package com.dranetor.reports.common.value;

public class c {}
