// Stand-in for the report engine's data definition interface, which is not in the repository.
package com.dranetor.reports.sdk;

public interface IDataDefinition {}
