// Stand-in for the reporting SDK's box object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class BoxObject implements IDrawingObject {}
