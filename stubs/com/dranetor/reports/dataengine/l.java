// Stand-in for the report engine's hidden class dataengine.l, which is not in the repository.
package com.dranetor.reports.dataengine;

public class l extends RuntimeException {}
