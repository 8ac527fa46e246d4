// Stand-in for the report engine's crystal resources factory, which is not in the repository.
package com.dranetor.reports.common;

public class CrystalResourcesFactory {}
