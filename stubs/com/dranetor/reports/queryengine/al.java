// Stand-in for the report engine's hidden class queryengine.al, which is not in the repository.
package com.dranetor.reports.queryengine;

public class al extends RuntimeException {}
