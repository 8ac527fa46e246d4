// Stand-in for the report engine's hidden class queryengine.bl, which is not in the repository.
package com.dranetor.reports.queryengine;

public class bl extends RuntimeException {}
