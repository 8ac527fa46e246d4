// Stand-in for the reporting SDK's repository logon info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public interface IRepositoryLogonInfo {}
